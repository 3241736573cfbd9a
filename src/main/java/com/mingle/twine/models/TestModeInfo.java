/*
 * No field carries @SerializedName, so the JSON keys must match the camelCase field names exactly,
 * such as "abTestGroup" and "coinsLeft". Nothing in the class assigns a field, so every value is
 * read-only after deserialization.
 */
package com.mingle.twine.models;

import java.io.Serializable;

/**
 * Debug data the server adds to a feed user in test mode: the user's ranking score and how the
 * user came to the app.
 */
public class TestModeInfo implements Serializable {
    private float score;
    private String abTestGroup;
    private String netSource;
    private String registerAt;
    private String platform;
    private String emailPhone;
    private String pa;
    private int coinsLeft;
    private String location;
    /**
     * Boxed, like meetPageScore, so a missing key gives null rather than false or 0; score and
     * coinsLeft, being primitives, read 0 instead.
     */
    private Boolean verified;
    private Float meetPageScore;

    public float getScore() {
        return score;
    }

    public String getAbTestGroup() {
        return abTestGroup;
    }

    public String getNetSource() {
        return netSource;
    }

    public String getRegisterAt() {
        return registerAt;
    }

    public String getPlatform() {
        return platform;
    }

    public String getEmailPhone() {
        return emailPhone;
    }

    /**
     * The user's power account state.
     */
    public String getPa() {
        return pa;
    }

    public int getCoinsLeft() {
        return coinsLeft;
    }

    public String getLocation() {
        return location;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Float getMeetPageScore() {
        return meetPageScore;
    }
}
