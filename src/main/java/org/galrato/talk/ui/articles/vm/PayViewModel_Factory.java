/*
 * Builds PayViewModel instances from three providers: an AppDataSource, AppExecutors and a
 * SubscribeRepository. get() hands the stored providers to provideInstance, which resolves each
 * one in constructor order and returns a new view model. create wraps providers without resolving
 * them, and newPayViewModel takes already resolved values for callers that do not go through
 * providers.
 */
package org.galrato.talk.ui.articles.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.repository.SubscribeRepository;
import org.galrato.talk.data.room.AppDataSource;

public final class PayViewModel_Factory implements Factory<PayViewModel> {
  private final Provider<AppDataSource> dbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Like the others, the repository is kept as a provider, so it is looked up on every get() call
   * rather than once when the factory is made.
   */
  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  public PayViewModel_Factory(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
  }

  @Override
  public PayViewModel get() {
    return provideInstance(dbProvider, appExecutorsProvider, subscribeRepositoryProvider);
  }

  public static PayViewModel provideInstance(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    // Argument order is data source, executors, repository, matching the PayViewModel constructor.
    return new PayViewModel(dbProvider.get(), appExecutorsProvider.get(), subscribeRepositoryProvider.get());
  }

  public static PayViewModel_Factory create(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    return new PayViewModel_Factory(dbProvider, appExecutorsProvider, subscribeRepositoryProvider);
  }

  public static PayViewModel newPayViewModel(AppDataSource db, AppExecutors appExecutors,
      SubscribeRepository subscribeRepository) {
    return new PayViewModel(db, appExecutors, subscribeRepository);
  }
}
