/*
 * A report request built through setters, in which each field stays null until it is set. The
 * three layer reasons are sent under snake_case names through SerializedName, while category keeps
 * its field name.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * A report about another user: the reason category and up to three levels of detail.
 */
public class ReportUser extends Base {
    private String category;
    /**
     * A layer that is never set stays null, so a report can carry fewer than three levels.
     */
    @SerializedName("layer1_reason")
    private String layer1Reason;
    @SerializedName("layer2_reason")
    private String layer2Reason;
    @SerializedName("layer3_reason")
    private String layer3Reason;

    public ReportUser(Context context) {
        super(context);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLayer1Reason(String layer1Reason) {
        this.layer1Reason = layer1Reason;
    }

    public void setLayer2Reason(String layer2Reason) {
        this.layer2Reason = layer2Reason;
    }

    public void setLayer3Reason(String layer3Reason) {
        this.layer3Reason = layer3Reason;
    }
}
