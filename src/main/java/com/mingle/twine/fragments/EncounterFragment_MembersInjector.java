/*
 * Dagger members injector that sets EncounterFragment's viewModelProvider field. injectMembers
 * asks the Provider for a value on each call and passes it to the static injectViewModelProvider,
 * which writes the field directly.
 */
package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EncounterFragment_MembersInjector implements MembersInjector<EncounterFragment> {
    /**
     * get() is called on every injection; whether it returns a new or shared instance depends on
     * the binding's scope.
     */
    private final Provider<ViewModelProvider> viewModelProviderProvider;

    public EncounterFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
        this.viewModelProviderProvider = viewModelProviderProvider;
    }

    @Override
    public void injectMembers(EncounterFragment instance) {
        injectViewModelProvider(instance, viewModelProviderProvider.get());
    }

    public static void injectViewModelProvider(EncounterFragment instance, ViewModelProvider viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
