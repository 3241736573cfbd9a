/*
 * Adds small, medium and large remote urls to UserMedia and chooses among them: getPhotoUrl wants
 * the biggest image and getThumbnailUrl the smallest, and getPreviewUrl goes through the thumbnail
 * choice.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A user photo in three sizes. The static getters take a possibly null photo and give null for it.
 */
public class UserPhoto extends UserMedia {
    @SerializedName("small_url")
    private String smallUrl;
    @SerializedName("medium_url")
    private String mediumUrl;
    @SerializedName("large_url")
    private String largeUrl;

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    @Override
    public String getPreviewUrl() {
        return getThumbnailUrl(this);
    }

    public static String getUrl(UserPhoto photo) {
        return photo != null ? photo.getUrl() : null;
    }

    /**
     * The local file while it exists, else the largest remote size there is.
     */
    public static String getPhotoUrl(UserPhoto photo) {
        if (photo == null) {
            return null;
        }
        // TextUtils.isEmpty treats null and empty alike; e.g. no large but a medium url gives
        // medium, and neither gives the base url, even a null one.
        String remoteUrl = !TextUtils.isEmpty(photo.largeUrl) ? photo.largeUrl
                : !TextUtils.isEmpty(photo.mediumUrl) ? photo.mediumUrl : photo.getUrl();
        return photo.getFileOrUrl(remoteUrl);
    }

    /**
     * The smallest size there is, for avatars and list cells.
     */
    public static String getThumbnailUrl(UserPhoto photo) {
        if (photo == null) {
            return null;
        }
        // A remote small url wins even over a local file that still exists; without one,
        // getPhotoUrl picks the local file or a larger size.
        return !TextUtils.isEmpty(photo.smallUrl) ? photo.smallUrl : getPhotoUrl(photo);
    }
}
