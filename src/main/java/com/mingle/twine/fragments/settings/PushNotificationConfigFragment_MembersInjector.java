/*
 * Injects PushNotificationConfigFragment's viewModelProvider field: the stored Provider is asked
 * for a ViewModelProvider on each injectMembers call, and the static helper writes it into the
 * fragment's package-visible field, which that fragment must declare for this assignment to
 * compile.
 */
package com.mingle.twine.fragments.settings;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNotificationConfigFragment_MembersInjector implements MembersInjector<PushNotificationConfigFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public PushNotificationConfigFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(PushNotificationConfigFragment instance) {
    // Each injection makes a fresh get call; the Provider's binding decides whether instances are
    // shared.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(PushNotificationConfigFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
