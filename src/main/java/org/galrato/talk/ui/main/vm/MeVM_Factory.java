/*
 * Creates MeVM objects for Dagger. The constructor only stores a MeRepository provider, and get
 * resolves it through provideInstance to build a new MeVM each time.
 */
package org.galrato.talk.ui.main.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.MeRepository;

public final class MeVM_Factory implements Factory<MeVM> {
  private final Provider<MeRepository> repositoryProvider;

  public MeVM_Factory(Provider<MeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MeVM get() {
    return provideInstance(repositoryProvider);
  }

  public static MeVM provideInstance(Provider<MeRepository> repositoryProvider) {
    return new MeVM(repositoryProvider.get());
  }

  public static MeVM_Factory create(Provider<MeRepository> repositoryProvider) {
    return new MeVM_Factory(repositoryProvider);
  }

  /**
   * Builds from an existing repository and bypasses the provider.
   */
  public static MeVM newMeVM(MeRepository repository) {
    return new MeVM(repository);
  }
}
