/*
 * Dagger members injector that sets PeopleILikedFragment's viewModelProvider field from a
 * Provider, fetching the value at injection time.
 */
package com.mingle.twine.fragments.feedusers;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PeopleILikedFragment_MembersInjector implements MembersInjector<PeopleILikedFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public PeopleILikedFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(PeopleILikedFragment instance) {
    // Asks the provider on every call, so repeated injection gets whatever instance the provider's
    // scope hands out.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(PeopleILikedFragment instance,
      ViewModelProvider viewModelProvider) {
    // A direct field write, possible because the field is visible within this package and this
    // class shares it.
    instance.viewModelProvider = viewModelProvider;
  }
}
