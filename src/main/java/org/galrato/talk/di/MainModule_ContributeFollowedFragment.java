/*
 * Registers the FollowedFragment subcomponent builder in Dagger's multibound map of androidx
 * Fragment injector factories under FollowedFragment.class, so Dagger Android can look up and run
 * the injector for a FollowedFragment.
 */
package org.galrato.talk.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.main.FollowedFragment;

@dagger.Module(subcomponents = MainModule_ContributeFollowedFragment.FollowedFragmentSubcomponent.class)
public abstract class MainModule_ContributeFollowedFragment {
    private MainModule_ContributeFollowedFragment() {}

    @Binds
    @IntoMap
    @FragmentKey(FollowedFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
            bindAndroidInjectorFactory(FollowedFragmentSubcomponent.Builder builder);

    /**
     * This subcomponent inherits inject(FollowedFragment) from AndroidInjector; its Builder
     * receives the fragment instance through create before building.
     */
    @Subcomponent
    public interface FollowedFragmentSubcomponent
            extends AndroidInjector<FollowedFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FollowedFragment> {}
    }
}
