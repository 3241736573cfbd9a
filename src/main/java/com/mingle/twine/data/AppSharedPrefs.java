/*
 * Keeps app-wide flags, counters and timestamps in the device's default shared preferences, using
 * the inherited get/put helpers with getPrefs overridden to pick the file. Most values are per id:
 * a key template is filled with a chat room, event, encounter or set-of-like id, giving one key
 * per id. The feedback-rating getters and setters feed shouldShowFeedbackRating, which weighs the
 * sent flag, two time thresholds and a shown count together. Set-of-like user ids are cached as
 * JSON beside a second key holding a five-minute expiry, which getSetOfLikeUserIds checks before
 * it reads the list.
 */
package com.mingle.twine.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mingle.global.utils.SharedPrefsUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppSharedPrefs extends SharedPrefsUtil {

    private static final String KEY_APP_SET_ID = "KEY_APP_SET_ID";
    private static final String KEY_APP_INSTALLED_AT = "KEY_APP_INSTALLED_AT";
    /**
     * Templates ending in an underscore carry a %d that each method fills with an id under
     * Locale.ROOT, so the digits stay ASCII whatever the device locale and the same id always maps
     * to the same key; for example, event id 12 gives KEY_LOGIN_BONUS_DAY_12.
     */
    private static final String KEY_WARNING_POPUP_SHOWED_TIMES_ = "KEY_WARNING_POPUP_SHOWED_TIMES_%d";
    private static final String KEY_LOGIN_BONUS_DAY_ = "KEY_LOGIN_BONUS_DAY_%d";
    private static final String KEY_ENCOUNTER_INTERACTED_ = "KEY_ENCOUNTER_INTERACTED_%d";
    private static final String KEY_FEEDBACK_OR_RATING_WAS_SENT_ = "KEY_FEEDBACK_OR_RATING_WAS_SENT_%d";
    private static final String KEY_FEEDBACK_OR_RATING_NEXT_SHOW_MONTH_ = "KEY_FEEDBACK_OR_RATING_NEXT_SHOW_MONTH_%d";
    private static final String KEY_FEEDBACK_OR_RATING_NEXT_SHOW_TIME_ = "KEY_FEEDBACK_OR_RATING_NEXT_SHOW_TIME_%d";
    private static final String KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED_ = "KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED_%d";
    private static final String KEY_SET_OF_LIKE_SHOW_ON_DAILY_ = "KEY_SET_OF_LIKE_SHOW_ON_DAILY_%d";
    private static final String KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_ = "KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_%d";
    private static final String KEY_SET_OF_LIKE_USER_IDS_ = "KEY_SET_OF_LIKE_USER_IDS_%d";
    private static final String KEY_SET_OF_LIKE_SHOWED_DAY_ = "KEY_SET_OF_LIKE_SHOWED_DAY_%d";
    private static final String KEY_USER_HAS_INTERACTED = "KEY_USER_HAS_INTERACTED";
    private static final String KEY_DEVICE_TOKEN = "KEY_DEVICE_TOKEN";
    private static final String SALE_EVENT_CAMPAIGN_NEXT_SHOW_TIME_ = "SALE_EVENT_CAMPAIGN_NEXT_SHOW_TIME_%d";

    private static final String KEY_VERIFY_PHOTO_PATH_ = "KEY_VERIFY_PHOTO_PATH_%d";
    private static final String KEY_VERIFY_PHOTO_NAME_ = "KEY_VERIFY_PHOTO_NAME_%d";

    /**
     * Lazily created by getInstance and then reused for every later call in the process.
     */
    private static AppSharedPrefs instance;

    public static AppSharedPrefs getInstance() {
        if (instance == null) {
            instance = new AppSharedPrefs();
        }

        return instance;
    }

    public String getVerifyPhotoName(Context context, int chatRoomId) {
        String KEY = String.format(Locale.ROOT, KEY_VERIFY_PHOTO_NAME_, chatRoomId);
        return getString(context, KEY, "");
    }

    public String getVerifyPhotoPath(Context context, int chatRoomId) {
        String KEY = String.format(Locale.ROOT, KEY_VERIFY_PHOTO_PATH_, chatRoomId);
        return getString(context, KEY, "");
    }

    /**
     * The default of -1 means nothing was ever stored for this chat room, which callers can tell
     * apart from a stored count of zero.
     */
    public int getWarningPopupShowedTimes(Context context, int chatRoomId) {
        String KEY = String.format(Locale.ROOT, KEY_WARNING_POPUP_SHOWED_TIMES_, chatRoomId);
        return getInt(context, KEY, -1);
    }

    public long getSaleEventCampaignNextShowTime(Context context, int eventId) {
        String format = String.format(Locale.ROOT, SALE_EVENT_CAMPAIGN_NEXT_SHOW_TIME_, eventId);
        return getLong(context, format, 0);
    }

    /**
     * The stored value is an int, widened to long on return; -1 means no day was recorded for this
     * event.
     */
    public long getLoginBonusDay(Context context, int eventId) {
        String format = String.format(Locale.ROOT, KEY_LOGIN_BONUS_DAY_, eventId);
        return getInt(context, format, -1);
    }

    /**
     * Returns the day of the month written by setSetOfLikeShowedDay, or -1 if none was written for
     * this id.
     */
    public int getSetOfLikeShowedDay(Context context, int eventId) {
        String format = String.format(Locale.ROOT, KEY_SET_OF_LIKE_SHOWED_DAY_, eventId);
        return getInt(context, format, -1);
    }

    public int getFeedbackRatingShowedCount(Context context, int eventId) {
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED_, eventId);
        return getInt(context, format, 0);
    }

    /**
     * This is a read followed by a separate write, not one atomic step. The first call for an
     * event reads the default 0 and stores 1.
     */
    public void incrementFeedbackRatingShowedCount(Context context, int eventId) {
        int count = getFeedbackRatingShowedCount(context, eventId);
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED_, eventId);
        putInt(context, format, count + 1);
    }

    public String getAppSetId(Context context) {
        return getString(context, KEY_APP_SET_ID, "");
    }

    /**
     * This is compared with the current epoch milliseconds in shouldShowFeedbackRating. The
     * default 0 counts as already past, so an unset value never holds the prompt back.
     */
    public long getFeedbackRatingNextShowMonth(Context context, int eventId) {
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_NEXT_SHOW_MONTH_, eventId);
        return getLong(context, format, 0);
    }

    public long getFeedbackRatingNextShowTime(Context context, int eventId) {
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_NEXT_SHOW_TIME_, eventId);
        return getLong(context, format, 0);
    }

    public boolean isEncounterInteracted(Context context, int encounterId) {
        String encounterKey = String.format(Locale.ROOT, KEY_ENCOUNTER_INTERACTED_, encounterId);
        return getBoolean(context, encounterKey, false);
    }

    public boolean isFeedbackRatingSent(Context context, int eventId) {
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_WAS_SENT_, eventId);
        return getBoolean(context, format, false);
    }

    public boolean isSetOfLikeShowOnDaily(Context context, int setOfLikeId) {
        String format = String.format(Locale.ROOT, KEY_SET_OF_LIKE_SHOW_ON_DAILY_, setOfLikeId);
        // Unlike the other flags here, this one defaults to true, so a set of likes shows on daily
        // until it is explicitly set false.
        return getBoolean(context, format, true);
    }

    /**
     * Returns the cached id list only while its expiry key lies in the future. Otherwise it drops
     * the expiry key and returns an empty, immutable list. The raw List type carries the Strings
     * that setSetOfLikeUserIds wrote.
     */
    public List getSetOfLikeUserIds(Context context, int setOfLikeId) {
        String format = String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_, setOfLikeId);
        // Integer.MIN_VALUE, widened to long, is always before the current time, so a missing
        // expiry key takes the removal path below.
        long expiredTime = getLong(context, format, Integer.MIN_VALUE);

        // Example: if the expiry was stored at 1,300,000 ms and the time is now 1,200,000 ms, the
        // JSON is parsed; at 1,300,001 ms it is not.
        if (expiredTime > System.currentTimeMillis()) {
            try {
                format = String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_, setOfLikeId);
                String dataString = getString(context, format, "");

                return new Gson().fromJson(dataString, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                return Collections.emptyList();
            }
        }

        // Only the expiry key is removed here. The JSON string stays stored until the next
        // setSetOfLikeUserIds overwrites it, and it is not read again until a fresh expiry exists.
        remove(context, String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_, setOfLikeId));
        return Collections.emptyList();
    }

    /**
     * Returns false once the feedback or rating was sent for this event. Otherwise it returns true
     * when the shown count is at most 3 and the next-show time has passed. Reaching the next-show
     * month first resets the count, so the cap starts over for each period.
     */
    public boolean shouldShowFeedbackRating(Context context, int eventId) {
        if (isFeedbackRatingSent(context, eventId)) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = calendar.getTimeInMillis();

        // When the stored month threshold is the default 0 or any past time, the count is written
        // back to 0. Until a future month is stored, this happens on every call.
        if (getInstance().getFeedbackRatingNextShowMonth(context, eventId) <= currentTimeMillis) {
            setFeedbackRatingShowedCount(context, eventId, 0);
        }

        // The check is inclusive: counts 0 to 3 pass, so a count of 3 still returns true and a
        // count of 4 returns false.
        return (getFeedbackRatingShowedCount(context, eventId) <= 3) &&
                (getInstance().getFeedbackRatingNextShowTime(context, eventId) <= currentTimeMillis);

    }

    public void setVerifyPhotoName(Context context, int chatRoomId, String value) {
        String KEY = String.format(Locale.ROOT, KEY_VERIFY_PHOTO_NAME_, chatRoomId);
        putString(context, KEY, value);
    }

    public void setVerifyPhotoPath(Context context, int chatRoomId, String value) {
        String KEY = String.format(Locale.ROOT, KEY_VERIFY_PHOTO_PATH_, chatRoomId);
        putString(context, KEY, value);
    }

    /**
     * A call that passes 0 stores 0, which leaves the key looking unset, so a later call can still
     * write a real value.
     */
    public void setAppInstalledAt(Context context, long appInstalledAt) {
        long cacheAppInstalledAt = getLong(context, KEY_APP_INSTALLED_AT, 0);

        /*
          cacheAppInstalledAt is set only once; later calls keep the first value.
         */
        if (cacheAppInstalledAt == 0) {
            putLong(context, KEY_APP_INSTALLED_AT, appInstalledAt);
        }
    }

    public void setAppSetId(Context context, String value) {
        putString(context, KEY_APP_SET_ID, value);
    }

    /**
     * The device's push (FCM) token, as UserDataManager.setFcmToken keeps it.
     */
    public String getDeviceToken(Context context) {
        return getString(context, KEY_DEVICE_TOKEN, "");
    }

    public void setDeviceToken(Context context, String deviceToken) {
        putString(context, KEY_DEVICE_TOKEN, deviceToken);
    }

    /**
     * This stores a day of the month, not a timestamp, so only a comparison with another
     * day-of-month value is meaningful.
     */
    public void setSetOfLikeShowedDay(Context context, int setOfLikeId, int dayOfMonth) {
        String format = String.format(Locale.ROOT, KEY_SET_OF_LIKE_SHOWED_DAY_, setOfLikeId);
        putInt(context, format, dayOfMonth);
    }

    /**
     * The JSON list is written first and the expiry second, each as its own put. The expiry is the
     * current time plus 300,000 ms; for example, a write at 1,000,000 ms expires at 1,300,000 ms,
     * after which getSetOfLikeUserIds ignores the list.
     */
    public void setSetOfLikeUserIds(Context context, int setOfLikeId, List<String> userIds) {
        String format = String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_, setOfLikeId);
        String dataString = new Gson().toJson(userIds);

        putString(context, format, dataString);

        format = String.format(Locale.ROOT, KEY_SET_OF_LIKE_USER_IDS_EXPIRED_TIME_, setOfLikeId);
        putLong(context, format, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5));
    }

    public void setEncounterInteracted(Context context, int encounterId, boolean interacted) {
        String encounterKey = String.format(Locale.ROOT, KEY_ENCOUNTER_INTERACTED_, encounterId);
        putBoolean(context, encounterKey, interacted);
    }

    public void setFeedbackRatingNextShowMonth(Context context, int eventId, long nextShowMonth) {
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_NEXT_SHOW_MONTH_, eventId);
        putLong(context, format, nextShowMonth);
    }

    public void setFeedbackRatingNextShowTime(Context context, int eventId, long nextShowTime) {
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_NEXT_SHOW_TIME_, eventId);
        putLong(context, format, nextShowTime);
    }

    public void setFeedbackRatingSent(Context context, int eventId, boolean wasSent) {
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_WAS_SENT_, eventId);
        putBoolean(context, format, wasSent);
    }

    public void setLoginBonusDay(Context context, int eventId, int day) {
        String format = String.format(Locale.ROOT, KEY_LOGIN_BONUS_DAY_, eventId);
        putInt(context, format, day);
    }

    public void setFeedbackRatingShowedCount(Context context, int eventId, int count) {
        String format = String.format(Locale.ROOT, KEY_FEEDBACK_OR_RATING_NUMBER_OF_SHOWED_, eventId);
        putInt(context, format, count);
    }

    public void setSaleEventCampaignNextShowTime(Context context, int eventId, long nextShowTime) {
        String format = String.format(Locale.ROOT, SALE_EVENT_CAMPAIGN_NEXT_SHOW_TIME_, eventId);
        putLong(context, format, nextShowTime);
    }

    public void setSetOfLikeShowOnDaily(Context context, int setOfLikeId, boolean showOnDaily) {
        String format = String.format(Locale.ROOT, KEY_SET_OF_LIKE_SHOW_ON_DAILY_, setOfLikeId);
        putBoolean(context, format, showOnDaily);
    }

    public void setUserHasInteracted(Context context, boolean userHasInteracted) {
        putBoolean(context, KEY_USER_HAS_INTERACTED, userHasInteracted);
    }

    public void setWarningPopupShowedTimes(Context context, int chatRoomId, int times) {
        String KEY = String.format(Locale.ROOT, KEY_WARNING_POPUP_SHOWED_TIMES_, chatRoomId);
        putInt(context, KEY, times);
    }

    /**
     * The default preferences file, not the named private file that UserSharedPrefs uses, so keys
     * here and there never collide.
     */
    @Override
    protected SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
