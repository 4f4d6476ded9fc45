/*
 * Builds SignUpRepository objects for Dagger from two providers. get() and provideInstance take
 * one AppExecutors and one WebService from the providers and pass them to a new repository in
 * constructor order. create wraps the providers in a factory, and newSignUpRepository builds from
 * values the caller already holds.
 */
package org.galrato.talk.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;

public final class SignUpRepository_Factory implements Factory<SignUpRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WebService> serviceProvider;

  public SignUpRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call makes a new repository. This class keeps no instance, so whether one is shared
   * depends on whoever holds the factory.
   */
  @Override
  public SignUpRepository get() {
    return provideInstance(appExecutorsProvider, serviceProvider);
  }

  public static SignUpRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new SignUpRepository(appExecutorsProvider.get(), serviceProvider.get());
  }

  public static SignUpRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new SignUpRepository_Factory(appExecutorsProvider, serviceProvider);
  }

  public static SignUpRepository newSignUpRepository(AppExecutors appExecutors,
      WebService service) {
    return new SignUpRepository(appExecutors, service);
  }
}
