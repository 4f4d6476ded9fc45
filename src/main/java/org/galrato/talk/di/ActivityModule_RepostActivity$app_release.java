/*
 * Adds a RepostActivity entry to Dagger's activity-keyed map of injector factories, with the
 * subcomponent builder below as the value, so Dagger Android can inject any RepostActivity
 * instance it is handed.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.repost.RepostActivity;

@dagger.Module(subcomponents = ActivityModule_RepostActivity$app_release.RepostActivitySubcomponent.class)
public abstract class ActivityModule_RepostActivity$app_release {
    private ActivityModule_RepostActivity$app_release() {}

    @Binds
    @IntoMap
    @ActivityKey(RepostActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(RepostActivitySubcomponent.Builder builder);

    /**
     * Extending AndroidInjector<RepostActivity> gives this subcomponent its inject method; the
     * nested Builder takes the activity instance before building.
     */
    @Subcomponent
    public interface RepostActivitySubcomponent
            extends AndroidInjector<RepostActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RepostActivity> {}
    }
}
