/*
 * Tests account settings end to end against the local servers. Each test signs up a fresh account
 * with the shared PASSWORD and signs it in the way the app does. Before each test, Firebase and
 * androidx startup are initialised, and the app's inbox service connection is rebuilt and started.
 * This is needed because the connection is kept in a static field that would otherwise still
 * belong to an earlier test's application. The tests drive real activities and dialogs and wait
 * with settle, settleUntilStarted, value and await, which all run the main looper until a
 * wall-clock deadline. Effects on the server are checked by logging in again through
 * AppRepository.
 */
package com.mingle.twine.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.SignUpActivity;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.activities.onboarding.password.ResetPasswordActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.ChangePasswordSuccessDialog;
import com.mingle.twine.fragments.dialog.CsFeedbackDialog;
import com.mingle.twine.fragments.dialog.CsHappyFeedback;
import com.mingle.twine.fragments.dialog.DeleteAccountDialog;
import com.mingle.twine.fragments.dialog.LogoutConfirmDialog;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.repository.AppRepository;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account settings on the real screens against the stand-in of the servers: a choice and a
 * push switch are kept by the server and shown again after the next log-in; log-out and account
 * deletion end the session and start again at sign-up; the password form refuses a short
 * password and a good one is the next log-in's.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {

    /**
     * Every signed-up account gets this password; the re-login checks and the check that the old
     * password fails after a change both depend on it.
     */
    private static final String PASSWORD = "secret123";

    @BeforeClass
    public static void startServers() {
        // the app's services are bound as on a device (the inbox service, which the log-out clears)
        System.setProperty("robolectric.bindRealServices", "true");
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    /** As the host does: no Firebase project here, made-up local options (the app's crash reports then go nowhere). */
    @Before
    public void setUpApp() throws Exception {
        // Initialising only when no app exists avoids a second initializeApp for the default app,
        // which Firebase refuses.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").setGcmSenderId("1").build());
        }
        // The provider is registered under the "<package>.androidx-startup" authority, so the
        // androidx startup initializers run for this test's application.
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        // one app a process on a device: the inbox service's connection (kept once a process) is this test's app's
        Field connection = TwineApplication.class.getDeclaredField("inboxServiceConnection");
        connection.setAccessible(true);
        connection.set(null, null);
        Method create = TwineApplication.class.getDeclaredMethod("createServiceConnection");
        create.setAccessible(true);
        create.invoke(TwineApplication.getInstance());
        TwineApplication.getInstance().startInboxServiceAsync();
    }

    @After
    public void signOut() {
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void settingAndPushSwitchAreSavedAndComeBackAfterARestart() throws Exception {
        signIn(signUp("keeps@example.com"));
        Activity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        SwitchCompat worldwide = settings.findViewById(R.id.switch_option);
        // The checks start from the new account's defaults as the screens show them: worldwide
        // off, like notifications on.
        assertFalse(worldwide.isChecked());
        worldwide.performClick();
        Activity push = Robolectric.buildActivity(PushNotificationConfigActivity.class).setup().get();
        SwitchCompat like = push.findViewById(R.id.switch_like);
        assertTrue(like.isChecked());
        like.performClick();
        // The two changes must reach the server within these two seconds, because the assertions
        // below read them only after a fresh log-in.
        settle(2);

        // the app starts again: the account comes from the server at log-in
        UserDataManager.INSTANCE.clearCurrentUser();
        signIn(value(AppRepository.getInstance().loginWithEmail("keeps@example.com", PASSWORD)));
        settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        push = Robolectric.buildActivity(PushNotificationConfigActivity.class).setup().get();
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_option)).isChecked());
        assertFalse(((SwitchCompat) push.findViewById(R.id.switch_like)).isChecked());
        // The promotion switch was never touched and stays on, showing that only the clicked
        // switches changed.
        assertTrue(((SwitchCompat) push.findViewById(R.id.switch_promotion)).isChecked());
    }

    @Test
    public void logoutClearsTheSessionAndLandsOnSignUp() throws Exception {
        signIn(signUp("leaves@example.com"));
        FragmentActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_logout).performClick();
        settle(0.5);
        // find searches the shown fragments, including child fragments, after half a second has
        // let the confirm dialog attach.
        find(settings, LogoutConfirmDialog.class).requireView().findViewById(R.id.ok_button).performClick();

        // Log-out ends by starting SplashScreenActivity, and settleUntilStarted takes that intent
        // from the application's record of started activities.
        Intent restart = settleUntilStarted(5);
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(UserDataManager.INSTANCE.getCurrentUser());
        // The stored token is expected to be an empty string, not null.
        assertTrue(UserSharedPrefs.getInstance().getAuthToken(TwineApplication.getInstance()).isEmpty());

        // With no user and no token left, the splash built from the restart intent goes on to
        // SignUpActivity.
        Robolectric.buildActivity(SplashScreenActivity.class, restart).setup();
        assertEquals(SignUpActivity.class.getName(), settleUntilStarted(10).getComponent().getClassName());
    }

    @Test
    public void deletedAccountCannotLogInAgain() throws Exception {
        signIn(signUp("goes@example.com"));
        FragmentActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_delete_account).performClick();
        settle(0.5);
        // Deletion passes through three dialogs in order: delete confirmation, the feedback
        // question answered happy, then the rating prompt declined. Each dialog is looked up only
        // after half a second has let it appear.
        find(settings, DeleteAccountDialog.class).requireView().findViewById(R.id.btn_delete).performClick();
        settle(0.5);
        find(settings, CsFeedbackDialog.class).requireView().findViewById(R.id.happy_button).performClick();
        settle(0.5);
        find(settings, CsHappyFeedback.class).requireView().findViewById(R.id.no_rating_button).performClick();

        assertEquals(SplashScreenActivity.class.getName(), settleUntilStarted(5).getComponent().getClassName());
        // await is used here instead of value because an error is expected; the error is parsed
        // into the server's BaseError, and its type is compared.
        TestObserver<User> login = await(AppRepository.getInstance().loginWithEmail("goes@example.com", PASSWORD).test());
        BaseError error = TwineApplication.getInstance().getRetrofitHelper().parseError(login.errors().get(0));
        assertEquals("account_is_not_found", error.getErrorType());
    }

    @Test
    public void passwordFormRefusesAShortPasswordAndTakesAGoodOne() throws Exception {
        signIn(signUp("changes@example.com"));
        FragmentActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.text_password).performClick();
        Intent started = settleUntilStarted(1);
        assertEquals(ResetPasswordActivity.class.getName(), started.getComponent().getClassName());
        // The form is built from the started intent so it gets the extras the settings screen put
        // there.
        FragmentActivity form = Robolectric.buildActivity(ResetPasswordActivity.class, started).setup().get();

        // "abc1" has four characters, and the form must answer with an error on the password
        // layout and no success dialog.
        type(form, R.id.etPassword, "abc1");
        type(form, R.id.etConfirmPassword, "abc1");
        form.findViewById(R.id.btnSave).performClick();
        settle(1);
        assertNotNull(((TextInputLayout) form.findViewById(R.id.textLayoutPassword)).getError());
        assertNull(find(form, ChangePasswordSuccessDialog.class));

        type(form, R.id.etPassword, "newpass456");
        type(form, R.id.etConfirmPassword, "newpass456");
        form.findViewById(R.id.btnSave).performClick();
        settle(2);
        assertNotNull(find(form, ChangePasswordSuccessDialog.class));
        // After the change, the old PASSWORD no longer logs in and the new one does, which shows
        // the change reached the server.
        assertTrue(await(AppRepository.getInstance().loginWithEmail("changes@example.com", PASSWORD).test()).errorCount() > 0);
        assertEquals("changes@example.com", value(AppRepository.getInstance().loginWithEmail("changes@example.com", "newpass456")).getEmail());
    }

    /**
     * Registers a new account through the repository with fixed profile values and PASSWORD, then
     * returns the created user. Each test passes its own e-mail, so the accounts differ within a
     * run.
     */
    private static User signUp(String email) throws Exception {
        Register request = new Register(TwineApplication.getInstance());
        request.setName("Hana");
        request.setEmail(email);
        request.setPassword(PASSWORD);
        request.setAge(28);
        request.setGender("female");
        request.setSeeking("male");
        request.setLocation("Seoul, South Korea");
        return value(AppRepository.getInstance().register(request, 0));
    }

    /** As the app keeps a session after log-in: the current user and its token, and the inbox service bound. */
    private static void signIn(User user) throws Exception {
        // Caches the user and stores its token. It then initialises the inbox helper and runs the
        // looper for a second so the helper's work can finish.
        UserDataManager.INSTANCE.cacheUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        TwineApplication.getInstance().getInboxHelper().init();
        settle(1);
    }

    /**
     * setText fills the field directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown fragment of this type, on the activity or in one of its fragments. */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first over the manager's fragments, then each fragment's children. A match needs the
     * right type, a created view, and that view VISIBLE, so an added fragment with no view or a
     * hidden view is skipped. Returns null when nothing matches, which the password test relies
     * on.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().getVisibility() == View.VISIBLE) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Runs the main looper for the given seconds of real time (the answers of the stand-in come back on it). */
    private static void settle(double seconds) throws Exception {
        // seconds × 1000 is cast to long, so 0.5 gives 500 ms. Each round moves the looper's clock
        // 50 ms but sleeps only 20 ms of real time, so posted delays run ahead of real time.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Works like settle but returns as soon as a start is recorded, and throws AssertionError if
     * none comes in time. getNextStartedActivity consumes the intent, so a later call sees only
     * later starts.
     */
    private static Intent settleUntilStarted(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen was started");
    }

    /**
     * Fails if the single errored or did not finish within await's 10 seconds; otherwise returns
     * its one value.
     */
    private static <T> T value(Single<T> single) throws Exception {
        return await(single.test()).assertNoErrors().values().get(0);
    }

    /**
     * Waits up to 10 seconds in 20 ms slices, idling the main looper between them.
     * assertTerminated then fails unless the observer succeeded or errored, so a caller reading
     * errors() always sees a finished stream.
     */
    private static <T> TestObserver<T> await(TestObserver<T> observer) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            // idle() runs only the tasks already due and does not move the clock, unlike settle's
            // idleFor.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer.assertTerminated();
    }
}
