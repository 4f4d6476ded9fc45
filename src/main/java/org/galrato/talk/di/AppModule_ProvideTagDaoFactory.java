/*
 * Supplies TagDao to Dagger from AppModule.provideTagDao, using an AppDataSource taken from
 * dbProvider. The static provideInstance and proxyProvideTagDao let callers get a TagDao without
 * building a factory, with proxyProvideTagDao taking an already resolved database.
 */
package org.galrato.talk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.galrato.talk.data.room.AppDataSource;
import org.galrato.talk.data.room.TagDao;

public final class AppModule_ProvideTagDaoFactory implements Factory<TagDao> {
  private final AppModule module;

  private final Provider<AppDataSource> dbProvider;

  public AppModule_ProvideTagDaoFactory(AppModule module, Provider<AppDataSource> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TagDao get() {
    return provideInstance(module, dbProvider);
  }

  public static TagDao provideInstance(AppModule module, Provider<AppDataSource> dbProvider) {
    return proxyProvideTagDao(module, dbProvider.get());
  }

  public static AppModule_ProvideTagDaoFactory create(AppModule module,
      Provider<AppDataSource> dbProvider) {
    return new AppModule_ProvideTagDaoFactory(module, dbProvider);
  }

  public static TagDao proxyProvideTagDao(AppModule instance, AppDataSource db) {
    // Throws NullPointerException with this message if provideTagDao returns null, so this method
    // never returns null.
    return Preconditions.checkNotNull(instance.provideTagDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
