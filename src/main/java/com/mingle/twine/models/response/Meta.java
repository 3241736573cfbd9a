/*
 * Paging metadata from a list response: a starting_after value, the total page count, the page
 * size and an optional who-viewed-me count.
 */
package com.mingle.twine.models.response;

import com.google.gson.annotations.SerializedName;

public class Meta {
    @SerializedName("starting_after")
    private String startingAfter;
    @SerializedName("total_pages")
    private int totalPages;
    @SerializedName("page_size")
    private int pageSize;
    /**
     * Boxed so that a missing key stays null rather than 0; check it before unboxing.
     */
    @SerializedName("who_viewed_me_count")
    private Integer whoViewedMeCount;

    public String getStartingAfter() {
        return startingAfter;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public Integer getWhoViewedMeCount() {
        return whoViewedMeCount;
    }
}
