/*
 * Static helpers for the main screen's tab tests. signIn logs a sample account in through
 * AppRepository and stores the user and token, open builds MainActivity through its lifecycle, and
 * tab switches bottom-navigation tabs. value, idleUntil and idle all move the Robolectric main
 * looper forward, because repository answers and UI work are delivered there.
 */
package com.mingle.twine.activities;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * For the tests of the main screen's tabs: a sample user of the server stand-in signed in as the
 * log-in screen leaves the session, and the main screen started as the app starts it.
 */
public final class SignedInMainScreen {

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private SignedInMainScreen() {
    }

    /**
     * Blocks until the login Single emits, then sets the current user and saves its token; an
     * error or a timeout fails the test inside value.
     */
    public static User signIn(String email) throws Exception {
        User user = value(AppRepository.getInstance().loginWithEmail(email, "sample-pass"));
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        return user;
    }

    public static MainActivity open() {
        // The empty-apps check keeps Firebase and the startup provider from being set up twice in
        // one process, where a second default initializeApp would throw.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").setGcmSenderId("1").build());
            Robolectric.setupContentProvider(InitializationProvider.class,
                    RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        }
        // setup runs create, start, post-create, resume and visible before the activity is
        // returned.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Chooses a tab of the bottom navigation and gives its fragment. */
    public static Fragment tab(MainActivity activity, int tabId) {
        activity.getBottomNavigationView().setSelectedItemId(tabId);
        // 300 ms of looper time lets the fragment transaction finish before the current fragment
        // is read.
        idle(300);
        return activity.getTabNavigator().getCurrentFragment();
    }

    public static <T> T value(Single<T> single) throws Exception {
        TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 10_000;
        // Each 20 ms wait without a result also runs 20 ms of looper time, so main-thread work can
        // complete the Single. After ten seconds the loop stops, and get(0) throws if no value
        // arrived.
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            idle(20);
        }
        return observer.assertNoErrors().values().get(0);
    }

    /** Answers come back on the main thread; its clock moves along with real time here. */
    public static void idleUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // Each round moves the looper clock by 50 ms and real time by 20 ms; the final assert
        // fails if the condition is still false at the deadline.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
