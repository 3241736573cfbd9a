/*
 * Photo attachment holding only the remote url read from the photo_url key. equals compares that
 * url, and getUrl returns the same field as getPhotoUrl.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;

public class InboxPhotoInfo implements Serializable {
    private @SerializedName("photo_url")
    String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InboxPhotoInfo) {
            InboxPhotoInfo other = (InboxPhotoInfo) obj;
            return InboxUtils.isEqual(photoUrl, other.photoUrl);
        }
        return super.equals(obj);
    }

    public String getUrl() {
        return photoUrl;
    }
}
