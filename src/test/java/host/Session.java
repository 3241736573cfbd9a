package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of the start: launches the app's launcher activity as the system does, then plays the steps file
 * (-Dsteps=FILE, default the example beside this class), one action a line:
 * {@code tap ID} (or the one-word text of a view), {@code type ID TEXT}, {@code back}, {@code wait SECONDS},
 * {@code # comment}.
 * After each step it prints the current screen (activity, visible texts, view ids) and saves a PNG of it in
 * target/screens. Activities that the app starts are created, and finished ones left, as the system would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File screens = new File("target/screens");
    private boolean launched;

    @Test
    public void play() throws Exception {
        String steps = System.getProperty("steps", "src/test/java/host/sign-up.steps");
        launch();
        show(0, "start");
        int number = 0;
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            step(line);
            show(++number, line);
        }
    }

    /** Starts the launcher activity as the system does (again, for a user who comes back). */
    public void launch() throws Exception {
        screens.mkdirs();
        if (!launched) {
            launched = true;
            // no Firebase project here (a device's build carries one): made-up local options; its calls then fail
            if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
                FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                        .setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").setGcmSenderId("1").build());
            }
            Robolectric.setupContentProvider(InitializationProvider.class,
                    RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(launcher);
        settle(2);
    }

    public void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                tap(words[1]);
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                back();
                break;
            case "wait":
                settle(Double.parseDouble(words[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(0.5);
    }

    /** Ends every activity of the session, as when the app's task is closed (their listeners go with them). */
    public void close() {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            // a screen of the system or another app (permission request, store, camera): none here
            System.out.println("(outside the app, not opened: " + intent.getAction() + ")");
            return;
        }
        ActivityController<? extends Activity> previous = stack.peek();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        } else if (previous != null && !previous.get().isFinishing()) {
            previous.pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper for the given seconds of real time, following the activities the app starts and ends. */
    private void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            // the app's timers run on the looper's clock, which moves along with real time here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                open(started);
                continue;
            }
            if (current() != null && current().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume().visible();
                }
                continue;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            view = withText(root(), idName);
        }
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + current().getClass().getName());
        }
        return view;
    }

    /** A shown view with this one-word text, for the views that share an id (the items of a list). */
    private View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tap(String idName) {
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
        view.performClick();
    }

    private void back() {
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
        if (activity == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, ids);
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), texts, ids);
        }
        System.out.println("texts: " + String.join(" | ", texts));
        System.out.println("ids: " + String.join(", ", ids));
        View decor = root();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(screens, String.format("%02d.png", number));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getPath());
        }
    }

    private void collect(View view, List<String> texts, List<String> ids) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            try {
                ids.add(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id that is no resource (made at run time)
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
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
