/*
 * Registers ArticlesActivity for Android injection. The subcomponent declared here is installed by
 * the module, and its builder is bound as the injector factory under ArticlesActivity.class, so
 * injecting an ArticlesActivity builds a subcomponent for that instance.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.articles.ArticlesActivity;

@dagger.Module(subcomponents = ActivityModule_ContributArticlesActivity$app_release.ArticlesActivitySubcomponent.class)
public abstract class ActivityModule_ContributArticlesActivity$app_release {
    private ActivityModule_ContributArticlesActivity$app_release() {}

    /**
     * The key is the activity class, so a lookup for ArticlesActivity finds this builder.
     */
    @Binds
    @IntoMap
    @ActivityKey(ArticlesActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(ArticlesActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ArticlesActivitySubcomponent
            extends AndroidInjector<ArticlesActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ArticlesActivity> {}
    }
}
