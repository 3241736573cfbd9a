/*
 * Dagger's member injector for MeFragment. injectMembers pulls a ViewModelProvider from its
 * provider on each call and stores it in the fragment. The static helper performs only the field
 * write, for callers that already hold a value.
 */
package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public MeFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(MeFragment instance) {
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(MeFragment instance, ViewModelProvider viewModelProvider) {
    // Writes the field directly, so viewModelProvider must be visible from this package rather
    // than private.
    instance.viewModelProvider = viewModelProvider;
  }
}
