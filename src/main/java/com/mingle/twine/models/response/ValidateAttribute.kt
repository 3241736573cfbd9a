/*
 * Holds a validation reply from valid and error_type keys; only validity is exposed.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class ValidateAttribute(
    @SerializedName("valid")
    private var valid: Boolean,

    @SerializedName("error_type")
    private var errorType: String?
) {
    fun isValid(): Boolean = valid
}
