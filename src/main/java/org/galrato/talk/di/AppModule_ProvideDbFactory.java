/*
 * Supplies AppDataSource to Dagger by calling AppModule.provideDb with the Application taken from
 * appProvider. get, provideInstance and proxyProvideDb form one chain: get passes its stored
 * module and provider down, provideInstance resolves the Application, and proxyProvideDb calls the
 * module and rejects a null result.
 */
package org.galrato.talk.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.galrato.talk.data.room.AppDataSource;

public final class AppModule_ProvideDbFactory implements Factory<AppDataSource> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDataSource get() {
    return provideInstance(module, appProvider);
  }

  public static AppDataSource provideInstance(AppModule module,
      Provider<Application> appProvider) {
    return proxyProvideDb(module, appProvider.get());
  }

  public static AppModule_ProvideDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideDbFactory(module, appProvider);
  }

  public static AppDataSource proxyProvideDb(AppModule instance, Application app) {
    // A null from provideDb throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
