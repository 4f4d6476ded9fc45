/*
 * Lets Dagger's Android injection reach ChatActivity. The module installs a subcomponent and binds
 * its builder into the map of injector factories keyed by activity class, so injecting a
 * ChatActivity builds that subcomponent and fills its fields.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.main.ChatActivity;

@dagger.Module(subcomponents = ActivityModule_ChatActivity$app_release.ChatActivitySubcomponent.class)
public abstract class ActivityModule_ChatActivity$app_release {
    private ActivityModule_ChatActivity$app_release() {}

    /**
     * Keyed by ChatActivity.class, and each key may appear only once in the map.
     */
    @Binds
    @IntoMap
    @ActivityKey(ChatActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(ChatActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ChatActivitySubcomponent
            extends AndroidInjector<ChatActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChatActivity> {}
    }
}
