/*
 * Checks the meet deck on MainActivity through the SignedInMainScreen helpers. In the first test,
 * one sample user votes for another beforehand, so liking that voter's top card makes a match the
 * server then reports. The second skips a card and taps rewind without a Power Account, expecting
 * PowerAccountActivity to start and the deck to be unchanged. The third clears cached cards and
 * stops the servers, so the deck must reach its empty state. deck() waits for drawn cards, and
 * matchedWith asks the server for the match flag.
 */
package com.mingle.twine.fragments.feedusers;

import static com.mingle.twine.activities.SignedInMainScreen.idle;
import static com.mingle.twine.activities.SignedInMainScreen.idleUntil;
import static com.mingle.twine.activities.SignedInMainScreen.open;
import static com.mingle.twine.activities.SignedInMainScreen.signIn;
import static com.mingle.twine.activities.SignedInMainScreen.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.innovate.KoreaSocial.R;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardFeedUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The meet tab's deck on the main screen against the stand-in of the servers: it shows the sample
 * users, a like there back to one who liked the user makes a match, rewind needs a Power
 * Account, and a deck that cannot load stops loading and shows its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetCardsFragmentTest {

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
    public void deckShowsSampleUsersAndALikeBackMakesAMatch() throws Exception {
        // The first sign-in only obtains this user's id; the next one makes the other user
        // current, so the vote below is cast as that user.
        User hyun = signIn("hyun@sample.local");
        User mina = signIn("mina@sample.local");
        // voteUser completes without a value, so toSingleDefault turns it into a Single that
        // value() can wait on.
        value(AppRepository.getInstance().getTwineApi()
                .voteUser(hyun.getId(), new Base(TwineApplication.getInstance()).toParams()).toSingleDefault(true));
        signIn("hyun@sample.local");
        // There is no match before the like back, so the match checked at the end can only come
        // from the card's like.
        assertFalse(matchedWith(mina));

        SwipePlaceHolderView deck = deck(open());
        List<String> names = new ArrayList<>();
        // Only MeetCardFeedUser resolvers are counted; other card types in the deck are skipped.
        for (Object card : deck.getAllResolvers()) {
            if (card instanceof MeetCardFeedUser) names.add(((MeetCardFeedUser) card).getFeedUser().getDisplayName());
        }
        assertTrue(names.toString(), names.containsAll(List.of("Mina", "Yuna")));
        assertFalse(names.contains("Jiwoo"));

        MeetCardFeedUser top = (MeetCardFeedUser) deck.getAllResolvers().get(0);
        // The user who voted is expected on top of the deck.
        assertEquals("Mina", top.getFeedUser().getDisplayName());
        top.ivFav.performClick();
        // The card must first leave the deck; then the server is polled for the match, since the
        // like request may still be in flight.
        idleUntil(() -> !deck.getAllResolvers().contains(top));
        idleUntil(() -> matchedWith(mina));
    }

    @Test
    public void rewindWithoutAPowerAccountOpensTheStoreAndBringsNothingBack() throws Exception {
        signIn("jiwoo@sample.local");
        MainActivity activity = open();
        SwipePlaceHolderView deck = deck(activity);
        MeetCardFeedUser skipped = (MeetCardFeedUser) deck.getAllResolvers().get(0);
        skipped.ivSkip.performClick();
        idleUntil(() -> !deck.getAllResolvers().contains(skipped));
        Object next = deck.getAllResolvers().get(0);

        ((MeetCardFeedUser) next).ivRewind.performClick();
        // 300 ms for the click to reach the Power Account check and start the store screen.
        idle(300);
        // getNextStartedActivity returns the next intent the activity started and consumes it.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerAccountActivity.class.getName(), started.getComponent().getClassName());
        // The card after the skipped one is still on top, so rewind brought nothing back.
        assertEquals(next, deck.getAllResolvers().get(0));
        assertNotSame(skipped, deck.getAllResolvers().get(0));
    }

    @Test
    public void aDeckThatCannotLoadStopsLoadingAndShowsItsEmptyState() throws Exception {
        signIn("jiwoo@sample.local");
        // no cards cached by the tests before, so the deck has only the server to load from
        RoomDataBaseHelper.clearMeetCardUsers();
        // Stopping the servers makes the deck's load fail; the finally starts them again, because
        // later tests and the AfterClass stop expect them running.
        LocalServers.stop();
        try {
            // The meet deck is the tab shown on opening, so the current fragment's view holds the
            // deck's empty and loading views.
            View view = open().getTabNavigator().getCurrentFragment().requireView();
            idleUntil(() -> view.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view.findViewById(R.id.loading_view).getVisibility());
        } finally {
            LocalServers.start();
        }
    }

    private static SwipePlaceHolderView deck(MainActivity activity) throws Exception {
        MeetCardsFragment fragment = (MeetCardsFragment) activity.getTabNavigator().getCurrentFragment();
        SwipePlaceHolderView deck = fragment.requireView().findViewById(R.id.swipe_view);
        // Waits for resolvers and for child views both, so cards are drawn and not just queued
        // before a test clicks one.
        idleUntil(() -> !deck.getAllResolvers().isEmpty() && deck.getChildCount() > 0);
        return deck;
    }

    /** Whether the signed-in user is matched with the user, as the profile screen reads it. */
    private static boolean matchedWith(User user) {
        try {
            // The server takes ids as strings; with a one-element list, the first entry of the
            // answer is that user.
            List<String> ids = Collections.singletonList(String.valueOf(user.getId()));
            List<FeedUser> users = value(AppRepository.getInstance().getInteractionInfoForUsers(ids, true));
            return users.get(0).isMatched();
        } catch (Exception e) {
            // Checked exceptions from value() are wrapped so the method can serve as a plain
            // boolean condition, as in the lambdas passed to idleUntil.
            throw new AssertionError(e);
        }
    }
}
