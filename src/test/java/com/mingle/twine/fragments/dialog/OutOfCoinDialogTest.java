/*
 * Logs a sample user in, opens the out-of-coin dialog through TwineDialogHelper on a bare
 * FragmentActivity, and waits for its package list to fill. The expected end state is three packs
 * from the server, a toast saying billing is unavailable, the loading view gone, and the first
 * pack with no click listener. Two helpers pump the main looper: idleUntil runs until a
 * TestObserver finishes, and idle runs for a fixed time in 20 ms sleeps.
 */
package com.mingle.twine.fragments.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineDialogHelper;

import io.reactivex.observers.TestObserver;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The out-of-coin dialog as the screens that spend coins open it: with no store on this machine it
 * says so and lists the server's packs, none of them buyable.
 */
@RunWith(RobolectricTestRunner.class)
public class OutOfCoinDialogTest {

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
    public void outOfCoinsListsThePacksAndSaysBillingIsUnavailable() throws Exception {
        TestObserver<User> login = AppRepository.getInstance().loginWithEmail("hyun@sample.local", "sample-pass").test();
        // The login answer comes back on the main looper, so the looper is run until the observer
        // finishes before its value is read.
        idleUntil(login);
        User user = login.values().get(0);
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);

        // The dialog is then found by the tag OutOfCoinDialog, so the fragment this helper shows
        // must carry that tag.
        TwineDialogHelper.showOutOfCoinDialog(host, "say_hi", null);
        idle(500);

        OutOfCoinDialog dialog = (OutOfCoinDialog) host.getSupportFragmentManager().findFragmentByTag("OutOfCoinDialog");
        LinearLayout packs = dialog.requireView().findViewById(R.id.coin_packages_layout);
        // Polls for up to ten seconds in 100 ms steps until three packs are shown; the extra 500
        // ms afterwards gives the toast and the loading view time to settle.
        for (long end = System.currentTimeMillis() + 10_000; packs.getChildCount() < 3 && System.currentTimeMillis() < end; ) {
            idle(100);
        }
        idle(500);
        assertEquals(3, packs.getChildCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Billing service unavailable"));
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.loading_view).getVisibility());
        // With billing unavailable, a pack carries no click listener, so it cannot be bought.
        assertFalse(packs.getChildAt(0).hasOnClickListeners());
    }

    /**
     * Same loop as MeFragmentTest.value, but it does not fail when the time runs out; the caller's
     * values().get(0) does.
     */
    private static void idleUntil(TestObserver<?> observer) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Billing and the server answer on other threads and come back on the main looper. */
    private static void idle(long millis) throws Exception {
        // For example idle(500) makes about 25 rounds, each a 20 ms sleep followed by running
        // every task due on the main looper.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
