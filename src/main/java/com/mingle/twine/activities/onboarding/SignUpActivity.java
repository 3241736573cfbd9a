/*
 * Drives the sign-up screen. onCreateContent builds the layout, the Google client and the terms
 * text, then fetches the onboarding config. The config's login methods hide the email or Google
 * controls, and its age range is stored in shared prefs. The email buttons open LoginActivity or
 * SignUpInfoActivity directly. The Google path launches the sign-in intent, sends the returned ID
 * token to the server, clears the Room database and hands the User to onUserLoggedIn in the base
 * class; an unknown account instead opens SignUpInfoActivity prefilled from the Google account.
 */
package com.mingle.twine.activities.onboarding;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.settings.LanguageSettingActivity;
import com.mingle.twine.activities.settings.PrivacyPolicyActivity;
import com.mingle.twine.activities.settings.TermConditionsActivity;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivitySignUpBinding;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.TwineRoomDatabase;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Entry screen for email and Google sign-in. Which methods show, and the allowed age range, come
 * from the onboarding config fetched in onCreateContent.
 */
public class SignUpActivity extends BaseLogOnActivity implements View.OnClickListener {

    private ActivitySignUpBinding binding;
    private GoogleSignInClient googleSignInClient;
    /**
     * Set by onSignInResult and read by authenticateWithGoogle and, when the server has no such
     * account, by openSignUpInfoForGoogle.
     */
    private GoogleSignInAccount googleAccount;

    /**
     * Registered as a field initialiser, during construction, because activity result launchers
     * must be registered before the activity is started; results go to onSignInResult.
     */
    private final ActivityResultLauncher signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSignInResult
    );

    private void setupTermsText() {
        String termsPrivacy = getString(R.string.tw_sign_up_terms_privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(termsPrivacy);

        // The first terms&conditions
        int index = spannableStringBuilder.length() - 1;
        int indexTermCondition = -1;
        int indexPrivacy = -1;
        // Scans backwards: the last '%' becomes indexTermCondition and the one before it becomes
        // indexPrivacy. Example with "Accept %s and %s" (length 16): the scan meets '%' at 14
        // first and then at 7, so indexTermCondition is 14 and indexPrivacy is 7.
        while (index >= 0) {
            if (indexTermCondition == -1 && spannableStringBuilder.charAt(index) == '%') {
                indexTermCondition = index;
            } else if (spannableStringBuilder.charAt(index) == '%') {
                indexPrivacy = index;
                break;
            }

            index--;
        }
        Typeface typeface = Typeface.DEFAULT_BOLD;
        int beforeNextPrivacyIndex = indexPrivacy + 1;
        // Each marker gets underline, bold typeface, a click handler and white colour over its
        // single '%' character before the two-character placeholders are replaced.
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexPrivacy, beforeNextPrivacyIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new CalligraphyTypefaceSpan(typeface), indexPrivacy, beforeNextPrivacyIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                Intent privacyIntent = new Intent(SignUpActivity.this, PrivacyPolicyActivity.class);
                startActivity(privacyIntent);
            }
        }, indexPrivacy, beforeNextPrivacyIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), indexPrivacy, beforeNextPrivacyIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // privacy and condition
        int beforeNextTermIndex = indexTermCondition + 1;
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexTermCondition, beforeNextTermIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new CalligraphyTypefaceSpan(typeface), indexTermCondition, beforeNextTermIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                Intent termsIntent = new Intent(SignUpActivity.this, TermConditionsActivity.class);
                startActivity(termsIntent);
            }
        }, indexTermCondition, beforeNextTermIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), indexTermCondition, beforeNextTermIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        String privacy = getString(R.string.tw_policy_privacy_title);
        // The earlier placeholder is replaced first, which shifts the later one by
        // privacy.length() - 2. In the example, with a 14-character privacy title, 7..9 becomes
        // the title and nextTermConditionIndex is 14 + 14 = 28. The range 26..28 is then the
        // shifted "%s", which the terms title replaces.
        spannableStringBuilder.replace(indexPrivacy, indexPrivacy + 2, privacy);

        int nextTermConditionIndex = indexTermCondition + privacy.length();
        spannableStringBuilder.replace(nextTermConditionIndex - 2, nextTermConditionIndex, getString(R.string.tw_policy_term_conditions));

        // LinkMovementMethod lets the ClickableSpans receive taps.
        binding.tvTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvTermsPrivacy.setText(spannableStringBuilder);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {

        // If the splash window background cannot be resolved from resources, a toast is shown and
        // the activity finishes before any layout or binding is created.
        try {
            ContextCompat.getDrawable(this, R.drawable.tw_splash_screen_window_background);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(this, "You should install the app from Google Play Store.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);

        setupSharedElementTransition();

        // init gender spinner adapter
        ArrayAdapter spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.tw_gender_array, R.layout.tw_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.btnEmail.setOnClickListener(this);
        binding.btnGoogle.setOnClickListener(this);
        binding.btnSignUpEmail.setOnClickListener(this);
        binding.btnLanguage.setOnClickListener(this);

        // Configure sign-in to request the user's ID, email address, and basic profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestScopes(new Scope(Scopes.PROFILE), new Scope(Scopes.EMAIL))
                .requestEmail()
                .requestProfile()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient =
                GoogleSignIn.getClient(this, gso);

        // The loading bar shows while the onboarding request runs and hides on success, error or
        // disposal. Content fades in on success and on error.
        Map<String, Object> params = new Base(getApplicationContext()).toParams();
        params.put("app_name", "koreacupid");
        params.put("support_login_email", true);

        AppRepository.getInstance()
                .getOnBoarding(params)
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideProgressBar)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::applyOnBoardingConfig, this::showBoardingError);

        // update localize string
        String languageCode = LanguageUtil.getLanguageCode(this);
        // An empty language code leaves the layout's default label.
        if (!TextUtils.isEmpty(languageCode)) {
            binding.tvLanguage.setText(LanguageUtil.getLanguageName(languageCode));
        }

        setupTermsText();
    }

    @Override
    public void onClick(View v) {
        // btnEmail opens the login form. btnSignUpEmail opens sign-up with login type 0, while the
        // Google route passes type 2.
        if (v.getId() == R.id.btnEmail) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (v.getId() == R.id.btnGoogle) {
            GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(this);
            // With a cached Google account, the client signs out first and launches sign-in from
            // onSignOutComplete, so the account picker runs again instead of reusing the old
            // account.
            if (googleAccount != null) {
                // Already signed in, check google sign in to get current google account
                googleSignInClient.signOut()
                        .addOnCompleteListener(this, this::onSignOutComplete);
            } else {
                startGoogleSignIn();
            }
        } else if (v == binding.btnSignUpEmail) {
            Intent signUpIntent = new Intent(this, SignUpInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("com.innovate.KoreaSocial.KEY_LOGIN_TYPE", 0);
            signUpIntent.putExtras(bundle);
            startActivity(signUpIntent);
            TrackingUtil.trackSignUp("email");
        } else if (v == binding.btnLanguage) {
            Intent intent = new Intent(this, LanguageSettingActivity.class);
            intent.putExtra("is_enable_ads", false);
            startActivity(intent);
        }
    }

    private void startGoogleSignIn() {
        signInLauncher.launch(googleSignInClient.getSignInIntent());
    }

    /**
     * Sign-in starts whether or not the sign-out succeeded; the task result is not checked.
     */
    private void onSignOutComplete(Task<Void> task) {
        // Google Sign Out complete
        startGoogleSignIn();
    }

    /**
     * getResult(ApiException.class) throws when sign-in failed or was cancelled. Any exception
     * here ends in a warning dialog whose button retries through retryGoogleSignIn. On success the
     * account is stored before authenticateWithGoogle reads it.
     */
    private void onSignInResult(ActivityResult result) {
        try {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            GoogleSignInAccount googleAccount = task.getResult(ApiException.class);
            this.isLoggingIn = true;
            this.showProgressDialog(false);
            this.googleAccount = googleAccount;
            authenticateWithGoogle();
        } catch (Exception e) {
            showWarningDialog("Try to get your google information fail.");
            e.printStackTrace();
        }
    }

    private void authenticateWithGoogle() {
        GoogleAuthentication googleAuthentication = new GoogleAuthentication(TwineApplication.getInstance());
        googleAuthentication.setIdToken(this.googleAccount.getIdToken());
        googleAuthentication.setEmail(this.googleAccount.getEmail());
        googleAuthentication.setDeviceToken(AppSharedPrefs.getInstance().getDeviceToken(getApplicationContext()));

        // clearRoomDatabase passes the user through unchanged after wiping every Room table. This
        // runs after a successful server login and before onUserLoggedIn reads the following list
        // back from Room, so rows from an earlier account are not attached to this user.
        AppRepository.getInstance()
                .loginWithGoogle(googleAuthentication)
                .map(SignUpActivity::clearRoomDatabase)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onGoogleLoginSuccess, this::onGoogleLoginError);
    }

    private static User clearRoomDatabase(User user) {
        TwineRoomDatabase.getInstance(TwineApplication.getInstance()).clearAllTables();
        return user;
    }

    private void onGoogleLoginSuccess(User user) {
        hideProgressDialog();
        onUserLoggedIn(user);
    }

    /**
     * Error codes from an HTTP failure choose the reaction. cannot_verify_google_account shows the
     * verify dialog, account_is_not_found continues to sign-up with the stored Google account, and
     * under_maintenance shows nothing here. Any other or unparsed error, or a non-HTTP failure,
     * shows the generic server error.
     */
    private void onGoogleLoginError(Throwable error) {
        hideProgressDialog();
        if (error instanceof HttpException) {
            BaseError baseError = TwineApplication.getInstance().getErrorHandler().parseError(error);
            if (baseError != null && "cannot_verify_google_account".equals(baseError.getCode())) {
                showGoogleVerifyError();
            } else if (baseError != null && "account_is_not_found".equals(baseError.getCode())) {
                openSignUpInfoForGoogle(googleAccount);
            } else if (baseError != null && "under_maintenance".equals(baseError.getCode())) {
                // Nothing to show for maintenance.
            } else {
                showServerError();
            }
        } else {
            showServerError();
        }
    }

    /**
     * Takes the Disposable only to fit doOnSubscribe; it is not used.
     */
    private void showLoading(Disposable disposable) {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        binding.progressBar.setVisibility(View.GONE);
    }

    private void setupSharedElementTransition() {
        // The proposed names and views are replaced, whenever they are non-null, so the entering
        // transition maps the name "image" to the logo. The same name is set on the logo view
        // below so both sides match.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (names != null) {
                    names.clear();
                    names.add("image");
                }
                if (sharedElements != null) {
                    sharedElements.clear();
                    sharedElements.put("image", binding.imgLogo);
                }
            }
        });
        ViewCompat.setTransitionName(binding.imgLogo, "image");
    }

    /**
     * Retry Google sign-in when the Google button is shown
     */
    private void retryGoogleSignIn(View view) {
        // Runs from the warning dialog and retries only while the Google button is visible.
        // applyOnBoardingConfig hides that button when Google is not an allowed method. The retry
        // reuses the same sign-out-then-sign-in path as a tap.
        if (binding.btnGoogle.getVisibility() == View.VISIBLE) {
            SignUpActivity.this.onClick(binding.btnGoogle);
        }
    }

    /**
     * Pop up dialog to show error
     */
    private void showBoardingError(Throwable error) {
        fadeContent(true);
        TwineUtils.handleError(this, error);
    }

    /**
     * Pop up dialog to show error
     */
    private void showWarningDialog(String message) {
        TwineDialogHelper.showMessageDialog(this, getString(R.string.tw_warning), message, this::retryGoogleSignIn);
    }

    /**
     * This setup method will apply app configs fetched from our servers. It is being called by RxJava when
     * data available
     */
    private void applyOnBoardingConfig(OnBoarding onBoarding) {

        // A null login method list leaves every button as laid out. A missing "email" hides all
        // four email controls, and a missing "google" hides the Google button and its text.
        if (onBoarding.getLoginMethods() != null) {
            if (!onBoarding.getLoginMethods().contains("email")) {
                binding.btnEmail.setVisibility(View.GONE);
                binding.tvEmailDescription.setVisibility(View.GONE);
                binding.btnSignUpEmail.setVisibility(View.GONE);
                binding.emailDivider.setVisibility(View.GONE);
            }

            if (!onBoarding.getLoginMethods().contains("google")) {
                binding.btnGoogle.setVisibility(View.GONE);
                binding.tvGoogleDescription.setVisibility(View.GONE);
            }

            // hide or display the or sign-in
            if (!(binding.btnEmail.getVisibility() == View.GONE || binding.btnGoogle.getVisibility() == View.GONE)) {
                binding.layoutOr.setVisibility(View.VISIBLE);
            } else {
                binding.layoutOr.setVisibility(View.GONE);
            }
        }

        if (onBoarding.getAgeRange() != null && !TextUtils.isEmpty(onBoarding.getAgeRange())) {

            // Expects "min,max". "18,60" stores 18 and 60. "18" has one part and stores nothing.
            // "18,x" fails parsing and is only logged; because both parses run before the setters,
            // neither bound is saved.
            String[] ages = onBoarding.getAgeRange().split(",");

            if (ages.length == 2) {
                try {
                    int min = Integer.parseInt(ages[0]);
                    int max = Integer.parseInt(ages[1]);

                    UserSharedPrefs.getInstance().setMinAge(getApplicationContext(), min);
                    UserSharedPrefs.getInstance().setMaxAge(getApplicationContext(), max);

                } catch (Exception e) {
                    Log.d(e);
                }
            }
        }

        // showBoardingError fades the content in when the config fails.
        fadeContent(true);

        TwineSessionManager.getInstance().setOnBoarding(onBoarding);
    }

    /**
     * Login type 2 and the Google name, email, id and ID token are passed as extras, matching the
     * type-0 email route in onClick.
     */
    private void openSignUpInfoForGoogle(GoogleSignInAccount googleAccount) {

        hideProgressDialog();

        Intent signUpIntent = new Intent(this, SignUpInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("com.innovate.KoreaSocial.KEY_LOGIN_TYPE", 2);
        bundle.putString("com.innovate.KoreaSocial.KEY_GG_USER_NAME", googleAccount.getDisplayName());
        bundle.putString("com.innovate.KoreaSocial.KEY_GG_USER_EMAIL", googleAccount.getEmail());
        bundle.putString("com.innovate.KoreaSocial.KEY_GG_ID", googleAccount.getId());
        bundle.putString("com.innovate.KoreaSocial.KEY_GG_TOKEN", googleAccount.getIdToken());
        signUpIntent.putExtras(bundle);
        startActivity(signUpIntent);
        TrackingUtil.trackSignUp("google");
    }

    private void fadeContent(boolean show) {

        // The layout is made VISIBLE first so the alpha animation can be seen. Fading out leaves
        // it VISIBLE at alpha 0, so it still takes space.
        binding.layoutContent.setVisibility(View.VISIBLE);
        if (show)
            binding.layoutContent.animate().alpha(1).setDuration(500).start();
        else
            binding.layoutContent.animate().alpha(0).setDuration(500).start();
    }

    private void showServerError() {
        TwineDialogHelper.showErrorDialog(this, getString(R.string.tw_unknown_server_error), null);
    }

    private void showGoogleVerifyError() {
        TwineDialogHelper.showErrorDialog(this, getString(R.string.tw_sign_up_verify_google_account_error), null);
    }
}
