/*
 * Root singleton Dagger graph. The builder binds the Application instance that AppModule's
 * providers receive, and inject(app) fills App's fields.
 */
package org.galrato.talk.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import org.galrato.talk.App

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class])
interface AppComponent {

    @Component.Builder
    interface Builder {
        /**
         * Must be called before build(), which throws if the Application instance is not set.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(app: App)
}
