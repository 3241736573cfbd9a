package com.mingle.twine.fragments.feedusers;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger helper that assigns the injected ViewModelProvider straight into the fragment's
 * package-visible field.
 */
@DaggerGenerated
@QualifierMetadata
public final class FeedFilterFragment_MembersInjector implements MembersInjector<FeedFilterFragment> {

  public static void injectViewModelProvider(FeedFilterFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
