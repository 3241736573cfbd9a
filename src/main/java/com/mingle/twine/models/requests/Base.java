/*
 * Builds the fields every request object shares: device id, device type, advertising id,
 * ads-tracking flag, language preference and a fixed app name, all gathered once in the
 * constructor from shared preferences, resources and helper utilities. The device id is resolved
 * in order: preferences, then the JSON data file read by TwineFileUtil, then TwineUtils. Whichever
 * source supplies it is written back to preferences, so later constructions stop at the first
 * step. getAuthToken does the same preferences-then-file lookup for the auth token but writes
 * nothing back. toParams turns the shared fields into a request parameter map.
 */
package com.mingle.twine.models.requests;

import android.content.Context;
import android.text.TextUtils;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.Log;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.utils.TwineUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Base {

    private final String appName;
    private final String deviceType;
    private final String idfa;
    private final boolean isAdsTrackingEnabled;
    private final String languagePreference;
    /**
     * Not final because setDeviceId may replace the resolved id after construction; toParams reads
     * whatever value it holds then.
     */
    private String deviceId;

    public Base(Context context) {
        this.deviceId = UserSharedPrefs.getInstance().getDeviceId(context);
        // Fall back to the stored data file, then to a newly generated id
        if ("".equalsIgnoreCase(this.deviceId)) {
            String fileData = TwineFileUtil.readDataFile(context);
            if (fileData != null && !"".equals(fileData)) {
                try {
                    JSONObject jsonObject = new JSONObject(fileData);
                    if (jsonObject.has("device_id")) {
                        this.deviceId = jsonObject.getString("device_id");
                        UserSharedPrefs.getInstance().setDeviceId(context, this.deviceId);
                    }
                } catch (JSONException e) {
                    Log.error(e);
                }
            }
        }
        // TextUtils.isEmpty is true for null as well as "". A null id from preferences fails the
        // equalsIgnoreCase test above and skips the file, but still gets a generated id here.
        if (TextUtils.isEmpty(this.deviceId)) {
            this.deviceId = TwineUtils.getDeviceId(context);
            UserSharedPrefs.getInstance().setDeviceId(context, this.deviceId);
        }
        this.deviceType = context.getString(R.string.tw_device_type);
        this.idfa = UserSharedPrefs.getInstance().getGoogleAdsId(context);
        this.appName = "koreacupid";
        this.isAdsTrackingEnabled = UserSharedPrefs.getInstance().isAdsTrackingEnabled(context);
        this.languagePreference = LanguageUtil.getLanguagePreference(context);
    }

    public static String getAuthToken(Context context) {
        String result = UserSharedPrefs.getInstance().getAuthToken(context);
        // A null token from preferences skips the file lookup, and the null check on return turns
        // it into "". A JSON error leaves the empty preference value as the result.
        if ("".equalsIgnoreCase(result)) {
            String fileData = TwineFileUtil.readDataFile(context);
            if (fileData != null && !"".equals(fileData)) {
                try {
                    JSONObject jsonObject = new JSONObject(fileData);
                    if (jsonObject.has("auth_token")) {
                        result = jsonObject.getString("auth_token");
                    } else {
                        result = "";
                    }
                } catch (JSONException e) {
                    Log.error(e);
                }

            }
        }
        return result != null ? result : "";
    }

    public Map toParams() {
        Map m = new HashMap();
        m.put("device_id", deviceId);
        m.put("app_name", appName);
        m.put("device_type", deviceType);
        m.put("idfa", idfa);
        m.put("is_ads_tracking_enabled", isAdsTrackingEnabled);
        m.put("language_preference", languagePreference);
        return m;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Delegates to toParams, so an override of toParams changes both.
     */
    public Map getParams() {
        return toParams();
    }
}
