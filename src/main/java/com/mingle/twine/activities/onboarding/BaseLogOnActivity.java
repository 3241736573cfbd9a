/*
 * Shared completion step for the log-on screens. Once a server login returns a User,
 * onUserLoggedIn either routes a banned user to BannedActivity or runs saveUserSession on the io
 * scheduler. saveUserSession applies the language, tracking, country list, payment and
 * verification state, caches the user and starts app services. When that completes,
 * navigateAfterLogin runs on the main thread: it sends unverified suspected scammers to photo
 * verification, and otherwise registers the inbox user, starts the session and opens MainActivity
 * with any conversation or notification extra from the launching intent.
 */
package com.mingle.twine.activities.onboarding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.response.VerificationResult;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

@SuppressLint("Registered")
public abstract class BaseLogOnActivity extends BaseTwineActivity {

    /**
     * Written by saveUserSession on the io thread and read by navigateAfterLogin, which only runs
     * after that step has completed.
     */
    private boolean needsLanguageRefresh;

    @Override
    protected boolean shouldRequireLogin() {
        return false;
    }

    /**
     * @return true if a new language need to be applied to the app.
     */
    private boolean applyUserLanguage(User user) {
        // A user with a stored language has it applied to this activity and the application, and
        // false is returned. A user without one gets the device's current code written onto the
        // User object and true is returned, so navigateAfterLogin applies the language later.
        if (!TextUtils.isEmpty(user.getLanguageCode())) {
            LanguageUtil.setLanguage(this, user.getLanguageCode());
            TwineApplication.getInstance().updateLanguage(user.getLanguageCode());
        } else {
            user.setLanguageCode(LanguageUtil.getLanguageCode(this));
            return true;
        }
        return false;
    }

    /**
     * Compares the country list stored on the device with the one in the user's settings, which is
     * null when the user has no settings. When TwineUtils reports them different, the cached
     * country rows in Room are cleared and the user's list is saved in their place.
     */
    private void syncUserList(User loggedInUser) {

        ArrayList loggedOutUserCountries = UserSharedPrefs.getInstance().getCountries(getApplicationContext());

        ArrayList loggedInUserCountries = null;

        if (loggedInUser.getSetting() != null) {
            loggedInUserCountries = loggedInUser.getSetting().getCountries();
        }

        if (!TwineUtils.isSameList(loggedOutUserCountries, loggedInUserCountries)) {
            RoomDataBaseHelper.clearCountryData();
            UserSharedPrefs.getInstance().saveCountries(getApplicationContext(), loggedInUserCountries);
        }
    }

    /**
     * Order matters here: wasPaid and the stored verification status are read before they are
     * overwritten, so changes are detected against the values saved at the previous login.
     */
    private void saveUserSession(User user) {

        needsLanguageRefresh = applyUserLanguage(user);

        if (user.getSetting() != null && user.getSetting().isTrackingEnabled()) {
            TrackingUtil.trackLogin(this, user);
        }

        syncUserList(user);
        UserDataManager userDataManager = UserDataManager.INSTANCE;
        userDataManager.cacheUser(user);

        // Example: a stored paid flag of true with user.isPaid() false means the subscription
        // lapsed. Expiry is tracked with the stored SKU and period before setPaid(false)
        // overwrites the flag.
        if (!user.isPaid() && UserSharedPrefs.getInstance().wasPaid(getApplicationContext())) {
            TrackingUtil.trackSubscriptionExpired(UserSharedPrefs.getInstance().getSubscriptionSku(getApplicationContext()),
                    UserSharedPrefs.getInstance().getSubscriptionPeriod(getApplicationContext()));
        }
        UserSharedPrefs.getInstance().setPaid(getApplicationContext(), user.isPaid());

        if (user.getVerificationResult() != null) {

            // Approval or rejection is tracked only when the status differs, ignoring case, from
            // the one saved last time; the same status twice tracks nothing.
            if (!user.getVerificationResult().getStatus().equalsIgnoreCase(UserSharedPrefs.getInstance().getVerificationStatus(getApplicationContext()))) {

                if (user.getVerificationResult().isVerified()) {

                    TrackingUtil.trackPhotoVerificationApproved();
                } else {
                    TrackingUtil.trackPhotoVerificationRejected();
                }
            }

            // save the verification status for reference
            UserSharedPrefs.getInstance().setVerificationStatus(getApplicationContext(), user.getVerificationResult().getStatus());
        }

        // An empty country code or region leaves the earlier stored value in place.
        if (!TextUtils.isEmpty(user.getCountryCode())) {
            UserSharedPrefs.getInstance().setCountryCode(getApplicationContext(), user.getCountryCode());
        }

        if (!TextUtils.isEmpty(user.getRegion())) {
            UserSharedPrefs.getInstance().setRegion(getApplicationContext(), user.getRegion());
        }

        // The Room following list is merged into the user before it becomes the current user, and
        // its ids are then copied to shared prefs.
        User userWithFollowingList = RoomDataBaseHelper.attachFollowingList(user);
        userDataManager.setCurrentUser(userWithFollowingList);
        // The auth token is kept, so the next start goes on with this session.
        saveLoginInfo();

        UserSharedPrefs.getInstance().setFollowingIds(getApplicationContext(), userWithFollowingList.getFollowingIds());
        TwineSessionManager.getInstance().getInboxCounter().reset();
        initAppServices();

        // get fcm token when login
        fetchFcmToken();
    }

    /**
     * Banned users skip saveUserSession: only the in-memory current user is set before
     * BannedActivity opens. Otherwise saving runs on the io scheduler and navigateAfterLogin
     * follows on the main thread. AutoDispose drops the chain at ON_DESTROY, and a failure is only
     * printed, leaving the user on this screen.
     */
    public void onUserLoggedIn(final User user) {
        if (user.isBanned()) {
            UserDataManager.INSTANCE.setCurrentUser(user);
            BannedActivity.start(this);
            this.finish();
        } else {
            Completable.fromAction(() -> saveUserSession(user))
                    .subscribeOn(SchedulerUtils.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::navigateAfterLogin, Throwable::printStackTrace);
        }
    }

    /**
     * getResult is read only for a successful task; an empty or null token leaves the stored FCM
     * token unchanged.
     */
    private static void saveFcmToken(Task<String> task) {
        if (task.isSuccessful()) {
            String registrationId = task.getResult();
            if (!TextUtils.isEmpty(registrationId)) {
                UserDataManager.INSTANCE.setFcmToken(registrationId);
            }
        }
    }

    protected void fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(BaseLogOnActivity::saveFcmToken);
    }

    /**
     * Returns without navigating when no current user is cached. A suspected scammer goes to photo
     * verification unless either the photo-verified flag or the verification result says verified.
     * That branch finishes before inbox registration or session start.
     */
    protected void navigateAfterLogin() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null) return;
        VerificationResult result = currentUser.getVerificationResult();
        if (currentUser.isSuspectedScammer() && !currentUser.isPhotoVerified() && (result == null || !result.isVerified())) {
            // not verified photo yet
            startActivity(VerifyPhotoActivity.newIntent(BaseLogOnActivity.this, VerifyPhotoActivity.Source.SCAMMER_LOGIN));
            finish();
            return;
        }
        registerInboxUser(currentUser);
        // The session count restarts at 0 on every completed login, before the session manager
        // gets the user and starts a session.
        UserSharedPrefs.getInstance().setSessionCount(getApplicationContext(), 0);
        TwineSessionManager.getInstance().setUser(currentUser);
        TwineSessionManager.getInstance().startSession(this);
        TwineSessionManager.getInstance().checkPendingActions(this);

        if (needsLanguageRefresh) {
            TwineApplication.getInstance().applyLanguage();
        }
        // initial global notification
        TwineApplication.getInstance().initGlobalNotification();

        // A conversation_id extra takes precedence over n_type. With neither, or with no intent
        // extras, the plain main screen opens. Each path uses NEW_TASK with CLEAR_TASK, which
        // clears the existing task before MainActivity starts.
        if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("conversation_id"))) {
            openConversation(getIntent().getExtras().getString("conversation_id"));
        } else if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("n_type"))) {
            openNotification(getIntent().getExtras().getString("n_type"));
        } else {
            openMainScreen();
        }
    }

    /**
     * Start {@link MainActivity}.
     */
    protected void openMainScreen() {
        // A Throwable from starting MainActivity is logged through TwineUtils instead of
        // propagating.
        try {
            Intent intent = new Intent(BaseLogOnActivity.this, com.mingle.twine.activities.MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityAndHideKeyboard(intent);
        } catch (Throwable e) {
            TwineUtils.logStartActivityError();
        }
    }

    /**
     * Open a specific conversation by its ID in the main screen
     */
    protected void openConversation(String openConversationId) {
        Intent intent = new Intent(BaseLogOnActivity.this, com.mingle.twine.activities.MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("conversation_id", openConversationId);
        startActivityAndHideKeyboard(intent);
    }

    /**
     * Open the main screen for a notification type
     */
    protected void openNotification(String type) {
        Intent intent = new Intent(BaseLogOnActivity.this, com.mingle.twine.activities.MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("n_type", type);
        startActivityAndHideKeyboard(intent);
    }

    private void startActivityAndHideKeyboard(Intent intent) {
        startActivity(intent);
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Registration runs only when the inbox service exists and the user has a non-zero inbox user
     * id. The inbox helper is reset before registering with the user's inbox credentials and
     * current language code.
     */
    protected void registerInboxUser(User user) {

        InboxService inboxService = TwineApplication.getInstance().getInboxService();

        if (inboxService != null && user.getInboxUserId() != 0) {

            TwineApplication.getInstance().getInboxHelper().reset();

            inboxService.register(user.getInboxUserId(), user.getInboxToken(), user.getInboxSecret(), LanguageUtil.getLanguageCode(this), Long.parseLong("000000000000"));
        }
    }

    /**
     * Services start before the inbox helper, and the helper is initialised before it connects.
     */
    protected void initAppServices() {
        TwineApplication.getInstance().startServices();
        TwineApplication.getInstance().getInboxHelper().init();
        TwineApplication.getInstance().getInboxHelper().connect();
    }
}
