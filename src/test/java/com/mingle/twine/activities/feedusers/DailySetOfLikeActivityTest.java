/*
 * Registers a fresh user with the helpers shared from FeedFilterActivityTest and checks that the
 * feed's first page has users. It then opens DailySetOfLikeActivity, waits for its list to fill,
 * presses send and waits for the screen to finish before reading the feed again.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.idleUntil;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.register;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.signIn;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.value;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.repository.AppRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily set of likes against the stand-in of the servers: it lists today's suggestions, all
 * selected, and sending likes them (the feed then leaves them out).
 */
@RunWith(RobolectricTestRunner.class)
public class DailySetOfLikeActivityTest {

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
    public void sendingTheSetLikesTheSuggestedUsers() throws Exception {
        signIn(register("Seojun", "seojun@example.com", "male", "female"));
        // Without this check, an already empty feed would pass the final assertion trivially.
        assertFalse(feedIds().isEmpty());

        DailySetOfLikeActivity activity = Robolectric.buildActivity(DailySetOfLikeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_likes);
        // The adapter is set and filled asynchronously, so the test waits for at least one item
        // before sending.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.btn_send).performClick();
        // The test takes the activity finishing as the end of the send; idleUntil fails after ten
        // seconds otherwise.
        idleUntil(activity::isFinishing);

        assertTrue(feedIds().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> feedIds() throws Exception {
        Set<Integer> ids = new HashSet<>();
        // Asks for page 1 with an empty list, as the other feed tests do; the ids go into a set
        // because only membership matters.
        for (FeedUser user : (List<FeedUser>) value(AppRepository.getInstance().getFilteredUsers(1, new ArrayList<>()))) ids.add(user.getId());
        return ids;
    }
}
