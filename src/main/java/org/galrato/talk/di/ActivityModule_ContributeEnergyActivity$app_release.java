/*
 * Makes EnergyActivity injectable. The module installs a subcomponent for it and binds that
 * subcomponent's builder into the map of activity injector factories under EnergyActivity.class,
 * so each injection builds a new subcomponent.
 */
package org.galrato.talk.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.me.EnergyActivity;

@dagger.Module(subcomponents = ActivityModule_ContributeEnergyActivity$app_release.EnergyActivitySubcomponent.class)
public abstract class ActivityModule_ContributeEnergyActivity$app_release {
    private ActivityModule_ContributeEnergyActivity$app_release() {}

    /**
     * The builder becomes the injector factory for EnergyActivity.class, and Dagger rejects a
     * second binding under that key.
     */
    @Binds
    @IntoMap
    @ActivityKey(EnergyActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
            bindAndroidInjectorFactory(EnergyActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface EnergyActivitySubcomponent
            extends AndroidInjector<EnergyActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EnergyActivity> {}
    }
}
