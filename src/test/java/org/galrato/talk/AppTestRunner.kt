package org.galrato.talk

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import stubserver.StubServer

/**
 * Starts the real App as a device does: the manifest's content providers (Firebase's init
 * provider among them) are installed before App.onCreate. Every address the app names points at
 * the stand-in server, started once for the run.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        val server: StubServer by lazy {
            StubServer.start(0).also { System.setProperty("talk.server", it.url()) }
        }
    }

    init {
        server
    }

    // Tests reach this class and the server from inside the sandbox: they must get the one started
    // here, not a sandbox copy that would start a second server and move talk.server.
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage(AppTestRunner::class.java.name).doNotAcquirePackage("stubserver.").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
