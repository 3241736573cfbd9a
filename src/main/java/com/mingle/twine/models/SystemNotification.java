/*
 * Holds a server notification as Gson reads it: a message, optional extra info, a
 * silent-notification string and a flag asking the app to reload the user. The TYPE constants name
 * the kinds of such notifications. TYPE_HI, TYPE_LIKE, TYPE_MATCHED and TYPE_MEDIA_REJECTED hold
 * the same strings as Notification's constants of those names.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.models.response.SystemNotificationExtraInfo;

public class SystemNotification {

    public static final String TYPE_HI = "hi";
    public static final String TYPE_LIKE = "like";
    public static final String TYPE_MATCHED = "matched";
    public static final String TYPE_CREDIT = "credit";
    public static final String TYPE_POWER_ACCOUNT = "power_account";
    public static final String TYPE_ENCOUNTER_ZODIAC = "encounter_zodiac";
    public static final String TYPE_ENCOUNTER_PERSONALITY = "encounter_personality";
    public static final String TYPE_REWARD_VIDEO = "reward_video";
    public static final String TYPE_REWARDED_SURVEY = "rewarded_survey";
    public static final String TYPE_INCOMPLETE_PROFILE = "incomplete_profile";
    public static final String TYPE_SALE_EVENT = "sale_event";
    public static final String TYPE_DISCOUNT_PACKAGE = "discount_package";
    public static final String TYPE_MEDIA_APPROVED = "media_approved";
    public static final String TYPE_MEDIA_REJECTED = "media_rejected";

    @SerializedName("extra_info") private SystemNotificationExtraInfo extraInfo;
    private String message;
    @SerializedName("reload_user_info") private boolean reloadUserInfo;
    @SerializedName("silent_notification") private String silentNotification;

    public SystemNotificationExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public String getMessage() {
        return message;
    }

    public String getSilentNotification() {
        return silentNotification;
    }

    public boolean isReloadUserInfo() {
        return reloadUserInfo;
    }

    /**
     * getSilent returns the same string as getSilentNotification, and shouldSyncUser returns the
     * same flag as isReloadUserInfo.
     */
    public String getSilent() {
        return silentNotification;
    }

    public boolean shouldSyncUser() {
        return reloadUserInfo;
    }
}
