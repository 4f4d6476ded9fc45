/*
 * Builds RepostRepository objects for Dagger from three providers: AppExecutors, TagDao and
 * WebService. provideInstance pulls one value from each, in that constructor order, and returns a
 * new repository. get() delegates to it, create wraps the providers in a factory, and
 * newRepostRepository constructs from values the caller already has.
 */
package org.galrato.talk.data.repository.repost;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.talk.data.remote.WebService;
import org.galrato.talk.data.room.TagDao;

public final class RepostRepository_Factory implements Factory<RepostRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * The TagDao provider sits between the other two because the constructor takes its arguments in
   * that order. All three parameter lists in this class must stay in step with it.
   */
  private final Provider<TagDao> tagDaoProvider;

  private final Provider<WebService> serviceProvider;

  public RepostRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<TagDao> tagDaoProvider, Provider<WebService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RepostRepository get() {
    return provideInstance(appExecutorsProvider, tagDaoProvider, serviceProvider);
  }

  public static RepostRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<TagDao> tagDaoProvider, Provider<WebService> serviceProvider) {
    return new RepostRepository(appExecutorsProvider.get(), tagDaoProvider.get(), serviceProvider.get());
  }

  public static RepostRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<TagDao> tagDaoProvider, Provider<WebService> serviceProvider) {
    return new RepostRepository_Factory(appExecutorsProvider, tagDaoProvider, serviceProvider);
  }

  public static RepostRepository newRepostRepository(AppExecutors appExecutors, TagDao tagDao,
      WebService service) {
    return new RepostRepository(appExecutors, tagDao, service);
  }
}
