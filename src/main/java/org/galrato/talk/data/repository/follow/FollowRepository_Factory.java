/*
 * Builds FollowRepository objects for Dagger. provideInstance takes one AppExecutors and one
 * WebService from its providers, in constructor order, and returns a new repository. get()
 * delegates to it, create wraps the providers in a factory, and newFollowRepository builds from
 * values already in hand.
 */
package org.galrato.talk.data.repository.follow;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;

public final class FollowRepository_Factory implements Factory<FollowRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WebService> serviceProvider;

  public FollowRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FollowRepository get() {
    return provideInstance(appExecutorsProvider, serviceProvider);
  }

  /**
   * Each call reads both providers again and constructs a new object, so no instance is shared
   * unless the holder of this factory keeps one.
   */
  public static FollowRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new FollowRepository(appExecutorsProvider.get(), serviceProvider.get());
  }

  public static FollowRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new FollowRepository_Factory(appExecutorsProvider, serviceProvider);
  }

  public static FollowRepository newFollowRepository(AppExecutors appExecutors,
      WebService service) {
    return new FollowRepository(appExecutors, service);
  }
}
