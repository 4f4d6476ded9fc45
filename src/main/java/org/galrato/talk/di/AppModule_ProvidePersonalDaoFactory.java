/*
 * Supplies PersonalDao to Dagger: get hands the stored AppModule and database provider to
 * provideInstance, which resolves an AppDataSource and passes it to proxyProvidePersonalDao, where
 * AppModule.providePersonalDao builds the DAO. The database is fetched from dbProvider on every
 * get, so whether the same AppDataSource is reused depends on how that provider is scoped.
 */
package org.galrato.talk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.galrato.talk.data.room.AppDataSource;
import org.galrato.talk.data.room.PersonalDao;

public final class AppModule_ProvidePersonalDaoFactory implements Factory<PersonalDao> {
  private final AppModule module;

  private final Provider<AppDataSource> dbProvider;

  public AppModule_ProvidePersonalDaoFactory(AppModule module,
      Provider<AppDataSource> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PersonalDao get() {
    return provideInstance(module, dbProvider);
  }

  public static PersonalDao provideInstance(AppModule module,
      Provider<AppDataSource> dbProvider) {
    return proxyProvidePersonalDao(module, dbProvider.get());
  }

  public static AppModule_ProvidePersonalDaoFactory create(AppModule module,
      Provider<AppDataSource> dbProvider) {
    return new AppModule_ProvidePersonalDaoFactory(module, dbProvider);
  }

  public static PersonalDao proxyProvidePersonalDao(AppModule instance, AppDataSource db) {
    // A null DAO becomes a NullPointerException here rather than reaching an injection site.
    return Preconditions.checkNotNull(instance.providePersonalDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
