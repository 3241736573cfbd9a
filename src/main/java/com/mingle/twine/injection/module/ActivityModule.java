/*
 * Supplies a ViewModelProvider tied to one activity, with the activity as the store owner and the
 * factory provided by the parent component. One module instance serves one ActivityComponentImpl.
 */
package com.mingle.twine.injection.module;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the ViewModelProvider of one activity: its view models live in the activity's own store.
 */
@Module
public class ActivityModule {
    /**
     * Held for the module's lifetime, so the module must not outlive the activity it wraps.
     */
    private final FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ViewModelProvider provideViewModelProvider(ViewModelProvider.Factory viewModelFactory) {
        // Builds a new provider on every call. View models requested through it are kept in the
        // activity's store, so they survive for as long as that store does, not just for one
        // injection.
        return new ViewModelProvider(activity, viewModelFactory);
    }
}
