/*
 * Builds SignUpViewModel instances for Dagger from a SignUpRepository provider. Each get calls the
 * provider once and hands its result to a new view model. create and newSignUpViewModel reach the
 * same constructor, starting from a provider or from a ready repository.
 */
package org.galrato.talk.ui.account.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.SignUpRepository;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<SignUpRepository> repositoryProvider;

  public SignUpViewModel_Factory(Provider<SignUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static SignUpViewModel provideInstance(Provider<SignUpRepository> repositoryProvider) {
    return new SignUpViewModel(repositoryProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<SignUpRepository> repositoryProvider) {
    return new SignUpViewModel_Factory(repositoryProvider);
  }

  public static SignUpViewModel newSignUpViewModel(SignUpRepository repository) {
    return new SignUpViewModel(repository);
  }
}
