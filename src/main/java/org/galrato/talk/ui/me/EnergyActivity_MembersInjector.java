/*
 * Injects an EnergyActivity with a ViewModelProvider.Factory. create wraps the provider, and
 * injectMembers resolves it and delegates to the base activity's injector, so this class adds no
 * injected fields of its own.
 */
package org.galrato.talk.ui.me;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galrato.vectorsigma.mvvm.view.BaseDIActivity_MembersInjector;

public final class EnergyActivity_MembersInjector implements MembersInjector<EnergyActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EnergyActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EnergyActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EnergyActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EnergyActivity instance) {
    // The activity must already be constructed before this runs; the provider is queried once per
    // call.
    BaseDIActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
