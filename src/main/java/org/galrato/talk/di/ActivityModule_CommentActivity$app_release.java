/*
 * Adds CommentActivity to Dagger's activity injector map. The injector factory for that key is
 * this module's subcomponent builder, so each injected CommentActivity gets a fresh subcomponent
 * that fills its fields.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.articles.CommentActivity;

@dagger.Module(subcomponents = ActivityModule_CommentActivity$app_release.CommentActivitySubcomponent.class)
public abstract class ActivityModule_CommentActivity$app_release {
    private ActivityModule_CommentActivity$app_release() {}

    /**
     * The map key is CommentActivity.class, and Dagger rejects two bindings under the same key.
     */
    @Binds
    @IntoMap
    @ActivityKey(CommentActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(CommentActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface CommentActivitySubcomponent
            extends AndroidInjector<CommentActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CommentActivity> {}
    }
}
