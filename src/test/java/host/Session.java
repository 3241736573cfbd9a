/*
 * Drives the app under Robolectric as both a user and the system would: play reads the steps file,
 * and step turns each line into a touch, key, text, back, home or notification action, a camera
 * photo, or another user's server call. After each action, settle runs the main looper for a
 * while, opening the activities the app started and unwinding the ones that finished. The stack of
 * activity controllers is the shared state: its top is the current screen, and open, settle, close
 * and the home step keep it matched to the lifecycle calls a device would make. find, windows and
 * dialogs search the topmost window first, and show prints and renders the screen after each step.
 * launch must run first, because it does the one-time setup of Firebase, the process name, the
 * content providers and the home app.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fcm.TwFcmListenerService;
import com.mingle.twine.models.User;
import com.mingle.twine.net.credentials.LocalServers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part of the start: launches the app's launcher activity as the system does, then plays the steps file
 * (-Dsteps=FILE, default the example beside this class), one action a line:
 * {@code tap ID} (or the text of a view, or of a link in a text; a touch at its centre, or on the link),
 * {@code swipe ID left|right} (a drag across the view), {@code type ID TEXT}, {@code key ID} (the keyboard's action
 * key on a field), {@code back}, {@code wait SECONDS},
 * {@code photo NAME} (the camera takes one), {@code as EMAIL like|say TEXT} (another user acts), {@code home} (the app
 * goes to the background), {@code notification} (a tap on the app's latest notification), {@code # comment}.
 * After each step it prints the current screen (activity, visible texts, view ids) and saves a PNG of it in
 * target/screens. Activities that the app starts are created, and finished ones left, as the system would; the
 * phone's camera app answers a capture, and its geocoder ({@link Geocoding}) finds the stand-in's cities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Session.Geocoding.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    /**
     * Controllers of the open activities, with the current one on top. open pushes them; settle
     * pops finished ones, and close or a clear-task start pops the rest. Order matters, because
     * result() hands a finished activity's result to the one directly under it.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * PNGs are named by step number, so each run overwrites the last run's files of the same
     * number.
     */
    private final File screens = new File("target/screens");
    /**
     * Guards the one-time setup in launch, so a later launch (a user coming back) only starts the
     * launcher activity again.
     */
    private boolean launched;
    /** The user pressed home: the top activity is stopped, the app in the background. */
    private boolean background;
    /** The app's push service, as the Firebase library runs it, and the user it last gave the device's push token for. */
    private TwFcmListenerService fcm;
    /**
     * Starts at 0 and is compared with the signed-in user's id in deliverPushes, so a change of
     * user hands over the token again.
     */
    private int tokenGivenFor;
    /**
     * Wall-clock time in ms before which deliverPushes returns at once. It is set 500 ms ahead at
     * each check, so the server is asked at most twice a second while settle runs its 50 ms
     * rounds.
     */
    private long nextPushCheck;

    /**
     * Any exception from a step fails the test, after the screens of the earlier steps have been
     * printed and saved.
     */
    @Test
    public void play() throws Exception {
        // The path is relative to the working directory, and -Dsteps overrides it.
        String steps = System.getProperty("steps", "src/test/java/host/sign-up.steps");
        launch();
        // The first screen, before any line runs, is printed and saved as step 0.
        show(0, "start");
        // Only lines that run are counted, so blanks and comments leave no gaps: the third action
        // line becomes step 3 and target/screens/03.png.
        int number = 0;
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Only whole-line comments are skipped; a # later in a line stays part of the step.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // step itself settles half a second after acting, so show sees the effect of the
            // action.
            step(line);
            show(++number, line);
        }
    }

    /** Starts the launcher activity as the system does (again, for a user who comes back). */
    public void launch() throws Exception {
        // mkdirs returns false without an error when the folder already exists, so calling it on
        // every launch is fine.
        screens.mkdirs();
        if (!launched) {
            launched = true;
            // no Firebase project here (a device's build carries one): made-up local options; its calls then fail
            if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
                FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                        .setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").setGcmSenderId("1").build());
            }
            // the app's own process, as on a device: WorkManager runs its jobs only in the app's default process
            ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
            // Both the process name the shadow reports and the one in the application info are set
            // to the package name, which is the app's default process name.
            RuntimeEnvironment.getApplication().getApplicationInfo().processName =
                    RuntimeEnvironment.getApplication().getPackageName();
            // InitializationProvider runs the androidx.startup initializers when the provider is
            // created, as the manifest's provider does on a device. Its authority has to be the
            // package name plus ".androidx-startup".
            Robolectric.setupContentProvider(InitializationProvider.class,
                    RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
            // the device's media store, where the camera's photos are (see the step "photo")
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
            // The home app and its badge receiver are registered only once, with the rest of the
            // one-time setup.
            installLauncher();
        }
        // setPackage keeps the resolution inside the app's own package. If the app declared no
        // launcher activity, info would be null and the next line would throw.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // An explicit component is needed because open only builds activities that carry one;
        // NEW_TASK is what a launcher adds when it starts an app.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(launcher);
        // Two seconds let open and settle follow whatever the first activity starts or finishes
        // right away.
        settle(2);
    }

    /**
     * The line is split into at most three words, so the TEXT of a type step keeps its spaces:
     * "type bio hello there" gives words[2] = "hello there". The steps "as" and "tap" split the
     * line again with their own limits, and every step ends with half a second of settle.
     */
    public void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "photo":
                // a photo taken with the device's camera: a plain coloured image in DCIM/Camera and the media store
                MediaStoreProvider.addPhoto(RuntimeEnvironment.getApplication(),
                        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"),
                        words[1], Color.HSVToColor(new float[] {Math.abs(words[1].hashCode()) % 360, 0.6f, 0.8f}));
                break;
            case "as":
                actAs(words[1], line.split("\\s+", 4));
                break;
            case "tap":
                // Splitting into two keeps a target with spaces whole, so "tap Sign up" looks for
                // the view or link with the text "Sign up".
                tap(line.split("\\s+", 2)[1]);
                break;
            case "swipe":
                // a finger's drag across the view, from one side to the other
                View swiped = find(words[1]);
                // A left swipe starts at 90% of the width and ends at 10%, and a right one goes
                // the other way. For a 300 px wide view, left drags from 270 to 30 and right from
                // 30 to 270, both at half height.
                float from = swiped.getWidth() * ("left".equals(words[2]) ? 0.9f : 0.1f);
                gesture(swiped, from, swiped.getHeight() / 2f, swiped.getWidth() - from, swiped.getHeight() / 2f);
                break;
            case "key":
                // the keyboard's action key (search, send, done...) on the field, as its imeOptions name it
                TextView field = (TextView) find(words[1]);
                // The mask drops flags such as IME_FLAG_NO_EXTRACT_UI and keeps only the action
                // id, for example IME_ACTION_SEARCH. onEditorAction passes it to the field's
                // editor action listener.
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                back();
                break;
            case "home":
                // the home button: the app goes to the background, the launcher shows
                stack.peek().pause().stop();
                background = true;
                break;
            case "notification":
                // a tap on the latest of the app's notifications in the status bar, which an auto-cancel one leaves
                StatusBarNotification[] shown = notificationManager().getActiveNotifications();
                StatusBarNotification tapped = shown[shown.length - 1];
                // Sending the PendingIntent records any activity it starts, and settle opens that
                // activity in its next round.
                tapped.getNotification().contentIntent.send();
                if ((tapped.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    // The system removes an auto-cancel notification when it is tapped, so this
                    // does the same by hand.
                    notificationManager().cancel(tapped.getTag(), tapped.getId());
                }
                break;
            case "wait":
                // "wait 3" settles for 3.0 seconds of real time, and the usual half second
                // follows.
                settle(Double.parseDouble(words[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(0.5);
    }

    /**
     * Another user, a sample user of the server stand-in, acts from their own device, through the same calls as the
     * app: {@code as EMAIL like} likes the signed-in user of this app, {@code as EMAIL say TEXT} writes to them.
     */
    private void actAs(String email, String[] words) throws Exception {
        // Logs in as the other user with the sample users' shared password. The answer's auth
        // token, id and inbox user id become the headers of that user's next call.
        JsonObject other = JsonParser.parseString(call(LocalServers.get("api.url") + "v5/authentication/login_with_email",
                null, "email", email, "password", "sample-pass")).getAsJsonObject();
        Map<String, String> headers = new HashMap<>();
        headers.put("Auth-Token", other.get("auth_token").getAsString());
        headers.put("x-uid", other.get("id").getAsString());
        headers.put("x-inbox-user-id", other.get("inbox_user_id").getAsString());
        // The target is whoever is signed in to the app now; with no one signed in, getId below
        // throws.
        User me = UserDataManager.INSTANCE.getCurrentUser();
        if ("like".equals(words[2])) {
            // A like is a POST with an empty JSON body to the vote path of the signed-in user.
            call(LocalServers.get("api.url") + "v5/public_users/" + me.getId() + "/vote", headers);
        } else if ("say".equals(words[2])) {
            // A say sends a text message addressed to the signed-in user's inbox id.
            call(LocalServers.get("inbox.url") + "v1/messages", headers, "receiver_inbox_user_id",
                    String.valueOf(me.getInboxUserId()), "message_type", "text", "content", words[3]);
        } else {
            throw new IllegalArgumentException("unknown action: " + words[2]);
        }
    }

    /** A POST with a JSON body of the given names and values; the answer's body. */
    private static String call(String url, Map<String, String> headers, String... body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (headers != null) {
            headers.forEach(connection::setRequestProperty);
        }
        JsonObject json = new JsonObject();
        // The body is read in name-value pairs, and an odd last element is ignored; with no
        // elements, "{}" is sent.
        for (int i = 0; i + 1 < body.length; i += 2) {
            json.addProperty(body[i], body[i + 1]);
        }
        // The body is written before getResponseCode, which sends the request and waits for the
        // status.
        connection.getOutputStream().write(json.toString().getBytes(StandardCharsets.UTF_8));
        // Any status of 300 or above, redirects included, fails the step with the URL and the
        // code.
        if (connection.getResponseCode() >= 300) {
            throw new IllegalStateException(url + " answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Ends every activity of the session, as when the app's task is closed (their listeners go with them). */
    public void close() {
        // Activities are ended from the top down, each going through pause, stop and destroy.
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
    }

    /**
     * Every lookup of the screen goes through this; it is null once close or a clear-task start
     * has emptied the stack and nothing new has opened.
     */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Takes the place of the system's activity start for every intent the app starts: permission
     * requests and image captures are answered on the spot, intents without a component are only
     * printed, and the rest become activities pushed on the stack.
     */
    private void open(Intent intent) throws Exception {
        // A permission request shows up as a started activity with this action. It is answered at
        // once instead of being opened.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            allow();
            return;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            camera(intent);
            return;
        }
        if (intent.getComponent() == null) {
            // a screen of the system or another app (a store): none here
            System.out.println("(outside the app, not opened: " + intent.getAction() + ")");
            return;
        }
        ActivityController<? extends Activity> previous = stack.peek();
        // The class is loaded by its name from the component; a name that is not on the test
        // classpath throws ClassNotFoundException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // On a clear-task start, the whole stack is destroyed from the top before the new activity
        // is made. When the app is in the background, the top one was already paused and stopped
        // by the home step, so it only gets destroy.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            if (background) {
                stack.pop().destroy();
            }
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        } else if (previous != null && !previous.get().isFinishing() && !background) {
            previous.pause().stop();
        }
        // Any start brings the app back to the foreground.
        background = false;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // only the first activity of the task is its root, as on a device
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
        // as on a device, what the activity posts as it starts runs before its first frame is laid out
        stack.push(controller.create().start().postCreate(null).resume());
        shadowOf(Looper.getMainLooper()).idle();
        // visible attaches the window so layout and drawing can happen; only after this can find
        // and show see its views.
        controller.visible().topActivityResumed(true);
    }

    /**
     * The system's camera app: it takes a plain coloured photo and writes it where the app asks (EXTRA_OUTPUT), or hands
     * a small copy back in the result's "data" when the app gives no place.
     */
    private void camera(Intent capture) throws Exception {
        // A fixed hue of 200 on 640 by 480, unlike the photo step, whose hue comes from the
        // photo's name.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.HSVToColor(new float[] {200, 0.6f, 0.8f}));
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent answer = new Intent();
        if (output != null) {
            // The JPEG, at quality 90, goes through the content resolver to whichever provider
            // owns the URI, such as the app's file provider or the media store provider.
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            // The thumbnail is a quarter of the size on each side, 160 by 120.
            answer.putExtra("data", Bitmap.createScaledBitmap(photo, 160, 120, true));
        }
        System.out.println("(the camera takes a photo)");
        // The camera never joins the stack: its OK result is delivered straight to the activity
        // that asked.
        shadowOf(current()).receiveResult(capture, Activity.RESULT_OK, answer);
    }

    /** A finished activity's result goes to the activity that started it for one, before that one comes back. */
    private static void result(Activity finished, Activity caller) {
        try {
            // receiveResult looks for the request that started the finished activity; when there
            // is none, it throws, and the catch below treats that as a start without a result.
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
    }

    /** The system's permission dialog over the current screen: the user allows what the app asks for. */
    private void allow() {
        // The most recent request recorded on the current activity; if none was recorded, this is
        // null and the next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        System.out.println("(the user allows " + String.join(", ", request.requestedPermissions) + ")");
        // the answer comes back as the system's dialog gives it, which also lets the activity ask again
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[request.requestedPermissions.length]);
        // Under this who tag, Activity routes the result to onRequestPermissionsResult instead of
        // onActivityResult.
        shadowOf(current()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
    }

    /** Runs the main looper for the given seconds of real time, following the activities the app starts and ends. */
    private void settle(double seconds) throws Exception {
        // Time is measured on the wall clock. The do-while means even settle(0) runs one round.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            // the app's timers run on the looper's clock, which moves along with real time here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            deliverPushes();
            // Only one started activity is opened per round; continue runs the looper again before
            // the next one is looked at, and skips the sleep.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                open(started);
                continue;
            }
            // A finishing top activity is popped and destroyed. Its result reaches the activity
            // under it before that one restarts and resumes, which is the order of
            // onActivityResult and onResume on a device.
            if (current() != null && current().isFinishing()) {
                Activity finished = stack.pop().pause().stop().destroy().get();
                if (!stack.isEmpty()) {
                    result(finished, stack.peek().get());
                    stack.peek().restart().resume().visible();
                }
                continue;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * The push service's part (Firebase's library on a device): gives the app the device's push token once a user is
     * signed in, then hands each push message that the stand-in queued for that token to the app's service.
     */
    private void deliverPushes() throws Exception {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Nothing happens until a user is signed in, and after that at most once every 500 ms.
        if (user == null || System.currentTimeMillis() < nextPushCheck) {
            return;
        }
        nextPushCheck = System.currentTimeMillis() + 500;
        if (fcm == null) {
            // The service is created lazily, only once, and kept for the whole session.
            fcm = Robolectric.setupService(TwFcmListenerService.class);
        }
        // The token is the same for the whole session, so the local server can keep a user's push
        // messages under it.
        String token = "device-" + RuntimeEnvironment.getApplication().getPackageName();
        // When the signed-in user's id differs from the last one given the token, the app gets
        // onNewToken, and this check fetches nothing. Messages are fetched from the next check on,
        // once the app has had the chance to register the token.
        if (tokenGivenFor != user.getId()) {
            tokenGivenFor = user.getId();
            fcm.onNewToken(token);
            return;
        }
        // A GET of the token's queue; the answer must be a JSON array of flat objects.
        HttpURLConnection connection = (HttpURLConnection) new URL(LocalServers.get("api.url") + "fcm/" + token).openConnection();
        try (InputStream in = connection.getInputStream()) {
            for (JsonElement push : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                Map<String, String> data = new HashMap<>();
                // Each field value is read as a string to form the message data; a nested object
                // or array as a value would throw.
                push.getAsJsonObject().entrySet().forEach(entry -> data.put(entry.getKey(), entry.getValue().getAsString()));
                System.out.println("(push message: " + data + ")");
                // The message is handed to the service on the test thread, between looper rounds.
                fcm.onMessageReceived(new RemoteMessage.Builder("local@fcm").setData(data).build());
            }
        }
    }

    /**
     * The home screen's launcher, another app: its badge receiver takes the app's badge count (ShortcutBadger's
     * broadcast), which the screen print shows.
     */
    private static void installLauncher() {
        // Both components exist only as entries in the package manager, in a package of their own;
        // no classes stand behind them.
        ComponentName home = new ComponentName("host.launcher", "host.launcher.Home");
        ComponentName badges = new ComponentName("host.launcher", "host.launcher.Badges");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(home);
        // MAIN with HOME and DEFAULT lets a home intent resolve to this activity.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(home, homeFilter);
        packages.addReceiverIfNotPresent(badges);
        // The badge receiver is matched by this action only. The broadcasts themselves are read
        // back in show.
        packages.addIntentFilterForReceiver(badges, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The top one of the current activity's shown dialogs, or null. */
    public Dialog dialog() {
        List<Dialog> dialogs = dialogs();
        // The last of the list is the top one, as dialogs() orders them.
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    /** The current activity's shown dialogs, the top one (the latest shown) last. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        // getShownDialogs also keeps dialogs that were dismissed, so only those still showing are
        // kept. Each dialog's context is unwrapped through ContextWrappers, a theme wrapper for
        // example, down to its activity, so only the current activity's dialogs count, and none
        // twice.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == current() && !dialogs.contains(dialog)) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The windows on the screen, the top one first: the dialogs, then the activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            // Inserting each dialog at the front reverses the order: dialogs [A, B] with B on top
            // give windows [B, A, activity].
            windows.add(0, dialog.getWindow().getDecorView());
        }
        // The activity's window is always last, under every dialog; with no current activity, this
        // throws.
        windows.add(current().getWindow().getDecorView());
        return windows;
    }

    private View root() {
        // The topmost window: the top dialog if any is showing, else the activity.
        return windows().get(0);
    }

    /** The view with this id name (or text) in the top window that has one (a translucent dialog shows those under it). */
    private View find(String idName) {
        // getIdentifier returns 0 when no id of that name exists, and then only the text search is
        // done.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        // Windows are tried from the top. Within a window, the id is tried before the text, so a
        // matching text in an upper window wins over a matching id in a lower one.
        for (View window : windows()) {
            View view = id == 0 ? null : window.findViewById(id);
            if (view == null) {
                view = withText(window, idName);
            }
            if (view != null) {
                return view;
            }
        }
        throw new IllegalStateException("no view " + idName + " on " + current().getClass().getName());
    }

    /** A shown view with this text, or a link (a ClickableSpan) of this text, for the views that share an id (the items of a list). */
    private View withText(View view, String text) {
        // The text must match whole and with the same case, or be exactly a link's text. A view
        // that is not shown is skipped together with its children.
        if (view.isShown() && view instanceof TextView && (text.contentEquals(((TextView) view).getText()) || link(view, text) != null)) {
            return view;
        }
        // The search is depth-first in child order, so among views of the same text, the first in
        // layout order is found.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tap(String idName) throws Exception {
        View view = find(idName);
        // a bottom navigation tab is chosen through its menu item
        for (View parent = view; parent != null; parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
            if (parent instanceof BottomNavigationView) {
                Menu menu = ((BottomNavigationView) parent).getMenu();
                if (menu.findItem(view.getId()) != null) {
                    ((BottomNavigationView) parent).setSelectedItemId(view.getId());
                    return;
                }
            }
        }
        // Asks any scrolling parent to bring the whole view on screen, then settles a tenth of a
        // second so the scroll is done before the view's place is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(0.1);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        Spanned text = link(view, idName);
        if (text != null) {
            // a link in a text: the finger lands on the middle of its words
            TextView textView = (TextView) view;
            // The touch lands on the middle character of the link text's first occurrence: a link
            // "Terms" starting at offset 20 gives 20 + 5 / 2 = 22.
            int middle = text.toString().indexOf(idName) + idName.length() / 2;
            int line = textView.getLayout().getLineForOffset(middle);
            // The layout's coordinates are moved into the view's own by adding the total padding
            // and taking off the scroll, and y is the middle of the link's line.
            x = textView.getTotalPaddingLeft() - textView.getScrollX() + textView.getLayout().getPrimaryHorizontal(middle);
            y = textView.getTotalPaddingTop() - textView.getScrollY()
                    + (textView.getLayout().getLineTop(line) + textView.getLayout().getLineBottom(line)) / 2f;
        }
        // The same start and end point make a tap: down and then up, with no moves.
        gesture(view, x, y, x, y);
    }

    /** The view's text when a link (a ClickableSpan) in it covers just this text, else null. */
    private static Spanned link(View view, String text) {
        // The whole text is returned, not the span, so tap can search it for the link's offset.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            // Only a span that covers exactly this text counts; a link whose words hold more or
            // fewer characters does not match.
            for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (text.contentEquals(spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)))) {
                    return spanned;
                }
            }
        }
        return null;
    }

    /**
     * A finger's touch through the view's window, so that the view a finger reaches gets it: down at (fromX, fromY) in
     * the view, moving over 200 ms to (toX, toY) when that is elsewhere, and up there.
     */
    private void gesture(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        // The location in the window turns view coordinates into window coordinates, since the
        // event is given to the root view.
        view.getLocationInWindow(at);
        // A tap sends 2 events (down, up); a drag sends 12 (down, 10 moves, up), as i runs from 0
        // to moves + 1.
        int moves = fromX == toX && fromY == toY ? 0 : 10;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= moves + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > moves ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The share of the way gone: for a drag, i = 5 gives 0.5, and the up at i = 11 gives
            // min(11, 10) / 10 = 1, so it ends exactly at the end point.
            float done = moves == 0 ? 0 : Math.min(i, moves) / (float) moves;
            // All events share the down time of the first, as the events of one gesture do.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + fromX + (toX - fromX) * done, at[1] + fromY + (toY - fromY) * done, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            // Dispatching to the root view lets normal touch dispatch choose the view under the
            // finger, so an overlapping view or a parent that intercepts gets it, as on a device.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            if (moves > 0) {
                // Each event of a drag is followed by 20 ms of looper time, so what the view posts
                // while the finger moves can run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }
    }

    private void back() {
        // The top dialog gets the back press first, and the activity only when no dialog is
        // showing.
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
    }

    private void show(int number, String step) throws Exception {
        Activity activity = current();
        System.out.println("== step " + number + ": " + step);
        System.out.println("screen: " + (activity == null ? "(none)" : activity.getClass().getName())
                + (dialog() != null ? " + dialog" : ""));
        // With no activity left, only the header lines are printed.
        if (activity == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<View> windows = windows();
        // Windows are collected from the bottom, so the activity's texts and ids come first, then
        // those of each dialog above it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            collect(windows.get(i), texts, ids);
        }
        System.out.println("texts: " + String.join(" | ", texts));
        List<String> notifications = new ArrayList<>();
        for (StatusBarNotification shown : notificationManager().getActiveNotifications()) {
            // Each notification prints as title: text; a missing title or text prints as null.
            notifications.add(shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Intent badge = null;
        // The last badge broadcast of the whole session is kept, so the latest count is shown even
        // when the step sent none.
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(broadcast.getAction())) {
                badge = broadcast;
            }
        }
        if (!notifications.isEmpty() || badge != null) {
            System.out.println("status bar: " + (notifications.isEmpty() ? "(no notification)" : String.join(" | ", notifications))
                    + (badge != null ? "; launcher badge: " + badge.getIntExtra("badge_count", 0) : ""));
        }
        System.out.println("ids: " + String.join(", ", ids));
        View decor = root();
        // A window with no size yet, before its first layout, gives no PNG.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Two digits at least: step 4 gives 04.png, step 100 gives 100.png.
            File png = new File(screens, String.format("%02d.png", number));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getPath());
        }
    }

    /**
     * The phone's geocoding service: a place name finds the cities of that name in the stand-in's city list (the one
     * the app's place search has); a point finds no place, as Robolectric's own geocoder answers.
     */
    @Implements(Geocoder.class)
    public static class Geocoding {

        /**
         * Reporting true makes Geocoder.isPresent say a geocoder is available.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            // A point always gets an empty list, through the listener form of the call.
            listener.onGeocode(new ArrayList<>());
        }

        @Implementation
        protected void getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
                double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) throws Exception {
            List<Address> found = new ArrayList<>();
            // The keyword is URL-encoded, so a space becomes + and "New York" is sent as New+York.
            URL cities = new URL(LocalServers.get("api.url") + "v5/cities?keyword=" + URLEncoder.encode(name, StandardCharsets.UTF_8));
            try (InputStream in = cities.openStream()) {
                // The answer must be an object whose "cities" array holds objects with name,
                // country_code, latitude and longitude. The bounds given to the call are not used.
                for (JsonElement city : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("cities")) {
                    Address address = new Address(Locale.getDefault());
                    address.setLocality(city.getAsJsonObject().get("name").getAsString());
                    address.setCountryCode(city.getAsJsonObject().get("country_code").getAsString());
                    address.setLatitude(city.getAsJsonObject().get("latitude").getAsDouble());
                    address.setLongitude(city.getAsJsonObject().get("longitude").getAsDouble());
                    found.add(address);
                }
            }
            // At most maxResults cities are returned, in the server's order: with maxResults 5 and
            // 8 cities, the first 5.
            listener.onGeocode(found.subList(0, Math.min(maxResults, found.size())));
        }
    }

    private void collect(View view, List<String> texts, List<String> ids) {
        // A view that is not shown is skipped with all its children, so hidden texts and ids are
        // never printed.
        if (!view.isShown()) {
            return;
        }
        // Ids at or below this bound are not looked up at all.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            try {
                ids.add(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id that is no resource (made at run time)
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out, and line breaks become spaces, so each text stays on the
            // one printed line.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, ids);
            }
        }
    }
}
