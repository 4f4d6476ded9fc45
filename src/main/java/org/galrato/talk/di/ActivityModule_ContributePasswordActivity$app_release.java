/*
 * Makes PasswordActivity injectable. The module installs a subcomponent and binds its builder as
 * the injector factory keyed by PasswordActivity.class, so each injected instance gets a new
 * subcomponent.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.account.PasswordActivity;

@dagger.Module(subcomponents = ActivityModule_ContributePasswordActivity$app_release.PasswordActivitySubcomponent.class)
public abstract class ActivityModule_ContributePasswordActivity$app_release {
    private ActivityModule_ContributePasswordActivity$app_release() {}

    /**
     * Map binding under PasswordActivity.class, where two bindings with the same key would fail
     * the graph.
     */
    @Binds
    @IntoMap
    @ActivityKey(PasswordActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(PasswordActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface PasswordActivitySubcomponent
            extends AndroidInjector<PasswordActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PasswordActivity> {}
    }
}
