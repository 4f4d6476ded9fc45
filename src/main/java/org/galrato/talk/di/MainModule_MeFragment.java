/*
 * Registers a MeFragment subcomponent builder in Dagger's map of androidx Fragment injector
 * factories, keyed by MeFragment.class, so Dagger Android can inject a MeFragment.
 */
package org.galrato.talk.di;

import androidx.fragment.app.Fragment;

import com.a78x56.bumblebee.ui.main.MeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainModule_MeFragment.MeFragmentSubcomponent.class)
public abstract class MainModule_MeFragment {
    private MainModule_MeFragment() {}

    @Binds
    @IntoMap
    @FragmentKey(MeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
            bindAndroidInjectorFactory(MeFragmentSubcomponent.Builder builder);

    /**
     * Extending AndroidInjector<MeFragment> supplies the inject method; the Builder takes the
     * fragment instance before building.
     */
    @Subcomponent
    public interface MeFragmentSubcomponent
            extends AndroidInjector<MeFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MeFragment> {}
    }
}
