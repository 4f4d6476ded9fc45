/*
 * Binds the builder of a FavoriteFragment subcomponent into Dagger's fragment injector factory
 * map, keyed by FavoriteFragment.class, so a FavoriteFragment can be injected through Dagger
 * Android.
 */
package org.galrato.talk.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.main.FavoriteFragment;

@dagger.Module(subcomponents = MainModule_FavoriteFragment.FavoriteFragmentSubcomponent.class)
public abstract class MainModule_FavoriteFragment {
    private MainModule_FavoriteFragment() {}

    /**
     * The map value is this builder; each injection calls its create(instance) with the
     * FavoriteFragment being injected.
     */
    @Binds
    @IntoMap
    @FragmentKey(FavoriteFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
            bindAndroidInjectorFactory(FavoriteFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface FavoriteFragmentSubcomponent
            extends AndroidInjector<FavoriteFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FavoriteFragment> {}
    }
}
