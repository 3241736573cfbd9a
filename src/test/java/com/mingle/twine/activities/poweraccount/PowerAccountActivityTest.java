/*
 * Tests the Power Account store against the local servers. Each test signs in through the
 * repository first, and the @After clears the current user, so every test starts signed out. The
 * first test opens the store from the upgrade dialog's filter button and checks the "filter"
 * screen source and the billing-unavailable message, in both the alert and the retry layout. It
 * then taps purchase and confirms from a fresh server profile that no Power Account was granted.
 * The second test opens the store directly, delivers a power_account push by hand, and follows the
 * success dialog to MyFans, with idle and value pumping asynchronous results back onto the main
 * looper.
 */
package com.mingle.twine.activities.poweraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.SuccessfullyPurchasePADialog;
import com.mingle.twine.fragments.dialog.UpgradePowerAccountDialog;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.net.pusher.PusherManagement;
import com.mingle.twine.repository.AppRepository;

import com.pusher.client.channel.PusherEvent;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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
 * The Power Account store as the country filter's upsell opens it, against the server stand-in and
 * the real Play Billing library (no store here): the plans can't be bought, the screen says so,
 * and the user stays without a Power Account.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerAccountActivityTest {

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
        // UserDataManager.INSTANCE outlives a single test, so one test's signed-in account would
        // otherwise still be current in the next.
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void upsellOpensTheStoreWhereSubscribingIsRefusedWithoutAStore() throws Exception {
        signIn("yuna@sample.local");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UpgradePowerAccountDialog.newInstance().show(host.getSupportFragmentManager(), "upgrade");
        // The dialog is added through a fragment transaction, so the looper must run before
        // findFragmentByTag can return it.
        idle(200);
        UpgradePowerAccountDialog dialog = (UpgradePowerAccountDialog) host.getSupportFragmentManager().findFragmentByTag("upgrade");
        dialog.binding.filterButton.performClick();
        // The click only records the start intent, and the store is then built from that same
        // intent so it gets the extras the dialog set; the "filter" check below depends on them.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PowerAccountActivity.class.getName(), intent.getComponent().getClassName());

        PowerAccountActivity store = Robolectric.buildActivity(PowerAccountActivity.class, intent).setup().get();
        // Two seconds of real time gives the billing connection room to fail and the server calls
        // room to answer before the checks run.
        idle(2000);
        assertEquals("filter", store.getMShowScreen());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Billing service unavailable"));
        View retry = store.findViewById(R.id.layout_packages_error);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(((TextView) retry.findViewById(R.id.tv_error)).getText().toString().contains("Billing service unavailable"));
        assertEquals(View.GONE, store.findViewById(R.id.layout_purchased).getVisibility());

        store.findViewById(R.id.btn_purchase).performClick();
        idle(500);
        // The profile is fetched again from the server rather than read from the cached user, so
        // the check reflects what the server recorded after the purchase click.
        assertFalse(value(AppRepository.getInstance().fetchFullUserProfile(new Base(TwineApplication.getInstance()).toParams())).hasPowerAccount());
    }

    @Test
    public void aGrantedPurchaseShowsTheSuccessDialogWhichLeadsToMyFans() throws Exception {
        signIn("hyun@sample.local");
        PowerAccountActivity store = Robolectric.buildActivity(PowerAccountActivity.class,
                PowerAccountActivity.createIntent(TwineApplication.getInstance(), "inbox_msg")).setup().get();
        idle(2000);
        // The purchase's success path: the server's push once it has verified a Power Account purchase (no store
        // here makes one), sent by this test.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        // The active-until date is 30 days ahead. The long literals matter: 30 × 86,400,000 =
        // 2,592,000,000 ms, which is above int's maximum of 2,147,483,647 and would overflow in
        // int arithmetic.
        String until = format.format(new Date(System.currentTimeMillis() + 30L * 86_400_000L));
        // The channel name is built from the signed-in user's id, so signIn must have run first.
        // The JSON carries the push type, product, order and until date.
        PusherManagement.getInstance(TwineApplication.getInstance(), null).onEvent(new PusherEvent("system_user_notification",
                "user_" + UserDataManager.INSTANCE.getCurrentUser().getId(), null, "{\"extra_info\": {\"n_type\": \"power_account\", "
                        + "\"product_id\": \"local.power_account.30\", \"order_id\": \"order-1\", \"power_account_active_until\": \""
                        + until + "\"}}"));
        idle(500);
        SuccessfullyPurchasePADialog dialog = (SuccessfullyPurchasePADialog) store.getSupportFragmentManager()
                .findFragmentByTag("successfully_purchase_pa");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.ok_button).performClick();
        idle(200);
        assertEquals(MyFansActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    private static void signIn(String email) throws Exception {
        User user = value(AppRepository.getInstance().loginWithEmail(email, "sample-pass"));
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
    }

    /**
     * Waits up to 10 seconds in 20 ms slices, running the main looper between them so results
     * delivered there can arrive. An error fails assertNoErrors. A timeout with no value leaves
     * values() empty, so get(0) throws.
     */
    private static <T> T value(Single<T> single) throws Exception {
        TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 10_000;
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return observer.assertNoErrors().values().get(0);
    }

    /** Billing and the server answer on other threads and come back on the main looper. */
    private static void idle(long millis) throws Exception {
        // Sleeps and idles in turns until the wall-clock deadline; with millis of 0 the loop never
        // runs.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
