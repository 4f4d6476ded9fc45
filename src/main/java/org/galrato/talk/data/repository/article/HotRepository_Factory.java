/*
 * Builds HotRepository objects for Dagger from providers of AppDataSource and AppExecutors.
 * provideInstance reads one value from each provider and passes them to the constructor, db first.
 * get() delegates to it, create wraps the providers, and newHotRepository builds from values the
 * caller holds.
 */
package org.galrato.talk.data.repository.article;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.room.AppDataSource;

public final class HotRepository_Factory implements Factory<HotRepository> {
  private final Provider<AppDataSource> dbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public HotRepository_Factory(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.dbProvider = dbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Each call constructs a fresh repository and the factory caches nothing, so two calls give two
   * distinct objects.
   */
  @Override
  public HotRepository get() {
    return provideInstance(dbProvider, appExecutorsProvider);
  }

  public static HotRepository provideInstance(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new HotRepository(dbProvider.get(), appExecutorsProvider.get());
  }

  public static HotRepository_Factory create(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new HotRepository_Factory(dbProvider, appExecutorsProvider);
  }

  public static HotRepository newHotRepository(AppDataSource db, AppExecutors appExecutors) {
    return new HotRepository(db, appExecutors);
  }
}
