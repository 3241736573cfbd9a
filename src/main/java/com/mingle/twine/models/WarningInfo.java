/*
 * Read-only counters that Gson fills from snake_case keys; with no setters and no initializers, a
 * count absent from the JSON stays 0.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How often other users warned about, reported and blocked this user.
 */
public class WarningInfo implements Serializable {
    @SerializedName("warned_count")
    private int warnedCount;
    @SerializedName("reported_count")
    private int reportedCount;
    @SerializedName("blocked_count")
    private int blockedCount;

    public int getWarnedCount() {
        return warnedCount;
    }

    public int getReportedCount() {
        return reportedCount;
    }

    public int getBlockedCount() {
        return blockedCount;
    }
}
