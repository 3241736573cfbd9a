/*
 * Serializable place with id, name, country code, float coordinates and location text.
 */
package com.mingle.twine.models

import java.io.Serializable

data class Place (
    var id: Int,
    var name: String,
    var country_code: String,
    var longitude: Float,
    var latitude: Float,
    var location: String
): Serializable
