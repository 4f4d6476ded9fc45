/*
 * Builds PasswordViewModel instances for Dagger: get asks the stored provider for a
 * PasswordRepository on each call and passes it to the constructor, so every get returns a new
 * view model.
 */
package org.galrato.talk.ui.account.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.PasswordRepository;

public final class PasswordViewModel_Factory implements Factory<PasswordViewModel> {
  private final Provider<PasswordRepository> repositoryProvider;

  public PasswordViewModel_Factory(Provider<PasswordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PasswordViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static PasswordViewModel provideInstance(Provider<PasswordRepository> repositoryProvider) {
    return new PasswordViewModel(repositoryProvider.get());
  }

  public static PasswordViewModel_Factory create(Provider<PasswordRepository> repositoryProvider) {
    return new PasswordViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes a ready repository instead of a provider, for callers that already hold one, so no
   * Provider lookup happens.
   */
  public static PasswordViewModel newPasswordViewModel(PasswordRepository repository) {
    return new PasswordViewModel(repository);
  }
}
