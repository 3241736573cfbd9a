/*
 * Registers a fresh account through AppRepository, makes it the current user and opens the main
 * screen. It then checks that one hi sent to the top meet card lowers both the coin badge on the
 * Me tab and the stored user's credits from 30 to 20. LocalServers starts once before the class
 * and stops after it, so every request in the test goes to those servers.
 */
package com.mingle.twine.fragments.feedusers;

import static com.mingle.twine.activities.SignedInMainScreen.idleUntil;
import static com.mingle.twine.activities.SignedInMainScreen.open;
import static com.mingle.twine.activities.SignedInMainScreen.tab;
import static com.mingle.twine.activities.SignedInMainScreen.value;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.innovate.KoreaSocial.R;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardFeedUser;

import localserver.LocalServers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hi from the main screen against the stand-in of the servers: the coins the server spent on it
 * are the user's, and the Me tab shows what is left.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetCardsSayHiTest {

    @BeforeClass
    public static void startServers() {
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @Test
    public void aHiLeavesTheServersBalanceOnTheMeTab() throws Exception {
        Register request = new Register(TwineApplication.getInstance());
        request.setName("Dana");
        request.setEmail("dana@example.com");
        request.setPassword("secret123");
        request.setAge(29);
        request.setGender("female");
        request.setSeeking("male");
        request.setLocation("Seoul, South Korea");
        // value() unwraps what register returns into the registered User, whose auth token is
        // needed two lines below.
        User dana = value(AppRepository.getInstance().register(request, 0));
        // The current user and the stored auth token are both set before open(), so the main
        // screen starts signed in as this account.
        UserDataManager.INSTANCE.setCurrentUser(dana);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), dana.getAuthToken());
        MainActivity activity = open();
        // The tab navigator's current fragment is cast to MeetCardsFragment, so the test relies on
        // the main screen opening on the meet tab.
        SwipePlaceHolderView deck = ((MeetCardsFragment) activity.getTabNavigator().getCurrentFragment())
                .requireView().findViewById(R.id.swipe_view);
        // Cards arrive from the server after the screen opens; reading index 0 while the deck has
        // no resolvers would throw.
        idleUntil(() -> !deck.getAllResolvers().isEmpty());
        // The hi goes to the user on the top card.
        FeedUser top = ((MeetCardFeedUser) deck.getAllResolvers().get(0)).getFeedUser();
        TextView coins = tab(activity, R.id.tab_action_me).requireView().findViewById(R.id.tv_get_coins_badge);
        // 30 is checked before the hi, so the later 20 shows a drop of exactly 10.
        assertEquals("30", coins.getText().toString());

        // a hi costs 10 of the 30 coins a new user gets
        activity.sayHi(top, "coin", "ALL_SCREEN");
        // getText returns a CharSequence, hence contentEquals; waiting on the badge covers the
        // server round trip.
        idleUntil(() -> "20".contentEquals(coins.getText()));
        // The stored current user is checked as well, so the new balance is in the user's data and
        // not only on the badge.
        assertEquals(20, UserDataManager.INSTANCE.getCurrentUser().getCredits());
    }
}
