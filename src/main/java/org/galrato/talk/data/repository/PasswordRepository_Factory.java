/*
 * Supplies PasswordRepository to the injector. The factory holds providers for AppExecutors and
 * WebService rather than values, and each get asks both again and constructs a new repository, so
 * it never hands back the same instance twice.
 */
package org.galrato.talk.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;

public final class PasswordRepository_Factory implements Factory<PasswordRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WebService> serviceProvider;

  public PasswordRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PasswordRepository get() {
    return provideInstance(appExecutorsProvider, serviceProvider);
  }

  public static PasswordRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new PasswordRepository(appExecutorsProvider.get(), serviceProvider.get());
  }

  /**
   * create only wraps the two providers, and nothing is resolved until get is called.
   */
  public static PasswordRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new PasswordRepository_Factory(appExecutorsProvider, serviceProvider);
  }

  /**
   * Constructs directly from values the caller already holds.
   */
  public static PasswordRepository newPasswordRepository(AppExecutors appExecutors,
      WebService service) {
    return new PasswordRepository(appExecutors, service);
  }
}
