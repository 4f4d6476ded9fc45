/*
 * Registers MessageActivity for Android injection. The module installs a subcomponent and binds
 * its builder as the injector factory under MessageActivity.class, so each injected instance gets
 * a new subcomponent.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.main.MessageActivity;

@dagger.Module(subcomponents = ActivityModule_MessageActivity$app_release.MessageActivitySubcomponent.class)
public abstract class ActivityModule_MessageActivity$app_release {
    private ActivityModule_MessageActivity$app_release() {}

    /**
     * Keyed by MessageActivity.class, and only one binding may use that key.
     */
    @Binds
    @IntoMap
    @ActivityKey(MessageActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(MessageActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface MessageActivitySubcomponent
            extends AndroidInjector<MessageActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageActivity> {}
    }
}
