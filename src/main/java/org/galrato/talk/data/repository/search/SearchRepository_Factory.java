/*
 * Builds SearchRepository objects for Dagger from three providers: AppExecutors, TagDao and
 * WebService. provideInstance reads one value from each, in the constructor's order, and returns a
 * new repository. get() delegates to it, create wraps the providers, and newSearchRepository
 * constructs from plain values.
 */
package org.galrato.talk.data.repository.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;
import org.galrato.talk.data.room.TagDao;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * TagDao comes second, between executors and service, to match the constructor's parameter
   * order.
   */
  private final Provider<TagDao> tagDaoProvider;

  private final Provider<WebService> serviceProvider;

  public SearchRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<TagDao> tagDaoProvider, Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Nothing is cached here: two calls give two repositories, each built from whatever the
   * providers return at that moment.
   */
  @Override
  public SearchRepository get() {
    return provideInstance(appExecutorsProvider, tagDaoProvider, serviceProvider);
  }

  public static SearchRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<TagDao> tagDaoProvider, Provider<WebService> serviceProvider) {
    return new SearchRepository(appExecutorsProvider.get(), tagDaoProvider.get(), serviceProvider.get());
  }

  public static SearchRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<TagDao> tagDaoProvider, Provider<WebService> serviceProvider) {
    return new SearchRepository_Factory(appExecutorsProvider, tagDaoProvider, serviceProvider);
  }

  public static SearchRepository newSearchRepository(AppExecutors appExecutors, TagDao tagDao,
      WebService service) {
    return new SearchRepository(appExecutors, tagDao, service);
  }
}
