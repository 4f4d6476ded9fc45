/*
 * Supplies ArticlesVM instances by resolving an AppDataSource provider and an AppExecutors
 * provider and handing both to the constructor. get() delegates to provideInstance, create builds
 * the factory from providers, and newArticlesVM accepts ready values.
 */
package org.galrato.talk.ui.articles.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.room.AppDataSource;

public final class ArticlesVM_Factory implements Factory<ArticlesVM> {
  private final Provider<AppDataSource> dbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public ArticlesVM_Factory(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.dbProvider = dbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public ArticlesVM get() {
    return provideInstance(dbProvider, appExecutorsProvider);
  }

  public static ArticlesVM provideInstance(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The data source goes first here, unlike the sibling factories that pass executors first. The
    // order follows the ArticlesVM constructor, and because the two types differ, a swap fails to
    // compile.
    return new ArticlesVM(dbProvider.get(), appExecutorsProvider.get());
  }

  public static ArticlesVM_Factory create(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new ArticlesVM_Factory(dbProvider, appExecutorsProvider);
  }

  public static ArticlesVM newArticlesVM(AppDataSource db, AppExecutors appExecutors) {
    return new ArticlesVM(db, appExecutors);
  }
}
