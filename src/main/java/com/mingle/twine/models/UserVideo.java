/*
 * Adds a thumbnail url to UserMedia; getVideoUrl prefers the local upload file over the remote
 * url, and the thumbnail choice falls back to that same video address when no thumbnail url is
 * set.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A user video: url is the video file, thumbnailUrl its still picture. The static getters take a
 * possibly null video and give null for it.
 */
public class UserVideo extends UserMedia {
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * The local file while it exists, else the remote video.
     */
    public String getVideoUrl() {
        return getFileOrUrl(getUrl());
    }

    @Override
    public String getPreviewUrl() {
        // Calls the static getThumbnailUrl(UserVideo) overload, not the plain getter, so a missing
        // thumbnail falls back to the video.
        return getThumbnailUrl(this);
    }

    public static String getUrl(UserVideo video) {
        return video != null ? video.getUrl() : null;
    }

    public static String getVideoUrl(UserVideo video) {
        return video != null ? video.getVideoUrl() : null;
    }

    public static String getThumbnailUrl(UserVideo video) {
        if (video == null) {
            return null;
        }
        // Without a thumbnail the result points at the video itself, not at an image.
        return !TextUtils.isEmpty(video.thumbnailUrl) ? video.thumbnailUrl : video.getVideoUrl();
    }
}
