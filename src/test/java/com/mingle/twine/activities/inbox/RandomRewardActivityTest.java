/*
 * Checks that the random reward screen shows a reward the server handed out and that its button
 * leads to the coin store. The test signs in a seeded account through the repository, fetches the
 * campaigns from the local server, adds the first one to the user as its random reward, and only
 * then opens the screen. value blocks on a Single by polling a TestObserver while running the main
 * looper, so callbacks posted to the main thread are delivered.
 */
package com.mingle.twine.activities.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.repository.AppRepository;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.List;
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
 * The random reward screen shows the reward the server gave the user, and leads to the coin store.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomRewardActivityTest {

    @BeforeClass
    public static void startServers() {
        // The local servers serve the seeded account and the campaigns for the whole class.
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @After
    public void signOut() {
        // Clears the user set by the test so later tests start signed out.
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void showsTheServersRewardAndOpensTheCoinStore() throws Exception {
        // A seeded account on the local server, signed in through the app's own repository.
        User user = value(AppRepository.getInstance().loginWithEmail("tae@sample.local", "sample-pass"));
        UserDataManager.INSTANCE.setCurrentUser(user);
        // The token is stored so the campaigns call below goes out with this user's session.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        // The cast gives the campaigns call its element type.
        List<DiscountReward> rewards = value((Single<List<DiscountReward>>) AppRepository.getInstance().getCampaigns(new Base(TwineApplication.getInstance()).toParams()));
        // The test needs at least one campaign; with an empty list get(0) throws.
        user.addRandomReward(rewards.get(0));

        // The screen reads the reward from the current user, so it is built after the reward was
        // added.
        RandomRewardActivity activity = Robolectric.buildActivity(RandomRewardActivity.class,
                RandomRewardActivity.newIntent(TwineApplication.getInstance(), "inbox")).setup().get();
        // Runs the main looper's pending work so the views are filled before they are read.
        ShadowLooper.idleMainLooper();

        String description = ((TextView) activity.findViewById(R.id.tv_description)).getText().toString();
        // Only containment is checked, since the screen may wrap the description in more text.
        assertTrue(description.contains(rewards.get(0).getDescription()));
        activity.findViewById(R.id.btn_get_coins).performClick();
        // Robolectric records the started intent instead of launching the screen, so the target is
        // read from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetCoinsActivity.class.getName(), next.getComponent().getClassName());
    }

    private static <T> T value(Single<T> single) throws Exception {
        // The observer subscribes at once and records values and errors.
        TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 10_000;
        // await returns true once the Single has ended; until then, or for at most 10 s, the main
        // looper is idled between short waits.
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        // Fails on an error; if nothing came within the time, get(0) throws instead.
        return observer.assertNoErrors().values().get(0);
    }
}
