/*
 * Hooks EmailVerifyActivity into Dagger's Android injection. The module declares a subcomponent
 * for it and binds that subcomponent's builder into the activity injector factory map under
 * EmailVerifyActivity.class, so injecting the activity creates a subcomponent for it.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.me.EmailVerifyActivity;

@dagger.Module(subcomponents = ActivityModule_ContributEmailVerifyActivity$app_release.EmailVerifyActivitySubcomponent.class)
public abstract class ActivityModule_ContributEmailVerifyActivity$app_release {
    private ActivityModule_ContributEmailVerifyActivity$app_release() {}

    /**
     * Only this builder may be bound under EmailVerifyActivity.class, and a duplicate key fails
     * the graph.
     */
    @Binds
    @IntoMap
    @ActivityKey(EmailVerifyActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(EmailVerifyActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface EmailVerifyActivitySubcomponent
            extends AndroidInjector<EmailVerifyActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EmailVerifyActivity> {}
    }
}
