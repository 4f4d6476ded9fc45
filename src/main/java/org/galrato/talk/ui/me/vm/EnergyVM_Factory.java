/*
 * Builds EnergyVM for Dagger. Each get asks the held Provider for a FollowRepository and passes it
 * to a new EnergyVM. The static create and provideInstance work from providers, and newEnergyVM
 * takes a repository directly.
 */
package org.galrato.talk.ui.me.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.follow.FollowRepository;

public final class EnergyVM_Factory implements Factory<EnergyVM> {
  private final Provider<FollowRepository> repositoryProvider;

  public EnergyVM_Factory(Provider<FollowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EnergyVM get() {
    return provideInstance(repositoryProvider);
  }

  public static EnergyVM provideInstance(Provider<FollowRepository> repositoryProvider) {
    return new EnergyVM(repositoryProvider.get());
  }

  public static EnergyVM_Factory create(Provider<FollowRepository> repositoryProvider) {
    return new EnergyVM_Factory(repositoryProvider);
  }

  public static EnergyVM newEnergyVM(FollowRepository repository) {
    return new EnergyVM(repository);
  }
}
