/*
 * Gives view models a loading flag that only subclasses can set, while observers see it only as a
 * read-only LiveData.
 */
package com.mingle.twine.base.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Base of the view models behind BaseActivity: the activity shows its loading indicator while
 * loadingState holds true.
 */
abstract class BaseViewModel(application: Application) : AutoDisposeViewModel(application) {

    /**
     * Starts with no value, so observers get nothing until a subclass sets it.
     */
    protected val loading = MutableLiveData<Boolean>()

    val loadingState: LiveData<Boolean>
        get() = loading
}
