/*
 * Dagger members injector that sets FeedFilterFragment's viewModelProvider field from a Provider,
 * fetching the value at injection time.
 */
package com.mingle.twine.fragments.feedusers;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FeedFilterFragment_MembersInjector implements MembersInjector<FeedFilterFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public FeedFilterFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(FeedFilterFragment instance) {
    // Asks the provider on every call, so repeated injection gets whatever instance the provider's
    // scope hands out.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(FeedFilterFragment instance,
      ViewModelProvider viewModelProvider) {
    // A direct field write, possible because the field is package-private and this class shares
    // its package.
    instance.viewModelProvider = viewModelProvider;
  }
}
