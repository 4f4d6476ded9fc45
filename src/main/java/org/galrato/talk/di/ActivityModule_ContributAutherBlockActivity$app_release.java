/*
 * Makes AutherBlockActivity injectable. The module installs its own subcomponent and puts that
 * subcomponent's builder into the injector factory map under AutherBlockActivity.class, so each
 * injected instance is filled by a new subcomponent.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.articles.AutherBlockActivity;

@dagger.Module(subcomponents = ActivityModule_ContributAutherBlockActivity$app_release.AutherBlockActivitySubcomponent.class)
public abstract class ActivityModule_ContributAutherBlockActivity$app_release {
    private ActivityModule_ContributAutherBlockActivity$app_release() {}

    /**
     * The builder is bound as the factory, and the map key must be unique across all activity
     * modules.
     */
    @Binds
    @IntoMap
    @ActivityKey(AutherBlockActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(AutherBlockActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface AutherBlockActivitySubcomponent
            extends AndroidInjector<AutherBlockActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AutherBlockActivity> {}
    }
}
