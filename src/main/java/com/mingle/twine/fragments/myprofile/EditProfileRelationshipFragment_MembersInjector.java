/*
 * Populates an EditProfileRelationshipFragment's viewModelProvider field with a ViewModelProvider
 * taken from the Provider that this injector keeps.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EditProfileRelationshipFragment_MembersInjector implements MembersInjector<EditProfileRelationshipFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileRelationshipFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileRelationshipFragment instance) {
    // Calls get() on each injection and delegates the assignment to the static method below, which
    // is the single place the field is written.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  public static void injectViewModelProvider(EditProfileRelationshipFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
