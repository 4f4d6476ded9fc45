package org.galrato.talk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start: the stand-in server (started by AppTestRunner), then the real App and SplashActivity under Robolectric, run past
 * the splash delay; prints the activity reached and the texts on its screen. With no token stored it
 * is the sign-in screen.
 */
@RunWith(AppTestRunner::class)
class StartTest {

    @Test
    fun splashWithoutTokenOpensSignIn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component!!.className)

        val reached = Robolectric.buildActivity(SignInActivity::class.java, next).setup().get()
        println("Reached: ${reached.javaClass.simpleName}")
        texts(reached.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text, view.hint).filterNotNull().map { it.toString() }.filter { it.isNotBlank() }.take(1)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
