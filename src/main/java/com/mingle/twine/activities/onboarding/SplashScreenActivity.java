/*
 * Drives the launch screen through a chain of asynchronous steps that ends in sign-up, the
 * logged-in flow, a ban screen, a password reset or an update prompt. On resume, a Branch
 * deep-link session and a 4-second timer race to start a remote version check, and a flag lets
 * only one of them run it per attempt. A newer published version code shows an update dialog.
 * Otherwise app settings are fetched and, whatever their result, storage permission is requested
 * below API 33. After that, a reset token from the link opens the reset screen; otherwise the App
 * Set ID is saved and the stored auth token chooses between loading the user profile and opening
 * sign-up. Delays and API-readiness polling run on RxJava chains disposed at ON_DESTROY, and the
 * steps pass state to each other through the activity's fields.
 */
package com.mingle.twine.activities.onboarding;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.innovate.KoreaSocial.R;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.NetworkUtil;
import com.mingle.twine.BuildConfig;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.password.ResetPasswordActivity;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivitySplashScreenBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.AppPermissionUtils;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;

public class SplashScreenActivity extends BaseLogOnActivity {

	/**
	 * Reset-password token taken from the Branch link data. It is null when Branch reported an
	 * error, and empty when the link carried none, because optString falls back to an empty
	 * string. It is read later by resolveAppSetOrReset, so it only takes effect if the Branch
	 * callback lands before the permission step finishes.
	 */
	private String pendingResetToken;
	/**
	 * The running 4-second fallback timer, or null after cancelSplashTimer. Each start cancels any
	 * previous timer first, so at most one is pending.
	 */
	private CountDownTimer splashTimer;
	private boolean versionCheckStarted;
	/**
	 * True only for a launch with the is_rating_app extra. It makes the first onResume skip Branch
	 * and the splash timer, and is cleared there so the next resume runs the normal flow.
	 */
	private boolean isRatingApp;
	/**
	 * Set when the permission was denied without the settings dialog, or when the user was sent to
	 * app settings; onResume then asks again.
	 */
	private boolean pendingPermissionRecheck;
	private ActivitySplashScreenBinding binding;

	private void openResetPassword(String token) {
		Intent intent = new Intent(this, ResetPasswordActivity.class);
		intent.putExtra("token", token);
		// Together the three flags start the reset screen as the root of a fresh task, removing
		// the splash and any activities beneath it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	private void delayThenSignUp() {
		runAfterDelay(500, this::openSignUpIfSessionExists);
	}

	private void runAfterDelay(long delayMs, io.reactivex.functions.Action action) {
		// The delay runs on RxJava's computation scheduler and the action is moved back to the
		// main thread. The chain is disposed at ON_DESTROY so no action fires on a destroyed
		// activity, and any error from the action is swallowed by ignoreError.
		Completable.complete()
			.delay(delayMs, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
			.subscribe(action, SplashScreenActivity::ignoreError);
	}

	private void showErrorDialog() {
		// Retry schedules another session check after 500 ms; the other button finishes the
		// activity.
		TwineDialogHelper.showConfirmDialog(this, getString(R.string.tw_error), getString(R.string.tw_confirm_retry),
			this::retryLoad, this::closeApp);
	}

	private void resolveAppSetOrReset() {
		// A reset token from the deep link takes priority and skips the App Set ID and session
		// steps entirely.
		if (!TextUtils.isEmpty(pendingResetToken)) {
			openResetPassword(pendingResetToken);
			return;
		}
		// Both outcomes continue the flow; a failure passes null, so the ID is simply not stored.
		AppSet.getClient(getApplicationContext()).getAppSetIdInfo()
			.addOnSuccessListener(this::onAppSetIdReceived)
			.addOnFailureListener(e -> onAppSetIdReceived(null));
	}

	private void cancelSplashTimer() {
		if (splashTimer != null) {
			splashTimer.cancel();
			splashTimer = null;
		}
	}

	private void checkAppVersion() {
		// Both the Branch callback and the splash timer call this, so only the first caller starts
		// the version check for this activity instance. Later calls are ignored until a failed or
		// empty fetch clears the flag.
		if (versionCheckStarted) {
			return;
		}
		versionCheckStarted = true;
		// A null body completes empty, so processVersionInfo is not called. A failed or empty fetch
		// is printed or skipped and the check is tried again through the splash timer.
		Maybe.fromCallable(this::fetchVersionInfo)
			.compose(SchedulerUtils.background())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
			.subscribe(this::processVersionInfo, throwable -> {
				throwable.printStackTrace();
				retryVersionCheck();
			}, this::retryVersionCheck);
	}

	private void retryVersionCheck() {
		versionCheckStarted = false;
		// No new timer is started once the activity is finishing or destroyed, which ends the
		// retry loop. Otherwise the next attempt comes about 4 seconds later, when the timer
		// finishes.
		if (!isFinishing() && !isDestroyed()) {
			startSplashTimer();
		}
	}

	private void checkStoragePermission() {
		// From API 33 (TIRAMISU) the storage request is skipped and the flow goes straight on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			resolveAppSetOrReset();
			return;
		}
		// Cleared up front so one onResume recheck does not repeat unless the denial path sets it
		// again.
		pendingPermissionRecheck = false;
		// Example: API 30 asks for READ_EXTERNAL_STORAGE, API 28 for WRITE_EXTERNAL_STORAGE.
		String permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			? Manifest.permission.READ_EXTERNAL_STORAGE
			: Manifest.permission.WRITE_EXTERNAL_STORAGE;
		// Request code 9001 is matched in onRequestPermissionsResult, which either continues or
		// asks again.
		AppPermissionUtils.requestPermissionIfNeed(this, permission, 9001, new AppPermissionUtils.RequestPermissionCallback() {
			@Override
			public void onPermissionDenied() {
				// When permissionDenied is true, a dialog offers app settings or a fresh request;
				// otherwise the recheck waits for the next onResume.
				if (permissionDenied) {
					TwineDialogHelper.showConfirmDialog(SplashScreenActivity.this, "",
						getString(R.string.tw_permission_storage_authentication, getString(R.string.tw_app_name)) + " " + getString(R.string.tw_permission_grant_recommend),
						v -> this.onSettingsClick(v), v -> this.onRetryClick(v));
				} else {
					pendingPermissionRecheck = true;
				}
			}

			@Override
			public void onPermissionGranted() {
				resolveAppSetOrReset();
			}

			private void onSettingsClick(View view) {
				// Set before leaving, so returning from the settings screen makes onResume check
				// again.
				pendingPermissionRecheck = true;
				AppPermissionUtils.openAppSettings(SplashScreenActivity.this);
			}

			private void onRetryClick(View view) {
				checkStoragePermission();
			}
		});
	}

	private void startSplashTimer() {
		cancelSplashTimer();
		// 4000 ms in total with 1000 ms ticks; onTick does nothing and only the finish matters.
		splashTimer = new CountDownTimer(4000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				checkAppVersion();
			}
		}.start();
	}

	private String getVersionUrl() {
		String url = com.mingle.twine.net.credentials.LocalServers.get("version.url");
		// Example: with USE_REAL_STAGING, every occurrence of app-staging in the configured URL
		// becomes app-real-staging; otherwise the URL is returned as configured.
		if (BuildConfig.USE_REAL_STAGING) {
			url = url.replace("app-staging", "app-real-staging");
		}
		return url;
	}

	private void initBranchReferral() {
		if (getIntent() != null) {
			// Branch session setup starts on the io scheduler, and its result comes back through
			// BranchReferralInitListener rather than through this Completable.
			Completable.fromAction(this::initBranchReferralSession)
				.subscribeOn(Schedulers.io())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
				.subscribe();
		}
	}

	private String getBaseInfoString() {
		return Base.getAuthToken(getApplicationContext());
	}

	private void handleBaseInfo(String baseInfo) {
		// A stored auth token leads to loading the profile and an empty one leads to sign-up, each
		// after a 500 ms delay.
		if (!TextUtils.isEmpty(baseInfo)) {
			delayedSessionCheck();
		} else {
			delayThenSignUp();
		}
	}

	private void onAppSetIdReceived(AppSetIdInfo appSetIdInfo) {
		// Only a developer-scoped, non-empty ID is saved; IDs with any other scope are ignored.
		if (appSetIdInfo != null && appSetIdInfo.getScope() == AppSetIdInfo.SCOPE_DEVELOPER) {
			String id = appSetIdInfo.getId();
			if (!TextUtils.isEmpty(id)) {
				AppSharedPrefs.getInstance().setAppSetId(getApplicationContext(), id);
			}
		}
		// The token is read off the main thread and the result picks the next step. An error is
		// only printed, and no further step is scheduled.
		Single.fromCallable(this::getBaseInfoString)
			.compose(SchedulerUtils.background())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
			.subscribe(this::handleBaseInfo, Throwable::printStackTrace);
	}

	private String fetchVersionInfo() {
		return NetworkUtil.getStringFromUrl(getVersionUrl());
	}

	private void openPlayStore(View view) {
		try {
			// Tries the Play Store app's market URI first and falls back to the web listing when
			// no activity can handle it.
			startActivity(
				new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.datingapp")));
		} catch (ActivityNotFoundException exception) {
			startActivity(
				new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.datingapp")));
		}
	}

	private void processVersionInfo(String body) {
		try {
			JSONObject jsonObject = new JSONObject(body);
			int latestVersionCode = jsonObject.getInt("versionCode");
			int currentVersionCode = getPackageManager()
				.getPackageInfo(getPackageName(), 0).versionCode;
			String versionName = getPackageManager()
				.getPackageInfo(getPackageName(), 0).versionName;
			// Example: installed 41 against published 42 shows the update dialog, and the flow
			// stops there; 42 against 42 continues to app settings.
			if (currentVersionCode < latestVersionCode) {
				TwineDialogHelper.showMessageDialog(getBaseActivity(), getString(R.string.tw_dialog_title_update,
					getString(R.string.tw_app_name)),
					getString(R.string.tw_dialog_message_update, versionName),
					getString(R.string.tw_upgrade), false, this::openPlayStore);
			} else {
				fetchAppSettings();
			}
		} catch (Exception e) {
			// Any parse or lookup failure, such as a body without an integer versionCode, shows a
			// toast and is logged, and no later step is started from here.
			Toast.makeText(this, "processData error " + e, Toast.LENGTH_LONG).show();
			Log.d(e);
		}
	}

	private void initBranchReferralSession() {
		// The listener holds the activity only weakly, and the intent's data URI is passed so
		// Branch can read the opened link.
		Branch.sessionBuilder(this)
			.withCallback(new BranchReferralInitListener(this))
			.withData(getIntent().getData())
			.init();
	}

	private Base createBaseRequest() {
		return new Base(getApplicationContext());
	}

	private static io.reactivex.SingleSource<User> fetchSession(Base base) {
		return AppRepository.getInstance().fetchFullUserProfile(base.toParams());
	}

	private void checkSession() {
		// Until the API client exists the check is rescheduled every 500 ms, so this polls with no
		// limit.
		if (AppRepository.getInstance().getTwineApi() != null) {
			// The Base request is built on the computation scheduler and then feeds the
			// full-profile fetch; success goes to onUserLoaded and failure to handleSessionError.
			Single.fromCallable(this::createBaseRequest)
				.subscribeOn(Schedulers.computation())
				.flatMap((base) -> fetchSession(base))
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe(this::onUserLoaded, this::handleSessionError);
		} else {
			delayedSessionCheck();
		}
	}

	private void applyLanguage(String language) {
		LanguageUtil.setLanguage(this, language);
		TwineUtils.relaunchApp(false, false);
	}

	/**
	 * Settings success and failure both continue to the permission step, and the response itself
	 * is not read here.
	 */
	private void onSettingsLoaded(ActionTokenSettingResponse response) {
		checkStoragePermission();
	}

	private void onSettingsError(Throwable throwable) {
		checkStoragePermission();
	}

	private void showRatingPrompt() {
		if (!isFinishing()) {
			TwineUtils.openPlayStoreListing(getBaseActivity());
		}
	}

	private void openSignUpIfSessionExists() {
		// Waits in 500 ms steps until the API client exists before leaving for sign-up.
		if (AppRepository.getInstance().getTwineApi() != null) {
			// binding stays null when onCreateContent finished early, and the shared-element transition
			// needs binding.splashImage.
			if (!isFinishing() && binding != null) {
				startActivity(new Intent(this, SignUpActivity.class),
					ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.splashImage, "image").toBundle());
				finish();
			}
		} else {
			delayThenSignUp();
		}
	}

	private static void ignoreError(Throwable throwable) {
	}

	private void retryLoad(View view) {
		delayedSessionCheck();
	}

	private void closeApp(View view) {
		finish();
	}

	private void delayedSessionCheck() {
		runAfterDelay(500, this::checkSession);
	}

	private void handleSessionError(Throwable throwable) {
		// Only HTTP errors are parsed into a BaseError; other failures, such as network
		// exceptions, go straight to the retry dialog.
		if (throwable instanceof HttpException) {
			BaseError error = TwineApplication.getInstance()
				.getRetrofitHelper().parseError(throwable);
			if (error != null && "account_is_not_found".equals(error.getErrorType())) {
				// The language is read before the reset runs and reapplied afterwards, followed by
				// a relaunch.
				String language = LanguageUtil.getLanguage(this);
				TwineApplication.getInstance().createResetCompletable()
					.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
					.subscribe(() -> applyLanguage(language));
			} else if (error != null && "under_maintenance".equals(error.getErrorType())) {
				// maintenance - do nothing
			} else {
				showErrorDialog();
			}
		} else {
			showErrorDialog();
		}
	}

	private void onUserLoaded(User user) {
		// A null user leaves the activity where it is, with no next step.
		if (user != null) {
			if (user.isBanned()) {
				// The banned user is stored as the current user before the ban screen opens, then
				// this activity finishes.
				UserDataManager.INSTANCE.setCurrentUser(user);
				BannedActivity.start(this);
				finish();
			} else {
				// The auth token is written to a file keyed by the stored device ID.
				TwineFileUtil.writeTokenFile(getApplicationContext(),
					UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()), user.getAuthToken());
				if (user.getChannelSettings() != null
					&& user.getChannelSettings().getAgeRange() != null
					&& !TextUtils.isEmpty(user.getChannelSettings().getAgeRange())) {
					// Example: "18,35" stores min 18 and max 35; "18,35,40" has three parts and is
					// skipped; "18, 35" fails parseInt on the space and is only logged. Both
					// values are parsed before either is saved, so a failure stores neither.
					String[] parts = user.getChannelSettings().getAgeRange().split(",");
					if (parts.length == 2) {
						try {
							int min = Integer.parseInt(parts[0]);
							int max = Integer.parseInt(parts[1]);
							UserSharedPrefs.getInstance().setMinAge(getApplicationContext(), min);
							UserSharedPrefs.getInstance().setMaxAge(getApplicationContext(), max);
						} catch (Exception e) {
							Log.d(e);
						}
					}
				}
				// Country code and location only overwrite the stored values when present.
				if (!TextUtils.isEmpty(user.getCountryCode())) {
					UserSharedPrefs.getInstance().setCountryCode(getApplicationContext(), user.getCountryCode());
				}
				if (!TextUtils.isEmpty(user.getLocation())) {
					UserSharedPrefs.getInstance().setLocationName(getApplicationContext(), user.getLocation());
				}
				// Hands off to the inherited logged-in flow once the prefs above are written.
				onUserLoggedIn(user);
			}
		}
	}

	private void fetchAppSettings() {
		TwineSessionManager.getInstance().getActionTokenSettingSingle()
			.compose(SchedulerUtils.background())
			.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
			.subscribe(this::onSettingsLoaded, this::onSettingsError);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		try {
			// Fails when the app was not installed with its full resources
			ContextCompat.getDrawable(this, R.drawable.tw_splash_screen_window_background);
		} catch (Resources.NotFoundException e) {
			Toast.makeText(this, "You should install the app from Google Play Store.", Toast.LENGTH_LONG)
				.show();
			finish();
			return;
		}
		binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
		binding.splashAnimation.playAnimation();
		TwineSessionManager.getInstance().fetchAdvertisingId();
		TwineSessionManager.getInstance().clearRoomDatabase();

		Intent intent = getIntent();
		if (intent.getBooleanExtra("is_rating_app", false)) {
			isRatingApp = true;
			// On a rating launch the store listing opens after 300 ms, and the normal flow is
			// skipped on this first resume.
			runAfterDelay(300, this::showRatingPrompt);
		}
	}

	@Override
	public AppCompatDelegate getDelegate() {
		// If the first call throws, the window callback is pointed back at this activity and the
		// delegate is requested once more; a second failure propagates.
		try {
			return super.getDelegate();
		} catch (Throwable throwable) {
			getWindow().setCallback(this);
			return super.getDelegate();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 9001) {
			// An empty result array, as when the request is interrupted, counts as not granted and
			// asks again through checkStoragePermission.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				resolveAppSetOrReset();
				return;
			}
			checkStoragePermission();
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume restarts Branch init and the 4-second timer, and the version-check flag
		// keeps a second check from starting while one is running or after one succeeded.
		if (!isRatingApp) {
			initBranchReferral();
			startSplashTimer();
		} else {
			isRatingApp = false;
		}
		if (pendingPermissionRecheck) {
			checkStoragePermission();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Tells Branch not to start its session automatically, since the session is started
		// explicitly from onResume.
		Branch.expectDelayedSessionInitialization(true);
	}

	private static class BranchReferralInitListener implements Branch.BranchReferralInitListener {

		/**
		 * Weak so that a pending Branch callback does not keep a finished activity reachable; a
		 * cleared reference makes the callback a no-op.
		 */
		private final WeakReference activityRef;

		BranchReferralInitListener(SplashScreenActivity activity) {
			this.activityRef = new WeakReference(activity);
		}

		@Override
		public void onInitFinished(JSONObject jsonObject, BranchError error) {
			SplashScreenActivity activity = (SplashScreenActivity) activityRef.get();
			if (activity != null) {
				// Handling is posted to the UI thread because it touches the timer and the
				// activity's fields.
				activity.runOnUiThread(() -> handleReferralResult(error, jsonObject, activity));
			}
		}

		private static void handleReferralResult(BranchError branchError, JSONObject successData,
			SplashScreenActivity activity) {
			String inviteeId = null;
			String resetToken = null;
			if (branchError == null) {
				// optString returns an empty string for a missing key, so only a present,
				// non-empty invitee ID is saved.
				inviteeId = successData.optString("inviteeID");
				resetToken = successData.optString("reset_password_token");
				if (!TextUtils.isEmpty(inviteeId)) {
					UserSharedPrefs.getInstance().setBranchIoInviteeId(
						activity.getApplicationContext(), inviteeId);
				}
			}
			// The timer is cancelled so only this path starts the check. The token is stored
			// before checkAppVersion so the later permission step can read it, and a Branch error
			// resets it to null.
			activity.cancelSplashTimer();
			activity.pendingResetToken = resetToken;
			activity.checkAppVersion();
		}
	}
}
