/*
 * Keeps per-user settings, counters, flags and cached server values in a named private preferences
 * file, using the inherited get/put helpers with getPrefs overridden to choose the file. A second
 * file, FlutterSharedPreferences, is read only as a fallback for the auth token and the device id,
 * under keys prefixed "flutter.", and clearPrefsAsync wipes it along with the main file. Country
 * and currency country codes are upper-cased when written, and logTransaction later reads those
 * stored values back to build a TransactionLog. Lists are stored as Gson JSON strings, and
 * latitude and longitude are stored as raw double bits, because preferences have no list or double
 * type.
 */
package com.mingle.twine.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.global.utils.SharedPrefsUtil;
import com.mingle.twine.models.TransactionLog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

public class UserSharedPrefs extends SharedPrefsUtil {
    /*
     * Stores per-user data, such as the auth token.
     * */
    private static final String KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN";
    private static final String KEY_LANGUAGE_CODE = "KEY_LANGUAGE_CODE";

    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    /**
     * The key string is used exactly as written; renaming it would orphan values that were stored
     * under the old key.
     */
    private static final String KEY_IS_ADS_TRACKING_ENABLES = "KEY_IS_ADS_TRACKING_ENABLES";
    private static final String KEY_DISPLAY_SAY_HI_CONFIRM_DIALOG_TIME = "KEY_DISPLAY_SAY_HI_CONFIRM_DIALOG_TIME";
    private static final String KEY_GG_PLAY_CURRENCY = "KEY_GG_PLAY_CURRENCY";
    private static final String KEY_CURRENCY_COUNTRY_CODE = "KEY_CURRENCY_COUNTRY_CODE";
    private static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";
    private static final String KEY_COUNTRY_CODE_FOR_PURCHASE = "KEY_COUNTRY_CODE_FOR_PURCHASE";
    private static final String KEY_NUM_OF_PAGE_TO_SHOW_INTERSTITIAL_ADS = "KEY_NUM_OF_PAGE_TO_SHOW_INTERSTITIAL_ADS";
    private static final String KEY_TIME_SHOWED_INTERSTITIAL_ADS = "KEY_TIME_SHOWED_INTERSTITIAL_ADS";
    private static final String KEY_IS_NORMAL_ACCOUNT_AT_LAST_LOGIN = "KEY_IS_NORMAL_ACCOUNT_AT_LAST_LOGIN";
    private static final String KEY_IS_TIER2 = "KEY_IS_TIER2";
    private static final String KEY_LOCATION_NAME = "KEY_LOCATION_NAME";
    private static final String KEY_UPDATED_LOCATION_TIME = "KEY_UPDATED_LOCATION_TIME";
    private static final String KEY_LIMITED_COUNTRIES = "KEY_LIMITED_COUNTRIES";
    private static final String KEY_GOOGLE_ADS_ID = "KEY_GOOGLE_ADS_ID";
    private static final String KEY_BRANCH_IO_INVITEE_ID = "KEY_BRANCH_IO_INVITEE_ID";
    private static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";

    /**
     * Any key renamed here leaves earlier values unreachable under the new name, and getters then
     * fall back to their defaults.
     */
    private static final String KEY_MIN_AGE = "KEY_MIN_AGE";
    private static final String KEY_MAX_AGE = "KEY_MAX_AGE";

    private static final String KEY_PA_ENABLE_PRODUCT_ID = "KEY_PA_ENABLE_PRODUCT_ID";
    private static final String KEY_PA_ENABLE_FROM_SCREEN = "KEY_PA_ENABLE_FROM_SCREEN";

    private static final String KEY_REQUIRE_PROFESSION_TIME = "KEY_REQUIRE_PROFESSION_TIME";
    private static final String KEY_REQUIRE_PROFESSION_COUNT = "KEY_REQUIRE_PROFESSION_COUNT";

    private static final String KEY_REQUIRE_ABOUT_TIME = "KEY_REQUIRE_ABOUT_TIME";
    private static final String KEY_REQUIRE_ABOUT_COUNT = "KEY_REQUIRE_ABOUT_COUNT";

    private static final String KEY_REQUIRE_EDUCATION_TIME = "KEY_REQUIRE_EDUCATION_TIME";
    private static final String KEY_REQUIRE_EDUCATION_COUNT = "KEY_REQUIRE_EDUCATION_COUNT";

    private static final String KEY_REQUIRE_EMAIL_TIME = "KEY_REQUIRE_EMAIL_TIME";
    private static final String KEY_REQUIRE_EMAIL_COUNT = "KEY_REQUIRE_EMAIL_COUNT";

    private static final String KEY_NEED_TO_SHOW_MEET_TUTORIAL = "KEY_NEED_TO_SHOW_MEET_TUTORIAL";
    private static final String KEY_NEED_TO_SHOW_WHO_ONLINE_TUTORIAL = "KEY_NEED_TO_SHOW_WHO_ONLINE_TUTORIAL";
    private static final String KEY_NEED_TO_SHOW_INBOX_SWIPE_MENU_TUTORIAL = "KEY_NEED_TO_SHOW_INBOX_SWIPE_MENU_TUTORIAL";
    private static final String KEY_NEED_TO_SHOW_AUTO_DELETE_TUTORIAL = "KEY_NEED_TO_SHOW_AUTO_DELETE_TUTORIAL";
    private static final String KEY_DISPLAY_MULTI_SAY_HI_DIALOG = "KEY_DISPLAY_MULTI_SAY_HI_DIALOG";
    private static final String RANDOM_REWARD_STATUS = "RANDOM_REWARD_STATUS";
    private static final String REMIND_INFO_DONT_ASK_ENABLED = "REMIND_INFO_DONT_ASK_ENABLED";

    private static final String KEY_SAY_HI_REWARD_DIALOG_OPENED = "KEY_SAY_HI_REWARD_DIALOG_OPENED";

    private static final String KEY_IN_APP_UPDATE_CONFIG = "KEY_IN_APP_UPDATE_CONFIG";
    private static final String KEY_VERIFICATION_STATUS = "KEY_VERIFICATION_STATUS";
    private static final String KEY_LATITUDE = "KEY_LATITUDE";
    private static final String KEY_LONGITUDE = "KEY_LONGITUDE";
    private static final String KEY_REGION = "KEY_REGION";
    private static final String KEY_FOLLOWING_IDS = "KEY_FOLLOWING_IDS";
    private static final String KEY_SESSION_COUNT = "KEY_SESSION_COUNT";
    private static final String KEY_SUBSCRIPTION_PERIOD = "KEY_SUBSCRIPTION_PERIOD";

    /**
     * Created on the first getInstance call and reused after that; the class keeps no per-call
     * state in its fields.
     */
    private static UserSharedPrefs instance;

    public static UserSharedPrefs getInstance() {
        if (instance == null) {
            instance = new UserSharedPrefs();
        }

        return instance;
    }

    public void setVerificationStatus(Context context, String verificationStatus) {
        putString(context, KEY_VERIFICATION_STATUS, verificationStatus);
    }

    public String getVerificationStatus(Context context) {
        // Returns an empty string, not null, when no verification status was stored.
        return getString(context, KEY_VERIFICATION_STATUS, "");
    }

    /**
     * The main file is cleared first, then the FlutterSharedPreferences file; commit writes that
     * second file synchronously, which is acceptable because callers reach this only through
     * clearPrefsAsync on a background thread.
     */
    private void clearPrefs(Context context) {
        clear(context);
        // Also clear the data left by the Flutter version
        getFlutterPrefs(context).edit().clear().commit();
    }

    /**
     * Preferences file written by the Flutter version of the app.
     * Its keys carry a "flutter." prefix.
     */
    protected SharedPreferences getFlutterPrefs(Context context) {
        // Opened by name on each call; this file is only ever read here or cleared, never written
        // key by key.
        return context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns at once. The clearing runs later on an io thread, so a read made straight after this
     * call may still see the old values. The ScopeProvider.UNBOUND scope means no lifecycle event
     * cancels the clear once it has started.
     */
    public void clearPrefsAsync(Context context) {
        Completable.fromAction(() -> clearPrefs(context))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe();
    }

    public void setAuthToken(Context context, String authToken) {
        putString(context, KEY_AUTH_TOKEN, authToken);
    }

    /**
     * The main file's value wins whenever it is non-empty. TextUtils.isEmpty treats both null and
     * "" as empty, and in either case the lookup moves on to the Flutter file.
     */
    public String getAuthToken(Context context) {
        String flutterValue = getString(context, KEY_AUTH_TOKEN, "");

        if (!TextUtils.isEmpty(flutterValue)) {
            return flutterValue;
        }

        // Reads the key "flutter.KEY_AUTH_TOKEN" and defaults to "". Since setAuthToken writes
        // only the main file, this fallback stops mattering once any non-empty token has been set.
        return getFlutterPrefs(context).getString("flutter." + KEY_AUTH_TOKEN, "");
    }

    public void setLanguageCode(Context context, String languageCode) {
        putString(context, KEY_LANGUAGE_CODE, languageCode);
    }

    public String getLanguageCode(Context context) {
        return getString(context, KEY_LANGUAGE_CODE, "");
    }

    public void setDisplaySayHiConfirmDialogTime(Context context, int value) {
        putInt(context, KEY_DISPLAY_SAY_HI_CONFIRM_DIALOG_TIME, value);
    }

    public int getDisplaySayHiConfirmDialogTime(Context context) {
        return getInt(context, KEY_DISPLAY_SAY_HI_CONFIRM_DIALOG_TIME, 0);
    }

    /**
     * Only the country code is normalised; the currency string is stored exactly as given. A null
     * country code is passed through unchanged.
     */
    public void setGooglePlayCurrencyAndCountry(Context context, String currency,
                                                String currencyCountryCode) {
        if (currencyCountryCode != null) {
            // Locale.ROOT keeps the case mapping independent of the device language; for example,
            // "us" becomes "US" even under a Turkish locale, where the default mapping treats the
            // letter i differently.
            currencyCountryCode = currencyCountryCode.toUpperCase(Locale.ROOT);
        }

        putString(context, KEY_GG_PLAY_CURRENCY, currency);
        putString(context, KEY_CURRENCY_COUNTRY_CODE, currencyCountryCode);
    }

    /**
     * Upper-cased the same way as the purchase and currency codes, so "kr" is stored as "KR". Null
     * is stored without the call.
     */
    public void setCountryCode(Context context, String countryCode) {
        if (countryCode != null) {
            countryCode = countryCode.toUpperCase(Locale.ROOT);
        }

        putString(context, KEY_COUNTRY_CODE, countryCode);
    }

    public String getCountryCode(Context context) {
        return getString(context, KEY_COUNTRY_CODE, "");
    }

    public String getCountryCodeForPurchase(Context context) {
        return getString(context, KEY_COUNTRY_CODE_FOR_PURCHASE, "");
    }

    /**
     * Stores the value that logTransaction later reads as the user's country code.
     */
    public void setCountryCodeForPurchase(Context context, String countryCodeForPurchase) {
        if (countryCodeForPurchase != null) {
            countryCodeForPurchase = countryCodeForPurchase.toUpperCase(Locale.ROOT);
        }
        putString(context, KEY_COUNTRY_CODE_FOR_PURCHASE, countryCodeForPurchase);
    }

    public void setNumOfPageToShowInterstitialAds(Context context, int value) {
        putInt(context, KEY_NUM_OF_PAGE_TO_SHOW_INTERSTITIAL_ADS, value);
    }

    public int getNumOfPageToShowInterstitialAds(Context context) {
        return getInt(context, KEY_NUM_OF_PAGE_TO_SHOW_INTERSTITIAL_ADS, 0);
    }

    public void setPaEnableProductId(Context context, String productId) {
        putString(context, KEY_PA_ENABLE_PRODUCT_ID, productId);
    }

    public String getPaEnableProductId(Context context) {
        return getString(context, KEY_PA_ENABLE_PRODUCT_ID, "");
    }

    public void setPaEnableFromScreen(Context context, String fromScreen) {
        putString(context, KEY_PA_ENABLE_FROM_SCREEN, fromScreen);
    }

    public String getPaEnableFromScreen(Context context) {
        return getString(context, KEY_PA_ENABLE_FROM_SCREEN, "");
    }

    public void setTimeShowedInterstitialAds(Context context, long time) {
        putLong(context, KEY_TIME_SHOWED_INTERSTITIAL_ADS, time);
    }

    public long getTimeShowedInterstitialAds(Context context) {
        return getLong(context, KEY_TIME_SHOWED_INTERSTITIAL_ADS, 0);
    }

    public void setNormalAccountAtLastLogin(Context context, boolean isNormalAccount) {
        putBoolean(context, KEY_IS_NORMAL_ACCOUNT_AT_LAST_LOGIN, isNormalAccount);
    }

    public boolean isNormalAccountAtLastLogin(Context context) {
        // This defaults to true, so before any login has been recorded the account counts as
        // normal and wasPaid returns false.
        return getBoolean(context, KEY_IS_NORMAL_ACCOUNT_AT_LAST_LOGIN, true);
    }

    public void setTier2(Context context, boolean isTier2) {
        putBoolean(context, KEY_IS_TIER2, isTier2);
    }

    public boolean isTier2(Context context) {
        return getBoolean(context, KEY_IS_TIER2, false);
    }

    public void setLocationName(Context context, String locationName) {
        putString(context, KEY_LOCATION_NAME, locationName);
    }

    public String getLocationName(Context context) {
        return getString(context, KEY_LOCATION_NAME, "");
    }

    public void setUpdatedLocationTime(Context context, long time) {
        putLong(context, KEY_UPDATED_LOCATION_TIME, time);
    }

    public long getUpdatedLocationTime(Context context) {
        return getLong(context, KEY_UPDATED_LOCATION_TIME, 0);
    }

    /**
     * Serialised with Gson into a JSON array string; for example, ["US","CN"] is stored as that
     * same text.
     */
    public void saveCountries(Context context, ArrayList<String> limitedCountries) {
        String limitedCountriesStr = new Gson().toJson(limitedCountries);
        putString(context, KEY_LIMITED_COUNTRIES, limitedCountriesStr);
    }

    /**
     * Parses the stored JSON back into an ArrayList. This can return null, because any exception
     * while parsing returns null rather than an empty list, so callers must check for null.
     */
    public ArrayList<String> getCountries(Context context) {
        try {
            String limitedCountriesStr = getString(context, KEY_LIMITED_COUNTRIES, "");
            return new Gson().fromJson(limitedCountriesStr, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public void setRemindInfoDontAskEnabled(Context context, boolean dontAskEnabled) {
        putBoolean(context, REMIND_INFO_DONT_ASK_ENABLED, dontAskEnabled);
    }

    public boolean isRemindInfoDontAskEnabled(Context context) {
        return getBoolean(context, REMIND_INFO_DONT_ASK_ENABLED, false);
    }

    public void setAdsTrackingEnabled(Context context, boolean isEnabled) {
        putBoolean(context, KEY_IS_ADS_TRACKING_ENABLES, isEnabled);
    }

    public boolean isAdsTrackingEnabled(Context context) {
        return getBoolean(context, KEY_IS_ADS_TRACKING_ENABLES, false);
    }

    public void setBranchIoInviteeId(Context context, String inviteeId) {
        putString(context, KEY_BRANCH_IO_INVITEE_ID, inviteeId);
    }

    public String getBranchIoInviteeId(Context context) {
        // Unlike most string getters here, the default is null rather than "", so a missing
        // invitee id comes back as null.
        return getString(context, KEY_BRANCH_IO_INVITEE_ID, null);
    }

    public void setGoogleAdsId(Context context, String googleAdsId) {
        putString(context, KEY_GOOGLE_ADS_ID, googleAdsId);
    }

    public String getGoogleAdsId(Context context) {
        return getString(context, KEY_GOOGLE_ADS_ID, "");
    }

    /**
     * Acts only when the tier2 flag is set. It reads the stored currency, currency country code
     * and purchase country code, all written by the setters above, and passes them to a new
     * TransactionLog, whose log call does the rest. When a value was never stored, it goes in as
     * "".
     */
    public void logTransaction(Context context) {
        if (isTier2(context)) {
            String currency = getString(context, KEY_GG_PLAY_CURRENCY, "");

            String currencyCountryCode = getString(context, KEY_CURRENCY_COUNTRY_CODE, "");

            String userCountryCode = getString(context, KEY_COUNTRY_CODE_FOR_PURCHASE, "");

            TransactionLog transactionLog = new TransactionLog(currency, currencyCountryCode, userCountryCode);
            transactionLog.log();
        }
    }

    public void setNotificationCount(Context context, long count) {
        putLong(context, NOTIFICATION_COUNT, count);
    }

    public long getNotificationCount(Context context) {
        return getLong(context, NOTIFICATION_COUNT, 0);
    }

    /**
     * Uses the same fallback as getAuthToken: a non-empty value in the main file wins; otherwise
     * the value comes from "flutter.KEY_DEVICE_ID" in the Flutter file, or "" if neither file
     * holds one.
     */
    public String getDeviceId(Context context) {
        String flutterValue = getString(context, KEY_DEVICE_ID, "");

        if (!TextUtils.isEmpty(flutterValue)) {
            return flutterValue;
        }

        return getFlutterPrefs(context).getString("flutter." + KEY_DEVICE_ID, "");
    }

    public void setDeviceId(Context context, String deviceId) {
        putString(context, KEY_DEVICE_ID, deviceId);
    }

    public void setMinAge(Context context, int minAge) {
        putInt(context, KEY_MIN_AGE, minAge);
    }

    public int getMinAge(Context context) {
        // Without a stored value, the age range reads as 18 to 99. Nothing here checks that the
        // minimum stays at or below the maximum.
        return getInt(context, KEY_MIN_AGE, 18);
    }

    public void setMaxAge(Context context, int maxAge) {
        putInt(context, KEY_MAX_AGE, maxAge);
    }

    public int getMaxAge(Context context) {
        return getInt(context, KEY_MAX_AGE, 99);
    }

    /**
     * The settings screen's choices that the server does not keep: the theme, the time of day for
     * notifications ("HH:mm") and the place searched from ("latitude,longitude").
     */
    public void setThemeType(Context context, String themeType) {
        putString(context, "KEY_THEME_TYPE", themeType);
    }

    public String getThemeType(Context context) {
        // The theme, notification time and search location keys are inline string literals rather
        // than constants, so any reader of these values must spell the key exactly the same way.
        // The theme defaults to "SYSTEM".
        return getString(context, "KEY_THEME_TYPE", "SYSTEM");
    }

    public void setNotificationTime(Context context, String time) {
        putString(context, "KEY_NOTIFICATION_TIME", time);
    }

    public void setSearchLocation(Context context, String location) {
        putString(context, "KEY_SEARCH_LOCATION", location);
    }

    /**
     * Each required profile field keeps a count and a timestamp under separate keys. Counts
     * default to 0, and the stored times default to 0, which reads as never.
     */
    public int getRequireProfessionCount(Context context) {
        return getInt(context, KEY_REQUIRE_PROFESSION_COUNT, 0);
    }

    public void setRequireProfessionCount(Context context, int count) {
        putInt(context, KEY_REQUIRE_PROFESSION_COUNT, count);
    }

    public void setRequireProfessionTime(Context context, long unixTimeStamp) {
        putLong(context, KEY_REQUIRE_PROFESSION_TIME, unixTimeStamp);
    }

    public int getRequireAboutCount(Context context) {
        return getInt(context, KEY_REQUIRE_ABOUT_COUNT, 0);
    }

    public void setRequireAboutCount(Context context, int count) {
        putInt(context, KEY_REQUIRE_ABOUT_COUNT, count);
    }

    public long getRequireAboutTime(Context context) {
        return getLong(context, KEY_REQUIRE_ABOUT_TIME, 0);
    }

    public void setRequireAboutTime(Context context, long unixTimeStamp) {
        putLong(context, KEY_REQUIRE_ABOUT_TIME, unixTimeStamp);
    }

    public int getRequireEducationCount(Context context) {
        return getInt(context, KEY_REQUIRE_EDUCATION_COUNT, 0);
    }

    public void setRequireEducationCount(Context context, int count) {
        putInt(context, KEY_REQUIRE_EDUCATION_COUNT, count);
    }

    public long getRequireEducationTime(Context context) {
        return getLong(context, KEY_REQUIRE_EDUCATION_TIME, 0);
    }

    public void setRequireEducationTime(Context context, long unixTimeStamp) {
        putLong(context, KEY_REQUIRE_EDUCATION_TIME, unixTimeStamp);
    }

    public int getRequireEmailCount(Context context) {
        return getInt(context, KEY_REQUIRE_EMAIL_COUNT, 0);
    }

    public void setRequireEmailCount(Context context, int count) {
        putInt(context, KEY_REQUIRE_EMAIL_COUNT, count);
    }

    public long getRequireEmailTime(Context context) {
        return getLong(context, KEY_REQUIRE_EMAIL_TIME, 0);
    }

    public void setRequireEmailTime(Context context, long unixTimeStamp) {
        putLong(context, KEY_REQUIRE_EMAIL_TIME, unixTimeStamp);
    }

    public void setNeedToShowMeetTutorial(Context context, boolean needToShowMeetTutorial) {
        putBoolean(context, KEY_NEED_TO_SHOW_MEET_TUTORIAL, needToShowMeetTutorial);
    }

    public boolean isNeedToShowMeetTutorial(Context context) {
        // Every tutorial flag defaults to true, so each tutorial counts as pending until its
        // setter stores false.
        return getBoolean(context, KEY_NEED_TO_SHOW_MEET_TUTORIAL, true);
    }

    public boolean isNeedToShowWhoOnlineTutorial(Context context) {
        return getBoolean(context, KEY_NEED_TO_SHOW_WHO_ONLINE_TUTORIAL, true);
    }

    public void setNeedToShowWhoOnlineTutorial(Context context, boolean needToShowWhoOnlineTutorial) {
        putBoolean(context, KEY_NEED_TO_SHOW_WHO_ONLINE_TUTORIAL, needToShowWhoOnlineTutorial);
    }

    public boolean isNeedToShowInboxSwipeMenuTutorial(Context context) {
        return getBoolean(context, KEY_NEED_TO_SHOW_INBOX_SWIPE_MENU_TUTORIAL, true);
    }

    public void setNeedToShowInboxSwipeMenuTutorial(Context context, boolean needToShowInboxSwipeMenuTutorial) {
        putBoolean(context, KEY_NEED_TO_SHOW_INBOX_SWIPE_MENU_TUTORIAL, needToShowInboxSwipeMenuTutorial);
    }

    public void setShouldShowAutoDeleteTutorial(Context context, boolean needToShowAutoDeleteTutorial) {
        putBoolean(context, KEY_NEED_TO_SHOW_AUTO_DELETE_TUTORIAL, needToShowAutoDeleteTutorial);
    }

    public boolean shouldShowAutoDeleteTutorial(Context context) {
        return getBoolean(context, KEY_NEED_TO_SHOW_AUTO_DELETE_TUTORIAL, true);
    }

    /**
     * The argument is stored exactly as given. isDisplayMultiSayHiDialog reads the same key, with
     * a default of true.
     */
    public void setDisplayMultiSayHiDialog(Context context, boolean dontAgain) {
        putBoolean(context, KEY_DISPLAY_MULTI_SAY_HI_DIALOG, dontAgain);
    }

    public boolean isDisplayMultiSayHiDialog(Context context) {
        return getBoolean(context, KEY_DISPLAY_MULTI_SAY_HI_DIALOG, true);
    }

    public void setRandomRewardStatus(Context context, String status) {
        putString(context, RANDOM_REWARD_STATUS, status);
    }

    public String getRandomRewardStatus(Context context) {
        return getString(context, RANDOM_REWARD_STATUS, "");
    }

    @Override
    protected SharedPreferences getPrefs(Context context) {
        // Every inherited get, put and clear in this class goes to this named private file; only
        // the fallback lookups and clearPrefs touch the Flutter file.
        return context.getSharedPreferences(
                "com.innovate.KoreaSocial",
                Context.MODE_PRIVATE
        );
    }

    public void setSayHiRewardDialogOpened(Context context, boolean isOpened) {
        putBoolean(context, KEY_SAY_HI_REWARD_DIALOG_OPENED, isOpened);
    }

    public boolean isSayHiRewardDialogOpened(Context context) {
        // This defaults to true, so the dialog reads as already opened until false is stored.
        return getBoolean(context, KEY_SAY_HI_REWARD_DIALOG_OPENED, true);
    }

    public void setInAppUpdateConfig(Context context, String value) {
        putString(context, KEY_IN_APP_UPDATE_CONFIG, value);
    }

    public String getInAppUpdateConfig(Context context) {
        return getString(context, KEY_IN_APP_UPDATE_CONFIG, "");
    }

    /**
     * Doubles are kept as their raw long bits, since preferences have no double type.
     */
    public void setLatitude(Context context, double latitude) {
        // Any reader must convert back with Double.longBitsToDouble. For example, 1.0 is stored as
        // the long 0x3FF0000000000000, and an unset key that reads as 0 converts back to 0.0.
        putLong(context, KEY_LATITUDE, Double.doubleToRawLongBits(latitude));
    }

    public void setLongitude(Context context, double longitude) {
        putLong(context, KEY_LONGITUDE, Double.doubleToRawLongBits(longitude));
    }

    /**
     * Paid at the last login means a Power Account then, the opposite of the normal-account flag,
     * which is the one value both read and write.
     */
    public boolean wasPaid(Context context) {
        // Since the underlying flag defaults to true, wasPaid returns false when nothing has been
        // stored. setPaid(true) stores false, and wasPaid then returns true.
        return !isNormalAccountAtLastLogin(context);
    }

    public void setPaid(Context context, boolean isPaid) {
        setNormalAccountAtLastLogin(context, !isPaid);
    }

    /**
     * The subscription is the Power Account, so its sku is the product id stored when it was
     * enabled.
     */
    public String getSubscriptionSku(Context context) {
        // No separate key is kept; this returns whatever setPaEnableProductId last stored, or ""
        // if nothing was stored.
        return getPaEnableProductId(context);
    }

    public String getSubscriptionPeriod(Context context) {
        return getString(context, KEY_SUBSCRIPTION_PERIOD, "");
    }

    public void setRegion(Context context, String region) {
        putString(context, KEY_REGION, region);
    }

    public void setFollowingIds(Context context, ArrayList<Integer> followingIds) {
        // Stored as a Gson JSON array; for example, the ids 3 and 7 are stored as "[3,7]".
        putString(context, KEY_FOLLOWING_IDS, new Gson().toJson(followingIds));
    }

    public void setSessionCount(Context context, int sessionCount) {
        putInt(context, KEY_SESSION_COUNT, sessionCount);
    }

}
