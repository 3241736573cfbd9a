/*
 * Signs a sample user in, opens MainActivity on the me tab and checks the shown name and the
 * public-profile switch. Clicking the switch must turn it off and make the server report the
 * profile as hidden. The public static helpers signIn, value, settle and serverUser are also
 * called from other test classes, so a change to them changes those tests too.
 */
package com.mingle.twine.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.repository.AppRepository;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The me tab on the main screen, against the stand-in of the servers: it shows the signed-in user,
 * and turning the public-profile switch off hides the profile on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @BeforeClass
    public static void startServers() {
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @After
    public void signOut() {
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void meTabShowsTheUserAndItsPublicProfileSwitchHidesTheProfile() throws Exception {
        User user = signIn("yuna@sample.local");

        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is selected.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_action_me);
        // One second of looper and real time lets the me tab's fragment attach and show the user.
        settle(1);

        assertEquals("Yuna", ((TextView) activity.findViewById(R.id.verified_text)).getText().toString());
        SwitchCompat publicProfile = activity.findViewById(R.id.sw_public_profile);
        assertTrue(publicProfile.isChecked());

        publicProfile.performClick();
        // Two seconds this time, so the switch's request, which may be debounced, has reached the
        // server before the server is asked.
        settle(2);

        assertFalse(publicProfile.isChecked());
        // Read from the server rather than from the local user, so the check covers the request
        // actually having been sent.
        assertTrue(serverUser(user).isFeedSearchHidden());
    }

    /** The user as the server has it now. */
    public static User serverUser(User user) {
        // blockingGet blocks the test thread until the answer arrives and rethrows a failure; the
        // params are built from Base with the application.
        return (User) AppRepository.getInstance().getTwineApi()
                .getCurrentUserInfo(user.getId(), new Base(TwineApplication.getInstance()).toParams()).blockingGet();
    }

    /** Logs a sample user in and keeps the session, as the log-in screen does. */
    public static User signIn(String email) throws Exception {
        // Every sample account uses this password; value() runs the main looper until the login
        // answer arrives.
        User user = value(AppRepository.getInstance().loginWithEmail(email, "sample-pass"));
        // Sets the current user and the stored token together, so later calls in the test run as
        // this user; calling it again with another email replaces both.
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        return user;
    }

    /** The answer of a call made on the test's thread, whose answers come back on the main looper. */
    public static <T> T value(Single<T> single) throws Exception {
        TestObserver<T> observer = single.test();
        // Polls for at most ten seconds: each round waits 20 ms for the call to finish, then runs
        // the main looper's pending tasks so an answer posted there can arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        // If the ten seconds pass with no value, values() is empty and get(0) throws; an error
        // from the call fails at assertNoErrors first.
        return observer.assertNoErrors().values().get(0);
    }

    /** Runs the main looper along with real time, as the app's debounced requests need. */
    public static void settle(double seconds) throws InterruptedException {
        // For example settle(1.5) loops for 1500 ms of wall time, about 30 rounds, advancing the
        // looper clock by about 1.5 s alongside.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock on 50 ms and runs whatever falls due; the
            // sleep gives real threads answering requests time to catch up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
