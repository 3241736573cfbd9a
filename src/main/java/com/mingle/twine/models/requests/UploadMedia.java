/*
 * An upload request filled by setters before it is sent. The boxed scan fields hasFace, faceCount
 * and hasText start null and get a value only when their setter runs. fileSize is a primitive long
 * and starts at 0.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the server for an upload slot for a photo or video: the file's name, type and size, and
 * for photos what a scan found in it.
 */
public class UploadMedia extends Base {
    private String name;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("file_size")
    private long fileSize;
    /**
     * Being boxed, this stays null for a file whose scan result was never set, which differs from
     * a set false.
     */
    @SerializedName("has_face")
    private Boolean hasFace;
    @SerializedName("face_count")
    private Integer faceCount;
    @SerializedName("has_text")
    private Boolean hasText;

    public UploadMedia(Context context) {
        super(context);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }
}
