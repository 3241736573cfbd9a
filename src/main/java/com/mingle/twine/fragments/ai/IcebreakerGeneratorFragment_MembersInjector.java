/*
 * Dagger members injector that fills IcebreakerGeneratorFragment's viewModelProvider field.
 * injectMembers pulls one ViewModelProvider from the supplied Provider and hands it to the static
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
public final class IcebreakerGeneratorFragment_MembersInjector implements MembersInjector<IcebreakerGeneratorFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public IcebreakerGeneratorFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(IcebreakerGeneratorFragment instance) {
    // Calls get() once per injection; whether that yields a shared instance depends on how the
    // provider was bound.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(IcebreakerGeneratorFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
