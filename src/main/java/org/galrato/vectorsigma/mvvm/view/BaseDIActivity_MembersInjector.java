/*
 * Dagger's member injector for BaseDIActivity: it holds a provider for the view-model factory and,
 * in injectMembers, asks it for a factory and writes it into the activity's package-private field.
 */
package org.galrato.vectorsigma.mvvm.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDIActivity_MembersInjector implements MembersInjector<BaseDIActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseDIActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseDIActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseDIActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseDIActivity instance) {
    // The provider is asked afresh on each injection, so whether activities share a factory
    // depends on how the provider scopes it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      BaseDIActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
