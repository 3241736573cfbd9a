/*
 * Gson fills these fields from the sale's JSON; a missing number reads 0 and a missing flag reads
 * false. active and enabled come from separate keys and are never combined here.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sale offered to the user. endTime is the server's "yyyy-MM-dd'T'HH:mm:ssZZZZZ" string.
 */
public class SaleEventCampaign implements Serializable {
    @SerializedName("event_id")
    private int eventId;
    private String title;
    private String content;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("is_active")
    private boolean active;
    @SerializedName("is_enabled")
    private boolean enabled;

    public int getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the same unparsed endTime string as getEndTime; no date conversion happens here.
     */
    public String getEndDate() {
        return endTime;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
