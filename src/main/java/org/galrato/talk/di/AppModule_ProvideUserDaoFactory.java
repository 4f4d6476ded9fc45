/*
 * Supplies UserDao to Dagger by resolving an AppDataSource through dbProvider and handing it to
 * AppModule.provideUserDao. The module and provider are fixed at construction, by create or the
 * constructor, and each get runs the whole chain again; this factory keeps no instance of its own.
 */
package org.galrato.talk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.galrato.talk.data.room.AppDataSource;
import org.galrato.talk.data.room.UserDao;

public final class AppModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final AppModule module;

  private final Provider<AppDataSource> dbProvider;

  public AppModule_ProvideUserDaoFactory(AppModule module, Provider<AppDataSource> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    return provideInstance(module, dbProvider);
  }

  public static UserDao provideInstance(AppModule module, Provider<AppDataSource> dbProvider) {
    return proxyProvideUserDao(module, dbProvider.get());
  }

  public static AppModule_ProvideUserDaoFactory create(AppModule module,
      Provider<AppDataSource> dbProvider) {
    return new AppModule_ProvideUserDaoFactory(module, dbProvider);
  }

  public static UserDao proxyProvideUserDao(AppModule instance, AppDataSource db) {
    // A null UserDao from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
