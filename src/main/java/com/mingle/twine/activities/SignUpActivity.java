/*
 * Entry screen for signing up or logging in with email, Facebook or Google. onCreateContent first
 * probes a bundled drawable, then builds the buttons, registers the Facebook callback, configures
 * the Google client, and fetches onboarding settings that decide which providers are shown and
 * store the age range. Facebook runs from the hidden login button through CallbackManager and a
 * Graph profile request to a server login. Google runs from the sign-in intent through
 * onActivityResult to a server login. A known account goes to onUserLoggedIn; an
 * "account_is_not_found" error sends the collected profile details to SignUpInfoActivity. The
 * fields accessToken and googleAccount carry each provider's result from its callback to the later
 * steps that read it.
 */
package com.mingle.twine.activities;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.Logger;
import com.mingle.global.utils.date.DateUtils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.FBAuthentication;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.models.response.GoogleAccountModel;
import com.mingle.twine.managers.ApiClient;
import com.mingle.twine.managers.AppPreferences;
import com.mingle.twine.databinding.SignUpBinding;
import com.mingle.twine.utils.AdManager;
import com.mingle.twine.utils.DialogUtils;
import com.mingle.twine.utils.LanguageUtils;
import com.mingle.twine.utils.analytics.Analytics;
import com.mingle.twine.utils.spans.CustomTypefaceSpan;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Request code for the Google sign-in intent, matched in the switch in onActivityResult.
   */
  private static final int GOOGLE_SIGN_IN_CODE = 123;

  private SignUpBinding binding;
  /**
   * Hidden SDK login button inflated from its own layout; the visible btnFacebook forwards its
   * clicks here through performClick.
   */
  private LoginButton facebookButton;
  private CallbackManager callbackManager;
  private GoogleSignInClient googleClient;
  /**
   * Set in the Facebook onSuccess callback and read by requestFacebookProfile, loginWithFacebook
   * and navigateToFacebookSignUp, so those must run only after a successful login.
   */
  private AccessToken accessToken;
  /**
   * Set from the sign-in result before loginWithGoogle runs; both loginWithGoogle and the
   * account-not-found path read it.
   */
  private GoogleSignInAccount googleAccount;

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 3:
        // Request code 3 retries the Graph profile request only when the first permission was
        // granted. An empty result array does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          requestFacebookProfile();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  private void requestFacebookProfile() {
    // The Graph "me" request runs asynchronously with the stored accessToken and reports back
    // through onFacebookProfileResult.
    GraphRequest request = GraphRequest.newMeRequest(
            accessToken,
            (object, response) -> onFacebookProfileResult(object, response));
    Bundle b = new Bundle();
    b.putString("fields", "id,name,gender,location,birthday,email");
    request.setParameters(b);
    request.executeAsync();
  }

  private void onFacebookProfileResult(JSONObject object, GraphResponse response) {
    // A null object means the profile could not be read. The warning dialog's button then retries
    // through onWarningDialogClick.
    if (object == null) {
      showWarning("Try to get your facebook information fail.");
    } else {
      loginWithFacebook(object);
    }
  }

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    try {
      // The drawable lookup is only a probe. If the resource is missing, a toast is shown and the
      // screen closes before any layout or SDK setup runs.
      ContextCompat.getDrawable(this, R.drawable.tw_splash_screen_window_background);
    } catch (Resources.NotFoundException e) {
      Toast.makeText(this, "You should install the app from Google Play Store.", Toast.LENGTH_LONG).show();
      finish();
      return;
    }
    // Ends any Facebook SDK session left from before, so the login flow starts without a cached
    // token.
    logOutFacebook();
    binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);

    setupSharedElementTransition();

    showProgress();
    View view = View.inflate(this, R.layout.tw_sign_up_facebook_btn, null);
    facebookButton = view.findViewById(R.id.btnLoginWithFB);
    ArrayAdapter<CharSequence> yearsAdapter = ArrayAdapter.createFromResource(this, R.array.tw_gender_array, R.layout.tw_spinner_item);
    yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    // The SDK button's label is reused: btnFacebook shows it as is. btnGoogle shows the same text
    // with "Facebook" replaced by "Google", but only when the label contains that word.
    String string = facebookButton.getText().toString();
    if (string.contains("Facebook")) {
      String textFb = string.replace("Facebook", "Google");
      binding.btnGoogle.setText(textFb);
    }
    binding.btnFacebook.setText(string);

    binding.btnEmail.setOnClickListener(this);
    binding.btnGoogle.setOnClickListener(this);
    binding.btnFacebook.setOnClickListener(this);
    binding.tvTermsPrivacy.setOnClickListener(this);
    binding.btnSignUpEmail.setOnClickListener(this);
    binding.btnLanguage.setOnClickListener(this);

    // These read permissions decide which fields the Graph request can return, such as birthday
    // and email.
    facebookButton.setReadPermissions(Arrays.asList("public_profile", "user_location", "user_birthday", "user_photos", "email"));
    callbackManager = CallbackManager.Factory.create();
    facebookButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        // The token is stored first because requestFacebookProfile and the later login calls read
        // it from the field.
        accessToken = loginResult.getAccessToken();
        isLoading = true;
        setLoading(false);
        requestFacebookProfile();
      }

      @Override
      public void onCancel() {

      }

      @Override
      public void onError(FacebookException error) {

      }
    });

    // Requesting an ID token with the web client id is what gives loginWithGoogle a token to send
    // to the server.
    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
    builder.requestIdToken(getString(R.string.default_web_client_id));
    builder.requestScopes(new Scope("profile"), new Scope("email"));
    builder.requestEmail();
    builder.requestProfile();
    googleClient = GoogleSignIn.getClient(this, builder.build());
    // The onboarding request adds the app name and email-login support to the common Base params.
    // The progress bar is shown on subscribe and hidden in doFinally, after both success and
    // error.
    Map params = new Base(getApplicationContext()).getParams();
    params.put("app_name", "koreacupid");
    params.put("support_login_email", true);
    addDisposable(ApiClient.getInstance()
            .getOnboarding(params)
            .doOnSubscribe(disposable -> showLoading(disposable))
            .doFinally(() -> hideLoading())
            .subscribe(onBoarding -> applyOnBoarding(onBoarding)
                    , throwable -> {
                      // On failure the content still fades in, so the buttons keep their layout
                      // visibility, and an error dialog is shown.
                      animateContent(true);
                      showServerError();
            }));

    String language = LanguageUtils.getLanguage(this);
    // The language label is set only when a language code is stored; otherwise the layout's
    // default text stays.
    if (!TextUtils.isEmpty(language)) {
      binding.tvLanguage.setText(LanguageUtils.getLanguageName(language));
    }

    setupTermsText();
  }

  private void setupSharedElementTransition() {
    // Shared element transitions exist only from Lollipop on; older versions skip this mapping.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setEnterSharedElementCallback(new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names,
                                        Map<String, View> sharedElements) {
          // Whatever names the launching screen sent, the entering transition is forced to one
          // element named "image". That element is the logo view, which gets the same transition
          // name below.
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
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Facebook's CallbackManager gets the result first; when it consumes it, the Google branch is
    // skipped.
    if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
      return;
    }
    switch (requestCode) {
      case GOOGLE_SIGN_IN_CODE:
        // A Google sign-in that returns without RESULT_OK, such as a cancel, does nothing.
        if (resultCode == RESULT_OK) {
          try {
            // getResult throws ApiException for a failed sign-in. That and IllegalStateException
            // both end in the same warning dialog.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            googleAccount = account;
            if (account == null) {
              DialogUtils.showWarningDialog(this, getString(R.string.tw_warning), "Try to get your google information fail.", view -> { });
            } else {
              // The account is already stored in googleAccount, which loginWithGoogle reads for
              // its ID token and email.
              isLoading = true;
              setLoading(false);
              loginWithGoogle();
            }
          } catch (ApiException | IllegalStateException e) {
            DialogUtils.showWarningDialog(this, getString(R.string.tw_warning), "Try to get your google information fail.", view -> { });
            e.printStackTrace();
          }

        }
        break;
    }

  }

  private void loginWithGoogle() {
    // The request carries the ID token and email of the account stored in onActivityResult.
    // Success goes to onUserLoggedIn, and errors are sorted by the server error code.
    GoogleAuthentication account = new GoogleAuthentication(TwineApplication.getInstance());
    account.setIdToken(googleAccount.getIdToken());
    account.setEmail(googleAccount.getEmail());
    addDisposable(ApiClient.getInstance()
            .loginGoogle(account)
            .subscribe(
                    user -> onGoogleUserLoaded(user),
                    throwable -> onGoogleLoginError(throwable)));
  }

  private void onGoogleUserLoaded(User user) throws Exception {
    hideProgress();
    onUserLoggedIn(user);
  }

  private void onGoogleLoginError(Throwable throwable) throws Exception {
    hideProgress();
    // Only HTTP errors are parsed into a BaseError. Its code picks the branch, and
    // "account_is_not_found" starts the sign-up path through checkGoogleAccount.
    if (throwable instanceof HttpException) {
      final Response<?> response = ((HttpException) throwable).response();
      BaseError error = TwineApplication.getInstance().getErrorParser().parse(response.errorBody());
      if (error != null && "cannot_verify_google_account".equals(error.getCode())) {
        showGoogleVerifyError();
      } else if (error != null && "account_is_not_found".equals(error.getCode())) {
        // Passes the stored googleAccount, which still holds the account whose login just failed.
        checkGoogleAccount(googleAccount);
      } else if (error != null && "under_maintenance".equals(error.getCode())) {

      } else {
        showServerError();
      }
    } else {
      showServerError();
    }
  }

  private void showGoogleVerifyError() {
    DialogUtils.showErrorDialog(this, getString(R.string.tw_sign_up_verify_google_account_error), null);
  }

  private void checkGoogleAccount(GoogleSignInAccount account) {
    showProgress();
    // account_id is added only when the Google account has an id. The lookup result then feeds
    // navigateToGoogleSignUp.
    Map params = new Base(this).getParams();
    if (account.getId() != null) {
      params.put("account_id", account.getId());
    }
    addDisposable(ApiClient.getInstance()
            .lookupAccount(params)
            .subscribe(
                    model -> navigateToGoogleSignUp(account, model),
                    throwable -> onAccountLookupError(throwable)));
  }

  private void navigateToGoogleSignUp(GoogleSignInAccount account, GoogleAccountModel model) throws Exception {
    hideProgress();
    Intent intent = new Intent(this, SignUpInfoActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("com.innovate.KoreaSocial.KEY_LOGIN_TYPE", 3);
    // The server's name is used first; an empty one falls back to the Google display name.
    String name = TextUtils.isEmpty(model.getName()) ? account.getDisplayName() : model.getName();
    bundle.putString("com.innovate.KoreaSocial.KEY_GG_USER_NAME", name);
    if (!TextUtils.isEmpty(model.getGender())) {
      bundle.putString("com.innovate.KoreaSocial.KEY_GG_GENDER", model.getGender());
    }
    bundle.putString("com.innovate.KoreaSocial.KEY_GG_USER_EMAIL", account.getEmail());
    bundle.putString("com.innovate.KoreaSocial.KEY_GG_ID", account.getId());
    bundle.putString("com.innovate.KoreaSocial.KEY_GG_TOKEN", account.getIdToken());
    if (!TextUtils.isEmpty(model.getBirthday())) {
      // The birthday is split on '/' or '-' and the first piece is read as the year. A year-first
      // birthday therefore gives an age of the current year minus that year, ignoring month and
      // day. A non-numeric first piece is logged and no age is sent.
      String[] splits = model.getBirthday().split("[/-]");
      try {
        int yearOfBirth = Integer.parseInt(splits[0]);
        bundle.putInt("com.innovate.KoreaSocial.KEY_GG_USER_AGE", DateUtils.getCurrentYear() - yearOfBirth);
      } catch (Exception e) {
        Logger.logError(e);
      }
    }
    intent.putExtras(bundle);
    startActivity(intent);
    Analytics.trackLogin("google");
  }

  private void onAccountLookupError(Throwable throwable) throws Exception {
    hideProgress();
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnEmail) {
      Intent loginEmailIntent = new Intent(this, LoginActivity.class);
      startActivity(loginEmailIntent);
    } else if (v.getId() == R.id.btnGoogle) {
      // With a cached Google account, the client signs out first and its completion listener then
      // starts sign-in whatever the sign-out outcome. Sign-in therefore always begins from a
      // signed-out client.
      GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
      if (account != null) {
        googleClient.signOut().addOnCompleteListener(this, task -> onGoogleSignInResult(task));
      } else {
        startGoogleSignIn();
      }
    } else if (v == binding.btnFacebook) {
      // Delegates to the hidden SDK button so that the SDK's own login flow and the registered
      // callback run.
      facebookButton.performClick();
    } else if (v == binding.btnSignUpEmail) {
      Intent intent = new Intent(this, SignUpInfoActivity.class);
      Bundle bundle = new Bundle();
      // Login type 0 marks the plain email sign-up; the Google and Facebook paths pass 3 and 2
      // along with their profile extras.
      bundle.putInt("com.innovate.KoreaSocial.KEY_LOGIN_TYPE", 0);
      intent.putExtras(bundle);
      startActivity(intent);
      Analytics.trackLogin("email");
    } else if (v == binding.btnLanguage) {
      Intent languageIntent = new Intent(this, LanguageSelectionActivity.class);
      // Tells the language screen which activity opened it.
      languageIntent.putExtra("started_from", SignUpActivity.class.getSimpleName());
      startActivity(languageIntent);
    }
  }

  /**
   * The task's result is ignored, so sign-in starts after sign-out in every case.
   */
  private void onGoogleSignInResult(Task<?> task) {
    startGoogleSignIn();
  }

  private void startGoogleSignIn() {
    startActivityForResult(googleClient.getSignInIntent(), GOOGLE_SIGN_IN_CODE);
  }

  private void showLoading(Disposable disposable) throws Exception {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  private void hideLoading() throws Exception {
    binding.progressBar.setVisibility(View.GONE);
  }

  private void applyOnBoarding(OnBoarding onBoarding) {
    // A null provider list leaves all buttons as laid out. Otherwise each provider missing from
    // the list has its button and divider hidden, and a missing email also hides its sign-up
    // button and label.
    if (onBoarding.getProviders() != null) {
      if (!onBoarding.getProviders().contains("email")) {
        binding.btnEmail.setVisibility(View.GONE);
        binding.dividerEmail.setVisibility(View.GONE);
        binding.btnSignUpEmail.setVisibility(View.GONE);
        binding.tvEmailSignUp.setVisibility(View.GONE);
      }
      if (!onBoarding.getProviders().contains("facebook")) {
        binding.btnFacebook.setVisibility(View.GONE);
        binding.dividerFacebook.setVisibility(View.GONE);
      }
      if (!onBoarding.getProviders().contains("google")) {
        binding.btnGoogle.setVisibility(View.GONE);
        binding.dividerGoogle.setVisibility(View.GONE);
      }

      // The "or" separator shows only when email is still visible and so is Facebook or Google.
      // For example, providers ["email"] hide it, while ["email","google"] show it.
      if (binding.btnEmail.getVisibility() != View.GONE &&
              (binding.btnFacebook.getVisibility() != View.GONE || binding.btnGoogle.getVisibility() != View.GONE)) {
        binding.layoutOr.setVisibility(View.VISIBLE);
      } else {
        binding.layoutOr.setVisibility(View.GONE);
      }
    }
    if (onBoarding.getAgeRange() != null && !TextUtils.isEmpty(onBoarding.getAgeRange())) {
      // The range must be exactly two comma-separated integers; "18,60" stores min 18 and max 60.
      // Any other piece count is ignored. Both values are parsed before either is stored, so one
      // bad number stores neither and is only logged.
      String[] splits = onBoarding.getAgeRange().split(",");
      if (splits.length == 2) {
        try {
          int min = Integer.parseInt(splits[0]);
          int max = Integer.parseInt(splits[1]);
          AppPreferences.getInstance().setMinAge(getApplicationContext(), min);
          AppPreferences.getInstance().setMaxAge(getApplicationContext(), max);
        } catch (Exception e) {
          Logger.logError(e);
        }
      }
    }
    // The content fades in only after the onboarding data has adjusted the buttons, and the
    // onboarding object is then handed to AdManager.
    animateContent(true);
    AdManager.getInstance().saveOnboarding(onBoarding);
  }

  private void animateContent(boolean isShow) {
    // The view is made visible in both cases, so hiding leaves it laid out at alpha 0 rather than
    // gone; each fade lasts 500 ms.
    binding.layoutContent.setVisibility(View.VISIBLE);
    if (isShow) {
      binding.layoutContent.animate().alpha(1).setDuration(500).start();
    } else {
      binding.layoutContent.animate().alpha(0).setDuration(500).start();
    }
  }

  private void showServerError() {
    DialogUtils.showErrorDialog(this, getString(R.string.tw_unknown_server_error), null);
  }

  private void logOutFacebook() {
    try {
      LoginManager.getInstance().logOut();
    } catch (Throwable ex) {
      Logger.logError("", ex.getMessage());
    }
  }

  private void onFacebookLoginError(JSONObject object, String name, String fbId, Throwable throwable) throws Exception {
    hideProgress();
    if (throwable instanceof HttpException) {
      Response<?> response = ((HttpException) throwable).response();
      // A missing response gives a null body, which is passed to the parser as is.
      ResponseBody responseBody = response != null ? response.errorBody() : null;
      BaseError error = TwineApplication.getInstance().getErrorParser().parse(responseBody);
      // "account_is_not_found" sends the user to sign up with the Facebook profile; any other
      // parsed code except maintenance shows the generic server error.
      if (error != null && "account_is_not_found".equals(error.getCode())) {
        navigateToFacebookSignUp(object, name, fbId);
      } else if (error != null && "under_maintenance".equals(error.getCode())) {

      } else {
        showServerError();
      }
    }
  }

  private void onFacebookUserLoaded(User user) throws Exception {
    hideProgress();
    onUserLoggedIn(user);
  }

  private void navigateToFacebookSignUp(JSONObject object, String name, String fbId) {
    String gender = "";
    String email = "";
    String dob = "";
    try {
      // Gender, email and birthday are optional: each stays empty when its key is absent and is
      // then left out of the bundle.
      if (object.has("gender")) {
        gender = object.getString("gender");
      }
      if (object.has("email")) {
        email = object.getString("email");
      }
      if (object.has("birthday")) {
        dob = object.getString("birthday");
      }
    } catch (JSONException e) {
      Logger.logError(e);
    }
    Intent intent = new Intent(this, SignUpInfoActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("com.innovate.KoreaSocial.KEY_LOGIN_TYPE", 2);
    bundle.putString("com.innovate.KoreaSocial.KEY_FB_USER_NAME", name);
    if (!TextUtils.isEmpty(gender)) {
      bundle.putString("com.innovate.KoreaSocial.KEY_FB_GENDER", gender);
    }
    if (!TextUtils.isEmpty(email)) {
      bundle.putString("com.innovate.KoreaSocial.KEY_FB_USER_EMAIL", email);
    }
    // accessToken must still hold the token from the Facebook login, because the SDK session is
    // logged out only after the Intent has been started.
    bundle.putString("com.innovate.KoreaSocial.KEY_FB_TOKEN", accessToken.getToken());
    bundle.putString("com.innovate.KoreaSocial.KEY_FB_ID", fbId);
    if (!TextUtils.isEmpty(dob)) {
      // The birthday is split on '/' and the third piece is read as the year. Fewer than three
      // pieces, or a non-number, throws; the error is logged and no age is sent.
      String[] splits = dob.split("/");
      try {
        int yearOfBirth = Integer.parseInt(splits[2]);
        bundle.putInt("com.innovate.KoreaSocial.KEY_FB_USER_AGE", DateUtils.getCurrentYear() - yearOfBirth);
      } catch (Exception e) {
        Logger.logError(e);
      }
    }
    intent.putExtras(bundle);
    startActivity(intent);
    logOutFacebook();
    Analytics.trackLogin("facebook");
  }

  private void loginWithFacebook(JSONObject object) {
    try {
      // id and name are required: getString throws JSONException when either is missing, which is
      // caught below, so no login request is sent. Email is optional.
      final String fbId = object.getString("id");
      final String name = object.getString("name");
      String email = null;
      if (object.has("email")) {
        email = object.getString("email");
      }
      FBAuthentication account = new FBAuthentication(TwineApplication.getInstance());
      account.setId(fbId);
      // An empty email is not set on the request.
      if (!TextUtils.isEmpty(email)) {
        account.setEmail(email);
      }
      account.setToken(accessToken.getToken());
      addDisposable(ApiClient.getInstance()
              .loginFacebook(account)
              .subscribe(
                      user -> onFacebookUserLoaded(user),
                      throwable -> onFacebookLoginError(object, name, fbId, throwable)));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void showWarning(String message) {
    DialogUtils.showWarningDialog(this, getString(R.string.tw_warning), message, view -> onWarningDialogClick(view));
  }

  private void onWarningDialogClick(View view) {
    // Retrying means clicking the visible Facebook button again, which restarts the SDK login.
    if (binding.btnFacebook != null && binding.btnFacebook.getVisibility() == View.VISIBLE) {
      onClick(binding.btnFacebook);
    }
  }

  private void setupTermsText() {
    // The terms string must contain at least two '%' markers. With fewer, firstToken or
    // secondToken stays -1 and the first setSpan call throws.
    SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.tw_sign_up_terms_privacy));
    int firstToken = -1;
    int secondToken = -1;
    // Find the last two '%' markers, scanning from the end of the string
    for (int i = ssb.length() - 1; i >= 0; --i) {
      if (secondToken == -1 && ssb.charAt(i) == '%') {
        secondToken = i;
      } else if (ssb.charAt(i) == '%') {
        firstToken = i;
        break;
      }
    }
    // The first marker becomes the privacy policy link and the second the terms link. At this
    // point each span covers only the single '%' character, before the replace calls below change
    // the text.
    ssb.setSpan(new UnderlineSpan(), firstToken, firstToken + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    ssb.setSpan(new CustomTypefaceSpan(Typeface.DEFAULT_BOLD), firstToken, firstToken + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    // Register a click listener using the firstToken index
    ssb.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(SignUpActivity.this, PrivacyPolicyActivity.class);
        startActivity(intent);
      }
    }, firstToken, firstToken + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    ssb.setSpan(new ForegroundColorSpan(Color.WHITE), firstToken, firstToken + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    ssb.setSpan(new UnderlineSpan(), secondToken, secondToken + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    ssb.setSpan(new CustomTypefaceSpan(Typeface.DEFAULT_BOLD), secondToken, secondToken + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    // Register a click listener using the secondToken index
    ssb.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(SignUpActivity.this, TermConditionsActivity.class);
        startActivity(intent);
      }
    }, secondToken, secondToken + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    ssb.setSpan(new ForegroundColorSpan(Color.WHITE), secondToken, secondToken + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    // Each two-character marker starting at a '%' is replaced by its title
    String term1 = getString(R.string.tw_policy_privacy_title);
    ssb.replace(firstToken, firstToken + 2, term1);
    String term2 = getString(R.string.tw_policy_term_conditions);
    // Worked example with text "a %1 b %2": firstToken is 2 and secondToken is 7. With a term1 of
    // length 6, the first replace shifts later text by 6 - 2 = 4, so the second marker now starts
    // at 11. That equals offset - 2, with offset = 7 + 6 = 13.
    int offset = secondToken + term1.length();
    ssb.replace(offset - 2, offset, term2);

    // LinkMovementMethod is what makes the ClickableSpans respond to taps.
    binding.tvTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    binding.tvTermsPrivacy.setText(ssb);
  }
}
