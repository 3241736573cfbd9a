package com.mingle.twine.models.eventbus

class FetchingLocationEvent @JvmOverloads constructor(

    /**
     * is location fetching
     * */
    private var isFetching: Boolean,

    private var newLocationName: String? = null,

    /**
     * whether the location was updated too frequently
     * */
    private var updateTooFrequently: Boolean = false
) {

    fun getNewLocationName(): String? = newLocationName

    fun getUpdateTooFrequently(): Boolean = updateTooFrequently

    fun isFetching(): Boolean = isFetching
}
