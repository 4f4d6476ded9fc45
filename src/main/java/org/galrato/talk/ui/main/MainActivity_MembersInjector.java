/*
 * Sets up a MainActivity after construction with a view-model factory and a
 * DispatchingAndroidInjector for its support fragments. injectMembers resolves both providers. The
 * factory goes through the base activity injector, while the static injectSupportFragmentInjector
 * method writes the fragment injector straight into a field of MainActivity.
 */
package org.galrato.talk.ui.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.galrato.vectorsigma.mvvm.view.BaseDIActivity_MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public MainActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new MainActivity_MembersInjector(
        viewModelFactoryProvider, supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseDIActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // This runs after the view-model factory is set, so the base-class field is already filled
    // when the fragment injector is assigned.
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }

  public static void injectSupportFragmentInjector(
      MainActivity instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    // This is a direct field write, so supportFragmentInjector on MainActivity cannot be private;
    // it is reachable here because both classes share a package.
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
