/*
 * Supplies HotVM instances to Dagger from four providers: the database source, the executors, a
 * SearchRepository and a HotRepository. create stores them in a new factory. get hands them to
 * provideInstance, which resolves all four on each call and passes the results by position to a
 * fresh HotVM. newHotVM takes values already resolved, for callers that build the view model
 * without providers.
 */
package org.galrato.talk.ui.main.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.repository.article.HotRepository;
import org.galrato.talk.data.repository.search.SearchRepository;
import org.galrato.talk.data.room.AppDataSource;

public final class HotVM_Factory implements Factory<HotVM> {
  private final Provider<AppDataSource> dbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Holds the HotRepository provider, which is the last of the four arguments everywhere it is
   * passed.
   */
  private final Provider<HotRepository> repositoryProvider;

  public HotVM_Factory(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotRepository> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HotVM get() {
    return provideInstance(dbProvider, appExecutorsProvider, searchRepositoryProvider, repositoryProvider);
  }

  public static HotVM provideInstance(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotRepository> repositoryProvider) {
    // The order is database, executors, search repository, hot repository; if any provider throws
    // on get, construction stops before the HotVM exists.
    return new HotVM(dbProvider.get(), appExecutorsProvider.get(), searchRepositoryProvider.get(), repositoryProvider.get());
  }

  public static HotVM_Factory create(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotRepository> repositoryProvider) {
    return new HotVM_Factory(dbProvider, appExecutorsProvider, searchRepositoryProvider, repositoryProvider);
  }

  public static HotVM newHotVM(AppDataSource db, AppExecutors appExecutors,
      SearchRepository searchRepository, HotRepository repository) {
    return new HotVM(db, appExecutors, searchRepository, repository);
  }
}
