/*
 * Makes SignUpActivity injectable. The module installs a subcomponent and binds its builder into
 * the activity injector factory map under SignUpActivity.class, so injecting the activity builds a
 * subcomponent that fills its fields.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.account.SignUpActivity;

@dagger.Module(subcomponents = ActivityModule_ContributeSignUpActivity$app_release.SignUpActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSignUpActivity$app_release {
    private ActivityModule_ContributeSignUpActivity$app_release() {}

    /**
     * The builder is bound under SignUpActivity.class, a key that must be unique in the map.
     */
    @Binds
    @IntoMap
    @ActivityKey(SignUpActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(SignUpActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface SignUpActivitySubcomponent
            extends AndroidInjector<SignUpActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SignUpActivity> {}
    }
}
