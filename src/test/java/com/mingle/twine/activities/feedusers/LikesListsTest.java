/*
 * Both tests register fresh users and sign in as each one in turn, since a like is sent as whoever
 * is signed in. The first test likes one user and checks that PeopleILikedActivity lists exactly
 * that user. The second has four new users like the main user, opens MyFansActivity, unlocks fans
 * by calling onPhotoClick, and checks the coin balance on the server afterwards.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.idleUntil;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.register;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.signIn;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The likes lists against the stand-in of the servers: the people I liked are those the server
 * holds; fans are blurred and each unlock costs coins, and with too few coins it is refused (the
 * out-of-coin dialog shows, the fan stays locked).
 */
@RunWith(RobolectricTestRunner.class)
public class LikesListsTest {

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
    public void peopleILikedListsTheLikedUsers() throws Exception {
        User me = register("Minjae", "minjae@example.com", "male", "female");
        User liked = register("Eunji", "eunji@example.com", "female", "male");
        // The like is sent as the signed-in user, so sign-in comes first.
        signIn(me);
        like(liked);

        PeopleILikedActivity activity = Robolectric.buildActivity(PeopleILikedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(liked.getId(), user(list, 0).getId());
    }

    @Test
    public void unlockingFansCostsCoinsAndTooFewIsRefused() throws Exception {
        User me = register("Hoseok", "hoseok@example.com", "male", "female");
        for (int i = 0; i < 4; i++) {
            // Each fan signs in before liking, so the like comes from that fan; names get a letter
            // a to d and emails an index 0 to 3 to keep them distinct.
            signIn(register("Fan" + (char) ('a' + i) + "x", "fan" + i + "@example.com", "female", "male"));
            like(me);
        }
        signIn(me);
        // The user object from registration reports 30 credits, the balance the unlocks below
        // spend.
        assertEquals(30, me.getCredits());

        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The adapter can also hold header and loading rows, so fans() drops them before counting
        // four.
        idleUntil(() -> list.getAdapter() != null && fans(list).size() >= 4);
        List<FeedUser> fans = fans(list);
        // Starting from 30, three unlocks bring the balance to 0, as the server check at the end
        // confirms; each one must turn the fan's unlock flag on.
        for (int i = 0; i < 3; i++) {
            FeedUser fan = fans.get(i);
            assertFalse(fan.isUnlockFanVisible());
            activity.onPhotoClick(fan, null);
            idleUntil(fan::isUnlockFanVisible);
        }
        FeedUser last = fans.get(3);
        activity.onPhotoClick(last, null);
        // With no coins left, the fourth unlock must show the out-of-coin dialog and leave that
        // fan locked.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("OutOfCoinDialog") != null);
        assertFalse(last.isUnlockFanVisible());
        // The balance is read straight from the API rather than from the cached user, whose
        // credits date from registration.
        TestObserver<User> info = AppRepository.getInstance().getTwineApi().getCurrentUserInfo(me.getId(), new Base(activity).toParams()).test();
        idleUntil(info::isTerminated);
        assertEquals(0, info.values().get(0).getCredits());
    }

    /** The like as BaseTwineActivity.likeUser sends it. */
    private static void like(User user) throws Exception {
        TestObserver<Void> vote = AppRepository.getInstance().getTwineApi()
                .voteUser(user.getId(), new Base(TwineApplication.getInstance()).toParams()).test();
        idleUntil(vote::isTerminated);
        // assertComplete fails the test if the vote ended in an error.
        vote.assertComplete();
    }

    /** The fans the list shows (its header and loading rows left aside). */
    private static List<FeedUser> fans(RecyclerView list) {
        List<FeedUser> fans = new ArrayList<>();
        BaseFeedsRecyclerViewAdapter adapter = (BaseFeedsRecyclerViewAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FeedUser user = (FeedUser) adapter.getWrapper(i).getUser();
            // Null users, the header and loading placeholders are skipped, so only fans are
            // returned, in list order.
            if (user != null && !user.isHeader() && !user.isLoading()) fans.add(user);
        }
        return fans;
    }

    /**
     * Fails the test when the position holds no user.
     */
    private static FeedUser user(RecyclerView list, int position) {
        FeedUser user = (FeedUser) ((BaseFeedsRecyclerViewAdapter) list.getAdapter()).getWrapper(position).getUser();
        assertNotNull(user);
        return user;
    }
}
