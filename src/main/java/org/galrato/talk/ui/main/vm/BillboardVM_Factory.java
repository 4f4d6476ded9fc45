/*
 * Supplies BillboardVM instances to Dagger by resolving an AppDataSource and an AppExecutors from
 * stored providers at the moment get is called. create wraps the two providers in a factory, get
 * delegates to provideInstance, and newBillboardVM constructs directly from values already
 * resolved.
 */
package org.galrato.talk.ui.main.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.room.AppDataSource;

public final class BillboardVM_Factory implements Factory<BillboardVM> {
  private final Provider<AppDataSource> dbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public BillboardVM_Factory(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.dbProvider = dbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public BillboardVM get() {
    return provideInstance(dbProvider, appExecutorsProvider);
  }

  public static BillboardVM provideInstance(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The database is resolved before the executors, and both reach the constructor in that order;
    // each call yields a new BillboardVM.
    return new BillboardVM(dbProvider.get(), appExecutorsProvider.get());
  }

  public static BillboardVM_Factory create(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new BillboardVM_Factory(dbProvider, appExecutorsProvider);
  }

  public static BillboardVM newBillboardVM(AppDataSource db, AppExecutors appExecutors) {
    return new BillboardVM(db, appExecutors);
  }
}
