package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EncounterFragment_MembersInjector implements MembersInjector<EncounterFragment> {

    /**
     * Assigns the field directly, so viewModelProvider must be visible from this package.
     */
    public static void injectViewModelProvider(EncounterFragment instance, ViewModelProvider viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
