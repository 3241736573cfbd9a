/*
 * Supplies a ViewModelProvider tied to one fragment, with the fragment as the store owner and the
 * factory provided by the parent component. One module instance serves one FragmentComponentImpl.
 */
package com.mingle.twine.injection.module;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the ViewModelProvider of one fragment: its view models live in the fragment's own store.
 */
@Module
public class FragmentModule {
    /**
     * Held for the module's lifetime, so the module must not outlive the fragment it wraps.
     */
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public ViewModelProvider provideViewModelProvider(ViewModelProvider.Factory viewModelFactory) {
        // Builds a new provider on every call. View models requested through it are kept in the
        // fragment's store, separate from those of its host activity.
        return new ViewModelProvider(fragment, viewModelFactory);
    }
}
