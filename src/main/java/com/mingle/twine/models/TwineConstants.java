/*
 * Gathers app-wide constants: photo size limits, time units in milliseconds, gender label maps,
 * and keys for push payloads and intent extras. It also holds request parameter names and format
 * strings for text and URLs. The only mutable state is the two public gender maps.
 */
package com.mingle.twine.models;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.BuildConfig;

import java.util.HashMap;

public class TwineConstants {
    public static final int MAX_PHOTO_SIZE = 1280;
    public static final int MAX_PHOTO_VERIFICATION_SIZE = 500;
    public static final long CLICK_VIEW_THRESHOLD = 600L;
    /**
     * Time units in milliseconds, built up from SECOND: MINUTE is 60,000, HOUR is 3,600,000 and
     * DAY is 86,400,000.
     */
    public static final long SECOND = 1000L;
    public static final long MINUTE = SECOND * 60;
    public static final long HOUR = MINUTE * 60;
    public static final long DAY = HOUR * 24;
    /**
     * Sixty days, or 5,184,000,000 ms; because DAY is a long, the product is computed in long and
     * does not overflow int.
     */
    public static final long OUT_DATE_USER_TIME = 60 * DAY;
    public static final int MAX_TIME_DISPLAY_SAY_HI_CONFIRM_DIALOG = 1;

    // Test builds refresh the location much more often
    public static final long REFRESH_LOCATION_TIME = BuildConfig.IS_TEST_BUILD ? 10 * SECOND : HOUR;

    /**
     * GENDER_TYPE
     */
    @SuppressWarnings("serial")
    public static HashMap<String, Integer> GENDER_MAP = new HashMap<String, Integer>() {
        {
            // Double-brace initialization creates an anonymous HashMap subclass, which is why the
            // serial warning is suppressed. Keys are gender strings and values are string resource
            // ids, so "male" maps to R.string.tw_gender_man.
            put("male", R.string.tw_gender_man);
            put("female", R.string.tw_gender_woman);
            put("both", R.string.tw_gender_both);
        }
    };
    @SuppressWarnings("serial")
    public static HashMap<String, Integer> GENDER_LOOKING_FOR_MAP = new HashMap<String, Integer>() {
        {
            // Uses the same keys as GENDER_MAP, with plural labels for male and female and the
            // same resource for both.
            put("male", R.string.tw_gender_men);
            put("female", R.string.tw_gender_women);
            put("both", R.string.tw_gender_both);
        }
    };
    /**
     * Keys read from a push message's data; GCM_MEDIA_URL uses a hyphen where the others use
     * underscores.
     */
    public static final String GCM_MESSAGE_TYPE = "n_type";
    public static final String GCM_CONVERSATION_ID = "conversation_id";
    public static final String GCM_CONVERSATION_COUNT = "notification_count";
    public static final String GCM_MEDIA_URL = "media-url";
    public static final String GCM_MESSAGE = "message";
    /**
     * PARAM LATITUDE, LONGITUDE
     */
    public static final String EXTRA_LATITUDE = "EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "EXTRA_LONGITUDE";

    /**
     * DEFAULT EXTENSION
     */
    public static final String DEFAULT_PHOTO_EXTENSION = ".jpg";
    public static final String DEFAULT_VIDEO_EXTENSION = ".mp4";

    /**
     * REQUEST PARAM
     */

    public static final String RECEIVER_ID_PARAM = "receiver_id";
    public static final String PAGE_KEY_PARAM = "page";
    public static final String STARTING_AFTER_PARAM = "starting_after";
    /**
     * Format strings for String.format: 42 gives "42%", since %% prints a literal percent sign,
     * and 2 and 5 give "2/5".
     */
    public static final String PERCENT_PROGRESS_FORMAT = "%d%%";
    public static final String MEDIA_PAGE_FORMAT = "%d/%d";
    /**
     * Wraps an HTML fragment, which fills the %s, in a page whose body text is white.
     */
    public static final String GDPR_HTML_FORMAT = "<html><head><style type=\"text/css\">body{color: #ffffff}</style></head><body>%s</body></html>";
    public static final String PARAM_SUPPORT_ON_OFF_UNLOCK_FANS_BY_COIN = "support_on_off_unlocked_fans_by_coin";
    public static final String FEEDBACK_TYPE = "feedback_type";
    public static final String IS_RATING_APP = "is_rating_app";


    /**
     * FEEDBACK TYPE
     */
    public static final int FEEDBACK_TYPE_DEFAULT = 0;
    /**
     * Values for the FEEDBACK_TYPE parameter.
     */
    public static final int FEEDBACK_TYPE_DELETE_ACCOUNT = 1;

    public static final String PARAM_SUPPORT_RANDOM_SAMPLE_PHOTO = "support_random_sample_photo";
    public static final String PARAM_FILE = "file";
    public static final String PARAM_KEYWORDS = "keywords";
    public static final String CHECK_MATCHED_PARAM = "check_matched";
    public static final String DURATION_PARAM = "duration";
    /**
     * Takes two strings: the first goes before /info/ and the second between /info/ and /faq. For
     * example, base and x give base/info/x/faq.
     */
    public static final String FAQ_LINK = "%s/info/%s/faq";
    public static final String INTERACTION_INFO_PARAM = "interaction_info";
    public static final String PARAM_LIKE_HI_TRACKING_SCREEN = "screen";
    public static final String PARAM_LIKE_HI_TRACKING_VIDEO_ID = "video_id";
    public static final String PARAM_LIKE_SOURCE = "like_source";
    /**
     * Values sent under PARAM_LIKE_SOURCE.
     */
    public static final String LIKE_SOURCE_HOT_PICK = "hot_pick";
    public static final String LIKE_SOURCE_LIKE = "like";
    public static final String LIKE_SOURCE_ENCOUNTER = "encounter_like";
    public static final String PARAM_LOAD_MY_FANS_COUNT = "load_my_fans_count";
    public static final String PARAM_LOAD_SALE_EVENT_CAMPAIGN = "load_campaign";
    public static final String PARAM_LOAD_WHO_VIEWED_ME_COUNT = "load_who_viewed_me_count";
    public static final String PARAM_CHARM_OPTION = "charm_option";
    public static final String RICH_PACKAGE_TYPE_PA = "pa";
    public static final String RICH_PACKAGE_TYPE_COIN = "coin";
    /**
     * A relative path whose first %s fills the segment after /info/ and whose second fills the
     * language_preference query value. It needs a base URL before it can be used.
     */
    public static final String PLUS_POLICY_URL = "/info/%s/subscription?device_type=android_phone&rich_package=true&language_preference=%s";

    /**
     * Root device id
     */
    public static final String PARAM_ROOT_DEVICE_ID = "root_device_id";
    public static final String DEFAULT_SHOW_FILTER_COUNTRY = "default_show_filter_country";
    public static final String CHECK_UNLOCK_VIEWED_ME_VISIBLE = "check_unlock_who_viewed_me_visible";
}
