/*
 * Wraps a nullable list of cities, exposed only through getCities.
 */
package com.mingle.twine.models.response

import com.mingle.twine.models.Place

data class PlaceResponse(
    private var cities: List<Place>?
) {
    fun getCities(): List<Place>? = cities
}
