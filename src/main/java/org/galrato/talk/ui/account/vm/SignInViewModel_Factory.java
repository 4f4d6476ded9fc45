/*
 * Builds SignInViewModel instances for Dagger from two providers, one for SignInRepository and one
 * for TokenRepository. Each get asks both providers for an instance, in that order, and passes
 * them to a new view model. create wraps the providers in a factory, and newSignInViewModel skips
 * the providers when the repositories are already at hand.
 */
package org.galrato.talk.ui.account.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.SignInRepository;
import org.galrato.talk.data.repository.TokenRepository;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<SignInRepository> signInRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public SignInViewModel_Factory(Provider<SignInRepository> signInRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.signInRepositoryProvider = signInRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    return provideInstance(signInRepositoryProvider, tokenRepositoryProvider);
  }

  public static SignInViewModel provideInstance(Provider<SignInRepository> signInRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    // Argument order matches the constructor: sign-in repository first, token repository second.
    // Swapping the providers would not compile, since the two get calls return different types.
    return new SignInViewModel(signInRepositoryProvider.get(), tokenRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<SignInRepository> signInRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new SignInViewModel_Factory(signInRepositoryProvider, tokenRepositoryProvider);
  }

  public static SignInViewModel newSignInViewModel(SignInRepository signInRepository,
      TokenRepository tokenRepository) {
    return new SignInViewModel(signInRepository, tokenRepository);
  }
}
