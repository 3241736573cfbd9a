/*
 * Runs the multi-step sign-up screen that collects profile details after a login and then
 * registers the account. setupActivity reads the login type and any prefilled name, email, gender
 * and age from the intent extras, then calls initOnboarding. initOnboarding fetches onboarding
 * options from the server if none are cached, and re-enters itself once they are stored. With the
 * options loaded, it builds the gender and seeking selection arrays and shows either the
 * basic-info step or the profile step. Fragments write into the shared fields through the public
 * setters and select methods, and onNextPressed moves on to the location step or straight to
 * submitRegistration, whose result goes to onSignupSuccess or handleSignupError.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.KeyboardUtils;
import com.mingle.global.utils.Logger;
import com.mingle.global.utils.PermissionUtils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.SignUpInfoBinding;
import com.mingle.twine.fragments.BasicInfoFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.InterestFragment;
import com.mingle.twine.fragments.LocationFragment;
import com.mingle.twine.fragments.ProfileFragment;
import com.mingle.twine.managers.ApiClient;
import com.mingle.twine.managers.AppPreferences;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.utils.AdManager;
import com.mingle.twine.utils.AppUtils;
import com.mingle.twine.utils.DialogUtils;
import com.mingle.twine.utils.LanguageUtils;
import com.mingle.twine.utils.PermissionHelper;
import com.mingle.twine.utils.UserPrefs;
import com.mingle.twine.utils.analytics.Analytics;
import com.mingle.twine.utils.rx.SimpleCompletableObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Signup details activity
 */
public class SignUpInfoActivity extends BaseActivity
{
    /**
     * Created lazily in showBasicInfoStep and reused if that step is shown again.
     */
    private BasicInfoFragment basicInfoFragment;
    private ProfileFragment profileFragment;
    private LocationFragment locationFragment;
    /**
     * 0, 1, 2 and 3 select the email, phone, Facebook and Google paths; see setupActivity,
     * buildRegisterRequest and getLoginProviderName.
     */
    private int loginType;
    private String facebookId;
    private String facebookToken;
    private String userName;
    private String email;
    private String gender;
    private String phoneNumber;
    private int age;
    private String loginProvider;
    /**
     * Makes showNextStep report the sign-up step to Analytics at most once per activity instance.
     */
    private boolean hasTrackedSignup;
    /**
     * Stays null until a TwineLocation event arrives or buildRegisterRequest derives one from the
     * location fragment; while it is null, onNextPressed routes through the location step.
     */
    private TwineLocation location;
    /**
     * True when the login provider supplied a gender; fragments read it through isGenderPrefilled.
     */
    private boolean hasGenderHint;
    /**
     * Parallel to genderOptions and seekingOptions; the select methods keep exactly one entry
     * true, and the first true index is what gets submitted.
     */
    protected boolean[] genderSelected;
    protected boolean[] seekingSelected;
    /**
     * Loaded from preferences in setupActivity and replaced by the server's age range in
     * applyOnboarding; used in the age error text.
     */
    private int minAge;
    private int maxAge;
    private String inviteCode;

    private String googleId;
    private String googleToken;
    private ArrayList<String> genderOptions;
    private ArrayList<String> seekingOptions;

    /**
     * The empty strings and the age of -1 match the defaults that setupActivity uses when an extra
     * is absent. googleId is left null.
     */
    public SignUpInfoActivity()
    {
        loginType = 0;
        facebookId = "";
        facebookToken = "";
        userName = "";
        email = "";
        gender = "";
        phoneNumber = "";
        googleToken = "";
        inviteCode = "";
        age = -1;
        loginProvider = "";
        hasTrackedSignup = false;
    }

    /**
     * Does nothing until UserSession holds a user. It then refreshes AdManager for that user,
     * sends any pending invite, starts the app-level session and leaves for the main screen.
     */
    @Override
    protected void onLoggedIn()
    {
        User user = UserSession.getInstance().getCurrentUser();
        if (user != null)
        {
            applyUser(user);
            AdManager.getInstance().onUserChanged(user);
            AdManager.getInstance().register(this);
            AdManager.getInstance().initialize(this);
            AdManager.getInstance().refresh();
            AdManager.getInstance().preload();

            inviteUser(AppPreferences.getInstance().getInviteeId(getApplicationContext()));

            ((TwineApplication) getApplication()).startUserSession();
            goToMain(true);
        }
    }

    /**
     * Runs in two passes when nothing is cached. First it requests the options, and
     * applyOnboarding stores them and calls back in. On that second call, or on the first call
     * when AdManager already holds the options, the else branch builds the selection state and
     * shows the first step.
     */
    private void initOnboarding()
    {
        OnBoarding info = AdManager.getInstance().getOnBoarding();
        if (info == null)
        {
            Base base = new Base(getApplicationContext());
            Map<String, Object> request = base.toMap();
            request.put("app_name", "koreacupid");
            request.put("support_login_email", true);

            // The progress indicator appears on subscribe and hides on either outcome through
            // onOnboardingError. The AutoDispose binding drops the result if the activity is
            // destroyed first.
            ApiClient.getInstance().getOnBoarding(request)
                    .doOnSubscribe(this::showLoading)
                    .doOnEvent(this::onOnboardingError)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                            this::applyOnboarding,
                            throwable ->
                            {
                                // Retry repeats the whole fetch; cancel finishes the activity,
                                // because no step can be shown without the options.
                                DialogUtils.showConfirm(this, getString(R.string.tw_error), getString(R.string.tw_confirm_retry),
                                        v -> initOnboarding(), this::onCancelClicked);
                            });
        }
        else
        {
            genderOptions = info.getGenders();
            seekingOptions = info.getSeekings();

            genderSelected = new boolean[genderOptions.size()];
            // A provider gender is matched against the options ignoring case, and gender is then
            // rewritten to the option's spelling. For example, "MALE" against ["Male", "Female"]
            // marks index 0 and sets gender to "Male". If nothing matches, no entry is marked.
            hasGenderHint = !TextUtils.isEmpty(gender);
            if (hasGenderHint && genderOptions.size() > 1)
            {
                for (int i = 0; i < genderOptions.size(); i++)
                {
                    if (gender.equalsIgnoreCase(genderOptions.get(i)))
                    {
                        genderSelected[i] = true;
                        gender = genderOptions.get(i);
                        break;
                    }
                    else
                    {
                        genderSelected[i] = false;
                    }
                }
            }
            else
            {
                // With no hint, or only one option, the first option is preselected. This needs at
                // least one gender option.
                Arrays.fill(genderSelected, false);
                genderSelected[0] = true;
                gender = genderOptions.get(0);
            }

            // Seeking always starts on its first option and needs at least one.
            seekingSelected = new boolean[seekingOptions.size()];
            Arrays.fill(seekingSelected, false);
            seekingSelected[0] = true;

            requestLocation();

            // create step views
            profileFragment = new ProfileFragment();
            locationFragment = LocationFragment.newInstance(false);

            // A provider-supplied valid email skips the basic-info step and goes straight to the
            // profile step.
            if (hasEmail())
            {
                showNextStep(false);
            }
            else
            {
                showBasicInfoStep();
            }
        }
    }

    /**
     * This signature fits doOnSubscribe, so it can be passed as a method reference.
     */
    private void showLoading(io.reactivex.disposables.Disposable d) throws Exception
    {
        showProgress(false);
    }

    /**
     * Used with doOnEvent, which fires on both success and error, so the progress indicator is
     * hidden either way.
     */
    private void onOnboardingError(OnBoarding onBoarding, Throwable throwable) throws Exception
    {
        hideProgress();
    }

    /**
     * Runs inside flatMap on the io scheduler. The login type is passed along so the client can
     * choose the register call.
     */
    private ObservableSource<User> registerUser(Register request) throws Exception
    {
        return ApiClient.getInstance().register(request, loginType);
    }

    /**
     * The keyboard is hidden only when a view has focus, before the progress indicator appears.
     */
    private void onRegisterStart(io.reactivex.disposables.Disposable d) throws Exception
    {
        if (getCurrentFocus() != null)
        {
            KeyboardUtils.hideKeyboard(this);
        }

        showProgress(false);
    }

    private void onRetryClicked(View view)
    {
        submitRegistration();
    }

    private void onCancelClicked(View view)
    {
        finish();
    }

    /**
     * The age range is expected as "min,max". "18,60" sets the minimum to 18 and the maximum to
     * 60, in both preferences and fields. "18" or "18,60,99" leave the old range in place. "a,60"
     * throws in parseInt, and the error is only logged.
     */
    private void applyOnboarding(OnBoarding info)
    {
        if (info.getAgeRange() != null && !TextUtils.isEmpty(info.getAgeRange()))
        {
            String[] arr = info.getAgeRange().split(",");
            if (arr.length == 2)
            {
                try
                {
                    // These locals shadow the minAge and maxAge fields. The fields are refreshed
                    // only after both parts parse.
                    int minAge = Integer.parseInt(arr[0]);
                    int maxAge = Integer.parseInt(arr[1]);
                    AppPreferences.getInstance().setMinAge(getApplicationContext(), minAge);
                    AppPreferences.getInstance().setMaxAge(getApplicationContext(), maxAge);
                    this.minAge = minAge;
                    this.maxAge = maxAge;
                }
                catch (Exception e)
                {
                    Logger.log(e);
                }
            }
        }

        // The options must be stored before re-entering initOnboarding, or it would take the fetch
        // branch again.
        AdManager.getInstance().setOnBoarding(info);
        initOnboarding();
    }

    /**
     * An HTTP error whose body parses to a message shows that message with no retry. An empty
     * message, or any non-HTTP failure, offers retry or cancel. An HTTP error without a response
     * or error body shows no dialog.
     */
    private void handleSignupError(Throwable throwable)
    {
        if (throwable instanceof HttpException)
        {
            Response response = ((HttpException) throwable).response();
            if (response != null && response.errorBody() != null)
            {
                String errorMsg = TwineApplication.getInstance().getErrorParser().parseError(response.errorBody());
                if (!TextUtils.isEmpty(errorMsg))
                {
                    getActivity();
                    DialogUtils.showMessage(this, errorMsg, null);
                }
                else
                {
                    showRetryDialog();
                }
            }
        }
        else
        {
            showRetryDialog();
        }
    }

    /**
     * Runs on the main thread after the register call succeeds. It records the new account in the
     * session and in preferences, then asks for app settings and user info.
     */
    private void onSignupSuccess(User user)
    {
        Analytics.trackRegistration(loginProvider);
        if (loginType == 3)
        {
            // The Google id from the intent is attached to the returned user for the Google path.
            user.setGoogleId(googleId);
        }

        // Runs before setLastAccountId below, so UserPrefs still receives the previous account id
        // together with the new one.
        UserPrefs.update(AppPreferences.getInstance().getLastAccountId(getApplicationContext()), user.getAccountId());

        if (user.getSettings() != null && user.getSettings().isAnalyticsEnabled())
        {
            Analytics.initialize(this, user, false, "YOUR_ANALYTICS_API_KEY");
        }

        user.setLanguage(LanguageUtils.getLanguage(this));
        // The user is set, saved and broadcast in that order, so listeners see the saved user.
        UserSession.getInstance().setCurrentUser(user);
        UserSession.getInstance().save(user);
        UserSession.getInstance().notifyChanged(user);

        AppPreferences.getInstance().setRegistered(getApplicationContext(), true);
        AppPreferences.getInstance().setLastAccountId(getApplicationContext(), user.getAccountId());

        AdManager.getInstance().getCache().clear();

        onRegistered();

        // location is non-null here, because buildRegisterRequest fills it before the request is
        // sent.
        AppPreferences.getInstance().setCountryCode(getApplicationContext(), location.getCountryCode());
        AppPreferences.getInstance().setCountry(getApplicationContext(), location.getCountry());

        requestAppSettings();
        requestUserInfo();
    }

    private void showBasicInfoStep()
    {
        if (basicInfoFragment == null)
        {
            basicInfoFragment = new BasicInfoFragment();
        }
        showFragment(basicInfoFragment, false);
    }

    /**
     * Replaces whatever is in the content container. When addToBackStack is set, the entry is
     * tagged with this class name so back pops to the previous step.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack)
    {
        FragmentTransaction tc = getSupportFragmentManager().beginTransaction();
        tc.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        tc.replace(R.id.layoutContent, fragment);
        if (addToBackStack)
        {
            tc.addToBackStack(SignUpInfoActivity.class.getName());
        }
        // Allows the commit after state is saved, such as from a network callback; the change may
        // be lost if the activity is restored.
        tc.commitAllowingStateLoss();
    }

    private boolean hasEmail()
    {
        return AppUtils.isValidEmail(email);
    }

    /**
     * Skips an empty invitee id and a user inviting their own id (compared as strings, ignoring
     * case). The stored invitee id is cleared only after the request completes, so a failed send
     * keeps it for later.
     */
    private void inviteUser(String inviteeId)
    {
        // invite if any
        if (!TextUtils.isEmpty(inviteeId))
        {
            User user = UserSession.getInstance().getCurrentUser();
            if (user != null && !TextUtils.isEmpty(inviteeId) && !String.valueOf(user.getId()).equalsIgnoreCase(inviteeId))
            {
                Base b = new Base(getApplicationContext());
                Map<String, Object> request = b.toMap();
                request.put("invitee_id", inviteeId);
                ApiClient.getInstance().sendInvite(user.getId(), request)
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new SimpleCompletableObserver()
                        {
                            @Override
                            public void onComplete()
                            {
                                AppPreferences preferences = AppPreferences.getInstance();
                                SignUpInfoActivity.this.getActivity();
                                preferences.setInviteeId(SignUpInfoActivity.this, null);
                            }
                        });
            }
        }
    }

    /**
     * Called on the io scheduler from submitRegistration. Only the credentials that match
     * loginType are set; the email path (0) adds none beyond name, email and age.
     */
    private Register buildRegisterRequest()
    {
        Register request = new Register(getApplicationContext());
        request.setUserName(userName);
        request.setEmail(email);
        request.setAge(age);
        request.setInviteCode(inviteCode);

        if (loginType == 2)
        {
            request.setFacebookToken(facebookToken);
            request.setFacebookId(facebookId);
        }
        else if (loginType == 1)
        {
            request.setPhoneNumber(phoneNumber);
        }
        else if (loginType == 3)
        {
            request.setGoogleToken(googleToken);
        }

        // The first selected gender is sent in lower case, for example "Male" as "male". If
        // nothing is selected, no gender is set.
        for (int i = 0; i < genderSelected.length; i++)
        {
            if (genderSelected[i])
            {
                request.setGender(genderOptions.get(i).toLowerCase());
                break;
            }
        }

        for (int i = 0; i < seekingSelected.length; i++)
        {
            if (seekingSelected[i])
            {
                // Uses the cached onboarding seeking list when it covers the index, and falls back
                // to the local seekingOptions copy otherwise.
                if (AdManager.getInstance().getOnBoarding() != null && AdManager.getInstance().getOnBoarding().getSeekings() != null && i < AdManager.getInstance().getOnBoarding().getSeekings().size())
                {
                    request.setSeeking(AdManager.getInstance().getOnBoarding().getSeekings().get(i).toLowerCase());
                }
                else
                {
                    request.setSeeking(seekingOptions.get(i).toLowerCase());
                }
                break;
            }
        }
        // With no location event received, the address picked in the location fragment is used and
        // also saved as the country preferences.
        if (location == null)
        {
            location = new TwineLocation(this, locationFragment.getSelectedAddress());
            AppPreferences.getInstance().setCountryCode(getApplicationContext(), location.getCountryCode());
            AppPreferences.getInstance().setCountry(getApplicationContext(), location.getCountry());
        }
        request.setCountry(location.getCountry());
        request.setLatitude(location.getLatitude());
        request.setLongitude(location.getLongitude());
        request.setCity(location.getCity());
        request.setAddress(location.getAddress());
        request.setCountryCode(location.getCountryCode());
        request.setRegion(location.getRegion());

        return request;
    }

    private void showRetryDialog()
    {
        DialogUtils.showConfirm(this, getString(R.string.tw_error), getString(R.string.tw_confirm_retry), this::onRetryClicked,
                this::onCancelClicked);
    }

    /**
     * Returns the live array, so a caller's writes change the selection used at registration.
     */
    public boolean[] getGenderSelected()
    {
        return genderSelected;
    }

    /**
     * Returns the first selected seeking option, or "" when the array is not built yet or nothing
     * is selected.
     */
    public String getSelectedSeeking()
    {
        if (seekingSelected != null)
        {
            for (int i = 0; i < seekingSelected.length; i++)
            {
                if (seekingSelected[i])
                {
                    return seekingOptions.get(i);
                }
            }
        }
        return "";
    }

    public boolean[] getSeekingSelected()
    {
        return seekingSelected;
    }

    public int getAge()
    {
        return age;
    }

    public String getEmail()
    {
        return email;
    }

    public String getUserName()
    {
        return userName;
    }

    public boolean isGenderPrefilled()
    {
        return hasGenderHint;
    }

    /**
     * Does nothing visible before initOnboarding has created profileFragment, but the analytics
     * step may still be tracked.
     */
    public void showNextStep(boolean addToBackStack)
    {
        if (profileFragment != null)
        {
            showFragment(profileFragment, addToBackStack);
        }

        if (!hasTrackedSignup)
        {
            hasTrackedSignup = true;
            Analytics.trackSignUpStep(loginProvider);
        }
    }

    /**
     * Builds the request and registers off the main thread, then handles the result on the main
     * thread. Progress is shown on subscribe and hidden in doFinally on success, error or
     * disposal.
     */
    public void submitRegistration()
    {
        Observable.fromCallable(this::buildRegisterRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(this::registerUser)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRegisterStart)
                .doFinally(this::hideProgress)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        this::onSignupSuccess,
                        this::handleSignupError);
    }

    public void setAge(int age)
    {
        this.age = age;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setInviteCode(String inviteCode)
    {
        this.inviteCode = inviteCode;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * Indexes at or past the array length, or a call before the array exists, leave the selection
     * unchanged.
     */
    public void selectGender(int index)
    {
        if (genderSelected != null && genderSelected.length > index)
        {
            Arrays.fill(genderSelected, false);
            genderSelected[index] = true;
        }
    }

    public void selectSeeking(int index)
    {
        if (seekingSelected != null && seekingSelected.length > index)
        {
            Arrays.fill(seekingSelected, false);
            seekingSelected[index] = true;
        }
    }

    /**
     * For request code 3001, only RESULT_OK re-requests the location; other codes go to the base
     * class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 3001)
        {
            if (resultCode == RESULT_OK)
            {
                requestLocation();
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Before the pop, the selections of a showing gender or interest fragment are copied back into
     * the shared arrays, so choices survive leaving that fragment. The copy uses the shared
     * array's length, so the fragment's array must be at least as long.
     */
    @Override
    public void onBackPressed()
    {
        // update selected or reset gender and seeking data
        Fragment backFragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        if (backFragment != null)
        {
            if (backFragment instanceof GenderFragment)
            {
                boolean[] selected = ((GenderFragment) backFragment).getSelections();
                System.arraycopy(selected, 0, genderSelected, 0, genderSelected.length);
            }
            else if (backFragment instanceof InterestFragment)
            {
                boolean[] selected = ((InterestFragment) backFragment).getSelections();
                System.arraycopy(selected, 0, seekingSelected, 0, seekingSelected.length);
            }
        }
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread by EventBus. Each event replaces the previous location, and
     * once one is set onNextPressed skips the location step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TwineLocation loc)
    {
        location = loc;
    }

    /**
     * For request code 3003, a granted first result either asks to enable location services or
     * requests the location. A denial does nothing, and other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == 3003)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (!PermissionUtils.isLocationEnabled(this))
                {
                    onLocationDisabled();
                }
                else
                {
                    requestLocation();
                }
            }
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * minAge and maxAge start from preferences, so the age error message works before the server
     * range arrives.
     */
    @Override
    protected void setupActivity(Bundle savedInstanceState)
    {
        SignUpInfoBinding b = DataBindingUtil.setContentView(this, R.layout.activity_signup_info);

        this.minAge = AppPreferences.getInstance().getMinAge(getApplicationContext());
        this.maxAge = AppPreferences.getInstance().getMaxAge(getApplicationContext());

        if (getIntent() != null && getIntent().getExtras() != null)
        {
            Bundle args = getIntent().getExtras();
            // Without extras, loginType stays 0 and loginProvider stays "".
            loginType = args.getInt("com.innovate.KoreaSocial.KEY_LOGIN_TYPE", 0);
            if (loginType == 2)
            {
                userName = args.getString("com.innovate.KoreaSocial.KEY_FB_USER_NAME", "");
                email = args.getString("com.innovate.KoreaSocial.KEY_FB_USER_EMAIL", "");
                gender = args.getString("com.innovate.KoreaSocial.KEY_FB_GENDER", "");
                age = args.getInt("com.innovate.KoreaSocial.KEY_FB_USER_AGE", -1);
                facebookToken = args.getString("com.innovate.KoreaSocial.KEY_FB_TOKEN", "");
                facebookId = args.getString("com.innovate.KoreaSocial.KEY_FB_ID", "");
            }
            else if (loginType == 1)
            {
                phoneNumber = args.getString("com.innovate.KoreaSocial.KEY_SMS_PHONE_NUMBER", "");
                args.getString("com.innovate.KoreaSocial.KEY_SMS_CALLING_COUNTRY_NUMBER", "");
            }
            else if (loginType == 3)
            {
                userName = args.getString("com.innovate.KoreaSocial.KEY_GG_USER_NAME", "");
                email = args.getString("com.innovate.KoreaSocial.KEY_GG_USER_EMAIL", "");
                gender = args.getString("com.innovate.KoreaSocial.KEY_GG_GENDER", "");
                age = args.getInt("com.innovate.KoreaSocial.KEY_GG_USER_AGE", -1);
                googleToken = args.getString("com.innovate.KoreaSocial.KEY_GG_TOKEN");
                googleId = args.getString("com.innovate.KoreaSocial.KEY_GG_ID");
            }
            // This name is what the Analytics calls receive.
            loginProvider = getLoginProviderName(loginType);
        }

        initOnboarding();
    }

    /**
     * Routes the toolbar up button through onBackPressed so the selection copy-back also runs.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    protected void onLocationDisabled()
    {
        PermissionHelper.getInstance().requestLocationService(this);
    }

    /**
     * Formats with Locale.US so the digits are not localized; with 18 and 60, both numbers go into
     * the template.
     */
    public String getAgeErrorMessage()
    {
        return String.format(Locale.US, getString(R.string.tw_setting_invalid_user_age), minAge, maxAge);
    }

    public ArrayList<String> getGenderOptions()
    {
        return genderOptions;
    }

    /**
     * Decides by which stored fragment instance is showing. From the profile step without a
     * location, it pushes the location step onto the back stack; with a location it submits
     * directly. From the location step, it submits only when the fragment reports a valid choice.
     * Any other fragment is ignored.
     */
    public void onNextPressed()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        if (fragment == profileFragment)
        {
            if (location == null)
            {
                // Slide transitions need API 21 or later; older devices use the default
                // transition.
                if (Build.VERSION.SDK_INT >= 21)
                {
                    Slide transition = new Slide(Gravity.RIGHT);
                    locationFragment.setEnterTransition(transition);
                }

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.layoutContent, locationFragment)
                        .addToBackStack(SignUpInfoActivity.class.getName())
                        .commitAllowingStateLoss();

                if (getCurrentFocus() != null)
                {
                    KeyboardUtils.hideKeyboard(this);
                }
            }
            else
            {
                submitRegistration();
            }
        }
        else if (fragment == locationFragment)
        {
            if (locationFragment.isValid())
            {
                submitRegistration();
            }
        }
    }

    public ArrayList<String> getSeekingOptions()
    {
        return seekingOptions;
    }

    public int getLoginType()
    {
        return loginType;
    }

    public int getMaxAge()
    {
        return maxAge;
    }

    public int getMinAge()
    {
        return minAge;
    }

    /**
     * Returns the first selected gender in its option spelling, or "" when nothing is selected or
     * the array is not built.
     */
    public String getSelectedGender()
    {
        if (genderSelected != null)
        {
            for (int i = 0; i < genderSelected.length; i++)
            {
                if (genderSelected[i])
                {
                    return genderOptions.get(i);
                }
            }
        }
        return "";
    }

    /**
     * Type 1, the phone path, and any unknown type give "".
     */
    private String getLoginProviderName(int loginType)
    {
        if (loginType == 3)
        {
            return "google";
        }
        else if (loginType == 2)
        {
            return "facebook";
        }
        else if (loginType == 0)
        {
            return "email";
        }
        return "";
    }
}
