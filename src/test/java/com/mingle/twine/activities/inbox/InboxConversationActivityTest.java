/*
 * Drives the conversation screen in Robolectric against local servers started once for the class.
 * Each test first calls openChatOfMatchedPair, which registers a new pair of users, has each like
 * the other, starts the app's inbox and opens the chat, and fills the fields me, partner,
 * conversationId and chat that every other helper reads. Tests then act through the real views
 * while checking the partner's side with direct HTTP calls to the inbox API. Replies arrive on
 * background threads and UI updates need the main looper run, so nearly every check polls through
 * waitFor, which pumps the looper between tries. The after-hook destroys the activity and resets
 * static singletons so each test starts from a fresh app state.
 */
package com.mingle.twine.activities.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.innovate.KoreaSocial.R;
import com.mingle.inbox.management.InboxManagement;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.room.InboxDatabase;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.inbox.InboxConversationFragment;
import com.mingle.twine.gallery.ui.PhotoFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.net.pusher.PusherManagement;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat of two users who matched, on the real activity and fragment against the stand-in of
 * the servers: the signed-in user writes in the app, the partner through the inbox server's API,
 * and the partner's messages reach the open chat through the realtime channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InboxConversationActivityTest {
    /**
     * Counts opened pairs over the whole class, since JUnit makes a new instance for each test.
     * The servers keep accounts between tests, so the second pair registers with emails carrying 2
     * and cannot collide with the first pair's accounts.
     */
    private static int pairs;

    /**
     * Set by openChatOfMatchedPair, together with the next three fields; all are unset until it
     * runs.
     */
    private User me;
    private User partner;
    private int conversationId;
    /**
     * Null until a chat is opened, which close() checks before tearing the activity down.
     */
    private ActivityController<InboxConversationActivity> chat;

    @BeforeClass
    public static void startServers() {
        // Makes Robolectric actually bind the app's own services, so the inbox service that the
        // application binds on log-in runs here.
        System.setProperty("robolectric.bindRealServices", "true");
        // Started once for the class, so data written by one test stays on the servers for the
        // next.
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @After
    public void close() throws Exception {
        // A test that fails before opening its chat leaves this null.
        if (chat != null) {
            // Walks the activity through its remaining lifecycle so the fragment and its observers
            // are released before the singletons below are dropped.
            chat.pause().stop().destroy();
        }
        UserDataManager.INSTANCE.clearCurrentUser();
        // the next test is a new start of the app: the inbox's and the realtime's singletons go with this one
        for (Class<?> type : new Class<?>[]{InboxManagement.class, InboxDatabase.class, PusherManagement.class}) {
            // Each of these classes is expected to keep its single instance in a static field
            // named instance; if one does not, getDeclaredField throws and the teardown fails.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // The realtime client is disconnected before its reference is dropped, so an open
            // connection does not keep delivering events after this test.
            if (instance.get(null) instanceof PusherManagement) {
                ((PusherManagement) instance.get(null)).disconnect();
            }
            // With the static set to null, the next test's first access builds a new instance.
            instance.set(null, null);
        }
        // Clearing the application's static connection makes the next onUserLoggedIn bind the
        // inbox service again instead of reusing this test's binding.
        java.lang.reflect.Field connection = TwineApplication.class.getDeclaredField("inboxServiceConnection");
        connection.setAccessible(true);
        connection.set(null, null);
    }

    @Test
    public void matchedUsersExchangeTextMessages() throws Exception {
        openChatOfMatchedPair();

        // Types into the input, taps send and runs the looper for half a second.
        send("Hello from the app");
        // The partner's list is read from the server until a message with this content shows up,
        // so the send reached the server and not only the local list.
        JsonObject sent = waitFor(() -> partnersMessage("Hello from the app"));
        assertEquals("text", sent.get("message_type").getAsString());

        // The body is posted as the partner, straight to the inbox server, not through the app.
        partnerSends("{\"message_type\":\"text\",\"content\":\"Hi back\"}");
        // Polls until the partner's reply is drawn as a visible row in the open chat.
        waitFor(() -> rowWithText("Hi back"));
        // The first message must still be on screen after the reply is added.
        assertNotNull(rowWithText("Hello from the app"));
    }

    @Test
    public void photoMessageUploadsAndShows() throws Exception {
        openChatOfMatchedPair();
        // A real 64 by 48 PNG in the app's cache directory, so the upload has an actual image file
        // to read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat-photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the photo as the media preview hands it back to the chat's input bar
        fragment().getStickerInputBar().onActivityResult(Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getPath()));

        // Waits until the partner's list on the server holds a message of type photos.
        JsonObject sent = waitFor(() -> partnersMessageOfType("photos"));
        // The photo's URL is taken from the server's copy of the message.
        String url = sent.getAsJsonObject("attached_photo").get("photo_url").getAsString();
        // A 200 reply shows the uploaded file is actually served at that URL.
        assertEquals(200, get(url).code());
        // The local list must hold a message whose attached photo has the same URL the server
        // reported.
        InboxMessage shown = waitFor(() -> lastMessage(m -> m.getAttachedPhoto() != null && url.equals(m.getAttachedPhoto().getUrl())));
        // findViewById returns null when the row has no photo view, which fails the test with an
        // exception before the id comparison.
        assertEquals(R.id.iv_photo_message, rowOf(shown).findViewById(R.id.iv_photo_message).getId());
    }

    @Test
    public void flashMessageIsShownOnce() throws Exception {
        openChatOfMatchedPair();
        // A text message with flash_duration set, sent by the partner.
        partnerSends("{\"message_type\":\"text\",\"content\":\"Only once\",\"flash_duration\":1}");
        // Polls the adapter from its newest item back until the flash message is in the local
        // list.
        InboxMessage flash = waitFor(() -> lastMessage(m -> "Only once".equals(m.getContent())));
        View row = rowOf(flash);
        // The row shows the flash view instead of the text.
        assertNotNull(row.findViewById(R.id.tv_flash_message));
        // rowWithText only finds visible text, so a null result means the content is not readable
        // in the list before it is opened.
        assertTrue(rowWithText("Only once") == null);

        // a tap opens it; closing the preview marks it viewed at the server
        row.findViewById(R.id.layout_message).performClick();
        // Gives the tap one second to open the preview.
        settle(1);
        // Dismissing every dialog fragment in the chat's fragment manager closes the preview as
        // the user would.
        fragmentDialogs().forEach(androidx.fragment.app.DialogFragment::dismiss);
        // Polls the partner's copy on the server until its viewed_at is above zero; the ternary
        // turns false into null so waitFor keeps trying.
        waitFor(() -> partnersMessage("Only once").get("viewed_at").getAsLong() > 0 ? true : null);
        // Once viewed, the content is still not shown in the list.
        assertTrue(rowWithText("Only once") == null);
    }

    @Test
    public void deleteRemovesTheMessage() throws Exception {
        openChatOfMatchedPair();
        send("To be deleted");
        // Requiring a positive id makes sure the later lookups by id find this exact message in
        // the adapter.
        InboxMessage sent = waitFor(() -> lastMessage(m -> "To be deleted".equals(m.getContent()) && m.getId() > 0));

        // A long press on the row opens the message's options dialog.
        rowOf(sent).findViewById(R.id.layout_message).performLongClick();
        settle(0.5);
        // The options dialog is the latest dialog Robolectric has recorded.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = options.getListView();
        // Picks the entry at index 1 of the options list, the one this test relies on to delete.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle(0.5);
        // The deletion asks for confirmation in a second dialog, whose confirm button is tapped
        // here.
        confirmButton().performClick();

        // Passes only when the message is gone both from the partner's list on the server and from
        // the local adapter, where getPositionByMessageId gives -1 for a missing id.
        waitFor(() -> partnersMessage("To be deleted") == null && adapter().getPositionByMessageId(sent.getId()) == -1 ? true : null);
    }

    @Test
    public void giphyMessageIsSent() throws Exception {
        openChatOfMatchedPair();
        // Opens the GIF panel below the input.
        chat.get().findViewById(R.id.input_giphy).performClick();
        RecyclerView gifs = chat.get().findViewById(R.id.giphy_recycler);
        // Waits until the panel's list has loaded and bound at least one item.
        waitFor(() -> gifs.getChildCount() > 0 ? true : null);

        // The click goes to the inner view with id g of the first item, not to the item itself.
        gifs.getChildAt(0).findViewById(com.mingle.sticker.R.id.g).performClick();

        JsonObject sent = waitFor(() -> partnersMessageOfType("giphy"));
        // The URL the server stored for the sent GIF.
        String url = sent.getAsJsonObject("giphy_content").get("desktop_url").getAsString();
        // The stored URL must answer with 200.
        assertEquals(200, get(url).code());
        // The local list must hold a GIF message whose original URL matches the server's.
        waitFor(() -> lastMessage(m -> m.getGiphyContent() != null && url.equals(m.getGiphyContent().getOriginalUrl())));
    }

    @Test
    public void backClosesTheGalleryThenLeavesTheChat() throws Exception {
        openChatOfMatchedPair();
        // Permissions are granted before the tap, so the photo button opens the gallery directly
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        chat.get().findViewById(R.id.input_photo).performClick();
        settle(0.5);
        // The gallery fragment is looked up under its class name as tag.
        Fragment gallery = chat.get().getSupportFragmentManager().findFragmentByTag(PhotoFragment.class.getName());
        assertTrue(gallery.isVisible());

        // The first back press must only close the gallery.
        chat.get().onBackPressed();
        settle(0.5);
        assertFalse(gallery.isVisible());
        // The chat must still be open after the first back press.
        assertFalse(chat.get().isFinishing());

        // With no gallery open, the second back press leaves the chat.
        chat.get().onBackPressed();
        assertTrue(chat.get().isFinishing());
    }

    // region The two users

    /** Two new users who liked each other; the app is signed in as the first, its chat with the other open. */
    private void openChatOfMatchedPair() throws Exception {
        // Each call takes the next pair number, so this test's emails differ from those of earlier
        // tests.
        int pair = ++pairs;
        me = register("Dana", "dana" + pair + "@example.com", "female", "male");
        partner = register("Joon", "joon" + pair + "@example.com", "male", "female");
        // signIn switches the current user and token, so the like below is sent with the partner's
        // session.
        signIn(partner);
        await(like(me));
        signIn(me);
        // Only after both likes does the test ask for the pair's conversation on the next line.
        await(like(partner));
        // Asks the inbox server, as me, for my conversation with the partner and keeps its id.
        conversationId = inbox("GET", "v1/conversations/with/" + partner.getInboxUserId(), null, me).get("id").getAsInt();

        // FirebaseApp instances outlive a test in the same process, so it is initialized only when
        // none exists yet.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").setGcmSenderId("1").build());
        }
        // Runs the androidx startup provider as the manifest would at app start, since the app's
        // initializers depend on it.
        Robolectric.setupContentProvider(InitializationProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        // The log-in hook is what starts the inbox service that the chat needs.
        TwineApplication.getInstance().onUserLoggedIn();
        // as from the inbox list: the conversation is among those the inbox has loaded
        waitFor(() -> TwineApplication.getInstance().getInboxServiceLiveData().getValue() != null
                ? TwineApplication.getInstance().getInboxServiceLiveData().getValue().getConversation(conversationId) : null);
        // setup() takes the activity through create, start and resume, so its views are laid out.
        chat = Robolectric.buildActivity(InboxConversationActivity.class,
                InboxConversationActivity.createConversationIntent(RuntimeEnvironment.getApplication(), conversationId)).setup();
        // The chat counts as ready once the fragment, its input bar and the adapter exist and the
        // text input is enabled.
        waitFor(() -> fragment() != null && fragment().getStickerInputBar() != null && adapter() != null
                && fragment().getStickerInputBar().getEditTextMessage().isEnabled() ? true : null);
    }

    /**
     * Registers an account through the app's repository and blocks until the server answers with
     * the new user.
     */
    private static User register(String name, String email, String gender, String seeking) throws Exception {
        Register request = new Register(TwineApplication.getInstance());
        request.setName(name);
        request.setEmail(email);
        request.setPassword("secret123");
        request.setAge(28);
        request.setGender(gender);
        request.setSeeking(seeking);
        request.setLocation("Seoul, South Korea");
        // value turns an error from the server into an AssertionError.
        return value(AppRepository.getInstance().register(request, 0));
    }

    /**
     * Makes this user the app's current user and stores its token for later API calls.
     */
    private static void signIn(User user) {
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
    }

    /**
     * Votes for the given user with the session currently signed in, so the caller switches users
     * first with signIn.
     */
    private static Completable like(User user) {
        return AppRepository.getInstance().getTwineApi().voteUser(user.getId(), new Base(TwineApplication.getInstance()).toParams());
    }

    /**
     * The partner posts to this conversation straight to the inbox server with the partner's own
     * headers.
     */
    private void partnerSends(String body) throws Exception {
        inbox("POST", "v1/conversations/" + conversationId + "/messages", body, partner);
    }

    /** The message with this content as the partner's inbox lists it, or null. */
    private JsonObject partnersMessage(String content) throws Exception {
        // Goes through the partner's messages in the order the server lists them and returns the
        // first with this content.
        for (JsonElement message : partnersMessages()) {
            JsonElement text = message.getAsJsonObject().get("content");
            // Messages without text content, such as photos, have no content or a JSON null there
            // and are skipped.
            if (text != null && !text.isJsonNull() && content.equals(text.getAsString())) {
                return message.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The first message of the given type in the server's order, or null.
     */
    private JsonObject partnersMessageOfType(String type) throws Exception {
        for (JsonElement message : partnersMessages()) {
            if (type.equals(message.getAsJsonObject().get("message_type").getAsString())) {
                return message.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray partnersMessages() throws Exception {
        // Reads the conversation as the partner sees it, so only messages that reached the server
        // count.
        return inbox("GET", "v1/conversations/" + conversationId + "/messages", null, partner).getAsJsonArray("messages");
    }

    private static JsonObject inbox(String method, String path, String body, User user) throws Exception {
        // The inbox server identifies the caller from its inbox user id and its main auth token.
        Request.Builder request = new Request.Builder().url(com.mingle.twine.net.credentials.LocalServers.get("inbox.url") + path)
                .header("x-inbox-user-id", String.valueOf(user.getInboxUserId())).header("Auth-Token", user.getMainAuthToken())
                .method(method, body == null ? null : RequestBody.create(body, MediaType.parse("application/json")));
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body().string();
            // The body is passed as the failure message, so a non-200 answer shows what the server
            // said.
            assertEquals(text, 200, response.code());
            // Every answer read here is expected to be a JSON object.
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static Response get(String url) throws Exception {
        // The response is closed before it is returned; callers only read its status code.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response;
        }
    }

    // endregion

    // region The chat on screen

    private InboxConversationFragment fragment() {
        // Null until the activity has added the fragment.
        return (InboxConversationFragment) chat.get().getSupportFragmentManager().findFragmentByTag(InboxConversationFragment.class.getName());
    }

    private RecyclerView messages() {
        return chat.get().findViewById(R.id.rv_messages);
    }

    private InboxMessagesRecycleViewAdapter adapter() {
        RecyclerView list = chat.get().findViewById(R.id.rv_messages);
        // Null before the list is laid out, so waitFor can keep polling instead of failing.
        return list == null ? null : (InboxMessagesRecycleViewAdapter) list.getAdapter();
    }

    private void send(String text) throws Exception {
        EditText input = chat.get().findViewById(R.id.input_text);
        input.setText(text);
        chat.get().findViewById(R.id.input_send).performClick();
        // Half a second of looper time lets the send start before the caller checks anything.
        settle(0.5);
    }

    /**
     * The test a message must pass in lastMessage.
     */
    private interface MessageTest {
        boolean matches(InboxMessage message);
    }

    private InboxMessage lastMessage(MessageTest test) {
        InboxMessagesRecycleViewAdapter adapter = adapter();
        // Walks from the end of the adapter, so the newest matching message is returned.
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            if (test.matches(adapter.getItemAt(i))) {
                return adapter.getItemAt(i);
            }
        }
        return null;
    }

    /** The row of the message, scrolled into view. */
    private View rowOf(InboxMessage message) throws Exception {
        int position = adapter().getPositionByMessageId(message.getId());
        // A view holder exists only for bound rows, so the list is scrolled to the position first.
        messages().scrollToPosition(position);
        // Lets the scroll lay out and bind the row.
        settle(0.3);
        RecyclerView.ViewHolder holder = messages().findViewHolderForAdapterPosition(position);
        // Fails here rather than with a NullPointerException in the caller when the row could not
        // be bound.
        assertNotNull(holder);
        return holder.itemView;
    }

    /** A shown message row with this text, or null. */
    private View rowWithText(String text) throws Exception {
        RecyclerView list = messages();
        // Checks only the rows currently attached to the list, so a message scrolled out of view
        // is not found.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View found = withText(list.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // contentEquals compares with any CharSequence, such as spanned text, and isShown drops
        // views that are hidden themselves or through a parent.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Searches the children depth first and returns the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private java.util.List<androidx.fragment.app.DialogFragment> fragmentDialogs() {
        java.util.List<androidx.fragment.app.DialogFragment> dialogs = new java.util.ArrayList<>();
        // Dialog fragments shown by the chat sit in the same fragment manager as the chat
        // fragment.
        for (androidx.fragment.app.Fragment fragment : fragment().getParentFragmentManager().getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment) {
                dialogs.add((androidx.fragment.app.DialogFragment) fragment);
            }
        }
        return dialogs;
    }

    /** The confirm button of the dialog shown last. */
    private View confirmButton() {
        // Looks in the window of the dialog Robolectric recorded last for the confirm button.
        View button = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.confirm_button);
        assertNotNull(button);
        return button;
    }

    // endregion

    private static <T> T value(Single<T> single) throws Exception {
        // Arrays hold the result and the error because the lambdas below can only capture
        // effectively final variables.
        T[] result = (T[]) new Object[1];
        Throwable[] error = new Throwable[1];
        single.subscribe(v -> result[0] = v, e -> error[0] = e);
        // The subscription runs on other threads; waitFor pumps the main looper until a value or
        // an error has arrived, at most 15 s.
        waitFor(() -> result[0] != null || error[0] != null ? true : null);
        if (error[0] != null) {
            // A failed call fails the test with the original error as its cause.
            throw new AssertionError(error[0]);
        }
        return result[0];
    }

    private static void await(Completable completable) throws Exception {
        Throwable[] error = new Throwable[1];
        boolean[] done = new boolean[1];
        // Same pattern as value, with a flag for completion instead of a result.
        completable.subscribe(() -> done[0] = true, e -> error[0] = e);
        waitFor(() -> done[0] || error[0] != null ? true : null);
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
    }

    /** Runs the main looper for the seconds given, as the app's clock goes along with real time. */
    private static void settle(double seconds) throws Exception {
        // Each round runs 50 ms of looper time and sleeps 20 ms of real time, so settle(1) runs at
        // most 50 rounds and the looper's clock moves ahead of the real one.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // do-while runs at least one round, so even settle(0) runs the looper once.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the value comes (at most 15 s). */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        // The value is tried once before any pumping, so one that is already there comes back at
        // once.
        T result = value.call();
        while (result == null && System.currentTimeMillis() < end) {
            // Between tries, 50 ms of real time with the looper running.
            settle(0.05);
            result = value.call();
        }
        // A null after 15 s fails the test with this message.
        assertNotNull("waited 15 s", result);
        return result;
    }
}
