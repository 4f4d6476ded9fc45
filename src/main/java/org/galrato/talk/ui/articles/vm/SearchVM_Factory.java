/*
 * Creates SearchVM objects that depend on one SearchRepository. get() passes the stored provider
 * to provideInstance, which resolves it and calls the constructor, and the static create and
 * newSearchVM methods build either the factory from a provider or the view model from a repository
 * already in hand.
 */
package org.galrato.talk.ui.articles.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.search.SearchRepository;

public final class SearchVM_Factory implements Factory<SearchVM> {
  private final Provider<SearchRepository> repositoryProvider;

  public SearchVM_Factory(Provider<SearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchVM get() {
    return provideInstance(repositoryProvider);
  }

  public static SearchVM provideInstance(Provider<SearchRepository> repositoryProvider) {
    return new SearchVM(repositoryProvider.get());
  }

  public static SearchVM_Factory create(Provider<SearchRepository> repositoryProvider) {
    return new SearchVM_Factory(repositoryProvider);
  }

  public static SearchVM newSearchVM(SearchRepository repository) {
    return new SearchVM(repository);
  }
}
