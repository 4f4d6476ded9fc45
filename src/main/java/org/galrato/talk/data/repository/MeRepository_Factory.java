/*
 * Supplies MeRepository to the injector from three providers: AppExecutors, PersonalDao and
 * WebService. They are kept unresolved and asked only inside provideInstance, so each get resolves
 * all three afresh and constructs a new repository.
 */
package org.galrato.talk.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;
import org.galrato.talk.data.room.PersonalDao;

public final class MeRepository_Factory implements Factory<MeRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<PersonalDao> userDaoProvider;

  private final Provider<WebService> serviceProvider;

  public MeRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<PersonalDao> userDaoProvider, Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.userDaoProvider = userDaoProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Nothing is cached here: every get call builds a fresh repository.
   */
  @Override
  public MeRepository get() {
    return provideInstance(appExecutorsProvider, userDaoProvider, serviceProvider);
  }

  /**
   * The providers are asked in argument order: executors, then the DAO, then the service.
   */
  public static MeRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<PersonalDao> userDaoProvider, Provider<WebService> serviceProvider) {
    return new MeRepository(appExecutorsProvider.get(), userDaoProvider.get(), serviceProvider.get());
  }

  public static MeRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<PersonalDao> userDaoProvider, Provider<WebService> serviceProvider) {
    return new MeRepository_Factory(appExecutorsProvider, userDaoProvider, serviceProvider);
  }

  /**
   * Builds from ready values and bypasses the providers, for callers that already hold the
   * dependencies.
   */
  public static MeRepository newMeRepository(AppExecutors appExecutors, PersonalDao userDao,
      WebService service) {
    return new MeRepository(appExecutors, userDao, service);
  }
}
