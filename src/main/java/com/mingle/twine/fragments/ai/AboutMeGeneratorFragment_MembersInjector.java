/*
 * Dagger members injector that fills AboutMeGeneratorFragment's viewModelProvider field.
 * injectMembers pulls one ViewModelProvider from the supplied Provider and passes it to the static
 * injectViewModelProvider, which assigns the field directly.
 */
package com.mingle.twine.fragments.ai;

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
public final class AboutMeGeneratorFragment_MembersInjector implements MembersInjector<AboutMeGeneratorFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public AboutMeGeneratorFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(AboutMeGeneratorFragment instance) {
    // Calls get() once per injection; whether that yields a shared instance depends on how the
    // provider was bound.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(AboutMeGeneratorFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
