/*
 * Supplies EmailVerifyRepository to the injector from two providers, one for AppExecutors and one
 * for WebService. Both providers are stored and only asked for values inside provideInstance, so
 * each get builds a new repository from whatever they return at that moment.
 */
package org.galrato.talk.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;

public final class EmailVerifyRepository_Factory implements Factory<EmailVerifyRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WebService> serviceProvider;

  public EmailVerifyRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * get itself never caches: each call constructs a new repository.
   */
  @Override
  public EmailVerifyRepository get() {
    return provideInstance(appExecutorsProvider, serviceProvider);
  }

  public static EmailVerifyRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new EmailVerifyRepository(appExecutorsProvider.get(), serviceProvider.get());
  }

  public static EmailVerifyRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new EmailVerifyRepository_Factory(appExecutorsProvider, serviceProvider);
  }

  /**
   * Constructs directly from values the caller already holds, with no providers involved.
   */
  public static EmailVerifyRepository newEmailVerifyRepository(AppExecutors appExecutors,
      WebService service) {
    return new EmailVerifyRepository(appExecutors, service);
  }
}
