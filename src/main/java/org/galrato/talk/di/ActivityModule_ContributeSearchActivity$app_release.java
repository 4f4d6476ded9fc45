/*
 * Registers SearchActivity with Dagger's Android injection. The module installs a subcomponent and
 * binds its builder into the activity injector factory map under SearchActivity.class, so
 * injecting a SearchActivity builds a subcomponent for it.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.articles.SearchActivity;

@dagger.Module(subcomponents = ActivityModule_ContributeSearchActivity$app_release.SearchActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSearchActivity$app_release {
    private ActivityModule_ContributeSearchActivity$app_release() {}

    /**
     * The map key is SearchActivity.class, and that key may be bound only once.
     */
    @Binds
    @IntoMap
    @ActivityKey(SearchActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(SearchActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface SearchActivitySubcomponent
            extends AndroidInjector<SearchActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchActivity> {}
    }
}
