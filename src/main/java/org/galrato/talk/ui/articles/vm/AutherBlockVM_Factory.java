/*
 * Creates AutherBlockVM objects from an AppExecutors provider and an AppDataSource provider. Each
 * call to get() goes through provideInstance, which calls get() on both providers at that moment
 * and builds a new view model, so this class caches nothing. create and newAutherBlockVM are the
 * static entry points for building from providers or from values.
 */
package org.galrato.talk.ui.articles.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.room.AppDataSource;

public final class AutherBlockVM_Factory implements Factory<AutherBlockVM> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public AutherBlockVM_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public AutherBlockVM get() {
    return provideInstance(appExecutorsProvider, appDataSourceProvider);
  }

  public static AutherBlockVM provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    // Executors are resolved before the data source, because Java evaluates arguments left to
    // right.
    return new AutherBlockVM(appExecutorsProvider.get(), appDataSourceProvider.get());
  }

  public static AutherBlockVM_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new AutherBlockVM_Factory(appExecutorsProvider, appDataSourceProvider);
  }

  public static AutherBlockVM newAutherBlockVM(AppExecutors appExecutors,
      AppDataSource appDataSource) {
    return new AutherBlockVM(appExecutors, appDataSource);
  }
}
