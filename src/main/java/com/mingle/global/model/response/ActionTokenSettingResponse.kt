/*
 * Gson-parsed settings response that Room also stores as an entity; rows are keyed by the
 * last_changed_at string, so two responses with the same value share a key.
 */
package com.mingle.global.model.response

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.mingle.global.model.ActionTokenSetting
import java.util.ArrayList

@Entity
data class ActionTokenSettingResponse(
    @SerializedName("settings")
    val settings: ArrayList<ActionTokenSetting>,

    @SerializedName("google_integrity_verdict_enabled")
    val integrityEnabled : Boolean,

    @PrimaryKey
    @SerializedName("last_changed_at")
    val lastChangedAt : String
)
