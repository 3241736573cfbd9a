/*
 * Result of a verification check, marked as a Room entity: it holds a response note, a status
 * string and the URL of the taken photo. The is* methods test status against the Status constants.
 * createAvailable builds a local result whose status is available.
 */
package com.mingle.twine.models.response;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class VerificationResult implements Serializable {

    @SerializedName("response_note")
    private String responseNote;

    private String status;

    @SerializedName("url")
    private String takenPhotoUrl;

    /**
     * Only status is set; responseNote and takenPhotoUrl stay null.
     */
    public static VerificationResult createAvailable() {
        VerificationResult result = new VerificationResult();
        result.setStatus(Status.AVAILABLE);
        return result;
    }

    public String getResponseNote() {
        return responseNote;
    }

    public String getStatus() {
        return status;
    }

    public String getTakenPhotoUrl() {
        return takenPhotoUrl;
    }

    /**
     * Calls equals on the constant, so a null status gives false, not an exception; the match is
     * case-sensitive.
     */
    public boolean isApproved() {
        return Status.APPROVED.equals(status);
    }

    public boolean isRejected() {
        return Status.REJECTED.equals(status);
    }

    public boolean isAvailable() {
        return Status.AVAILABLE.equals(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public final static class Status {
        public final static String APPROVED = "approved";
        public final static String REJECTED = "rejected";
        public final static String AVAILABLE = "available";
    }

    /**
     * Same as isApproved; a rejected or available status counts as not verified.
     */
    public boolean isVerified() {
        return isApproved();
    }
}
