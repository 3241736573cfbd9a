/*
 * Request body for Google sign-in: on top of the shared Base fields it carries the email, push
 * token, Google id token and a root device id, each set through a setter after construction.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GoogleAuthentication extends Base {

    private String email;
    /**
     * The push (FCM) token of this device.
     */
    private String device_token;
    private String id_token;
    @SerializedName("root_device_id")
    private String rootDeviceId;
    @SerializedName("load_campaign")
    private final boolean loadSaleEventCampaign = true;
    @SerializedName("load_my_fans_count")
    private final boolean loadMyFansCount = true;
    @SerializedName("load_who_viewed_me_count")
    private final boolean loadWhoViewedMeCount = true;
    @SerializedName("support_on_off_unlocked_fans_by_coin")
    private final boolean supportOnOffUnlockFansByCoin = true;
    @SerializedName("support_random_sample_photo")
    private final boolean supportRandomSamplePhoto = true;

    public GoogleAuthentication(Context context) {
        super(context);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdToken(String id_token) {
        this.id_token = id_token;
    }

    public void setRootDeviceId(String rootDeviceId) {
        this.rootDeviceId = rootDeviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.device_token = deviceToken;
    }
}
