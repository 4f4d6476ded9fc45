/*
 * Supplies SignInRepository to the injector from providers of AppExecutors, PersonalDao and
 * WebService. The providers are resolved lazily: create and the constructor only store them, and
 * each get resolves all three and builds a new repository.
 */
package org.galrato.talk.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;
import org.galrato.talk.data.room.PersonalDao;

public final class SignInRepository_Factory implements Factory<SignInRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<PersonalDao> userDaoProvider;

  private final Provider<WebService> serviceProvider;

  public SignInRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<PersonalDao> userDaoProvider, Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.userDaoProvider = userDaoProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Every call yields a separate instance, and the factory keeps no reference to what it built.
   */
  @Override
  public SignInRepository get() {
    return provideInstance(appExecutorsProvider, userDaoProvider, serviceProvider);
  }

  /**
   * The providers are asked in argument order (executors, then DAO, then service), each one once
   * per call.
   */
  public static SignInRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<PersonalDao> userDaoProvider, Provider<WebService> serviceProvider) {
    return new SignInRepository(appExecutorsProvider.get(), userDaoProvider.get(), serviceProvider.get());
  }

  public static SignInRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<PersonalDao> userDaoProvider, Provider<WebService> serviceProvider) {
    return new SignInRepository_Factory(appExecutorsProvider, userDaoProvider, serviceProvider);
  }

  /**
   * Skips the providers entirely and constructs from values the caller already holds.
   */
  public static SignInRepository newSignInRepository(AppExecutors appExecutors, PersonalDao userDao,
      WebService service) {
    return new SignInRepository(appExecutors, userDao, service);
  }
}
