/*
 * Injects two dependencies into a FavoriteFragment once the fragment exists: a
 * DispatchingAndroidInjector for child fragments and a ViewModelProvider.Factory. create stores
 * both providers in a new injector. injectMembers resolves each provider and passes the value to
 * the matching static setter of the base fragment injector, so the fields themselves live on the
 * base class.
 */
package org.galrato.talk.ui.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.galrato.vectorsigma.mvvm.view.BaseDIFragment_MembersInjector;

public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {

  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FavoriteFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {

    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FavoriteFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FavoriteFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    // The child-fragment injector is set first, then the view-model factory; each provider is
    // called once per injection.
    BaseDIFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseDIFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
