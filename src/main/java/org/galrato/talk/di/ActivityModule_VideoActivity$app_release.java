/*
 * Registers the VideoActivity subcomponent builder in Dagger's multibound map of activity injector
 * factories, keyed by VideoActivity.class, so a VideoActivity can be injected through Dagger
 * Android.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.articles.VideoActivity;

@dagger.Module(subcomponents = ActivityModule_VideoActivity$app_release.VideoActivitySubcomponent.class)
public abstract class ActivityModule_VideoActivity$app_release {
    private ActivityModule_VideoActivity$app_release() {}

    /**
     * Each lookup in the map yields this builder, whose create(instance) seeds the VideoActivity
     * and builds its injector.
     */
    @Binds
    @IntoMap
    @ActivityKey(VideoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(VideoActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface VideoActivitySubcomponent
            extends AndroidInjector<VideoActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoActivity> {}
    }
}
