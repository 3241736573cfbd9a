/*
 * Base media record filled by Gson and shared by UserPhoto and UserVideo. Its only logic is
 * getFileOrUrl: each subclass passes in the remote address it prefers, and a local upload file
 * wins while it is still on disk.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

/**
 * A photo or video of a user. status is "approved", "unapproved" or "rejected"; reason says why a
 * media was rejected. localPath is the file the media was uploaded from, kept only on this device.
 */
public class UserMedia implements Serializable {
    private int id;
    private String status;
    private String reason;
    private String url;
    /**
     * Stored under local_path, so JSON written with Gson keeps the device path across a save and
     * reload.
     */
    @SerializedName("local_path")
    private String localPath;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Reads the same field as getReason, so setReason changes both.
     */
    public String getStatusReason() {
        return reason;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFilePath() {
        return localPath;
    }

    /**
     * A small picture of the media for lists.
     */
    public String getPreviewUrl() {
        return url;
    }

    /**
     * The local file when it still exists, else the remote url.
     */
    String getFileOrUrl(String remoteUrl) {
        // Null and empty paths are ruled out before the disk check; a file deleted after upload
        // falls back to remoteUrl, which can itself be null.
        if (localPath != null && !localPath.isEmpty() && new File(localPath).exists()) {
            return localPath;
        }
        return remoteUrl;
    }
}
