/*
 * Hooks SignInActivity into Android injection. The module installs a subcomponent for it and binds
 * the subcomponent's builder as the injector factory under SignInActivity.class, so each injected
 * instance gets a new subcomponent.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.account.SignInActivity;

@dagger.Module(subcomponents = ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSignInActivity$app_release {
    private ActivityModule_ContributeSignInActivity$app_release() {}

    /**
     * Map binding keyed by SignInActivity.class, and Dagger rejects a duplicate key.
     */
    @Binds
    @IntoMap
    @ActivityKey(SignInActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(SignInActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface SignInActivitySubcomponent
            extends AndroidInjector<SignInActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SignInActivity> {}
    }
}
