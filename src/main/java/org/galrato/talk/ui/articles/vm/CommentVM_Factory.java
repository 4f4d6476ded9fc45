/*
 * Produces CommentVM instances wired to an AppDataSource, AppExecutors and a CommentRepository.
 * The constructor only stores the three providers; they are resolved inside provideInstance, which
 * get() calls each time a view model is needed. create offers the same factory from a static
 * method, and newCommentVM builds directly from resolved values.
 */
package org.galrato.talk.ui.articles.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.repository.message.CommentRepository;
import org.galrato.talk.data.room.AppDataSource;

public final class CommentVM_Factory implements Factory<CommentVM> {
  private final Provider<AppDataSource> dbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * This third dependency is absent from most other factories in this package; it is passed last
   * to match the CommentVM constructor.
   */
  private final Provider<CommentRepository> repositoryProvider;

  public CommentVM_Factory(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CommentRepository> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommentVM get() {
    return provideInstance(dbProvider, appExecutorsProvider, repositoryProvider);
  }

  public static CommentVM provideInstance(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CommentRepository> repositoryProvider) {
    // Each build calls all three providers once, in the order data source, executors, repository.
    return new CommentVM(dbProvider.get(), appExecutorsProvider.get(), repositoryProvider.get());
  }

  public static CommentVM_Factory create(Provider<AppDataSource> dbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CommentRepository> repositoryProvider) {
    return new CommentVM_Factory(dbProvider, appExecutorsProvider, repositoryProvider);
  }

  public static CommentVM newCommentVM(AppDataSource db, AppExecutors appExecutors,
      CommentRepository repository) {
    return new CommentVM(db, appExecutors, repository);
  }
}
