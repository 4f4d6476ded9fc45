/*
 * Fills the view-model factory field of a ChatActivity after it has been constructed.
 * injectMembers resolves the ViewModelProvider.Factory provider and hands the value to the base
 * activity injector, so ChatActivity receives only what its base class declares.
 */
package org.galrato.talk.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galrato.vectorsigma.mvvm.view.BaseDIActivity_MembersInjector;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChatActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChatActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // The provider is resolved once per injectMembers call, giving one factory value to each
    // activity instance injected.
    BaseDIActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
