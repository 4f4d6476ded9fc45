/*
 * Builds ArticleFavoriteVM objects for the dependency-injection graph from two providers, one for
 * AppExecutors and one for AppDataSource. A call to get() goes to provideInstance, which pulls one
 * value from each provider and passes both to the constructor. create wraps existing providers in
 * a new factory. newArticleFavoriteVM skips providers when the caller already holds both values.
 */
package org.galrato.talk.ui.articles.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.room.AppDataSource;

public final class ArticleFavoriteVM_Factory implements Factory<ArticleFavoriteVM> {
  /**
   * This field holds the provider itself, not a resolved value, so each build asks the provider
   * again.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public ArticleFavoriteVM_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public ArticleFavoriteVM get() {
    return provideInstance(appExecutorsProvider, appDataSourceProvider);
  }

  public static ArticleFavoriteVM provideInstance(
      Provider<AppExecutors> appExecutorsProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new ArticleFavoriteVM(appExecutorsProvider.get(), appDataSourceProvider.get());
  }

  public static ArticleFavoriteVM_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new ArticleFavoriteVM_Factory(appExecutorsProvider, appDataSourceProvider);
  }

  public static ArticleFavoriteVM newArticleFavoriteVM(AppExecutors appExecutors,
      AppDataSource appDataSource) {
    return new ArticleFavoriteVM(appExecutors, appDataSource);
  }
}
