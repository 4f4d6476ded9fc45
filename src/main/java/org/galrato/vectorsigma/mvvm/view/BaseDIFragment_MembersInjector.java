/*
 * Dagger's member injector for BaseDIFragment: it keeps one provider per injected field and, in
 * injectMembers, fills the child-fragment injector and the view-model factory. The static inject
 * methods sit in the fragment's package because the fields they write are package-private.
 */
package org.galrato.vectorsigma.mvvm.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseDIFragment_MembersInjector implements MembersInjector<BaseDIFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseDIFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseDIFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseDIFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseDIFragment instance) {
    // Sets the child injector first, then the factory; each provider is asked once per injection.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectChildFragmentInjector(
      BaseDIFragment instance, DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    // The fragment returns this value from supportFragmentInjector, which is how its child
    // fragments get injected.
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(
      BaseDIFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
