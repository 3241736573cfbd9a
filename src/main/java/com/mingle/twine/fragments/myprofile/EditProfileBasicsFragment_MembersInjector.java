/*
 * Injects a ViewModelProvider into an EditProfileBasicsFragment by taking one from the held
 * Provider and writing it into the fragment's viewModelProvider field.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EditProfileBasicsFragment_MembersInjector implements MembersInjector<EditProfileBasicsFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileBasicsFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileBasicsFragment instance) {
    // The Provider is asked for a value on every call, so whether fragments share one
    // ViewModelProvider depends on how that Provider is bound.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  public static void injectViewModelProvider(EditProfileBasicsFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
