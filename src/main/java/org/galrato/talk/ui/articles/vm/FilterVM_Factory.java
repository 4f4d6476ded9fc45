/*
 * Creates FilterVM objects whose only dependency is a SearchRepository: get() forwards to
 * provideInstance, which resolves the provider and constructs the view model, while create and
 * newFilterVM build the factory from a provider or the view model from a ready repository.
 */
package org.galrato.talk.ui.articles.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.galrato.talk.data.repository.search.SearchRepository;

public final class FilterVM_Factory implements Factory<FilterVM> {
  private final Provider<SearchRepository> repositoryProvider;

  public FilterVM_Factory(Provider<SearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FilterVM get() {
    return provideInstance(repositoryProvider);
  }

  public static FilterVM provideInstance(Provider<SearchRepository> repositoryProvider) {
    return new FilterVM(repositoryProvider.get());
  }

  public static FilterVM_Factory create(Provider<SearchRepository> repositoryProvider) {
    return new FilterVM_Factory(repositoryProvider);
  }

  public static FilterVM newFilterVM(SearchRepository repository) {
    return new FilterVM(repository);
  }
}
