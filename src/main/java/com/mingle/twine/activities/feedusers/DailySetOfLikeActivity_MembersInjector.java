/*
 * Dagger members injector for DailySetOfLikeActivity. injectMembers takes a ViewModelProvider from
 * its provider on each call and writes it into the activity's viewModelProvider field, so the
 * activity must be injected before it reads that field.
 */
package com.mingle.twine.activities.feedusers;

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
public final class DailySetOfLikeActivity_MembersInjector implements MembersInjector<DailySetOfLikeActivity> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public DailySetOfLikeActivity_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(DailySetOfLikeActivity instance) {
    // The provider is asked on every injection; whether the same instance comes back depends on
    // its binding.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(DailySetOfLikeActivity instance, ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
