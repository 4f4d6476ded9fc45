/*
 * Builds EmailVerifyViewModel for Dagger. An instance keeps the repository Provider, and each get
 * asks it for a repository and wraps that in a new view model. The static create and
 * provideInstance serve callers that hold only providers, while newEmailVerifyViewModel takes a
 * ready repository.
 */
package org.galrato.talk.ui.me.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.EmailVerifyRepository;

public final class EmailVerifyViewModel_Factory implements Factory<EmailVerifyViewModel> {
  private final Provider<EmailVerifyRepository> repositoryProvider;

  public EmailVerifyViewModel_Factory(Provider<EmailVerifyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmailVerifyViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static EmailVerifyViewModel provideInstance(Provider<EmailVerifyRepository> repositoryProvider) {
    // A new view model is made on every call; whether the repository is shared depends on the
    // provider.
    return new EmailVerifyViewModel(repositoryProvider.get());
  }

  public static EmailVerifyViewModel_Factory create(Provider<EmailVerifyRepository> repositoryProvider) {
    return new EmailVerifyViewModel_Factory(repositoryProvider);
  }

  public static EmailVerifyViewModel newEmailVerifyViewModel(EmailVerifyRepository repository) {
    return new EmailVerifyViewModel(repository);
  }
}
