/*
 * Runs the sign-up flow. Onboarding options (genders, seekings, age range) are loaded into the
 * session if they are missing, and a gender and a seeking choice are preselected. The flow then
 * shows either the sign-up info step or the name/age step, and adds a location step only when no
 * valid location has arrived yet. The fragments fill the credential fields and the selections
 * through the public setters. A Register request is then built from those fields and submitted,
 * the Room tables are cleared, and the returned user is persisted before the main screen opens.
 * init() must have completed before any submission, because the request reads the selection arrays
 * and the location fragment that init() creates.
 */
package com.mingle.twine.activities.onboarding;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.mylocation.InputLocationFragment;
import com.mingle.twine.fragments.onboarding.NameAgeSelectionFragment;
import com.mingle.twine.fragments.onboarding.SignupInfoFragment;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.TwineRoomDatabase;
import com.mingle.twine.services.ForegroundOnlyLocationService;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.rx.BaseCompletableObserver;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Progress dialogs, requestLocation, updateUserData, saveLoginInfo, setupUser and openMainScreen
 * are not defined here, so they come from the superclass chain.
 */
public class SignUpInfoActivity extends BaseLogOnActivity {
    /**
     * Read from the intent extras. 1 makes the request carry the SMS phone number, 2 makes it
     * carry the Google token and stamps the Google id on the saved user, and loginTypeName maps 0
     * to "email".
     */
    private int loginType = 0;
    private String googleId;
    /**
     * Despite the prefix, name, email and age are sent for every login type; the fragments
     * overwrite them through the public setters.
     */
    private String googleUserName = "";
    private String googleEmail = "";
    private String password = "";
    private String googleGender = "";
    private String smsPhoneNumber = "";
    private String googleToken = "";
    private String invitationCode = "";
    /**
     * -1 means no age has been supplied yet, either by the extras or by setGoogleAge.
     */
    private int googleAge = -1;
    private String trackingSource = "";
    /**
     * Makes sure trackSignUpStarted fires once per activity instance, even if showNameAge is
     * called again when navigating between steps.
     */
    private boolean trackingSent = false;

    /**
     * True when the extras carried a gender; fragments read it through isGenderPreset.
     */
    private boolean hasPresetGender;

    /**
     * Raw lists from the onboarding data; the boolean arrays below are parallel to them by index,
     * and the select methods keep at most one entry true.
     */
    private ArrayList genderOptions;
    private ArrayList seekingOptions;
    /**
     * Age limits shown in getInvalidAgeMessage; they start from the stored preferences and are
     * replaced when onboarding data supplies a parsable range.
     */
    private int minAge, maxAge;
    protected boolean[] genderSelected;
    protected boolean[] seekingSelected;

    private InputLocationFragment locationFragment;
    private NameAgeSelectionFragment nameAgeFragment;
    private SignupInfoFragment signupInfoFragment;

    /**
     * Filled by EventBus location events that are valid, or by buildRegisterRequest from the
     * location fragment's input when no valid event arrived.
     */
    private TwineLocation location;

    /**
     * Decides the first screen in init: a valid email skips the sign-up info step.
     */
    private boolean isEmailValid() {
        return TwineUtils.isValidEmail(googleEmail);
    }

    /**
     * Stops when the id is empty, when there is no current user, or when the id equals the user's
     * own id, so users never accept their own invite.
     */
    private void acceptInvitation(String inviterId) {
        if (TextUtils.isEmpty(inviterId)) {
            return;
        }
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null || TextUtils.isEmpty(inviterId) || String.valueOf(user.getId()).equalsIgnoreCase(inviterId)) {
            return;
        }
        // The common request parameters are extended with the inviter id under the "invitee_id"
        // key.
        Map params = new Base(getApplicationContext()).getParams();
        params.put("invitee_id", inviterId);
        AppRepository.getInstance().acceptInvitation(user.getId(), params)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Clearing the stored invitee id after success keeps the next login from
                        // sending the same invitation again.
                        UserSharedPrefs.getInstance().setBranchIoInviteeId(getActivityContext(), null);
                    }
                });
    }

    /**
     * Called on a computation thread from submitRegistration. Any exception here, for instance
     * selection arrays not yet created by init, reaches onRegisterError.
     */
    private Register buildRegisterRequest() {
        Register request = new Register(getApplicationContext());
        request.setName(googleUserName);
        request.setEmail(googleEmail);
        request.setPassword(password);
        request.setAge(googleAge);
        request.setInvitationCode(invitationCode);
        if (loginType == 1) {
            request.setPhoneNumber(smsPhoneNumber);
        } else if (loginType == 2) {
            request.setGoogleToken(googleToken);
        }

        // The first selected option is sent lower-cased. For example, options ["Male","Female"]
        // with selection [false,true] give "female". With nothing selected, no gender is set.
        for (int index = 0; index < genderSelected.length; index++) {
            if (genderSelected[index]) {
                request.setGender(((String) genderOptions.get(index)).toLowerCase());
                break;
            }
        }

        // The session's onboarding seekings are preferred at the same index; seekingOptions is the
        // fallback when the session data is missing or shorter than the index.
        for (int index = 0; index < seekingSelected.length; index++) {
            if (seekingSelected[index]) {
                if (TwineSessionManager.getInstance().getOnBoarding() == null || TwineSessionManager.getInstance().getOnBoarding().getSeekings() == null || index >= TwineSessionManager.getInstance().getOnBoarding().getSeekings().size()) {
                    request.setSeeking(((String) seekingOptions.get(index)).toLowerCase());
                } else {
                    request.setSeeking(TwineSessionManager.getInstance().getOnBoarding().getSeekings().get(index).toLowerCase());
                }
                break;
            }
        }

        // A location from an event wins. Otherwise one is built from the fragment input, and its
        // coordinates are also stored in the preferences.
        if (location == null || !location.isValid()) {
            location = new TwineLocation(this, locationFragment.getInputLocation());
            UserSharedPrefs.getInstance().setLatitude(getApplicationContext(), location.getLatitude());
            UserSharedPrefs.getInstance().setLongitude(getApplicationContext(), location.getLongitude());
        }

        request.setLatitude(location.getLatitude());
        request.setLongitude(location.getLongitude());
        request.setCity(location.getCity());
        request.setState(location.getState());
        request.setZipCode(location.getZipCode());
        request.setCountry(location.getCountry());
        request.setCountryCode(location.getCountryCode());
        // Sends the default zone id, such as "Asia/Seoul". A failure is only logged, and the
        // request goes out without a time zone.
        try {
            request.setTimeZone(TimeZone.getDefault().getID());
        } catch (Exception e) {
            Timber.d(e);
        }
        // The same device id is later paired with the user's token in writeTokenFile.
        request.setDeviceId(UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()));
        return request;
    }

    /**
     * Any type other than 0 or 2, including the phone type 1, yields an empty tracking source.
     */
    private String loginTypeName(int type) {
        if (type == 2) {
            return "google";
        } else if (type == 0) {
            return "email";
        }
        return "";
    }

    /**
     * These parameters only exist to match the doOnSubscribe and doOnEvent lambdas; the values are
     * ignored.
     */
    private void showLoading(Disposable disposable) {
        showProgressDialog(false);
    }

    private void hideLoading(OnBoarding onBoarding, Throwable throwable) {
        hideProgressDialog();
    }

    private void showError(Throwable throwable) {
        TwineUtils.handleError(this, throwable);
    }

    /**
     * Runs inside the Completable built in onUserSaved, so a throw here is only printed and
     * onLoginSuccess is skipped. location is non-null here, because buildRegisterRequest
     * guarantees it before the request is sent.
     */
    private void persistUser(User user) {
        TrackingUtil.trackSignUpCompleted(trackingSource);
        if (loginType == 2) {
            user.setGoogleId(googleId);
        }
        TwineFileUtil.writeTokenFile(getApplicationContext(), UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()), user.getToken());
        if (user.getSettings() != null && user.getSettings().isTrackingEnabled()) {
            TrackingUtil.trackRegistration(this, user);
        }
        // The language is set before the user is cached and saved, so the stored copies carry it.
        user.setLanguage(LanguageUtil.getLanguage(SignUpInfoActivity.this));
        {
            UserDataManager.INSTANCE.setCurrentUser(user);
            UserDataManager.INSTANCE.cacheUser(user);
            UserDataManager.INSTANCE.saveUser(user);
        }
        UserSharedPrefs.getInstance().setAuthToken(getApplicationContext(), user.getToken());
        UserSharedPrefs.getInstance().setLatitude(getApplicationContext(), location.getLatitude());
        UserSharedPrefs.getInstance().setLongitude(getApplicationContext(), location.getLongitude());

        // Lists cached from an earlier account are dropped before the new session starts.
        TwineSessionManager.getInstance().clearAllUserLists();
        updateUserData();
        saveLoginInfo();
    }

    private SingleSource<User> registerUser(Register request) {
        return AppRepository.getInstance().register(request, loginType);
    }

    /**
     * Placed after registration succeeds, so local tables are wiped only when a new account
     * exists. It returns the user unchanged so it fits into map.
     */
    private static User clearDatabase(User user) {
        TwineRoomDatabase.getInstance(TwineApplication.getInstance()).clearAllTables();
        return user;
    }

    /**
     * Runs when the registration chain is subscribed. The keyboard is hidden only when a view has
     * focus.
     */
    private void onRegisterStart(Disposable disposable) {
        if (getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(SignUpInfoActivity.this);
        }
        showProgressDialog(false);
    }

    /**
     * Retry rebuilds the request from the current fields and resubmits it.
     */
    private void onRetryClick(View v) {
        submitRegistration();
    }

    private void onCancelClick(View v) {
        finish();
    }

    /**
     * A range such as "18,70" sets min 18 and max 70 in the preferences and the fields. A value
     * with the wrong number of parts, or with non-numbers such as "a,b", keeps the previous
     * limits.
     */
    private void onOnBoardingLoaded(OnBoarding onBoarding) {
        if (onBoarding.getAgeRange() != null && !TextUtils.isEmpty(onBoarding.getAgeRange())) {
            String[] agePair = onBoarding.getAgeRange().split(",");
            if (agePair.length == 2) {
                try {
                    int minAge = Integer.parseInt(agePair[0]);
                    int maxAge = Integer.parseInt(agePair[1]);
                    UserSharedPrefs.getInstance().setMinAge(getApplicationContext(), minAge);
                    UserSharedPrefs.getInstance().setMaxAge(getApplicationContext(), maxAge);
                    this.minAge = minAge;
                    this.maxAge = maxAge;
                } catch (Exception e) {
                    Log.d(e);
                }
            }
        }
        // Storing the data before calling init() again makes init take the loaded branch instead
        // of fetching again.
        TwineSessionManager.getInstance().setOnBoarding(onBoarding);
        init();
    }

    /**
     * Works in two phases. Without session onboarding data, init fetches it and returns;
     * onOnBoardingLoaded then calls it again to build the selections and the fragments.
     */
    private void init() {
        OnBoarding onBoarding = TwineSessionManager.getInstance().getOnBoarding();
        if (onBoarding == null) {
            Map params = new Base(getApplicationContext()).getParams();
            // Fixed request flags ask the server for this app's onboarding data, including e-mail
            // login support.
            params.put("app_name", "koreacupid");
            params.put("support_login_email", true);
            AppRepository.getInstance().getOnBoarding(params)
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doOnEvent((onBoarding1, throwable) -> hideLoading(onBoarding1, throwable))
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(onBoarding1 -> onOnBoardingLoaded(onBoarding1), throwable -> showError(throwable));
            return;
        }

        // if on boarding data is loaded then continue
        genderOptions = onBoarding.getGenders();
        // Both lists must be non-empty, because index 0 is selected unconditionally below.
        seekingOptions = onBoarding.getSeekings();

        genderSelected = new boolean[genderOptions.size()];
        hasPresetGender = !TextUtils.isEmpty(googleGender);
        // A preset gender is matched case-insensitively, and googleGender takes the option's exact
        // spelling, e.g. "MALE" becomes "Male". If nothing matches, all entries stay false. With a
        // single option, the preset is ignored and that option is chosen.
        if (hasPresetGender && genderOptions.size() > 1) {
            for (int i = 0; i < genderOptions.size(); i++) {
                if (googleGender.equalsIgnoreCase((String) genderOptions.get(i))) {
                    genderSelected[i] = true;
                    googleGender = (String) genderOptions.get(i);
                    break;
                } else {
                    genderSelected[i] = false;
                }
            }
        } else {
            Arrays.fill(genderSelected, false);
            genderSelected[0] = true;
            googleGender = (String) genderOptions.get(0);
        }

        seekingSelected = new boolean[seekingOptions.size()];
        Arrays.fill(seekingSelected, false);
        seekingSelected[0] = true;

        // Location is requested early, so a valid event can arrive before the user reaches the
        // location step and make that step unnecessary.
        requestLocation();

        // The fragments are created anew on every completed init, which onNextPressed relies on
        // when it compares by identity.
        nameAgeFragment = new NameAgeSelectionFragment();
        locationFragment = InputLocationFragment.newInstance(false);

        if (isEmailValid()) {
            // Shows name/age without a back stack entry, so it is the root step and sign-up
            // tracking starts here.
            showNameAge(false);
        } else {
            showSignupInfo();
        }
    }

    /**
     * Messages the error handler can describe are shown as a dialog; otherwise a retry dialog lets
     * the user resubmit or close the activity.
     */
    private void onRegisterError(Throwable throwable) {
        final String message = TwineApplication.getInstance().getErrorHandler().getErrorMessage(throwable);
        if (!TextUtils.isEmpty(message)) {
            TwineDialogHelper.showMessageDialog(getActivityContext(), message, null);
        } else {
            showRetryDialog();
        }
    }

    private void onUserSaved(final User user) {
        // Persisting happens inside a Completable and onLoginSuccess runs only when it completes.
        // All of it is disposed on destroy, so nothing runs on a dead activity.
        Completable.fromAction(() -> persistUser(user))
                .compose(SchedulerUtils.ioToMainCompletable())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onLoginSuccess, Throwable::printStackTrace);
    }

    private void showSignupInfo() {
        // The fragment instance is created once and reused when the step is shown again.
        if (signupInfoFragment == null) {
            signupInfoFragment = new SignupInfoFragment();
        }
        replaceFragment(signupInfoFragment, false);
    }

    private void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        ft.replace(R.id.layoutContent, fragment);
        if (addToBackStack) {
            ft.addToBackStack(SignUpInfoActivity.class.getName());
        }
        // Allowing state loss keeps a commit made after the state is saved, for example from an
        // async callback, from throwing.
        ft.commitAllowingStateLoss();
    }

    private void showRetryDialog() {
        TwineDialogHelper.showConfirmDialog(this,
                getString(R.string.tw_error),
                getString(R.string.tw_confirm_retry),
                this::onRetryClick,
                this::onCancelClick);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_signup_info);

        // These limits are read before the onboarding data may update them; onOnBoardingLoaded
        // refreshes them when the data arrives.
        minAge = UserSharedPrefs.getInstance().getMinAge(getApplicationContext());
        maxAge = UserSharedPrefs.getInstance().getMaxAge(getApplicationContext());

        // Without extras, the defaults stand: email type, empty fields, and an empty tracking
        // source.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            loginType = bundle.getInt("com.innovate.KoreaSocial.KEY_LOGIN_TYPE", 0);
            if (loginType == 1) {
                smsPhoneNumber = bundle.getString("com.innovate.KoreaSocial.KEY_SMS_PHONE_NUMBER", "");
            } else if (loginType == 2) {
                googleUserName = bundle.getString("com.innovate.KoreaSocial.KEY_GG_USER_NAME", "");
                googleEmail = bundle.getString("com.innovate.KoreaSocial.KEY_GG_USER_EMAIL", "");
                googleGender = bundle.getString("com.innovate.KoreaSocial.KEY_GG_GENDER", "");
                googleAge = bundle.getInt("com.innovate.KoreaSocial.KEY_GG_USER_AGE", -1);
                googleToken = bundle.getString("com.innovate.KoreaSocial.KEY_GG_TOKEN");
                googleId = bundle.getString("com.innovate.KoreaSocial.KEY_GG_ID");
            }
            trackingSource = loginTypeName(loginType);
        }
        init();
    }

    @Override
    public void startLocationService() {
        ForegroundOnlyLocationService.start(SignUpInfoActivity.this);
    }

    public String getInvalidAgeMessage() {
        // Locale.US keeps the digits Western whatever the device locale. The string resource must
        // take two integer arguments, min then max.
        return String.format(Locale.US, getString(R.string.tw_setting_invalid_user_age), minAge, maxAge);
    }

    public ArrayList getGenderOptions() {
        return genderOptions;
    }

    public ArrayList getSeekingOptions() {
        return seekingOptions;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    /**
     * Returns the option at the first true index, or "" before init has created the array.
     */
    public String getSelectedGender() {
        if (genderSelected != null) {
            for (int i = 0; i < genderSelected.length; i++) {
                if (genderSelected[i]) {
                    return (String) genderOptions.get(i);
                }
            }
        }
        return "";
    }

    public String getSelectedSeeking() {
        if (seekingSelected != null) {
            for (int i = 0; i < seekingSelected.length; i++) {
                if (seekingSelected[i]) {
                    return (String) seekingOptions.get(i);
                }
            }
        }
        return "";
    }

    public int getGoogleAge() {
        return googleAge;
    }

    public String getGoogleEmail() {
        return googleEmail;
    }

    public String getGoogleUserName() {
        return googleUserName;
    }

    public boolean isGenderPreset() {
        return hasPresetGender;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Before init finishes, nameAgeFragment is null and only the tracking runs.
     */
    public void showNameAge(boolean addToBackStack) {
        if (nameAgeFragment != null) {
            replaceFragment(nameAgeFragment, addToBackStack);
        }
        if (!trackingSent) {
            trackingSent = true;
            TrackingUtil.trackSignUpStarted(trackingSource);
        }
    }

    @Override
    protected void onLoginSuccess() {
        // Does nothing if persistUser did not leave a current user. Otherwise it sets up the
        // session, syncs settings, sends any pending invitation, notifies the application, and
        // then opens the main screen.
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            setupUser(user);
            TwineSessionManager.getInstance().setUser(user);
            TwineSessionManager.getInstance().startSession(this);
            TwineSessionManager.getInstance().syncSettings(this);
            acceptInvitation(UserSharedPrefs.getInstance().getBranchIoInviteeId(getApplicationContext()));

            ((TwineApplication) getApplication()).onUserLoggedIn();
            openMainScreen();
        }
    }

    public void submitRegistration() {
        // The request is built on a computation thread, registered, and followed by clearing the
        // database; results come back on the main thread. The progress dialog is hidden on
        // success, error or disposal, and the chain is disposed on destroy.
        Single.fromCallable(this::buildRegisterRequest)
                .subscribeOn(Schedulers.computation())
                .flatMap(this::registerUser)
                .map(SignUpInfoActivity::clearDatabase)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onRegisterStart(disposable))
                .doFinally(this::hideProgressDialog)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((user) -> onUserSaved(user), throwable -> onRegisterError(throwable));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3001 with RESULT_OK triggers another location request; every other result
        // is passed to the superclass.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            requestLocation();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TwineLocation event) {
        // Invalid events are ignored, so they never overwrite a good location.
        if (event.isValid()) {
            location = event;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Any denied permission stops here. An empty result array passes the loop, so the location
        // request or the service start still happens.
        if (requestCode == 2) {
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }

            // A running service only needs a new location request; otherwise the service is
            // started through startLocationService.
            if (ForegroundOnlyLocationService.isRunning(getApplicationContext())) {
                requestLocation();
            } else {
                startLocationService();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, so from the location step it pops back to name/age.
        onBackPressed();
        return true;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void selectGender(int selected) {
        // An index at or past the array length, or a call before init, leaves the selection
        // unchanged.
        if (genderSelected != null && genderSelected.length > selected) {
            Arrays.fill(genderSelected, false);
            genderSelected[selected] = true;
        }
    }

    public void selectSeeking(int selected) {
        // Has the same rule as selectGender: only one seeking can be selected, and calls before
        // init are ignored.
        if (seekingSelected != null && seekingSelected.length > selected) {
            Arrays.fill(seekingSelected, false);
            seekingSelected[selected] = true;
        }
    }

    public void setGoogleAge(int googleAge) {
        this.googleAge = googleAge;
    }

    public void setGoogleEmail(String googleEmail) {
        this.googleEmail = googleEmail;
    }

    public void setGoogleUserName(String googleUserName) {
        this.googleUserName = googleUserName;
    }

    /**
     * The password of an e-mail sign-up, from the sign-up info step.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The step is identified by comparing the current fragment with the stored instances; any
     * other fragment makes Next do nothing.
     */
    public void onNextPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        if (currentFragment == nameAgeFragment) {
            // A valid location already received lets the flow skip the location step and register
            // straight away.
            if (location != null && location.isValid()) {
                submitRegistration();
                return;
            }

            // The slide comes from the end edge: the right in left-to-right layouts and the left
            // in right-to-left layouts.
            Slide slide = new Slide(GravityCompat.getAbsoluteGravity(Gravity.END, getResources().getConfiguration().getLayoutDirection()));
            locationFragment.setEnterTransition(slide);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layoutContent, locationFragment)
                    .addToBackStack(SignUpInfoActivity.class.getName())
                    .commitAllowingStateLoss();
            if (getCurrentFocus() != null) {
                KeyboardUtil.hideKeyboard(SignUpInfoActivity.this);
            }
        } else if (currentFragment == locationFragment) {
            // On the location step, registration starts only when the fragment reports its input
            // as valid; otherwise nothing happens.
            if (locationFragment.isInputValid()) {
                submitRegistration();
            }
        }
    }
}
