/*
 * Payload of a system notification, filled from JSON by Gson using the @SerializedName keys, with
 * at least one getter per read field and no setters. Which fields are present depends on the
 * notification type from getNType. Missing fields stay null for objects and boxed values, or 0 and
 * false for primitives. Many getters are second names for the same field and return the same
 * value.
 */
package com.mingle.twine.models.response;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;

import java.util.List;

public class SystemNotificationExtraInfo {
    @SerializedName("n_type")
    private String nType;
    /**
     * Times are kept as the raw strings from JSON; nothing here parses them.
     */
    @SerializedName("next_survey_rewardable_time_utc")
    private String nextSurveyRewardableTimeUtc;
    @SerializedName("next_video_rewardable_time_utc")
    private String nextVideoRewardableTimeUtc;
    /**
     * From here down to credits, the fields are boxed Integer and Boolean, so they can be null
     * when the key is absent. Unboxing them without a check throws NullPointerException; the int
     * fields further down read 0 instead.
     */
    @SerializedName("primary_photo_id")
    private Integer primaryPhotoId;
    @SerializedName("primary_video_id")
    private Integer primaryVideoId;
    @SerializedName("upload_video_bonus_claimed")
    private Boolean uploadVideoBonusClaimed;
    private Integer credits;
    private int amount;
    /**
     * paid_amount stays a string, not a number, so no rounding or parsing happens here.
     */
    @SerializedName("paid_amount")
    private String paidAmount;
    @SerializedName("transaction_id")
    private String transactionId;
    private DiscountReward discount;
    /**
     * Their getters return photos and videos as they are, so either may be null when its key is
     * missing.
     */
    private List<UserPhoto> photos;
    @SerializedName("photo_status")
    private String photoStatus;
    private List<UserVideo> videos;
    @SerializedName("video_status")
    private String videoStatus;
    @SerializedName("prevent_uploading_media_until")
    private String preventUploadingMediaUntil;
    @SerializedName("matched_partner_avatar")
    private String matchedPartnerAvatar;
    /**
     * A string, not a boolean: compare it with "true" rather than testing it as a flag.
     */
    private String matched;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("power_account_active_until")
    private String powerAccountActiveUntil;
    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("lifetime_power_account")
    private boolean lifetimePowerAccount;
    @SerializedName("sender_id")
    private int senderId;
    @SerializedName("sender_avatar")
    private String senderAvatar;
    @SerializedName("sender_inbox_id")
    private int senderInboxId;
    private String icon;
    @SerializedName("from_inbox_user_id")
    private int fromInboxUserId;
    @SerializedName("to_inbox_user_id")
    private int toInboxUserId;
    @SerializedName("from_user_id")
    private int fromUserId;
    @SerializedName("to_user_id")
    private int toUserId;
    @SerializedName("my_fans_count")
    private int myFansCount;
    @SerializedName("to_user")
    private SystemNotificationUserInfo toUser;
    /**
     * Null unless the payload carries from_user; getFromUser returns it unchecked.
     */
    @SerializedName("from_user")
    private SystemNotificationUserInfo fromUser;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("hi_content")
    private String hiContent;
    @SerializedName("matched_user_id")
    private int matchedUserId;
    @SerializedName("matched_user_name")
    private String matchedUserName;
    @SerializedName("matched_inbox_user_id")
    private int matchedInboxUserId;
    @SerializedName("matched_user_info")
    private SystemNotificationUserInfo matchedUserInfo;
    @SerializedName("encounter_user")
    private SystemNotificationUserInfo encounterUser;

    public String getVideoStatus() {
        return videoStatus;
    }

    public List<UserVideo> getVideos() {
        return videos;
    }

    public String getNType() {
        return nType;
    }

    public Boolean getUploadVideoBonusClaimed() {
        return uploadVideoBonusClaimed;
    }

    public Integer getCredits() {
        return credits;
    }

    public DiscountReward getDiscount() {
        return discount;
    }

    public int getFromInboxUserId() {
        return fromInboxUserId;
    }

    public SystemNotificationUserInfo getFromUser() {
        return fromUser;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isLifetimePowerAccount() {
        return lifetimePowerAccount;
    }

    public String getMatched() {
        return matched;
    }

    public String getMatchedPartnerAvatar() {
        return matchedPartnerAvatar;
    }

    public int getMyFansCount() {
        return myFansCount;
    }

    public String getNextSurveyRewardableTimeUtc() {
        return nextSurveyRewardableTimeUtc;
    }

    public String getNextVideoRewardableTimeUtc() {
        return nextVideoRewardableTimeUtc;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPhotoStatus() {
        return photoStatus;
    }

    public List<UserPhoto> getPhotos() {
        return photos;
    }

    public String getPowerAccountActiveUntil() {
        return powerAccountActiveUntil;
    }

    public String getPreventUploadingMediaUntil() {
        return preventUploadingMediaUntil;
    }

    public Integer getPrimaryPhotoId() {
        return primaryPhotoId;
    }

    public Integer getPrimaryVideoId() {
        return primaryVideoId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getSenderInboxId() {
        return senderInboxId;
    }

    public int getToInboxUserId() {
        return toInboxUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * The notification type is n_type.
     */
    public String getType() {
        return nType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * Returns senderInboxId, the same field as getSenderInboxId.
     */
    public int getSenderInboxUserId() {
        return senderInboxId;
    }

    /**
     * Returns senderAvatar, the same as getSenderAvatar.
     */
    public String getSenderPhotoUrl() {
        return senderAvatar;
    }

    public String getHiContent() {
        return hiContent;
    }

    /**
     * Same value as getMyFansCount.
     */
    public int getFansCount() {
        return myFansCount;
    }

    /**
     * "true" when the notification tells of a match.
     */
    public String getIsMatched() {
        return matched;
    }

    public int getMatchedUserId() {
        return matchedUserId;
    }

    public String getMatchedUserName() {
        return matchedUserName;
    }

    public int getMatchedInboxUserId() {
        return matchedInboxUserId;
    }

    /**
     * Returns matchedPartnerAvatar, as getMatchedPartnerAvatar does; matchedUserInfo holds
     * separate user details.
     */
    public String getMatchedUserPhotoUrl() {
        return matchedPartnerAvatar;
    }

    public SystemNotificationUserInfo getMatchedUserInfo() {
        return matchedUserInfo;
    }

    /**
     * Same value as isLifetimePowerAccount.
     */
    public boolean getLifetimePowerAccount() {
        return lifetimePowerAccount;
    }

    /**
     * Same object as getDiscount.
     */
    public DiscountReward getDiscountReward() {
        return discount;
    }

    /**
     * Null unless the payload carries encounter_user.
     */
    public SystemNotificationUserInfo getEncounterUser() {
        return encounterUser;
    }
}
