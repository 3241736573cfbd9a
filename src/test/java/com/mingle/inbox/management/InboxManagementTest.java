/*
 * Drives InboxManagement against the local servers with two sample accounts. Each account logs in
 * over HTTP to get its inbox id, device id and token. One InboxManagement singleton connects as
 * the first user and sends a first message, then reconnects as the second user to read that
 * message back. Server answers are applied on the main looper, so every check polls through
 * waitFor, which idles the Robolectric looper until the conversation appears or ten seconds pass.
 */
package com.mingle.inbox.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import localserver.LocalServers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The inbox against the server stand-in: a first message to a user starts the conversation, and
 * that user's inbox lists it with the message, unread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InboxManagementTest {

    @Test
    public void firstMessageStartsTheConversationThatTheOtherUserSeesUnread() throws Exception {
        LocalServers.start();
        // The servers start before any URL is read, and the URLs come from the LocalServers class
        // in the credentials package.
        String apiUrl = com.mingle.twine.net.credentials.LocalServers.get("api.url");
        JsonObject mina = logIn(apiUrl, "mina@sample.local");
        JsonObject jiwoo = logIn(apiUrl, "jiwoo@sample.local");
        int minaInboxId = mina.get("inbox_user_id").getAsInt();
        int jiwooInboxId = jiwoo.get("inbox_user_id").getAsInt();
        // A single instance serves both users, so each lookup below passes the other party's inbox
        // id.
        InboxManagement inbox = InboxManagement.getInstance(RuntimeEnvironment.getApplication(), false, null, null,
                com.mingle.twine.net.credentials.LocalServers.get("inbox.url"), "", "", null);

        inbox.connect(minaInboxId, mina.get("device_id").getAsString(), mina.get("main_auth_token").getAsString(), "en", 0L);
        InboxMessage message = new InboxMessage();
        message.setContent("Hello from Mina");
        inbox.sendFirstMessage(message, jiwooInboxId, false);
        InboxConversation sent = waitFor(() -> inbox.getConversationById(jiwooInboxId));
        assertEquals("Hello from Mina", lastMessage(sent).getContent());
        assertTrue(lastMessage(sent).getId() > 0);

        // Reconnecting as the recipient makes the same instance act for that user; the
        // conversation is then looked up by the sender's inbox id and must have the same id as the
        // sender's.
        inbox.connect(jiwooInboxId, jiwoo.get("device_id").getAsString(), jiwoo.get("main_auth_token").getAsString(), "en", 0L);
        InboxConversation received = waitFor(() -> inbox.getConversationById(minaInboxId));
        assertEquals(sent.getId(), received.getId());
        assertEquals("Hello from Mina", lastMessage(received).getContent());
        // The recipient has not opened the conversation, so exactly one new message is counted.
        assertEquals(1, received.getNewMessagesCount());
        assertEquals(minaInboxId, lastMessage(received).getUser().getInboxUserId());
    }

    private static InboxMessage lastMessage(InboxConversation conversation) {
        ArrayList<InboxMessage> messages = conversation.getMessages();
        assertTrue(!messages.isEmpty());
        return messages.get(messages.size() - 1);
    }

    /**
     * Posts to the email login endpoint with a fixed password and a device id built from the
     * email. Any status other than 200 fails the test, and the parsed JSON supplies inbox_user_id,
     * device_id and main_auth_token.
     */
    private static JsonObject logIn(String apiUrl, String email) throws Exception {
        RequestBody body = RequestBody.create("{\"email\":\"" + email + "\",\"password\":\"sample-pass\",\"device_id\":\"device-" + email + "\"}",
                MediaType.parse("application/json"));
        Request request = new Request.Builder().url(apiUrl + "v5/authentication/login_with_email").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Runs the main looper, where the inbox applies the server's answers, until the value comes.
     */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        // Ten-second deadline; a value that is already present returns after one call, without
        // idling.
        long end = System.currentTimeMillis() + 10000;
        T result = value.call();
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // The sleep gives background threads time to post before idle runs what is queued; a
            // value still null at the deadline fails at assertNotNull.
            shadowOf(Looper.getMainLooper()).idle();
            result = value.call();
        }
        assertNotNull(result);
        return result;
    }
}
