/*
 * Request body that sends a user's settings. The constructor copies three profile or chat flags
 * and four push-notification flags out of a UserSetting into its own fields, next to the shared
 * Base fields. The copy is taken once, so later edits to the UserSetting are not seen.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.UserSetting;

public class UpdateUserSetting extends Base {

    private boolean public_profile_show_age;
    private boolean enter_to_send;
    private boolean require_verified_partner;

    @SerializedName("push_notification_new_hi_enable")
    private boolean pushNotificationNewHiEnable;
    @SerializedName("push_notification_new_like_enable")
    private boolean pushNotificationNewLikeEnable;
    @SerializedName("push_notification_new_message_enable")
    private boolean pushNotificationNewMessageEnable;
    @SerializedName("push_notification_new_information_promotion_enable")
    private boolean pushNotificationNewPromotionEnable;
    /**
     * Set after Base's constructor returns and before the copying in the constructor body. It
     * calls getId() on UserDataManager's current user, so construction depends on a current user
     * being present.
     */
    private int user_id = UserDataManager.INSTANCE.getCurrentUser().getId();


    public UpdateUserSetting(Context context, UserSetting setting) {
        super(context);
        this.public_profile_show_age = setting.isPublicProfileShowAge();
        this.enter_to_send = setting.isEnterToSend();
        this.require_verified_partner = setting.isRequireVerifiedPartner();
        this.pushNotificationNewHiEnable = setting.isPushNotificationNewHiEnable();
        this.pushNotificationNewLikeEnable = setting.isPushNotificationNewLikeEnable();
        this.pushNotificationNewMessageEnable = setting.isPushNotificationNewMessageEnable();
        this.pushNotificationNewPromotionEnable = setting.isPushNotificationNewPromotionEnable();
    }

    public int getUserId() {
        return user_id;
    }
}
