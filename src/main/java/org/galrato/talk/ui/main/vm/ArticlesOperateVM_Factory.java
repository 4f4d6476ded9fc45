/*
 * Builds ArticlesOperateVM objects for Dagger from a held provider of ArticleOperateRepository.
 * Callers obtain the factory through create. Each get call goes through provideInstance, which
 * asks the provider for a repository and constructs a fresh view model. newArticlesOperateVM skips
 * the provider for callers that already hold a repository.
 */
package org.galrato.talk.ui.main.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.article.ArticleOperateRepository;

public final class ArticlesOperateVM_Factory implements Factory<ArticlesOperateVM> {
  /**
   * The constructor only stores this provider; it is first queried when get runs, once per call.
   */
  private final Provider<ArticleOperateRepository> operateRepositoryProvider;

  public ArticlesOperateVM_Factory(
      Provider<ArticleOperateRepository> operateRepositoryProvider) {
    this.operateRepositoryProvider = operateRepositoryProvider;
  }

  @Override
  public ArticlesOperateVM get() {
    return provideInstance(operateRepositoryProvider);
  }

  public static ArticlesOperateVM provideInstance(
      Provider<ArticleOperateRepository> operateRepositoryProvider) {
    return new ArticlesOperateVM(operateRepositoryProvider.get());
  }

  public static ArticlesOperateVM_Factory create(
      Provider<ArticleOperateRepository> operateRepositoryProvider) {
    return new ArticlesOperateVM_Factory(operateRepositoryProvider);
  }

  public static ArticlesOperateVM newArticlesOperateVM(
      ArticleOperateRepository operateRepository) {
    return new ArticlesOperateVM(operateRepository);
  }
}
