/*
 * Produces ChatVM instances for Dagger from three stored providers: the database source, the
 * executors and a ChatRepository. The constructor only holds the providers. get passes them to
 * provideInstance, which resolves each one and hands the results to a new ChatVM. create is the
 * entry point for building the factory, and newChatVM constructs from values already in hand.
 */
package org.galrato.talk.ui.main.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.repository.message.ChatRepository;
import org.galrato.talk.data.room.AppDataSource;

public final class ChatVM_Factory implements Factory<ChatVM> {
  private final Provider<AppDataSource> dbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ChatRepository> repositoryProvider;

  public ChatVM_Factory(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ChatRepository> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatVM get() {
    return provideInstance(dbProvider, appExecutorsProvider, repositoryProvider);
  }

  public static ChatVM provideInstance(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ChatRepository> repositoryProvider) {
    // Providers are resolved in the order database, executors, repository, matching the ChatVM
    // constructor's parameters; no resolved value is kept here, so every call builds a new view
    // model.
    return new ChatVM(dbProvider.get(), appExecutorsProvider.get(), repositoryProvider.get());
  }

  public static ChatVM_Factory create(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ChatRepository> repositoryProvider) {
    return new ChatVM_Factory(dbProvider, appExecutorsProvider, repositoryProvider);
  }

  public static ChatVM newChatVM(AppDataSource db, AppExecutors appExecutors,
      ChatRepository repository) {
    return new ChatVM(db, appExecutors, repository);
  }
}
