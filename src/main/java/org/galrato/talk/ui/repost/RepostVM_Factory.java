/*
 * Builds RepostVM for Dagger. Each get asks the held Provider for a RepostRepository and passes it
 * to a new RepostVM. The static create and provideInstance work from providers, and newRepostVM
 * takes a repository directly.
 */
package org.galrato.talk.ui.repost;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.repost.RepostRepository;

public final class RepostVM_Factory implements Factory<RepostVM> {
  private final Provider<RepostRepository> repositoryProvider;

  public RepostVM_Factory(Provider<RepostRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepostVM get() {
    return provideInstance(repositoryProvider);
  }

  public static RepostVM provideInstance(Provider<RepostRepository> repositoryProvider) {
    return new RepostVM(repositoryProvider.get());
  }

  public static RepostVM_Factory create(Provider<RepostRepository> repositoryProvider) {
    return new RepostVM_Factory(repositoryProvider);
  }

  public static RepostVM newRepostVM(RepostRepository repository) {
    return new RepostVM(repository);
  }
}
