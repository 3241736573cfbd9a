/*
 * Drives the real main screen through a host Session and plays one inbox story against
 * LocalServers. Session takes a launch and then text steps such as tap, type, wait and back. In
 * the story an existing match's row is shown, messages posted over HTTP as a second user appear
 * with an unread count, a row deleted from its swipe menu disappears, and an unmatched row shows
 * up in the blocked tab. Outside calls go through OkHttp to the api and inbox URLs from the app's
 * LocalServers credentials. Rows are found by scanning the swipe list's laid-out child views for a
 * name. After the test the session is closed, the current user cleared and the Room database wiped
 * on a worker thread.
 */
package com.mingle.twine.fragments.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.room.RoomDataBaseHelper;

import java.util.concurrent.Executors;

import host.Session;
import localserver.LocalServers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The inbox tab on the real main screen against the server stand-in: a match's conversation is
 * listed, a first message from another user reaches the list over the realtime channel and counts as
 * unread, a conversation deleted from its swipe menu leaves the list, and a match unmatched from the
 * list is in the blocked users tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InboxFragmentTest {

    @BeforeClass
    public static void startServers() {
        // Both Robolectric system properties are set before LocalServers starts and before any
        // test in the class runs.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.bindRealServices", "true");
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    private Session session;

    @After
    public void closeAndSignOut() throws Exception {
        // session is still null when the test failed before openInbox created it.
        if (session != null) {
            session.close();
        }
        UserDataManager.INSTANCE.clearCurrentUser();
        // the stored session goes too, so the next launch in this JVM starts signed out
        Executors.newSingleThreadExecutor().submit(RoomDataBaseHelper::clearDatabase).get();
    }

    /**
     * One sign-in for the whole story: the app's singletons (its Room database, the inbox, the event bus) outlive a
     * launch of the app in this JVM, so a second user's launch would start from the first one's state.
     */
    @Test
    public void conversationsArriveCountUnreadAndLeaveByDeleteOrUnmatch() throws Exception {
        // sora and tae are a sample match: their conversation is there from the start
        session = openInbox("sora@sample.local");
        // row() returns null unless a laid-out child of the list shows exactly this name.
        assertNotNull(row(session, "Tae"));

        // a first message from jiwoo comes over the realtime channel and counts as unread
        JsonObject jiwoo = logIn("jiwoo@sample.local");
        // The receiver is the signed-in user's inbox id; the response's conversation object
        // supplies the id that the follow-up message needs.
        JsonObject first = inbox(jiwoo, "v1/messages", "{\"receiver_inbox_user_id\":"
                + UserDataManager.INSTANCE.getCurrentUser().getInboxUserId() + ",\"message_type\":\"text\",\"content\":\"Hello Sora\"}");
        // The wait lets the realtime delivery reach the list before the row is looked up.
        session.step("wait 3");
        View row = row(session, "Jiwoo");
        assertNotNull(row);
        assertEquals("Hello Sora", text(row, R.id.tv_message));
        // text() returns null for a hidden view, so this also checks that the unread badge is
        // visible.
        assertEquals("1", text(row, R.id.tv_new_message_count));

        // The second message is posted to the conversation's own path instead of to a receiver,
        // which is why the id is taken from the first response.
        int conversationId = first.getAsJsonObject("conversation").get("id").getAsInt();
        inbox(jiwoo, "v1/conversations/" + conversationId + "/messages", "{\"message_type\":\"text\",\"content\":\"Are you there?\"}");
        session.step("wait 3");
        // The row is looked up again because the list may rebind or replace its child views when a
        // message arrives.
        row = row(session, "Jiwoo");
        assertEquals("Are you there?", text(row, R.id.tv_message));
        // The count going from 1 to 2 shows that each unread message is counted.
        assertEquals("2", text(row, R.id.tv_new_message_count));

        // deleted from its swipe menu, the conversation leaves the list
        row.findViewById(R.id.menu_delete).performClick();
        session.step("wait 1");
        // confirm_button is on the dialog that the delete opens during the preceding wait.
        session.step("tap confirm_button");
        session.step("wait 3");
        assertNull(row(session, "Jiwoo"));

        // unmatched from its swipe menu, tae is in the blocked users tab
        row(session, "Tae").findViewById(R.id.menu_unmatch).performClick();
        session.step("wait 1");
        session.step("tap confirm_button");
        session.step("wait 3");
        InboxFragment inbox = inboxFragment(session);
        // showPage(2) switches the inbox to the page whose rv_blocked_users list is searched
        // below.
        inbox.showPage(2);
        session.step("wait 3");
        // withText searches the whole blocked list for a TextView showing exactly this name.
        assertNotNull(withText(inbox.requireView().findViewById(R.id.rv_blocked_users), "Tae"));
    }

    private Session openInbox(String email) throws Exception {
        Session session = new Session();
        // The field is set before launch, so a failure during sign-in still gets the session
        // closed.
        this.session = session;
        session.launch();
        // In order: wait for the launch, sign in by email, dismiss a feedback poll if one shows,
        // then open the inbox tab.
        for (String step : new String[]{"wait 5", "tap btnEmail", "type etEmail " + email, "type etPassword sample-pass",
                "tap btnLogin", "wait 3", "tap happy_button", "tap no_rating_button", "tap tab_action_inbox", "wait 3"}) {
            // Going back closes the daily likes activity, so the poll's button taps reach the main
            // screen.
            if (step.equals("tap happy_button") && session.current() instanceof DailySetOfLikeActivity) {
                // the meet tab's daily set of likes opens over the main screen first
                session.step("back");
            }
            // Any step that names a _button is skipped when no dialog is showing, so the run works
            // whether or not the poll appears.
            if (step.contains("_button") && session.dialog() == null) {
                continue; // no feedback poll over the main screen this time
            }
            session.step(step);
        }
        // Fails here if the inbox tab did not end up visible, before any row is looked for.
        assertNotNull(inboxFragment(session));
        return session;
    }

    private static InboxFragment inboxFragment(Session session) {
        // session.current() must be a FragmentActivity, or the cast throws. Only a visible
        // InboxFragment is returned, and null means none is shown.
        for (Fragment fragment : ((FragmentActivity) session.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InboxFragment && fragment.isVisible()) {
                return (InboxFragment) fragment;
            }
        }
        return null;
    }

    /** The conversation row of the list that shows this name, or null. */
    private static View row(Session session, String name) {
        ViewGroup list = inboxFragment(session).requireView().findViewById(R.id.swipe_recycler);
        // The isShown check makes a hidden list yield null. Only attached children are scanned, so
        // rows scrolled off screen are not found.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView nameView = child.findViewById(R.id.tv_friend_user_name);
            // Children without a name view are skipped, and contentEquals compares the
            // CharSequence without converting it.
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return child;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // Depth-first search: the view itself is checked first, then each child in order, and the
        // first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // For a view that is not a ViewGroup the loop ends at once, so leaves return null unless
        // they matched above.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A view that is not VISIBLE reads as null, so an assertion on it fails as absent rather
        // than matching leftover text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static JsonObject logIn(String email) throws Exception {
        // Logs in over HTTP outside the app. The returned JSON carries inbox_user_id and
        // main_auth_token, which inbox() sends as headers. Each email gets its own device_id.
        return call(new Request.Builder().url(com.mingle.twine.net.credentials.LocalServers.get("api.url") + "v5/authentication/login_with_email"),
                "{\"email\":\"" + email + "\",\"password\":\"sample-pass\",\"device_id\":\"device-" + email + "\"}");
    }

    /** A call of the inbox server as this user, which the user's app would make. */
    private static JsonObject inbox(JsonObject user, String path, String body) throws Exception {
        // The two headers identify the caller to the inbox server, as the user's app would; the
        // path is appended straight to the inbox base URL.
        return call(new Request.Builder().url(com.mingle.twine.net.credentials.LocalServers.get("inbox.url") + path)
                .header("x-inbox-user-id", user.get("inbox_user_id").getAsString())
                .header("Auth-Token", user.get("main_auth_token").getAsString()), body);
    }

    private static JsonObject call(Request.Builder request, String body) throws Exception {
        // Every call is a JSON POST on a new OkHttpClient, and try-with-resources closes the
        // response after its body is read.
        try (Response response = new OkHttpClient().newCall(request.post(RequestBody.create(body, MediaType.parse("application/json"))).build()).execute()) {
            // Any status other than 200 fails the test before the body is parsed.
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
