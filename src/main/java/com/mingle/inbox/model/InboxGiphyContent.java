/*
 * Giphy attachment holding an id plus a full-size and a preview url. setOriginalUrl and
 * getOriginalUrl read and write the desktop url field, and setPreviewUrl writes the mobile url
 * field. Equality compares all three fields through InboxUtils.isEqual.
 */
package com.mingle.inbox.model;

import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;

public class InboxGiphyContent implements Serializable {
    private String desktop_url;
    private String id;
    private String mobile_url;

    public String getMobileUrl() {
        return mobile_url;
    }

    public void setDesktopUrl(String desktopUrl) {
        this.desktop_url = desktopUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobile_url = mobileUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // Two contents are equal only when id, mobile url and desktop url all match. For any other
        // type, Object's identity check applies.
        if (obj instanceof InboxGiphyContent) {
            InboxGiphyContent other = (InboxGiphyContent) obj;
            if (!InboxUtils.isEqual(id, other.id))
                return false;
            if (!InboxUtils.isEqual(mobile_url, other.mobile_url))
                return false;
            else if (!InboxUtils.isEqual(desktop_url, other.desktop_url))
                return false;
            else
                return true;
        }
        return super.equals(obj);
    }

    /**
     * The full-size gif; the desktop url of the content.
     */
    public String getOriginalUrl() {
        return desktop_url;
    }

    public void setOriginalUrl(String originalUrl) {
        this.desktop_url = originalUrl;
    }

    /**
     * The small gif shown in the chat; the mobile url of the content.
     */
    public void setPreviewUrl(String previewUrl) {
        this.mobile_url = previewUrl;
    }

    /**
     * Writes the same field as setId.
     */
    public void setGiphyId(String giphyId) {
        this.id = giphyId;
    }
}
