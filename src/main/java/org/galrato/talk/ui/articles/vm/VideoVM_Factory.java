/*
 * Supplies VideoVM objects from an AppExecutors provider and an AppDataSource provider. get()
 * routes through provideInstance, which resolves both providers on each call and constructs the
 * view model with executors first. create returns a factory over the given providers, and
 * newVideoVM constructs from values directly.
 */
package org.galrato.talk.ui.articles.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.room.AppDataSource;

public final class VideoVM_Factory implements Factory<VideoVM> {
  /**
   * Both providers stay unresolved until a view model is requested, so building the factory does
   * not create executors or the data source.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public VideoVM_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public VideoVM get() {
    return provideInstance(appExecutorsProvider, appDataSourceProvider);
  }

  public static VideoVM provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new VideoVM(appExecutorsProvider.get(), appDataSourceProvider.get());
  }

  public static VideoVM_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new VideoVM_Factory(appExecutorsProvider, appDataSourceProvider);
  }

  public static VideoVM newVideoVM(AppExecutors appExecutors, AppDataSource appDataSource) {
    return new VideoVM(appExecutors, appDataSource);
  }
}
