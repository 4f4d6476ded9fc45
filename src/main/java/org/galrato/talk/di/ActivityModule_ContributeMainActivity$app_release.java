/*
 * Registers MainActivity for Android injection, and its subcomponent also installs five MainModule
 * modules. Injecting a MainActivity builds that subcomponent through the builder bound under
 * MainActivity.class, and the bindings those modules declare exist only inside it.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.main.MainActivity;

@dagger.Module(subcomponents = ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.class)
public abstract class ActivityModule_ContributeMainActivity$app_release {
    private ActivityModule_ContributeMainActivity$app_release() {}

    /**
     * The builder is bound into the activity injector factory map under MainActivity.class, a key
     * that must be unique.
     */
    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

    /**
     * The listed MainModule modules go into this subcomponent only, not into the app graph, so
     * what they bind is reachable only within a MainActivity injection.
     */
    @Subcomponent(
            modules = {
                MainModule_ArticlesFragment.class,
                MainModule_BillboardFragment.class,
                MainModule_FavoriteFragment.class,
                MainModule_ContributeFollowedFragment.class,
                MainModule_MeFragment.class
            })
    public interface MainActivitySubcomponent
            extends AndroidInjector<MainActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
