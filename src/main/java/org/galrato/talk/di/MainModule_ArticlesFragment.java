/*
 * Registers the builder of a HotFragment subcomponent in Dagger's map of androidx Fragment
 * injector factories, keyed by HotFragment.class, so a HotFragment can be injected through Dagger
 * Android.
 */
package org.galrato.talk.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import org.galrato.talk.ui.main.HotFragment;

@dagger.Module(subcomponents = MainModule_ArticlesFragment.HotFragmentSubcomponent.class)
public abstract class MainModule_ArticlesFragment {
    private MainModule_ArticlesFragment() {}

    @Binds
    @IntoMap
    @FragmentKey(HotFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
            bindAndroidInjectorFactory(HotFragmentSubcomponent.Builder builder);

    /**
     * Extending AndroidInjector<HotFragment> gives the subcomponent an inject method for
     * HotFragment; the nested Builder seeds the fragment instance before building.
     */
    @Subcomponent
    public interface HotFragmentSubcomponent
            extends AndroidInjector<HotFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HotFragment> {}
    }
}
