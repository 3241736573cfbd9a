/*
 * Gives every screen one lifecycle: onCreate sends a signed-out user back through the splash
 * screen, registers the screen on the default EventBus, then calls onCreateContent before the
 * toolbar is wired, and onDestroy takes down the loading dialog and the registration. Fragments
 * reach the host's shared actions (likes, hi, reminders, rewinds, blocks), which call the server
 * through AppRepository and are bound by AutoDispose to the screen's life until ON_DESTROY. Their
 * success handlers update the stored user through UserDataManager and post EventBus events, so
 * other open screens refresh their lists. Failures end in onInteractionError, which takes down the
 * single loading dialog this screen owns. Location access is a chain of permission, then location
 * setting, then service, and each answer re-enters requestLocation.
 */
package com.mingle.twine.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.myprofile.MediasGuidelinesActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.activities.myprofile.EditProfileActivity;
import com.mingle.twine.activities.webview.WebViewActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.activities.mymedia.CameraActivity;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.DialogRangeSeekBar;
import com.mingle.twine.fragments.dialog.DistanceSelectDialog;
import com.mingle.twine.fragments.dialog.LanguageSelectDialog;
import com.mingle.twine.fragments.dialog.LocationSelectDialog;
import com.mingle.twine.fragments.dialog.NotificationTimeSelectDialog;
import com.mingle.twine.fragments.dialog.SurveyDialog;
import com.mingle.twine.fragments.dialog.ThemeSelectDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.TwineConstants;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.BannedEvent;
import com.mingle.twine.models.eventbus.FeedUserRemindedEvent;
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent;
import com.mingle.twine.models.eventbus.InteractedUserEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.models.eventbus.UnblockUserEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.services.ForegroundOnlyLocationService;
import com.mingle.twine.utils.AppPermissionUtils;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. A screen that needs a signed-in user sends the app back to the splash
 * screen when none is stored. Subclasses build their content in
 * onCreateContent. The base registers the screen for EventBus events, shows the loading
 * indicator, and carries the actions fragments ask of their host: like, say hi, remind, rewind,
 * block, report, the pickers of the settings screen and the media and coin screens.
 */
public class BaseTwineActivity extends AppCompatActivity {
    /**
     * Request codes shared with SignUpInfoActivity and ForegroundOnlyLocationService.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 2;
    /**
     * Checked in onActivityResult: a RESULT_OK under this code means location was turned on when
     * asked, so requestLocation runs again.
     */
    private static final int REQUEST_CHECK_LOCATION_SETTINGS = 3001;
    /**
     * Asked by needsStoragePermission; beyond marking a denial, onRequestPermissionsResult takes
     * no further step for this code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 9001;

    /**
     * Set while a sign-in is on its way.
     */
    protected boolean isLoggingIn;
    /**
     * Set once a runtime permission asked by this screen was denied.
     */
    protected boolean permissionDenied;
    /**
     * Set by a subclass in onCreateContent: the screen then follows the account, and a banned
     * account sends the app back through the splash screen.
     */
    protected boolean addAccountObservers;

    /**
     * Built on the first showLoading and reused afterwards, so every caller on this screen drives
     * the same indicator.
     */
    private Dialog progressDialog;
    /**
     * Written only by onResume and onPause; read through isActivityActive.
     */
    private boolean activityActive;

    /**
     * Runs before onCreate, so every resource the screen looks up already comes from the wrapped
     * context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Every screen shows the language the user picked, so a recreate applies a new choice.
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a signed-in user the app starts again at the splash screen, which leads to sign-in.
        if (shouldRequireLogin() && UserDataManager.INSTANCE.getCurrentUser() == null) {
            // The screen finishes right after the relaunch so it leaves the back stack. Returning
            // early skips EventBus registration and onCreateContent altogether.
            TwineUtils.relaunchApp(false, false);
            finish();
            return;
        }
        // The isRegistered check keeps a second register call from throwing, since EventBus
        // rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Content comes before setUpToolbar, because the toolbar is looked up in the layout that
        // onCreateContent sets.
        onCreateContent(savedInstanceState);
        setUpToolbar();
    }

    /**
     * Builds the screen's content; called once from onCreate.
     */
    protected void onCreateContent(Bundle savedInstanceState) {
    }

    /**
     * Only a real Toolbar view becomes the action bar. An action bar the theme provides still gets
     * the up arrow and loses its title, unless isActionBarEnabled says no.
     */
    private void setUpToolbar() {
        if (!hasToolbar()) {
            return;
        }
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && isActionBarEnabled()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Screens reachable before sign-in return false. That skips the user check in onCreate and the
     * back-to-main rule in onBackPressed.
     */
    protected boolean shouldRequireLogin() {
        return true;
    }

    /**
     * True when the layout holds a toolbar (id toolbar) to use as the action bar.
     */
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * Whether the toolbar taken as action bar shows the up button.
     */
    protected boolean isActionBarEnabled() {
        return true;
    }

    /**
     * The main screen ends the app on back; any other screen left alone in its task (opened from
     * a notification or a link) goes back to the main screen instead.
     */
    protected boolean isMainScreen() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Example: a screen opened alone in a new task gets back pressed, so MainActivity starts
        // and the screen finishes instead of the app closing. Screens that need no sign-in back
        // out normally.
        if (!isMainScreen() && isTaskRoot() && shouldRequireLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up follows the same path as back, so the task-root rule also holds for the toolbar
        // arrow.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super, so the flag turns true only once the screen is resumed.
        activityActive = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so runAction stops running actions as soon as the pause
        // begins.
        activityActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The indicator is dismissed before the window goes, so a showing dialog does not leak the
        // screen's window.
        hideLoading();
        // Guarded because a screen that finished early in onCreate never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public BaseTwineActivity getActivity() {
        return this;
    }

    public BaseTwineActivity getBaseActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * True between onResume and onPause of a screen that is not finishing.
     */
    public boolean isActivityActive() {
        return activityActive && !isFinishing();
    }

    /**
     * A dialog fragment may be added only while the screen lives and its state is not saved.
     */
    public boolean canShowDialog() {
        return !isFinishing() && !isDestroyed() && !getSupportFragmentManager().isStateSaved();
    }

    /**
     * Runs the action only while the screen is in front.
     */
    public void runAction(Runnable action) {
        // Actions arriving while the screen is paused or finishing are dropped, not queued.
        if (isActivityActive()) {
            action.run();
        }
    }

    // region loading

    /**
     * One loading indicator per screen; a cancelable one closes on back.
     */
    public void showLoading(boolean cancelable) {
        // A dialog shown on a finishing or destroyed screen has no usable window to attach to, so
        // the call does nothing then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Built lazily as a bare ProgressBar on a transparent, title-less window that a touch
        // outside cannot close.
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(new ProgressBar(this));
            Window window = progressDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Applied on every call, so the latest caller decides whether back may close the
        // indicator, even while it already shows.
        progressDialog.setCancelable(cancelable);
        // The isShowing check keeps repeated calls from showing the dialog again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when no indicator was ever built or it is already gone, so every error path
        // may call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            // A true value always asks for a non-cancelable indicator; the aliases below all end
            // in these three methods.
            showLoading(false);
        } else {
            hideLoading();
        }
    }

    public void showProgressDialog(boolean cancelable) {
        showLoading(cancelable);
    }

    public void hideProgressDialog() {
        hideLoading();
    }

    public void setProgressVisible(boolean visible) {
        setLoading(visible);
    }

    public void hideProgress() {
        hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void showLoadingDialog(boolean visible) {
        setLoading(visible);
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    // endregion

    // region session

    /**
     * Hook run once a sign-in or sign-up has stored the user.
     */
    protected void onLoginSuccess() {
    }

    /**
     * Tells crash reports who the user is.
     */
    protected void setupUser(User user) {
        UserDataManager.INSTANCE.reportUserToCrashlytics(user);
    }

    /**
     * Sends the stored user, with this device's id, to the server. Safe off the main thread.
     */
    protected void updateUserData() {
        TwineApplication.getInstance().refreshUserData();
    }

    /**
     * Keeps what the next start needs to sign in again: the auth token and the account type.
     */
    protected void saveLoginInfo() {
        // Does nothing when no user is stored.
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            UserSharedPrefs.getInstance().setAuthToken(getApplicationContext(), user.getAuthToken());
            // Stores isPowerAccountExpired as the normal-account flag, so an expired power account
            // counts as normal at the next start.
            UserSharedPrefs.getInstance().setNormalAccountAtLastLogin(getApplicationContext(), user.isPowerAccountExpired());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BannedEvent event) {
        // Every live screen receives the event; only those that set addAccountObservers relaunch
        // the app.
        if (addAccountObservers) {
            TwineUtils.relaunchApp(false, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // The hook runs only when the stored user has no power account after the update; a user
        // who still holds one sees nothing.
        if (user != null && !user.hasPowerAccount()) {
            onPowerAccountRemoved();
        }
    }

    protected void onPowerAccountRemoved() {
        // Overridable; by default it shows a message dialog with no follow-up action.
        TwineDialogHelper.showMessageDialog(this, getString(R.string.tw_plus_inapp_expired), null);
    }

    /**
     * A conversation deleted from a screen that showed the loading indicator for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteConversationEvent event) {
        // Any screen still showing its indicator drops it when a deletion finishes, whichever
        // screen started it.
        hideLoading();
    }

    // endregion

    // region permissions and location

    /**
     * Asks for the location permission, then for the location setting, then starts the location
     * service; the answers come back to onRequestPermissionsResult and onActivityResult.
     */
    public void requestLocation() {
        // Either location permission is enough. Only when both are missing are both requested, so
        // the user may grant approximate location alone.
        if (!AppPermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !AppPermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else if (!ForegroundOnlyLocationService.isLocationEnabled(this)) {
            ForegroundOnlyLocationService.showLocationSettingsDialog(this);
        } else {
            startLocationService();
        }
    }

    public void startLocationService() {
        ForegroundOnlyLocationService.start(this);
    }

    /**
     * True when the photo library may not be read yet; the permission is then asked for.
     */
    public boolean needsStoragePermission() {
        // From Android 13 (TIRAMISU) reading photos takes the per-media images permission; before
        // that it takes the broad storage read permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (AppPermissionUtils.hasPermission(this, permission)) {
            return false;
        }
        // True tells the caller to stop now. The answer arrives later in
        // onRequestPermissionsResult, which only marks a denial for this code, so the action must
        // be started again.
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE_PERMISSION);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted location request loops back into requestLocation, which then goes on to the
        // setting check; grants under other codes need no step here.
        if (AppPermissionUtils.isAllGranted(grantResults)) {
            if (requestCode == REQUEST_LOCATION_PERMISSION) {
                requestLocation();
            }
        } else if (grantResults.length > 0) {
            // Any refusal under any code sets the flag, and it is never cleared here. An empty
            // grantResults, which Android gives when the request was interrupted, does not count
            // as a denial.
            permissionDenied = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a refusal to turn the setting on, leaves location off
        // without another prompt.
        if (requestCode == REQUEST_CHECK_LOCATION_SETTINGS && resultCode == RESULT_OK) {
            requestLocation();
        }
    }

    /**
     * Runs the action when the device is online; offline, the user is told so.
     */
    public void runWhenConnected(Runnable action) {
        // No connectivity service, no active network, or a network without the internet capability
        // all count as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager != null ? connectivityManager.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            action.run();
        } else {
            Toast.makeText(this, R.string.tw_unknown_server_error, Toast.LENGTH_SHORT).show();
        }
    }

    // endregion

    // region ads

    public void showInterstitial(AppodealInterstitialCallbacks callbacks) {
        // Every ad alias below ends here; showSwipeAd passes no callbacks.
        AppodealHelper.showInterstitial(this, callbacks);
    }

    public void showInterstitialAd(AppodealInterstitialCallbacks callbacks) {
        showInterstitial(callbacks);
    }

    public void showInterstitialThen(AppodealInterstitialCallbacks callbacks) {
        showInterstitial(callbacks);
    }

    public void showAd(AppodealInterstitialCallbacks callbacks) {
        showInterstitial(callbacks);
    }

    /**
     * The interstitial shown between swiped cards.
     */
    public void showSwipeAd() {
        showInterstitial(null);
    }

    // endregion

    // region interactions

    private Map<String, Object> newInteractionParams(String screen) {
        // Each interaction starts from the fields Base builds for this screen's context, plus the
        // screen name for tracking. Callers get a new map they may add to.
        Map<String, Object> params = new Base(this).toParams();
        params.put(TwineConstants.PARAM_LIKE_HI_TRACKING_SCREEN, screen);
        return params;
    }

    /**
     * Likes the user; properties carry like_source and are sent with the like.
     */
    public void likeUser(FeedUser feedUser, Map<String, ?> properties, String screen) {
        if (feedUser == null) {
            return;
        }
        Map<String, Object> params = newInteractionParams(screen);
        if (properties != null) {
            // Properties are merged last, so any key in them replaces the same key set above,
            // including the tracking screen.
            params.putAll(properties);
        }
        // AutoDispose ends the call at ON_DESTROY, so neither onUserLiked nor onInteractionError
        // runs on a destroyed screen.
        AppRepository.getInstance().getTwineApi().voteUser(feedUser.getId(), params)
                .compose(SchedulerUtils.ioToMainCompletable())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> onUserLiked(feedUser), this::onInteractionError);
    }

    public void likeFeedUser(FeedUser feedUser, Map<String, ?> properties, String screen) {
        likeUser(feedUser, properties, screen);
    }

    public void sendLike(FeedUser feedUser, Map<String, ?> properties, String screen) {
        likeUser(feedUser, properties, screen);
    }

    private void onUserLiked(FeedUser feedUser) {
        // The liked flag is set on the caller's FeedUser first, so the interaction info sent in
        // both events already shows the like.
        feedUser.setInteractionLiked(true);
        EventBus.getDefault().post(new InteractedUserEvent(feedUser.getId(), feedUser.getInteractionInfo()));
        // A second event carries the id as a one-item list, for listeners that take liked ids in
        // batches.
        EventBus.getDefault().post(new FeedUsersLikedEvent(Collections.singletonList(feedUser.getId())));
    }

    /**
     * Says hi to the user; source tells how it is paid for ("coin" or "ads").
     */
    public void sayHi(FeedUser feedUser, String source, String screen) {
        if (feedUser == null) {
            return;
        }
        Map<String, Object> params = newInteractionParams(screen);
        params.put("receiver_id", feedUser.getId());
        params.put(TwineConstants.PARAM_CHARM_OPTION, source);
        AppRepository.getInstance().getTwineApi().sendCharm(params)
                .compose(SchedulerUtils.applySingleSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> onSaidHi(feedUser, response.getCredits()), this::onInteractionError);
    }

    public void sendSayHi(FeedUser feedUser, String source, String screen) {
        sayHi(feedUser, source, screen);
    }

    /**
     * The user's coins become the server's, which the answer gives after paying for the hi.
     */
    private void onSaidHi(FeedUser feedUser, Integer credits) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            // The hi is counted against this receiver before the user is saved. Then
            // UserReloadedEvent tells listeners to re-read the stored user.
            user.addSayHiCount(feedUser.getId(), 1);
            // A response without credits keeps the local coin count unchanged.
            if (credits != null) {
                user.setCredits(credits);
            }
            UserDataManager.INSTANCE.saveUser(user);
            EventBus.getDefault().post(new UserReloadedEvent());
        }
        EventBus.getDefault().post(new InteractedUserEvent(feedUser.getId(), feedUser.getInteractionInfo()));
        // A server refresh follows even when no user was stored locally.
        TwineApplication.getInstance().refreshUserData();
    }

    /**
     * Reminds a user who liked back nothing yet.
     */
    public void remindUser(FeedUser feedUser, String screen) {
        AppRepository.getInstance().getTwineApi().remindUser(feedUser.getId(), newInteractionParams(screen))
                .compose(SchedulerUtils.ioToMainCompletable())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> onUserReminded(feedUser), this::onInteractionError);
    }

    private void onUserReminded(FeedUser feedUser) {
        // The caller's FeedUser is flagged as reminded, and the event carries only its id so other
        // screens mark their own copies.
        feedUser.setReminded(true);
        EventBus.getDefault().post(new FeedUserRemindedEvent(feedUser.getId()));
    }

    /**
     * Takes back the last like or skip of this user.
     */
    public void rewindUser(FeedUser feedUser, String screen) {
        // On success only the interaction event is posted. The response is not read, so the event
        // carries whatever interaction info the FeedUser passed in already holds.
        AppRepository.getInstance().getTwineApi().rewindUser(feedUser.getId(), newInteractionParams(screen))
                .compose(SchedulerUtils.applySingleSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> EventBus.getDefault().post(new InteractedUserEvent(feedUser.getId(), feedUser.getInteractionInfo())),
                        this::onInteractionError);
    }

    private void onInteractionError(Throwable throwable) {
        // The indicator goes first, so no failure leaves it up. The error itself is handled only
        // while the screen is not finishing.
        hideLoading();
        if (!isFinishing()) {
            TwineUtils.handleError(this, throwable);
        }
    }

    public void blockUser(int userId, String userName) {
        requestBlock(userId, true);
    }

    public void blockUser(int userId, int inboxUserId) {
        requestBlock(userId, true);
    }

    public void unblockUser(int userId, String userName) {
        requestBlock(userId, false);
    }

    public void unblockUser(int userId, int inboxUserId) {
        requestBlock(userId, false);
    }

    private void requestBlock(int userId, boolean block) {
        // A non-cancelable indicator covers the call; both onBlockChanged and onInteractionError
        // take it down.
        showLoading(false);
        (block ? AppRepository.getInstance().blockUser(userId) : AppRepository.getInstance().unblockUser(userId))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> onBlockChanged(userId, block), this::onInteractionError);
    }

    /**
     * The user's blocked ids follow the server; a blocked user leaves every list.
     */
    private void onBlockChanged(int userId, boolean blocked) {
        hideLoading();
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            // The stored blocked ids are changed with ArrayUtil and saved before any event goes
            // out, so listeners that read the user see the new list.
            user.setBlockedUserIds(blocked ? ArrayUtil.add(user.getBlockedUserIds(), userId)
                    : ArrayUtil.remove(user.getBlockedUserIds(), userId));
            UserDataManager.INSTANCE.saveUser(user);
        }
        if (blocked) {
            // When blocked, every list drops the user. When unblocked, UnblockUserEvent goes out
            // with the text unblock_user_success.
            EventBus.getDefault().post(new RemoveFeedUserEvent(userId));
        } else {
            EventBus.getDefault().post(new UnblockUserEvent("unblock_user_success"));
        }
    }

    /**
     * A reported user is flagged for good and leaves every list.
     */
    public void onUserReported(int userId, int inboxUserId, boolean reported) {
        if (reported) {
            // The id is recorded through UserDataManager before the removal event; a false
            // reported flag changes nothing.
            UserDataManager.INSTANCE.recordFeedUser(userId);
            EventBus.getDefault().post(new RemoveFeedUserEvent(userId));
        }
    }

    public void onReportCompleted() {
        hideLoading();
    }

    /**
     * The report was not carried on to the user.
     */
    public void finishReportFlow() {
        hideLoading();
    }

    /**
     * A chat could not be opened; the loading shown for it goes.
     */
    public void finishChatFlow() {
        hideLoading();
    }

    // endregion

    // region navigation

    /**
     * Shows the photo guidelines; the action goes on once the user closes them.
     */
    public void showPhotoGuidelines(Runnable action) {
        final AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        // The callback unregisters the launcher before running the action, which frees the key so
        // the next call can register it again. The AtomicReference lets the lambda reach a
        // launcher that exists only after register returns.
        launcher.set(getActivityResultRegistry().register("photo_guidelines", new ActivityResultContracts.StartActivityForResult(), result -> {
            launcher.get().unregister();
            action.run();
        }));
        // The action runs whatever result the guidelines screen returns, including a plain back.
        launcher.get().launch(new Intent(this, MediasGuidelinesActivity.class));
    }

    /**
     * The device's camera for a new photo, handed to the fragment to start, so that the taken
     * photo comes back to it as the gallery's choice does ("photo_path", "file_name").
     */
    public void showMediaPicker(BaseFragment fragment, int cameraType, boolean showPreview) {
        // The camera type and preview flag travel as extras; the fragment, not this screen,
        // decides when to start the intent.
        fragment.onNewIntent(new Intent(this, CameraActivity.class)
                .putExtra("CAMERA_TYPE", cameraType)
                .putExtra("SHOW_PREVIEW", showPreview));
    }

    /**
     * Another user's full profile.
     */
    public void openProfile(int userId, int inboxUserId) {
        // The profile opens with profile as its source.
        FeedProfileActivity.launch(this, userId, "profile");
    }

    /**
     * Media is added on the profile editor.
     */
    public void openMediaUpload() {
        startActivity(new Intent(this, EditProfileActivity.class));
    }

    public void showCodeOfConduct() {
        // Locale.US keeps the formatting independent of the device's locale. The language code
        // comes from LanguageUtil, so the page matches the app's chosen language.
        String url = String.format(Locale.US, "%s/info/%s/code_of_conduct?language_preference=%s",
                TwineCredentials.BASE_URL, "koreacupid", LanguageUtil.getLanguageCode(this));
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url));
    }

    /**
     * Liking or chatting needs a photo or video on the profile: the user is told to add one.
     */
    public void showUploadMediaRequiredDialog() {
        TwineDialogHelper.showMessageDialog(this, getString(R.string.tw_verify_photo_chat_title), null);
    }

    public void showPhotoRequiredDialog() {
        showUploadMediaRequiredDialog();
    }

    /**
     * The user's media is still waiting for approval.
     */
    public void showMediaApprovalRequired() {
        TwineDialogHelper.showMessageDialog(this, getString(R.string.tw_my_profile_awaiting_approval), null);
    }

    public void showApproveMediaDialog() {
        showMediaApprovalRequired();
    }

    /**
     * Encounters need a complete profile: the user is sent to add media.
     */
    public void handleProfileIncomplete() {
        showUploadMediaRequiredDialog();
    }

    public void showBlockUserDialog(FeedUser feedUser) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null || feedUser == null) {
            return;
        }
        // An already blocked user gets the unblock question and anyone else the block question.
        // Both dialogs have an empty title and pass no cancel action.
        if (ArrayUtil.contains(user.getBlockedUserIds(), feedUser.getId())) {
            TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_confirm_unblock_user),
                    v -> unblockUser(feedUser.getId(), feedUser.getInboxUserId()), null);
        } else {
            TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_confirm_block_user),
                    v -> blockUser(feedUser.getId(), feedUser.getInboxUserId()), null);
        }
    }

    // endregion

    // region settings pickers

    private void showDialogFragment(DialogFragment dialog) {
        // Checked before the transaction, so commitAllowingStateLoss runs only while state is not
        // saved; a dialog asked for at any other time is dropped.
        if (canShowDialog()) {
            // Tagged with the dialog's class name.
            getSupportFragmentManager().beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    public void showThemeSelectDialog(ThemeSelectDialog.ThemeSelectListener listener) {
        ThemeSelectDialog dialog = ThemeSelectDialog.newInstance();
        // The listener is attached before the dialog is added, so it is in place before any choice
        // can be made; every picker below follows the same order.
        dialog.setListener(listener);
        showDialogFragment(dialog);
    }

    public void showLanguageSelectDialog(LanguageSelectDialog.LanguageSelectListener listener) {
        LanguageSelectDialog dialog = LanguageSelectDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(dialog);
    }

    public void showNotificationTimeSelectDialog(NotificationTimeSelectDialog.TimeSelectListener listener) {
        NotificationTimeSelectDialog dialog = NotificationTimeSelectDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(dialog);
    }

    public void showLocationSelectDialog(LocationSelectDialog.LocationSelectListener listener) {
        LocationSelectDialog dialog = LocationSelectDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(dialog);
    }

    public void showRangeSeekBarDialog(DialogRangeSeekBar.DialogRangeSeekBarListener listener) {
        DialogRangeSeekBar dialog = DialogRangeSeekBar.newInstance();
        dialog.setListener(listener);
        showDialogFragment(dialog);
    }

    public void showDistanceSelectDialog(DistanceSelectDialog.DistanceSelectListener listener) {
        DistanceSelectDialog dialog = DistanceSelectDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(dialog);
    }

    public void showSurveyDialog(SurveyDialog.SurveyListener listener) {
        SurveyDialog dialog = SurveyDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(dialog);
    }

    // endregion
}
