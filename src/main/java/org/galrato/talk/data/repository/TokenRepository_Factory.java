/*
 * Builds TokenRepository objects for Dagger. provideInstance takes one AppExecutors and one
 * WebService from its providers and hands them to the constructor in that order. get() delegates
 * to it, create wraps the providers in a factory, and newTokenRepository builds straight from
 * values.
 */
package org.galrato.talk.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;

public final class TokenRepository_Factory implements Factory<TokenRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WebService> serviceProvider;

  public TokenRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TokenRepository get() {
    return provideInstance(appExecutorsProvider, serviceProvider);
  }

  public static TokenRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new TokenRepository(appExecutorsProvider.get(), serviceProvider.get());
  }

  public static TokenRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new TokenRepository_Factory(appExecutorsProvider, serviceProvider);
  }

  public static TokenRepository newTokenRepository(AppExecutors appExecutors, WebService service) {
    return new TokenRepository(appExecutors, service);
  }
}
