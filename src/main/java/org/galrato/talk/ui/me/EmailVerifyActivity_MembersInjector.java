/*
 * Fills the members of an EmailVerifyActivity that already exists. It resolves a
 * ViewModelProvider.Factory from the stored provider and hands it to
 * BaseDIActivity_MembersInjector.injectViewModelFactory. create wraps the provider.
 */
package org.galrato.talk.ui.me;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galrato.vectorsigma.mvvm.view.BaseDIActivity_MembersInjector;

public final class EmailVerifyActivity_MembersInjector implements MembersInjector<EmailVerifyActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EmailVerifyActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EmailVerifyActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EmailVerifyActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EmailVerifyActivity instance) {
    // The factory is resolved fresh on each injection and passed, together with the activity, to
    // the base-class injector, which does the actual assignment.
    BaseDIActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
