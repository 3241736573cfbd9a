/*
 * Boolean settings that Gson reads from snake_case keys through @SerializedName, so renaming a
 * Java field leaves the JSON unchanged. Several getters are aliases over one field and so can
 * never disagree. Only the verified-partner and push flags have setters; the age and enter-to-send
 * flags have none here.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's own settings, with the keys UpdateUserSetting sends back.
 */
public class UserSetting implements Serializable {
    /**
     * A key absent from the JSON leaves its field at false, since no field has an initializer, so
     * every missing setting reads as off.
     */
    @SerializedName("public_profile_show_age")
    private boolean publicProfileShowAge;
    @SerializedName("enter_to_send")
    private boolean enterToSend;
    @SerializedName("require_verified_partner")
    private boolean requireVerifiedPartner;
    @SerializedName("push_notification_new_hi_enable")
    private boolean pushNotificationNewHiEnable;
    @SerializedName("push_notification_new_like_enable")
    private boolean pushNotificationNewLikeEnable;
    @SerializedName("push_notification_new_message_enable")
    private boolean pushNotificationNewMessageEnable;
    /**
     * The JSON key names information_promotion while the field says only Promotion; the annotation
     * is the sole link between them.
     */
    @SerializedName("push_notification_new_information_promotion_enable")
    private boolean pushNotificationNewPromotionEnable;

    public boolean isPublicProfileShowAge() {
        return publicProfileShowAge;
    }

    /**
     * Same field as isPublicProfileShowAge and getShowAge.
     */
    public boolean isShowAge() {
        return publicProfileShowAge;
    }

    public boolean getShowAge() {
        return publicProfileShowAge;
    }

    public boolean isEnterToSend() {
        return enterToSend;
    }

    /**
     * Same field as isEnterToSend.
     */
    public boolean isEnterKeyToSend() {
        return enterToSend;
    }

    public boolean isRequireVerifiedPartner() {
        return requireVerifiedPartner;
    }

    public void setRequireVerifiedPartner(boolean requireVerifiedPartner) {
        this.requireVerifiedPartner = requireVerifiedPartner;
    }

    public boolean isPushNotificationNewHiEnable() {
        return pushNotificationNewHiEnable;
    }

    public void setPushNotificationNewHiEnable(boolean pushNotificationNewHiEnable) {
        this.pushNotificationNewHiEnable = pushNotificationNewHiEnable;
    }

    public boolean isPushNotificationNewLikeEnable() {
        return pushNotificationNewLikeEnable;
    }

    public void setPushNotificationNewLikeEnable(boolean pushNotificationNewLikeEnable) {
        this.pushNotificationNewLikeEnable = pushNotificationNewLikeEnable;
    }

    public boolean isPushNotificationNewMessageEnable() {
        return pushNotificationNewMessageEnable;
    }

    public void setPushNotificationNewMessageEnable(boolean pushNotificationNewMessageEnable) {
        this.pushNotificationNewMessageEnable = pushNotificationNewMessageEnable;
    }

    /**
     * Message notifications, the setting the profile screens show as "notifications".
     */
    public boolean isNotificationEnabled() {
        // Reads the message flag, so only setPushNotificationNewMessageEnable changes it; the hi,
        // like and promotion flags do not affect this result.
        return pushNotificationNewMessageEnable;
    }

    public boolean isPushNotificationNewPromotionEnable() {
        return pushNotificationNewPromotionEnable;
    }

    public void setPushNotificationNewPromotionEnable(boolean pushNotificationNewPromotionEnable) {
        this.pushNotificationNewPromotionEnable = pushNotificationNewPromotionEnable;
    }
}
