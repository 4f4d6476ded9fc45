/*
 * Puts the builder of a PayActivity subcomponent into Dagger's map of activity injector factories
 * under the PayActivity class key, so Dagger Android can find it when a PayActivity is injected.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.articles.PayActivity;

@dagger.Module(subcomponents = ActivityModule_PayActivity$app_release.PayActivitySubcomponent.class)
public abstract class ActivityModule_PayActivity$app_release {
    private ActivityModule_PayActivity$app_release() {}

    /**
     * The builder's create(instance) seeds the PayActivity being injected and builds the
     * subcomponent that fills its fields.
     */
    @Binds
    @IntoMap
    @ActivityKey(PayActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(PayActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface PayActivitySubcomponent
            extends AndroidInjector<PayActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PayActivity> {}
    }
}
