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
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.UpgradePowerAccountDialog;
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
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void upsellOpensTheStoreWhereSubscribingIsRefusedWithoutAStore() throws Exception {
        signIn("yuna@sample.local");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UpgradePowerAccountDialog.newInstance().show(host.getSupportFragmentManager(), "upgrade");
        idle(200);
        UpgradePowerAccountDialog dialog = (UpgradePowerAccountDialog) host.getSupportFragmentManager().findFragmentByTag("upgrade");
        dialog.binding.filterButton.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PowerAccountActivity.class.getName(), intent.getComponent().getClassName());

        PowerAccountActivity store = Robolectric.buildActivity(PowerAccountActivity.class, intent).setup().get();
        idle(2000);
        assertEquals("filter", store.getMShowScreen());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Billing service unavailable"));
        View retry = store.findViewById(R.id.layout_packages_error);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(((TextView) retry.findViewById(R.id.tv_error)).getText().toString().contains("Billing service unavailable"));
        assertEquals(View.GONE, store.findViewById(R.id.layout_purchased).getVisibility());

        store.findViewById(R.id.btn_purchase).performClick();
        idle(500);
        assertFalse(value(AppRepository.getInstance().fetchFullUserProfile(new Base(TwineApplication.getInstance()).toParams())).hasPowerAccount());
    }

    private static void signIn(String email) throws Exception {
        User user = value(AppRepository.getInstance().loginWithEmail(email, "sample-pass"));
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
    }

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
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
