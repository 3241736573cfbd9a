package com.mingle.twine.models

/**
 * A country to search in: its ISO 3166 code and display name.
 */
data class Country(
    val code: String,
    val name: String
) : java.io.Serializable
