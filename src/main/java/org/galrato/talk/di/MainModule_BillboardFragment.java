/*
 * Adds a FollowFragment entry to Dagger's fragment-keyed map of injector factories, with the
 * subcomponent builder below as the value, so Dagger Android can inject each FollowFragment it is
 * given.
 */
package org.galrato.talk.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.main.FollowFragment;

@dagger.Module(subcomponents = MainModule_BillboardFragment.FollowFragmentSubcomponent.class)
public abstract class MainModule_BillboardFragment {
    private MainModule_BillboardFragment() {}

    /**
     * Through the builder's create(instance), the FollowFragment is seeded and its subcomponent
     * built for that one injection.
     */
    @Binds
    @IntoMap
    @FragmentKey(FollowFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
            bindAndroidInjectorFactory(FollowFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface FollowFragmentSubcomponent
            extends AndroidInjector<FollowFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FollowFragment> {}
    }
}
