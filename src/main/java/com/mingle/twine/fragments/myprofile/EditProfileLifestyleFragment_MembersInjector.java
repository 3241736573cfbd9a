/*
 * Injects a ViewModelProvider into an EditProfileLifestyleFragment, pulling it from the held
 * Provider and assigning it to the fragment's viewModelProvider field.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EditProfileLifestyleFragment_MembersInjector implements MembersInjector<EditProfileLifestyleFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileLifestyleFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileLifestyleFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  /**
   * Can be called without an injector instance, so a caller that already has a ViewModelProvider
   * can set the field directly.
   */
  public static void injectViewModelProvider(EditProfileLifestyleFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
