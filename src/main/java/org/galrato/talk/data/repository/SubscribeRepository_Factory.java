/*
 * Builds SubscribeRepository objects for Dagger from an AppExecutors provider and a WebService
 * provider. provideInstance calls get() on each provider, in the order the constructor takes them,
 * and get() delegates to it. create stores the two providers in a new factory, while
 * newSubscribeRepository skips providers and uses values the caller already has.
 */
package org.galrato.talk.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;

public final class SubscribeRepository_Factory implements Factory<SubscribeRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WebService> serviceProvider;

  public SubscribeRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SubscribeRepository get() {
    return provideInstance(appExecutorsProvider, serviceProvider);
  }

  /**
   * Nothing is cached: every call reads both providers again and returns a new repository.
   */
  public static SubscribeRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new SubscribeRepository(appExecutorsProvider.get(), serviceProvider.get());
  }

  public static SubscribeRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new SubscribeRepository_Factory(appExecutorsProvider, serviceProvider);
  }

  public static SubscribeRepository newSubscribeRepository(AppExecutors appExecutors,
      WebService service) {
    return new SubscribeRepository(appExecutors, service);
  }
}
