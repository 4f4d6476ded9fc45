/*
 * Builds FollowedVM objects for Dagger from one provider of FollowRepository, which the
 * constructor stores and which is first queried when get runs.
 */
package org.galrato.talk.ui.main.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.follow.FollowRepository;

public final class FollowedVM_Factory implements Factory<FollowedVM> {
  private final Provider<FollowRepository> repositoryProvider;

  public FollowedVM_Factory(Provider<FollowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FollowedVM get() {
    return provideInstance(repositoryProvider);
  }

  public static FollowedVM provideInstance(
      Provider<FollowRepository> repositoryProvider) {
    // Each call wraps whatever repository the provider yields in a new FollowedVM; whether that
    // repository is shared across calls depends on how it is bound.
    return new FollowedVM(repositoryProvider.get());
  }

  public static FollowedVM_Factory create(
      Provider<FollowRepository> repositoryProvider) {
    return new FollowedVM_Factory(repositoryProvider);
  }

  public static FollowedVM newFollowedVM(FollowRepository repository) {
    return new FollowedVM(repository);
  }
}
