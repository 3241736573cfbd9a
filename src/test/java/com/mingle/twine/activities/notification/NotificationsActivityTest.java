/*
 * Checks notifications on the real app classes. Each test starts from a fresh app state: setUpApp
 * makes sure Firebase exists, runs androidx startup and drops the realtime client, the database
 * and the inbox connection kept in statics, then binds the inbox again. Likes posted to the API
 * server as another user must reach the open list through the realtime client, and marking rows
 * read must bring the stored count to zero. Push tests put the process in the background, hand
 * data to the Firebase messaging service and follow the notification's tap intent through the
 * splash and main screens with settleUntilStarted.
 */
package com.mingle.twine.activities.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fcm.TwFcmListenerService;
import com.mingle.twine.fragments.MeFragmentTest;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.net.credentials.LocalServers;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.net.pusher.PusherManagement;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.TwineRoomDatabase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Notifications on the real classes against the stand-in of the servers: another user's like
 * comes over the realtime channel into the notifications list, and marking all read clears the
 * count; a push shows a system notification whose tap leads through the splash screen to the
 * screen of its n_type, and the server's push of a message to its conversation, each
 * conversation's notification to its own.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @BeforeClass
    public static void startServers() {
        // the app binds its own services (the inbox) as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        // Servers live for the whole class, so accounts registered by one test stay for the next,
        // and each test uses new emails.
        localserver.LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        localserver.LocalServers.stop();
    }

    /** As the host does (no Firebase project here), and one app a process: no realtime client or database of an app before. */
    @Before
    public void setUpApp() throws Exception {
        // FirebaseApp outlives a test in the process, so it is initialized only when none exists.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").setGcmSenderId("1").build());
        }
        // Runs the androidx startup initializers as the manifest would at app start.
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        // Dropping the realtime client's static instance makes startPusher build a new one for
        // this test.
        Field pusher = PusherManagement.class.getDeclaredField("instance");
        pusher.setAccessible(true);
        pusher.set(null, null);
        // and the database, kept once a process, is this test's app's (its notifications are its own)
        Field database = TwineRoomDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        // With the static cleared, the next access opens the database for this test's app.
        database.set(null, null);
        // and the inbox service's connection (kept once a process) is this test's app's
        Field connection = TwineApplication.class.getDeclaredField("inboxServiceConnection");
        connection.setAccessible(true);
        connection.set(null, null);
        // The connection is recreated through the application's private method before the service
        // is started, so startInboxServiceAsync has a connection to bind with.
        Method create = TwineApplication.class.getDeclaredMethod("createServiceConnection");
        create.setAccessible(true);
        create.invoke(TwineApplication.getInstance());
        TwineApplication.getInstance().startInboxServiceAsync();
    }

    @Test
    public void likesOverTheRealtimeChannelAreListedNewestFirstAndMarkAllReadClearsTheCount() throws Exception {
        // A pair of new users of opposite genders, each seeking the other.
        User me = signUp("liked@example.com", "female", "male");
        User other = signUp("liker@example.com", "male", "female");
        signIn(me);
        // The realtime client is started by hand, since the test does not go through log-in.
        TwineApplication.getInstance().startPusher();
        // Two seconds give the client time to connect before the like is sent.
        settle(2);

        // The like is posted as the other user, directly to the API server.
        post("/v5/public_users/" + me.getId() + "/vote", other);
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s until the like raises the stored notification count.
        while (UserSharedPrefs.getInstance().getNotificationCount(TwineApplication.getInstance()) == 0 && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        assertEquals(1, UserSharedPrefs.getInstance().getNotificationCount(TwineApplication.getInstance()));

        Activity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // A second of looper time lets the screen load its rows from the database.
        settle(1);
        RecyclerView list = screen.findViewById(R.id.rv_notifications);
        assertEquals(1, list.getAdapter().getItemCount());
        View markAllRead = screen.findViewById(R.id.btn_mark_all_read);
        // With an unread row, the mark-all-read button is visible.
        assertEquals(View.VISIBLE, markAllRead.getVisibility());

        // a second like while the list is open: a row of its own, on top
        post("/v5/public_users/" + me.getId() + "/vote", signUp("second@example.com", "male", "female"));
        // The second like is handled while the screen is open, so the test waits for a second row
        // to be drawn.
        end = System.currentTimeMillis() + 10_000;
        while (list.getChildCount() < 2 && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // signUp names each user after the part of the email before @, so the newest like, shown
        // first, reads "second liked you".
        assertEquals("second liked you", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());

        // Marking all read must clear the count and hide the button but keep both rows.
        markAllRead.performClick();
        settle(1);
        assertEquals(0, UserSharedPrefs.getInstance().getNotificationCount(TwineApplication.getInstance()));
        assertEquals(View.GONE, markAllRead.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void tapOnALikesRowMarksItRead() throws Exception {
        User me = signUp("tapped@example.com", "female", "male");
        signIn(me);
        TwineApplication.getInstance().startPusher();
        settle(2);
        // The like is posted before the screen opens, so the screen must still list it once it
        // arrives.
        post("/v5/public_users/" + me.getId() + "/vote", signUp("tapper@example.com", "male", "female"));
        Activity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_notifications);
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to 10 s for the first row.
        while (list.getChildCount() == 0 && System.currentTimeMillis() < end) {
            settle(0.2);
        }

        // A tap on the row must mark it read, and with one like the count drops to zero.
        list.getChildAt(0).performClick();
        settle(1);
        assertEquals(0, UserSharedPrefs.getInstance().getNotificationCount(TwineApplication.getInstance()));
    }

    @Test
    public void pushOfALikeOpensTheNotificationsScreenThroughTheSplash() throws Exception {
        signIn(signUp("pushed@example.com", "female", "male"));
        // the app is in the background (the screens of the tests before are still started here)
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        // The service is created through Robolectric with its lifecycle, as the system would start
        // it.
        TwFcmListenerService service = Robolectric.setupService(TwFcmListenerService.class);
        // Only the data payload is set: the message text and the notification type.
        service.onMessageReceived(new RemoteMessage.Builder("local@fcm").addData("message", "Minho liked you")
                .addData("n_type", "like").build());
        settle(2);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Exactly one notification, the one for this push.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The content intent is a PendingIntent; its shadow gives back the intent it wraps.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("like", tap.getStringExtra("n_type"));

        // the splash screen signs the stored session in and hands the extras to the main screen
        Robolectric.buildActivity(SplashScreenActivity.class, tap).setup();
        // settleUntilStarted returns the first recorded start and fails after 10 s.
        Intent main = settleUntilStarted(10);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("like", main.getStringExtra("n_type"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // With n_type like, the main screen opens the notifications screen within 3 s.
        assertEquals(NotificationsActivity.class.getName(), settleUntilStarted(3).getComponent().getClassName());
    }

    @Test
    public void pushesOfTwoConversationsEachOpenTheirOwn() throws Exception {
        signIn(signUp("twochats@example.com", "female", "male"));
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        TwFcmListenerService service = Robolectric.setupService(TwFcmListenerService.class);
        // Two pushes of the same type for two conversations, one second apart.
        for (String conversation : new String[] {"101", "102"}) {
            service.onMessageReceived(new RemoteMessage.Builder("local@fcm").addData("message", "Hi from " + conversation)
                    .addData("n_type", "inbox_message_created").addData("conversation_id", conversation).build());
            settle(1);
        }

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (String conversation : new String[] {"101", "102"}) {
            // Each notification is looked up by its conversation id as notification id, so the
            // second push must not have replaced the first.
            Intent tap = shadowOf(shadowOf(manager).getNotification(Integer.parseInt(conversation)).contentIntent).getSavedIntent();
            assertEquals(conversation, tap.getStringExtra("conversation_id"));
        }
    }

    @Test
    public void pushOfAMessageFromTheServerOpensItsConversation() throws Exception {
        // A seeded account, signed in through MeFragmentTest's helper, which returns the user.
        User sora = MeFragmentTest.signIn("sora@sample.local");
        TwFcmListenerService service = Robolectric.setupService(TwFcmListenerService.class);
        // Hands the service a device token, which it registers for the signed-in user.
        service.onNewToken("test-device");
        settle(1);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);

        // Tae writes from his device; the server's push for Sora's device is handed to the service as Firebase would
        User tae = value(AppRepository.getInstance().loginWithEmail("tae@sample.local", "sample-pass"));
        // The message is sent through the inbox server's API with the sender's session headers,
        // not through the app.
        HttpURLConnection message = (HttpURLConnection) new URL(LocalServers.get("inbox.url") + "v1/messages").openConnection();
        message.setRequestMethod("POST");
        message.setDoOutput(true);
        message.setRequestProperty("Content-Type", "application/json");
        message.setRequestProperty("Auth-Token", tae.getAuthToken());
        message.setRequestProperty("x-uid", String.valueOf(tae.getId()));
        message.setRequestProperty("x-inbox-user-id", String.valueOf(tae.getInboxUserId()));
        message.getOutputStream().write(("{\"receiver_inbox_user_id\":\"" + sora.getInboxUserId()
                + "\",\"message_type\":\"text\",\"content\":\"See you at six\"}").getBytes(StandardCharsets.UTF_8));
        // Any status below 300 counts as sent.
        assertTrue(message.getResponseCode() < 300);
        JsonObject push;
        // The API server lists the pushes it queued for the token; the first one is taken.
        try (InputStream in = new URL(LocalServers.get("api.url") + "fcm/test-device").openStream()) {
            push = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        }
        Map<String, String> data = new HashMap<>();
        // Each field is turned into a string, as Firebase data payloads are flat string maps; a
        // nested object in the push would make getAsString throw.
        push.entrySet().forEach(entry -> data.put(entry.getKey(), entry.getValue().getAsString()));
        // The server's own data is handed to the service unchanged.
        service.onMessageReceived(new RemoteMessage.Builder("local@fcm").setData(data).build());
        settle(2);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The notification's tap intent carries the conversation id from the push.
        assertEquals(data.get("conversation_id"), tap.getStringExtra("conversation_id"));
        Robolectric.buildActivity(SplashScreenActivity.class, tap).setup();
        Intent main = settleUntilStarted(10);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The main screen must go on to the conversation screen.
        Intent chat = settleUntilStarted(10);
        assertEquals(InboxConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The id arrives as a number in the chat's intent; -1 would mean it is missing.
        assertEquals(Integer.parseInt(data.get("conversation_id")), chat.getIntExtra("conversation_id", -1));
    }

    /**
     * Registers through the app's repository; the name is the part of the email before @.
     */
    private static User signUp(String email, String gender, String seeking) throws Exception {
        Register request = new Register(TwineApplication.getInstance());
        request.setName(email.substring(0, email.indexOf('@')));
        request.setEmail(email);
        request.setPassword("secret123");
        request.setAge(28);
        request.setGender(gender);
        request.setSeeking(seeking);
        request.setLocation("Seoul, South Korea");
        return value(AppRepository.getInstance().register(request, 0));
    }

    /** As the app keeps a session after log-in: the current user and its token. */
    private static void signIn(User user) {
        // cacheUser keeps the user as the current one, as the app does after log-in.
        UserDataManager.INSTANCE.cacheUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
    }

    /** A call of another user's app, with that user's session. */
    private static void post(String path, User user) throws Exception {
        // The base URL's trailing slash is stripped because every path passed in starts with one.
        HttpURLConnection connection = (HttpURLConnection) new URL(TwineCredentials.BASE_URL.replaceAll("/$", "") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Auth-Token", user.getAuthToken());
        connection.setRequestProperty("x-uid", String.valueOf(user.getId()));
        // The response code is read before disconnecting; any code below 300 passes.
        assertTrue(connection.getResponseCode() < 300);
        connection.disconnect();
    }

    /**
     * Each round idles 50 ms of looper time and sleeps 20 ms; unlike a do-while loop, settle(0)
     * runs nothing.
     */
    private static void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first recorded start and removes it from Robolectric's list, so the next call
     * sees the screen started after it.
     */
    private static Intent settleUntilStarted(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        // No started screen within the given seconds fails the test.
        throw new AssertionError("no screen was started");
    }

    /**
     * Same polling as in the other tests, but idle() runs only work already due and does not move
     * the looper's clock forward.
     */
    private static <T> T value(Single<T> single) throws Exception {
        TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 10_000;
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails on an error, or with an exception from get(0) when no value came within 10 s.
        return observer.assertNoErrors().values().get(0);
    }
}
