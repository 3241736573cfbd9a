package com.mingle.twine.models.eventbus

class FetchingLocationEvent @JvmOverloads constructor(

    /**
     * is location fetching
     * */
    var isFetching: Boolean,

    var newLocationName: String? = null,

    /**
     * whether the location was updated too frequently
     * */
    var updateTooFrequently: Boolean = false
) {

    val isUpdateTooFrequently: Boolean
        get() = updateTooFrequently
}
