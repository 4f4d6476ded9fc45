/*
 * Sets up automatic Dagger injection for an application. One activity callback acts only on
 * creation: it injects qualifying activities, and for FragmentActivity hosts it registers a
 * fragment callback that injects Injectable fragments as they attach. It must run before
 * activities are created, because registered callbacks see only later lifecycle events.
 */
package org.galrato.vectorsigma.extensions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import org.galrato.vectorsigma.di.Injectable

/**
 * Injects every activity that is Injectable or HasSupportFragmentInjector when it is created
 * (inside its super.onCreate), and every Injectable fragment of a FragmentActivity, nested ones
 * included, when it is attached.
 */
fun applyAutoInjector(application: Application) {
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            handleActivity(activity)
        }

        // The remaining lifecycle events need no work.
        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    })
}

private fun handleActivity(activity: Activity) {
    // Activities with HasSupportFragmentInjector are injected as well, so their fragment injector
    // is filled before their fragments attach and look for it.
    if (activity is Injectable || activity is HasSupportFragmentInjector) {
        AndroidInjection.inject(activity)
    }
    if (activity is FragmentActivity) {
        // The true argument extends the callback to fragments nested inside other fragments, at
        // any depth.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    if (f is Injectable) {
                        AndroidSupportInjection.inject(f)
                    }
                }
            }, true
        )
    }
}
