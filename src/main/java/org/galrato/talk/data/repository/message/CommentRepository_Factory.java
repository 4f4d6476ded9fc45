/*
 * Builds CommentRepository objects for Dagger. provideInstance takes one AppExecutors and one
 * WebService from its providers and passes them to the constructor in that order. get() delegates
 * to it, create wraps the two providers in a factory, and newCommentRepository builds from plain
 * values.
 */
package org.galrato.talk.data.repository.message;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;

public final class CommentRepository_Factory implements Factory<CommentRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<WebService> serviceProvider;

  public CommentRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CommentRepository get() {
    return provideInstance(appExecutorsProvider, serviceProvider);
  }

  /**
   * Every call reads the providers again and returns a new repository, so the factory on its own
   * never shares an instance.
   */
  public static CommentRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new CommentRepository(appExecutorsProvider.get(), serviceProvider.get());
  }

  public static CommentRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<WebService> serviceProvider) {
    return new CommentRepository_Factory(appExecutorsProvider, serviceProvider);
  }

  public static CommentRepository newCommentRepository(AppExecutors appExecutors,
      WebService service) {
    return new CommentRepository(appExecutors, service);
  }
}
