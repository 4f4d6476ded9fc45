/*
 * Builds ChatRepository objects for Dagger from an AppExecutors provider and a WebService
 * provider. provideInstance reads each provider once, in the constructor's order, and get()
 * delegates to it. create wraps the providers, and newChatRepository constructs from values the
 * caller already has.
 */
package org.galrato.talk.data.repository.message;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;

public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WebService> serviceProvider;

  public ChatRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChatRepository get() {
    return provideInstance(appExecutorsProvider, serviceProvider);
  }

  public static ChatRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new ChatRepository(appExecutorsProvider.get(), serviceProvider.get());
  }

  public static ChatRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new ChatRepository_Factory(appExecutorsProvider, serviceProvider);
  }

  public static ChatRepository newChatRepository(AppExecutors appExecutors, WebService service) {
    return new ChatRepository(appExecutors, service);
  }
}
