/*
 * Builds ArticleOperateRepository objects for Dagger from three providers: the Room data source,
 * the WebService and the AppExecutors. provideInstance pulls one value from each provider, in that
 * constructor order, and get() delegates to it, so each call gives a new repository. create wraps
 * the providers, and newArticleOperateRepository takes the three values directly.
 */
package org.galrato.talk.data.repository.article;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;
import org.galrato.talk.data.room.AppDataSource;

public final class ArticleOperateRepository_Factory implements Factory<ArticleOperateRepository> {
  /**
   * The argument order here puts AppExecutors last, unlike the other repository factories, which
   * take it first. Keep the order matching the ArticleOperateRepository constructor whenever
   * either one changes.
   */
  private final Provider<AppDataSource> dbProvider;

  private final Provider<WebService> serviceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public ArticleOperateRepository_Factory(Provider<AppDataSource> dbProvider,
      Provider<WebService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.dbProvider = dbProvider;
    this.serviceProvider = serviceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public ArticleOperateRepository get() {
    return provideInstance(dbProvider, serviceProvider, appExecutorsProvider);
  }

  public static ArticleOperateRepository provideInstance(Provider<AppDataSource> dbProvider,
      Provider<WebService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new ArticleOperateRepository(dbProvider.get(), serviceProvider.get(), appExecutorsProvider.get());
  }

  public static ArticleOperateRepository_Factory create(Provider<AppDataSource> dbProvider,
      Provider<WebService> serviceProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new ArticleOperateRepository_Factory(dbProvider, serviceProvider, appExecutorsProvider);
  }

  public static ArticleOperateRepository newArticleOperateRepository(AppDataSource db,
      WebService service, AppExecutors appExecutors) {
    return new ArticleOperateRepository(db, service, appExecutors);
  }
}
