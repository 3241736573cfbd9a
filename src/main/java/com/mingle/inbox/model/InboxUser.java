/*
 * Describes one chat member as parsed by Gson, with setters so the app can build or update a copy
 * itself. Three getters share the single id field, and getPhotoUrl and getAvatarUrl share
 * avatarUrl, so a write through any setter shows in every matching getter.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chat member: id is the user's id on the app's server (its user_id, also read as userId and
 * twineUserId), inboxUserId the id on the inbox server. updatedAt is when this copy was last
 * refreshed, kept on this device only.
 */
public class InboxUser implements Serializable {
    @SerializedName("user_id")
    private int id;
    @SerializedName("inbox_user_id")
    private int inboxUserId;
    /**
     * Has no annotation, so Gson maps it to the JSON key name.
     */
    private String name;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("is_verified")
    private boolean verified;
    @SerializedName("like_id")
    private int likeId;
    @SerializedName("liked_by_user_id")
    private int likedByUserId;
    /**
     * Also carries the updated_at annotation, so Gson reads and writes it under that key when
     * present; a missing key leaves 0.
     */
    @SerializedName("updated_at")
    private long updatedAt;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return id;
    }

    /**
     * Writing here changes what getId and getTwineUserId return too, since all three use id.
     */
    public void setUserId(int userId) {
        this.id = userId;
    }

    public int getTwineUserId() {
        return id;
    }

    public int getInboxUserId() {
        return inboxUserId;
    }

    public void setInboxUserId(int inboxUserId) {
        this.inboxUserId = inboxUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhotoUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getLikeId() {
        return likeId;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }

    public int getLikedByUserId() {
        return likedByUserId;
    }

    public void setLikedByUserId(int likedByUserId) {
        this.likedByUserId = likedByUserId;
    }

    /**
     * Reads the same field setUpdatedAt writes, despite the differing names.
     */
    public long getLastUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
