/*
 * Registers ArticleFavoriteActivity with Dagger's Android injection. Its subcomponent is installed
 * by this module, and the subcomponent's builder serves as the injector factory under
 * ArticleFavoriteActivity.class, so every injected instance is filled by a new subcomponent.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.articles.ArticleFavoriteActivity;

@dagger.Module(subcomponents = ActivityModule_ContributeArticleFavoriteActivity$app_release.ArticleFavoriteActivitySubcomponent.class)
public abstract class ActivityModule_ContributeArticleFavoriteActivity$app_release {
    private ActivityModule_ContributeArticleFavoriteActivity$app_release() {}

    /**
     * Binds the builder into the factory map under ArticleFavoriteActivity.class, and that key may
     * appear only once.
     */
    @Binds
    @IntoMap
    @ActivityKey(ArticleFavoriteActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(ArticleFavoriteActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface ArticleFavoriteActivitySubcomponent
            extends AndroidInjector<ArticleFavoriteActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ArticleFavoriteActivity> {}
    }
}
