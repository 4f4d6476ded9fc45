/*
 * Creates FavoriteViewModel objects for Dagger from a provider of AppExecutors and a provider of
 * AppDataSource. Unlike BillboardVM_Factory and MessageVM_Factory, it puts the executors first,
 * both in the stored fields and in the constructor call. get resolves both providers through
 * provideInstance on each call, and newFavoriteViewModel builds from values already resolved.
 */
package org.galrato.talk.ui.main.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.room.AppDataSource;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public FavoriteViewModel_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public FavoriteViewModel get() {
    return provideInstance(appExecutorsProvider, appDataSourceProvider);
  }

  public static FavoriteViewModel provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    // Arguments are resolved and passed executors first, then data source; every call produces a
    // new FavoriteViewModel.
    return new FavoriteViewModel(appExecutorsProvider.get(), appDataSourceProvider.get());
  }

  public static FavoriteViewModel_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new FavoriteViewModel_Factory(appExecutorsProvider, appDataSourceProvider);
  }

  public static FavoriteViewModel newFavoriteViewModel(AppExecutors appExecutors,
      AppDataSource appDataSource) {
    return new FavoriteViewModel(appExecutors, appDataSource);
  }
}
