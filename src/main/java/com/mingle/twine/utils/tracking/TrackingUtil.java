/*
 * Records app analytics events. Each public log or track method packs its arguments into a Bundle,
 * sends it to Firebase Analytics through one lazily created shared instance, and then passes the
 * same event name and Bundle to logEvent. logEvent queues the event for an on-screen overlay only
 * on builds with SHOW_TRACKING_OVERLAY and while trackingEnabled is true. Three power-account
 * methods check the session's sale event campaign and, when it is active, log a sale-event variant
 * carrying the campaign's event id instead of the plain event. logBuyPaPackage stores the chosen
 * product id and source screen in user preferences, and trackPowerAccountPurchase resets both to
 * empty strings.
 */
package com.mingle.twine.utils.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mingle.twine.BuildConfig;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.tracking.FloatingTrackingDialog;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.ConnectivityUtil;
import com.mingle.twine.utils.TwineSessionManager;

/**
 * Holds only static members, so every caller shares the cached analytics instance and the overlay
 * flag.
 */
public class TrackingUtil {
  /**
   * Event names are sent unchanged both to Firebase and to the overlay queue, so editing a value
   * changes the name under which that event is reported from then on.
   */
  public static final String EVENT_ENCOUNTER_POPUP_ACTION = "encounter_popup_action";
  public static final String EVENT_ENCOUNTER_REQUESTED = "encounter_requested";
  public static final String EVENT_REMINDER_SENT = "reminder_sent";
  public static final String EVENT_VIEW_NEW_FACE = "view_new_face";
  public static final String EVENT_ICE_BREAKER_SENT = "ice_breaker_sent";
  public static final String EVENT_INFO_COLLECTOR_RESPONSE = "info_collector_response";
  public static final String EVENT_LIKE = "like";
  public static final String EVENT_LOAD_DATA = "load_data";
  public static final String EVENT_LOGIN = "login";
  public static final String EVENT_MATCHES_MADE = "matches_made";
  public static final String EVENT_CHECK_COIN_PACKAGE_LIST = "check_coin_package_list";
  public static final String EVENT_OUT_OF_COINS = "out_of_coins";
  public static final String EVENT_PA_ENABLED = "PA_enabled";
  public static final String EVENT_REGISTRATION_STEP1 = "registration_step1";
  public static final String EVENT_REGISTRATION_STEP2 = "registration_step2";
  public static final String EVENT_SIGN_UP = "sign_up";
  public static final String EVENT_RESET_APP = "reset_app";
  public static final String EVENT_SAY_HI = "say_hi";
  public static final String EVENT_SHARE = "share";
  public static final String EVENT_UNLOCK_FANS = "unlock_fans";
  public static final String EVENT_UPDATE_FILTER = "update_filter";
  public static final String EVENT_VERIFIED_CHAT_TOGGLED = "verified_chat_toggled";
  public static final String EVENT_VERIFY_BY_PHOTO_FAILED = "verify_by_photo_failed";
  public static final String EVENT_VERIFY_BY_PHOTO_OPEN = "verify_by_photo_open";
  public static final String EVENT_VERIFY_BY_PHOTO_SUCCESS = "verify_by_photo_success";
  public static final String EVENT_FLAGS = "flag";
  public static final String EVENT_VERIFY_BY_PHOTO_UPLOADED = "verify_by_photo_uploaded";
  public static final String EVENT_VIEW_PROFILE = "view_profile";
  public static final String EVENT_ADD_COIN = "add_coin";
  public static final String EVENT_BAD_POPUP = "bad_popup";
  public static final String EVENT_BUY_COIN_PACKAGE = "buy_coin_package";
  public static final String EVENT_BUY_PA_PACKAGE = "buy_PA_package";
  /**
   * Logged instead of EVENT_BUY_PA_PACKAGE while a sale event campaign is active, so a single
   * purchase produces only one of the two events.
   */
  public static final String EVENT_BOUGHT_ADMIN_EVENT_ITEM = "bought_sale_event_item";
  public static final String EVENT_CHECK_COIN_PACKAGE = "check_coin_package";
  public static final String EVENT_CHECK_PA_LIST = "check_PA_list";
  public static final String EVENT_CHECK_PA_PACKAGE = "check_PA_package";
  /**
   * These two replace EVENT_CHECK_PA_LIST and EVENT_CHECK_PA_PACKAGE while a sale event campaign
   * is active.
   */
  public static final String EVENT_CHECK_ADMIN_EVENT_LIST = "check_sale_event_list";
  public static final String EVENT_CHECK_ADMIN_EVENT_ITEM = "check_sale_event_item";
  public static final String EVENT_CUSTOMERS_SATISFACTION = "customers_satisfaction";
  public static final String EVENT_DAILY_SET_OF_LIKE_REACTION = "daily_set_of_like_reaction";
  public static final String EVENT_DELETE_ACC_SATISFACTION = "delete_acc_satisfaction";
  public static final String EVENT_DIRECT_MSG_SENT = "direct_msg_sent";
  public static final String EVENT_ENCOUNTER_CONVERSATION_OPENED = "encounter_conversation_opened";
  public static final String EVENT_ENCOUNTER_DISABLED = "encounter_disabled";
  public static final String EVENT_ENCOUNTER_ENABLED = "encounter_enabled";
  /**
   * Parameter key and the one recognised value for the heart events; the heart methods send either
   * this value or "others".
   */
  public static final String PARAM_HEART_SOURCE = "source";
  public static final String PARAM_SOURCE_CONVERSATION = "conversation";
  public static final String EVENT_ENCOUNTER_HEART_COMPLETED = "encounter_heart_completed";
  public static final String EVENT_ENCOUNTER_HEART_FILLED = "encounter_heart_filled";
  public static final String EVENT_ENCOUNTER_INFO_ADDED = "encounter_info_added";
  public static final String EVENT_ENCOUNTER_INFO_REQUIRED = "encounter_info_required";
  public static final String EVENT_SUBSCRIPTION_EXPIRED = "subscription_expired";

  /**
   * Created on first use by getAnalytics and reused afterwards; every Firebase call in this class
   * goes through that getter instead of reading this field directly.
   */
  private static FirebaseAnalytics analytics;

  /**
   * Public and mutable; it only gates the overlay queue in logEvent and has no effect on what is
   * sent to Firebase.
   */
  public static boolean trackingEnabled = true;


  /**
   * Like most methods here, this sends to Firebase first and then hands the same Bundle to
   * logEvent, so the overlay shows exactly the parameters Firebase received.
   */
  public static void logEncounterPopupAction(final String type, final String action) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    params.putString("action", action);
    getAnalytics().logEvent(EVENT_ENCOUNTER_POPUP_ACTION, params);
    logEvent(EVENT_ENCOUNTER_POPUP_ACTION, params);
  }

  public static void logEncounterRequested(final String type) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    getAnalytics().logEvent(EVENT_ENCOUNTER_REQUESTED, params);
    logEvent(EVENT_ENCOUNTER_REQUESTED, params);
  }

  public static void logReminderSent() {
    final Bundle params = new Bundle();
    getAnalytics().logEvent(EVENT_REMINDER_SENT, params);
    logEvent(EVENT_REMINDER_SENT, params);
  }

  public static void logViewNewFace() {
    final Bundle params = new Bundle();
    getAnalytics().logEvent(EVENT_VIEW_NEW_FACE, params);
    logEvent(EVENT_VIEW_NEW_FACE, params);
  }

  /**
   * The message id is stored as a long parameter, whereas the user ids in logLike and logSayHi are
   * converted to strings.
   */
  public static void trackIceBreakerUsed(final long msgId) {
    final Bundle params = new Bundle();
    params.putLong("msg_id", msgId);
    getAnalytics().logEvent(EVENT_ICE_BREAKER_SENT, params);
    logEvent(EVENT_ICE_BREAKER_SENT, params);
  }

  public static void logInfoCollectorResponse(final String type) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    getAnalytics().logEvent(EVENT_INFO_COLLECTOR_RESPONSE, params);
    logEvent(EVENT_INFO_COLLECTOR_RESPONSE, params);
  }

  /**
   * The int id becomes a string parameter, so 42 is sent as "42"; atScreen is passed as given,
   * with no null replacement.
   */
  public static void logLike(final int toId, final String atScreen) {
    final Bundle params = new Bundle();
    params.putString("at_screen", atScreen);
    params.putString("to_id", String.valueOf(toId));
    getAnalytics().logEvent(EVENT_LIKE, params);
    logEvent(EVENT_LIKE, params);
  }

  public static void logLoadData(final String atScreen) {
    final Bundle params = new Bundle();
    params.putString("at_screen", atScreen);
    getAnalytics().logEvent(EVENT_LOAD_DATA, params);
    logEvent(EVENT_LOAD_DATA, params);
  }

  public static void logLogin() {
    final Bundle params = new Bundle();
    getAnalytics().logEvent(EVENT_LOGIN, params);
    logEvent(EVENT_LOGIN, params);
  }

  public static void logMatchesMade(final String reaction, final int withId) {
    final Bundle params = new Bundle();
    params.putString("reaction", reaction);
    params.putString("with_id", String.valueOf(withId));
    getAnalytics().logEvent(EVENT_MATCHES_MADE, params);
    logEvent(EVENT_MATCHES_MADE, params);
  }

  /**
   * A null fromScreen is sent as an empty string so the parameter is always present.
   */
  public static void logCheckCoinPackageList(final String fromScreen) {
    final Bundle params = new Bundle();
    params.putString("from_screen", fromScreen == null ? "" : fromScreen);
    getAnalytics().logEvent(EVENT_CHECK_COIN_PACKAGE_LIST, params);
    logEvent(EVENT_CHECK_COIN_PACKAGE_LIST, params);
  }

  /**
   * Only cause is null-guarded; react is put into the Bundle as given.
   */
  public static void logOutOfCoins(final String react, final String cause) {
    final Bundle params = new Bundle();
    params.putString("react", react);
    params.putString("cause", cause == null ? "" : cause);
    getAnalytics().logEvent(EVENT_OUT_OF_COINS, params);
    logEvent(EVENT_OUT_OF_COINS, params);
  }

  /**
   * Logs the power account activation and then resets the product id and source screen that
   * logBuyPaPackage stored, setting both to empty strings.
   */
  public static void trackPowerAccountPurchase(final String productId, final String fromScreen) {
    final Bundle params = new Bundle();
    params.putString("product_id", productId);
    params.putString("from_screen", fromScreen == null ? "" : fromScreen);
    getAnalytics().logEvent(EVENT_PA_ENABLED, params);
    logEvent(EVENT_PA_ENABLED, params);

    // The preferences are written through the application context, so TwineApplication must
    // already be initialised when this runs.
    final Context context = TwineApplication.getInstance().getApplicationContext();
    UserSharedPrefs.getInstance().setPaEnableProductId(context, "");
    UserSharedPrefs.getInstance().setPaEnableFromScreen(context, "");
  }

  /**
   * Shared by the three sign-up methods, which differ only in the event name; the method argument
   * is sent under the "method" key.
   */
  private static void logWithMethod(final String event, final String method) {
    final Bundle params = new Bundle();
    params.putString("method", method);
    getAnalytics().logEvent(event, params);
    logEvent(event, params);
  }

  public static void trackSignUpStarted(final String method) {
    logWithMethod(EVENT_REGISTRATION_STEP1, method);
  }

  public static void trackSignUpCompleted(final String method) {
    logWithMethod(EVENT_REGISTRATION_STEP2, method);
  }

  public static void trackSignUp(final String method) {
    logWithMethod(EVENT_SIGN_UP, method);
  }

  /**
   * Reports the device model and the connection type; any network that ConnectivityUtil does not
   * report as mobile is labelled "wifi", including when there is no connection.
   */
  public static void logAppRestart() {
    final String device = Build.MODEL;
    final String network = ConnectivityUtil.getInstance().isMobileNetwork() ? "mobile" : "wifi";
    final Bundle params = new Bundle();
    params.putString("device", device);
    params.putString("network", network);
    getAnalytics().logEvent(EVENT_RESET_APP, params);
    logEvent(EVENT_RESET_APP, params);
  }

  public static void logSayHi(final int toId, final String atScreen) {
    final Bundle params = new Bundle();
    params.putString("at_screen", atScreen);
    params.putString("to_id", String.valueOf(toId));
    getAnalytics().logEvent(EVENT_SAY_HI, params);
    logEvent(EVENT_SAY_HI, params);
  }

  public static void logShare() {
    final Bundle params = new Bundle();
    getAnalytics().logEvent(EVENT_SHARE, params);
    logEvent(EVENT_SHARE, params);
  }

  public static void logUnlockFans(final String unlockOption) {
    final Bundle params = new Bundle();
    params.putString("unlock_option", unlockOption);
    getAnalytics().logEvent(EVENT_UNLOCK_FANS, params);
    logEvent(EVENT_UNLOCK_FANS, params);
  }

  /**
   * Distance and age range arrive as strings and are forwarded unchanged, with no null
   * replacement.
   */
  public static void logUpdateFilter(final String distance, final String ageRange) {
    final Bundle params = new Bundle();
    params.putString("distance", distance);
    params.putString("age_range", ageRange);
    getAnalytics().logEvent(EVENT_UPDATE_FILTER, params);
    logEvent(EVENT_UPDATE_FILTER, params);
  }

  /**
   * The boolean is sent as the string "on" or "off", not as a boolean parameter.
   */
  public static void logVerifiedChatToggled(final boolean isOn) {
    final Bundle params = new Bundle();
    params.putString("option", isOn ? "on" : "off");
    getAnalytics().logEvent(EVENT_VERIFIED_CHAT_TOGGLED, params);
    logEvent(EVENT_VERIFIED_CHAT_TOGGLED, params);
  }

  public static void trackPhotoVerificationRejected() {
    final Bundle params = new Bundle();
    getAnalytics().logEvent(EVENT_VERIFY_BY_PHOTO_FAILED, params);
    logEvent(EVENT_VERIFY_BY_PHOTO_FAILED, params);
  }

  public static void logVerifyByPhotoOpen(final String source) {
    final Bundle params = new Bundle();
    params.putString("source", source);
    getAnalytics().logEvent(EVENT_VERIFY_BY_PHOTO_OPEN, params);
    logEvent(EVENT_VERIFY_BY_PHOTO_OPEN, params);
  }

  public static void trackPhotoVerificationApproved() {
    final Bundle params = new Bundle();
    getAnalytics().logEvent(EVENT_VERIFY_BY_PHOTO_SUCCESS, params);
    logEvent(EVENT_VERIFY_BY_PHOTO_SUCCESS, params);
  }

  /**
   * Each reason layer is passed through as given, so callers must supply all three layers.
   */
  public static void logFlag(final String category,
                             final String layer1Reason,
                             final String layer2Reason,
                             final String layer3Reason) {
    final Bundle params = new Bundle();
    params.putString("category", category);
    params.putString("layer1_reason", layer1Reason);
    params.putString("layer2_reason", layer2Reason);
    params.putString("layer3_reason", layer3Reason);
    getAnalytics().logEvent(EVENT_FLAGS, params);
    logEvent(EVENT_FLAGS, params);
  }

  public static void logVerifyByPhotoUploaded(final String source) {
    final Bundle params = new Bundle();
    params.putString("source", source);
    getAnalytics().logEvent(EVENT_VERIFY_BY_PHOTO_UPLOADED, params);
    logEvent(EVENT_VERIFY_BY_PHOTO_UPLOADED, params);
  }

  /**
   * Builds the instance from the application context on the first call, so
   * TwineApplication.getInstance() must return a live application by then; later calls return the
   * cached instance.
   */
  private static FirebaseAnalytics getAnalytics() {
    if (analytics == null) {
      Context context = TwineApplication.getInstance().getApplicationContext();
      analytics = FirebaseAnalytics.getInstance(context);
    }
    return analytics;
  }

  public static void trackProfileOpened(String atScreen) {
    Bundle params = new Bundle();
    params.putString("at_screen", atScreen);
    getAnalytics().logEvent(EVENT_VIEW_PROFILE, params);
    logEvent(EVENT_VIEW_PROFILE, params);
  }

  // Maps a screen name to the matching chat source; unknown screens are returned unchanged.
  public static String getPowerAccountSource(final String source) {
    // Matching ignores case, so "MEET" returns "meet_chat". Most names just gain "_chat", but
    // several differ, e.g. "new_faces" gives "new_faces_profile_chat" and "people_i_liked_profile"
    // gives "i_liked_profile_chat". A null source matches nothing and is returned as null.
    if ("meet".equalsIgnoreCase(source)) {
      return "meet_chat";
    } else if ("videos_profile".equalsIgnoreCase(source)) {
      return "video_profile_chat";
    } else if ("new_faces".equalsIgnoreCase(source)) {
      return "new_faces_profile_chat";
    } else if ("who_online".equalsIgnoreCase(source)) {
      return "who_online_chat";
    } else if ("who_online_profile".equalsIgnoreCase(source)) {
      return "who_online_profile_chat";
    } else if ("fans".equalsIgnoreCase(source)) {
      return "fans_chat";
    } else if ("fans_profile".equalsIgnoreCase(source)) {
      return "fans_profile_chat";
    } else if ("viewed_me".equalsIgnoreCase(source)) {
      return "viewed_me_chat";
    } else if ("viewed_me_profile".equalsIgnoreCase(source)) {
      return "viewed_me_profile_chat";
    } else if ("people_i_liked".equalsIgnoreCase(source)) {
      return "people_i_liked_chat";
    } else if ("people_i_liked_profile".equalsIgnoreCase(source)) {
      return "i_liked_profile_chat";
    } else if ("hi_profile".equalsIgnoreCase(source)) {
      return "hi_profile_chat";
    } else if ("blocked_users".equalsIgnoreCase(source)) {
      return "blocked_users_profile_chat";
    }
    return source;
  }


  // Queues the event for the floating tracking overlay on builds that show it.
  public static void logEvent(String event, Bundle data) {
    // Both the build flag and the runtime flag must be true. Every queued event also calls
    // startService again, which restarts the overlay service if it is stopped and otherwise
    // delivers one more start request to the running service.
    if (BuildConfig.SHOW_TRACKING_OVERLAY && trackingEnabled) {
      TrackingQueue.add(event, data);
      TwineApplication.getInstance().startService(new Intent(
        TwineApplication.getInstance(), FloatingTrackingDialog.class));
    }
  }

  public static void trackLogin(Context context, User user) {
    // When analytics is disabled for the build, neither the user properties nor the login event
    // are sent.
    if (!BuildConfig.ANALYTICS_ENABLED)
      return;
    // User properties are set before the login event is logged, so that event is recorded after
    // the user id is already in place.
    setUserProperties(context, user);
    logLogin();
  }

  /**
   * Sets the new user's properties, as trackLogin does at log-in, so the user's later events are
   * attributed to them.
   */
  public static void trackRegistration(Context context, User user) {
    if (!BuildConfig.ANALYTICS_ENABLED)
      return;
    // Unlike trackLogin, no event is logged here; only the user id and properties are set.
    setUserProperties(context, user);
  }

  /**
   * Both values are forwarded as given; neither is replaced when null.
   */
  public static void trackSubscriptionExpired(final String sku, final String period) {
    final Bundle params = new Bundle();
    params.putString("sku", sku);
    params.putString("period", period);
    getAnalytics().logEvent(EVENT_SUBSCRIPTION_EXPIRED, params);
    logEvent(EVENT_SUBSCRIPTION_EXPIRED, params);
  }

  /**
   * user must be non-null, because its id is read at once. A country code saved in preferences
   * wins over the user's own; the user's value is used only when the saved one is null or empty.
   */
  private static void setUserProperties(Context context, User user) {
    String countryCode = UserSharedPrefs.getInstance().getCountryCode(context);
    FirebaseAnalytics analytics = getAnalytics();
    // The numeric id is sent both as the Firebase user id and as a "user_id" property, so 1234
    // becomes "1234" in both places.
    analytics.setUserId(String.valueOf(user.getId()));
    analytics.setUserProperty("user_id", String.valueOf(user.getId()));
    // Only a case-insensitive "male" gives "M"; any other value, including null, gives "F".
    analytics.setUserProperty("profile_gender", "male".equalsIgnoreCase(user.getGender()) ? "M" : "F");
    analytics.setUserProperty("profile_age", user.getAgeRange());
    analytics.setUserProperty("profile_country", TextUtils.isEmpty(countryCode) ? user.getCountryCode() : countryCode);
    analytics.setUserProperty("ab_group", user.getAbGroup());
    // Reflects whether notifications are currently enabled for the app at the moment properties
    // are set, reported as "T" or "F".
    analytics.setUserProperty("push_enabled", NotificationManagerCompat.from(context).areNotificationsEnabled() ? "T" : "F");
  }

  /**
   * Sent under the add_coin event name, with the package name under "package_name".
   */
  public static void trackCreditPurchase(final String packageName) {
    final Bundle params = new Bundle();
    params.putString("package_name", packageName);
    getAnalytics().logEvent(EVENT_ADD_COIN, params);
    logEvent(EVENT_ADD_COIN, params);
  }

  public static void logBadPopup(final String errMsg) {
    // Same network classification as logAppRestart: anything that is not mobile is reported as
    // "wifi".
    final String network = ConnectivityUtil.getInstance().isMobileNetwork() ? "mobile" : "wifi";
    final Bundle params = new Bundle();
    params.putString("network", network);
    // errMsg is forwarded as given, with no null replacement.
    params.putString("err_msg", errMsg);
    getAnalytics().logEvent(EVENT_BAD_POPUP, params);
    logEvent(EVENT_BAD_POPUP, params);
  }

  /**
   * Same parameters as logCheckCoinPackage, but under the purchase event name.
   */
  public static void logBuyCoinPackage(final String packageName, final String fromScreen) {
    final Bundle params = new Bundle();
    params.putString("package_name", packageName);
    params.putString("from_screen", fromScreen == null ? "" : fromScreen);
    getAnalytics().logEvent(EVENT_BUY_COIN_PACKAGE, params);
    logEvent(EVENT_BUY_COIN_PACKAGE, params);
  }

  public static void logBuyPaPackage(final String packageName, final String fromScreen) {
    // With an active campaign, only the sale-event purchase is logged, carrying the campaign's
    // event id; the plain power-account purchase event is skipped.
    final SaleEventCampaign sec = TwineSessionManager.getInstance().getSaleEventCampaign();
    if (sec != null && sec.isActive()) {
      logBoughtSaleEventItem(sec.getEventId(), fromScreen, packageName);
    } else {
      final Bundle params = new Bundle();
      params.putString("package_name", packageName);
      params.putString("from_screen", fromScreen == null ? "" : fromScreen);
      getAnalytics().logEvent(EVENT_BUY_PA_PACKAGE, params);
      logEvent(EVENT_BUY_PA_PACKAGE, params);
    }

    // The product id and source screen are stored after either branch so that trackPowerAccountPurchase can
    // later report them. fromScreen is stored as given here, including null, unlike the event
    // parameters above, which replace null with an empty string.
    final Context context = TwineApplication.getInstance().getApplicationContext();
    UserSharedPrefs.getInstance().setPaEnableProductId(context, packageName);
    UserSharedPrefs.getInstance().setPaEnableFromScreen(context, fromScreen);
  }

  /**
   * The parameter order here is eventId, fromScreen, packageName, which differs from the caller's
   * packageName, fromScreen order, so arguments must be passed by position with care.
   */
  private static void logBoughtSaleEventItem(final int eventId, final String fromScreen, final String packageName) {
    final Bundle params = new Bundle();
    // The event id is stored as an int parameter, while every other value in these events is a
    // string.
    params.putInt("event_id", eventId);
    params.putString("package_name", packageName);
    params.putString("from_screen", fromScreen == null ? "" : fromScreen);
    getAnalytics().logEvent(EVENT_BOUGHT_ADMIN_EVENT_ITEM, params);
    logEvent(EVENT_BOUGHT_ADMIN_EVENT_ITEM, params);
  }

  public static void logCheckCoinPackage(final String packageName, final String fromScreen) {
    final Bundle params = new Bundle();
    params.putString("package_name", packageName);
    params.putString("from_screen", fromScreen == null ? "" : fromScreen);
    getAnalytics().logEvent(EVENT_CHECK_COIN_PACKAGE, params);
    logEvent(EVENT_CHECK_COIN_PACKAGE, params);
  }

  /**
   * Switches to the sale event list event when a campaign is active, in the same way
   * logBuyPaPackage does; nothing is written to preferences here.
   */
  public static void logCheckPaList(final String fromScreen) {
    final SaleEventCampaign sec = TwineSessionManager.getInstance().getSaleEventCampaign();
    if (sec != null && sec.isActive()) {
      logCheckSaleEventList(sec.getEventId(), fromScreen);
    } else {
      final Bundle params = new Bundle();
      params.putString("from_screen", fromScreen == null ? "" : fromScreen);
      getAnalytics().logEvent(EVENT_CHECK_PA_LIST, params);
      logEvent(EVENT_CHECK_PA_LIST, params);
    }
  }

  public static void logCheckPaPackage(final String packageName, final String fromScreen) {
    // An active campaign turns this into a sale-event item check that carries the campaign's event
    // id, and the plain power-account package event is then not logged.
    final SaleEventCampaign sec = TwineSessionManager.getInstance().getSaleEventCampaign();
    if (sec != null && sec.isActive()) {
      logCheckSaleEventItem(sec.getEventId(), fromScreen, packageName);
    } else {
      final Bundle params = new Bundle();
      params.putString("package_name", packageName);
      params.putString("from_screen", fromScreen == null ? "" : fromScreen);
      getAnalytics().logEvent(EVENT_CHECK_PA_PACKAGE, params);
      logEvent(EVENT_CHECK_PA_PACKAGE, params);
    }
  }

  /**
   * Reached only from logCheckPaList while a campaign is active; fromScreen is null-guarded in the
   * same way as in the plain event.
   */
  private static void logCheckSaleEventList(final int eventId, final String fromScreen) {
    final Bundle params = new Bundle();
    params.putInt("event_id", eventId);
    params.putString("from_screen", fromScreen == null ? "" : fromScreen);
    getAnalytics().logEvent(EVENT_CHECK_ADMIN_EVENT_LIST, params);
    logEvent(EVENT_CHECK_ADMIN_EVENT_LIST, params);
  }

  /**
   * Takes eventId, fromScreen, packageName in that order, matching the call made from
   * logCheckPaPackage.
   */
  private static void logCheckSaleEventItem(final int eventId, final String fromScreen, final String packageName) {
    final Bundle params = new Bundle();
    params.putInt("event_id", eventId);
    params.putString("package_name", packageName);
    params.putString("from_screen", fromScreen == null ? "" : fromScreen);
    getAnalytics().logEvent(EVENT_CHECK_ADMIN_EVENT_ITEM, params);
    logEvent(EVENT_CHECK_ADMIN_EVENT_ITEM, params);
  }

  public static void logCustomersSatisfaction(final String answer) {
    final Bundle params = new Bundle();
    params.putString("answer", answer);
    getAnalytics().logEvent(EVENT_CUSTOMERS_SATISFACTION, params);
    logEvent(EVENT_CUSTOMERS_SATISFACTION, params);
  }

  /**
   * show_again is stored as a boolean parameter, not converted to a string.
   */
  public static void logDailySetOfLikeReaction(final String react, final boolean showAgain) {
    final Bundle params = new Bundle();
    params.putString("react", react);
    params.putBoolean("show_again", showAgain);
    getAnalytics().logEvent(EVENT_DAILY_SET_OF_LIKE_REACTION, params);
    logEvent(EVENT_DAILY_SET_OF_LIKE_REACTION, params);
  }

  /**
   * Same shape as logCustomersSatisfaction, but logged under the delete-account satisfaction
   * event.
   */
  public static void logDeleteAccSatisfaction(final String answer) {
    final Bundle params = new Bundle();
    params.putString("answer", answer);
    getAnalytics().logEvent(EVENT_DELETE_ACC_SATISFACTION, params);
    logEvent(EVENT_DELETE_ACC_SATISFACTION, params);
  }

  /**
   * Logged under the direct_msg_sent event name, with the message type under "type".
   */
  public static void trackMessageSent(final String type) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    getAnalytics().logEvent(EVENT_DIRECT_MSG_SENT, params);
    logEvent(EVENT_DIRECT_MSG_SENT, params);
  }

  /**
   * Logged under the encounter_conversation_opened event name.
   */
  public static void trackEncounterConversation(final String type) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    getAnalytics().logEvent(EVENT_ENCOUNTER_CONVERSATION_OPENED, params);
    logEvent(EVENT_ENCOUNTER_CONVERSATION_OPENED, params);
  }

  public static void logEncounterDisabled(final String type) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    getAnalytics().logEvent(EVENT_ENCOUNTER_DISABLED, params);
    logEvent(EVENT_ENCOUNTER_DISABLED, params);
  }

  public static void logEncounterEnabled(final String type) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    getAnalytics().logEvent(EVENT_ENCOUNTER_ENABLED, params);
    logEvent(EVENT_ENCOUNTER_ENABLED, params);
  }

  /**
   * The screen is reduced to two values: "Conversation" in any case becomes "conversation", and
   * every other value, including null, becomes "others".
   */
  public static void logEncounterHeartCompleted(final String type, final String screen) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    params.putString(PARAM_HEART_SOURCE, PARAM_SOURCE_CONVERSATION.equalsIgnoreCase(screen) ? PARAM_SOURCE_CONVERSATION : "others");
    getAnalytics().logEvent(EVENT_ENCOUNTER_HEART_COMPLETED, params);
    logEvent(EVENT_ENCOUNTER_HEART_COMPLETED, params);
  }

  /**
   * Uses the same two-value source mapping as logEncounterHeartCompleted, under the heart-filled
   * event name.
   */
  public static void logEncounterHeartFilled(final String type, final String screen) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    params.putString(PARAM_HEART_SOURCE, PARAM_SOURCE_CONVERSATION.equalsIgnoreCase(screen) ? PARAM_SOURCE_CONVERSATION : "others");
    getAnalytics().logEvent(EVENT_ENCOUNTER_HEART_FILLED, params);
    logEvent(EVENT_ENCOUNTER_HEART_FILLED, params);
  }

  /**
   * Only the type is recorded; the added info itself is not sent.
   */
  public static void logEncounterInfoAdded(final String type) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    getAnalytics().logEvent(EVENT_ENCOUNTER_INFO_ADDED, params);
    logEvent(EVENT_ENCOUNTER_INFO_ADDED, params);
  }

  /**
   * Mirrors logEncounterInfoAdded, but under the info-required event name.
   */
  public static void logEncounterInfoRequired(final String type) {
    final Bundle params = new Bundle();
    params.putString("type", type);
    getAnalytics().logEvent(EVENT_ENCOUNTER_INFO_REQUIRED, params);
    logEvent(EVENT_ENCOUNTER_INFO_REQUIRED, params);
  }
}
