/*
 * Signs in as a sample user, opens the online tab of the main screen and reads the display names
 * out of its feed adapter. It expects two users who are online and sought, and neither of two
 * other sample users. names() walks the adapter's wrappers, skipping non-content entries and
 * loading placeholders, and the test has idleUntil wait until that walk returns something before
 * asserting. The current user is cleared after each test so a later test starts signed out.
 */
package com.mingle.twine.fragments.feedusers;

import static com.mingle.twine.activities.SignedInMainScreen.idleUntil;
import static com.mingle.twine.activities.SignedInMainScreen.open;
import static com.mingle.twine.activities.SignedInMainScreen.signIn;
import static com.mingle.twine.activities.SignedInMainScreen.tab;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The online tab on the main screen against the stand-in of the servers: its grid lists the
 * users online now whom the user seeks, and no one offline.
 */
@RunWith(RobolectricTestRunner.class)
public class WhoOnlineFragmentTest {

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
    public void gridListsTheOnlineUsers() throws Exception {
        signIn("jiwoo@sample.local");
        WhoOnlineFragment fragment = (WhoOnlineFragment) tab(open(), R.id.tab_action_who_online);
        // The grid fills after a server call, so the test waits until at least one real user row
        // is present.
        idleUntil(() -> !names(fragment).isEmpty());

        List<String> names = names(fragment);
        // The list is passed as the failure message, so a failed check shows which names were
        // actually listed.
        assertTrue(names.toString(), names.containsAll(List.of("Mina", "Yuna")));
        // These two names must be absent even though the expected ones are present.
        assertFalse(names.contains("Sora"));
        assertFalse(names.contains("Hyun"));
    }

    private static List<String> names(WhoOnlineFragment fragment) {
        List<String> names = new ArrayList<>();
        BaseFeedsRecyclerViewAdapter adapter = (BaseFeedsRecyclerViewAdapter) fragment.getFeedAdapter();
        // The null check makes names() return an empty list while the fragment has no adapter yet,
        // so the wait condition never throws.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            NativeAdWrapper wrapper = adapter.getWrapper(i);
            // Only content wrappers hold a FeedUser, and loading entries are skipped, so a
            // placeholder is never counted as a name.
            if (wrapper.isContent() && !((FeedUser) wrapper.getData()).isLoading()) {
                names.add(((FeedUser) wrapper.getData()).getDisplayName());
            }
        }
        return names;
    }
}
