package com.mingle.twine.fragments.feedusers;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger helper that sets viewModelProvider on a PeopleILikedFragment; it writes the field
 * directly, so that field cannot be private.
 */
@DaggerGenerated
@QualifierMetadata
public final class PeopleILikedFragment_MembersInjector implements MembersInjector<PeopleILikedFragment> {

  public static void injectViewModelProvider(PeopleILikedFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
