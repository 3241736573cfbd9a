/*
 * Media attachment for video and audio messages. It holds remote video, thumbnail and audio urls
 * from the @SerializedName keys, a state code, a progress value, and a playback position that
 * stays on the device. getUrl picks the playable url, and equals compares everything except the
 * playback position.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;

public class InboxMediaInfo implements Serializable {
    private int state;
    private float progress;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("audio_url")
    private String audioUrl;

    /**
     * Playback position of the media, in milliseconds; kept on this device only.
     */
    private transient int currentPosition;

    public String getAudioUrl() {
        return audioUrl;
    }

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the three urls, state and progress. currentPosition is left out, so a change in
        // playback position does not make two copies unequal. Progress is compared as a float, so
        // values must match exactly.
        if (obj instanceof InboxMediaInfo) {
            InboxMediaInfo other = (InboxMediaInfo) obj;
            if (!InboxUtils.isEqual(videoUrl, other.videoUrl))
                return false;
            else if (!InboxUtils.isEqual(thumbnailUrl, other.thumbnailUrl))
                return false;
            else if (!InboxUtils.isEqual(audioUrl, other.audioUrl))
                return false;
            else if (!InboxUtils.isEqual(state, other.state))
                return false;
            else if (!InboxUtils.isEqual(progress, other.progress))
                return false;
            else
                return true;
        }
        return super.equals(obj);

    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The video's url for a video, the audio's url for an audio.
     */
    public String getUrl() {
        // When both urls are set the video url wins; with neither set the result is null.
        return videoUrl != null ? videoUrl : audioUrl;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
