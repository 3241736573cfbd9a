/*
 * Injects AccountSettingsFragment's viewModelFactory: the constructor keeps a Provider, and each
 * injectMembers call asks it for a ViewModelProvider and writes that into the fragment's
 * package-visible field through the static helper.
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
public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<ViewModelProvider> viewModelFactoryProvider;

  public AccountSettingsFragment_MembersInjector(Provider<ViewModelProvider> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    // get is called again on every injection; whether it returns a shared instance depends on how
    // the Provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AccountSettingsFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
