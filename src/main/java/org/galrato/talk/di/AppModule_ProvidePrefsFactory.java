/*
 * Supplies SharedPreferences to Dagger by passing the Application from appProvider to
 * AppModule.providePrefs. create is the static way to build the factory; get then routes through
 * provideInstance to proxyProvidePrefs, which makes the module call and checks the result.
 */
package org.galrato.talk.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvidePrefsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, appProvider);
  }

  public static SharedPreferences provideInstance(AppModule module,
      Provider<Application> appProvider) {
    // appProvider.get() runs on each call, so the Application is resolved again every time
    // SharedPreferences are requested.
    return proxyProvidePrefs(module, appProvider.get());
  }

  public static AppModule_ProvidePrefsFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvidePrefsFactory(module, appProvider);
  }

  public static SharedPreferences proxyProvidePrefs(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.providePrefs(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
