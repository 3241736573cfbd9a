/*
 * Report reason whose list of sub-reasons is read from the JSON key sub_reasons.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReportReason(
    var description: String,
    @SerializedName("sub_reasons")
    var subReasons: ArrayList<ReportSubReason>
)
