/*
 * Supplies MessageVM instances to Dagger from an AppDataSource provider and an AppExecutors
 * provider held in final fields. get forwards both to provideInstance, create builds the factory,
 * and newMessageVM constructs from values already resolved.
 */
package org.galrato.talk.ui.main.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.room.AppDataSource;

public final class MessageVM_Factory implements Factory<MessageVM> {
  private final Provider<AppDataSource> dbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public MessageVM_Factory(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.dbProvider = dbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public MessageVM get() {
    return provideInstance(dbProvider, appExecutorsProvider);
  }

  public static MessageVM provideInstance(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The database comes first and the executors second, matching the MessageVM constructor; both
    // providers are queried on every call, so nothing is cached here.
    return new MessageVM(dbProvider.get(), appExecutorsProvider.get());
  }

  public static MessageVM_Factory create(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new MessageVM_Factory(dbProvider, appExecutorsProvider);
  }

  public static MessageVM newMessageVM(AppDataSource db, AppExecutors appExecutors) {
    return new MessageVM(db, appExecutors);
  }
}
