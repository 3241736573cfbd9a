/*
 * Opens GetCoinsActivity for a signed-in sample user. It checks the coin packs the screen renders,
 * the dialog raised when billing cannot connect, and the server's coin count after a tap on a
 * pack; a second test follows the invite row. The servers start once per class and each test signs
 * in on its own. The helpers poll the main looper against real time.
 */
package com.mingle.twine.activities.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.repository.AppRepository;

import io.reactivex.Single;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The coin store against the server stand-in, with the real Play Billing library, which finds no
 * store on this machine: the packs come from the server, buying is refused and says why, and the
 * balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCoinsActivityTest {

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
        // UserDataManager.INSTANCE is shared process state, so clearing it keeps one test's login
        // out of the next.
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void packsComeFromTheServerAndBuyingIsRefusedWithoutAStore() throws Exception {
        User user = signIn("jiwoo@sample.local");
        GetCoinsActivity activity = open();

        LinearLayout packs = activity.findViewById(R.id.layout_coin_products);
        // Three packs are expected from the server's product list; only the first is checked for
        // price and coin amount.
        assertEquals(3, packs.getChildCount());
        assertEquals("$0.99", ((TextView) packs.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("100", ((TextView) packs.getChildAt(0).findViewById(R.id.tv_coin_amount)).getText().toString());
        assertEquals(String.valueOf(user.getCoins()), ((TextView) activity.findViewById(R.id.tv_coin_balance)).getText().toString());
        // The dialog is already showing after open's two seconds of idling, before any pack is
        // tapped.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Billing service unavailable"));

        // Tapping the third pack starts a purchase attempt; after a second of idling, the profile
        // fetched from the server must still report the coins the user had at login.
        packs.getChildAt(2).performClick();
        idle(1000);
        assertEquals(user.getCoins(), value(AppRepository.getInstance().fetchFullUserProfile(new Base(TwineApplication.getInstance()).toParams())).getCoins());
    }

    @Test
    public void inviteRowOpensTheInviteScreen() throws Exception {
        signIn("mina@sample.local");
        GetCoinsActivity activity = open();

        activity.findViewById(R.id.btn_invite).performClick();

        // Robolectric records the started intent instead of launching it, so the target class name
        // is read from the intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), next.getComponent().getClassName());
    }

    private static GetCoinsActivity open() throws Exception {
        GetCoinsActivity activity = Robolectric.buildActivity(GetCoinsActivity.class,
                GetCoinsActivity.newIntent(TwineApplication.getInstance(), "me")).setup().get();
        // Two seconds of real time with main-looper runs let the product fetch and the billing
        // connection deliver before any check.
        idle(2000);
        return activity;
    }

    private static User signIn(String email) throws Exception {
        User user = value(AppRepository.getInstance().loginWithEmail(email, "sample-pass"));
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        return user;
    }

    private static <T> T value(Single<T> single) throws Exception {
        TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 10_000;
        // Runs only the main-looper tasks already due between 20 ms waits, without moving its
        // clock; after ten seconds, get(0) throws if nothing arrived.
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return observer.assertNoErrors().values().get(0);
    }

    /** Billing and the server answer on other threads and come back on the main looper. */
    private static void idle(long millis) throws Exception {
        // Real time drives the loop: a 20 ms sleep, then a run of what is due, until millis have
        // passed; with millis 0 it returns at once.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
