/*
 * Report sub-reason with description and category; allowFreeText is read from the key
 * allow_free_text.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

data class ReportSubReason(
    var description: String,
    var category: String,
    @SerializedName("allow_free_text")
    var allowFreeText: Boolean
)
