package com.mingle.global.model

import com.google.gson.annotations.SerializedName

/**
 * One server call that must carry an action token: its HTTP method and path.
 */
data class ActionTokenSetting(
    @SerializedName("method")
    val method: String?,

    @SerializedName("path")
    val path: String?
)
