/*
 * Injects a MessageActivity with its ViewModelProvider.Factory once the activity exists.
 * injectMembers resolves the single stored provider and passes the value to the base activity
 * injector, which sets the field on the base type; create is the static way to build this
 * injector.
 */
package org.galrato.talk.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galrato.vectorsigma.mvvm.view.BaseDIActivity_MembersInjector;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MessageActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MessageActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    BaseDIActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
