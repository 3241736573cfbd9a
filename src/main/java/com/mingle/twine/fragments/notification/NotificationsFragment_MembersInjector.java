/*
 * Injects a ViewModelProvider into a NotificationsFragment by taking one from the held Provider
 * and assigning it to the fragment's viewModelProvider field.
 */
package com.mingle.twine.fragments.notification;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public NotificationsFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Each call fetches a value from the Provider and passes it to the static setter, which does
    // the field assignment.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  public static void injectViewModelProvider(NotificationsFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
