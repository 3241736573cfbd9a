/*
 * Drives user journeys through Session under Robolectric: each test launches a Session, plays step
 * strings and then checks the current activity or the shown dialog. The servers start once before
 * all tests and stop after them, so all tests share one server run.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.onboarding.LoginActivity;

import localserver.LocalServers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of the app as a user goes through it, on the real activities against the stand-in of
 * the servers: a new user signs up, a returning one logs in or is let in by the stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServers() {
        // These are the same two properties Start sets, so running this class directly sets up the
        // app as the start command does.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.bindRealServices", "true");
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    /**
     * Hands each step to Session.step in the given order; the first step that throws stops the
     * rest and fails the test.
     */
    private static void play(Session session, String... steps) throws Exception {
        for (String step : steps) {
            session.step(step);
        }
    }

    @Test
    public void newUserSignsUpAndReachesTheMainScreen() throws Exception {
        Session session = new Session();
        session.launch();
        play(session, "wait 5", "tap btn_sign_up_email",
                "type etEmail new.member@example.com", "type etPassword secret123", "type etConfirmPassword secret123",
                "wait 1", "tap btnSave", "wait 1",
                "type name_edit_text Dana", "type age_edit_text 29", "wait 1", "tap continue_button",
                "type etLocation Busan", "wait 1", "tap btnContinue", "wait 3");
        assertMainScreen(session);
    }

    @Test
    public void storedSessionGoesStraightToTheMainScreen() throws Exception {
        Session session = new Session();
        session.launch();
        // This account is only logged into, never created here, so it must already exist on the
        // servers when the test runs.
        play(session, "wait 5", "tap btnEmail", "type etEmail jiwoo@sample.local", "type etPassword sample-pass", "tap btnLogin", "wait 3");
        assertMainScreen(session);

        // the user opens the app again: the splash screen lets the stored session in
        session.launch();
        // There are no login steps this time, so reaching the main screen after the wait shows
        // that the stored session was used.
        play(session, "wait 5");
        assertMainScreen(session);
    }

    /** The main screen, under the meet tab's daily set of likes when that opens on top of it. */
    private static void assertMainScreen(Session session) throws Exception {
        if (session.current() instanceof DailySetOfLikeActivity) {
            play(session, "back", "wait 1");
        }
        assertEquals(MainActivity.class, session.current().getClass());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        Session session = new Session();
        session.launch();
        play(session, "wait 5", "tap btnEmail", "type etEmail sora@sample.local", "type etPassword not-her-password", "tap btnLogin", "wait 2");
        assertEquals(LoginActivity.class, session.current().getClass());
        assertNotNull(session.dialog());
        // Searches every text in the dialog's view tree, so the check passes wherever the message
        // sits and also when it is part of a longer text.
        assertTrue(texts(session.dialog().getWindow().getDecorView()).contains("The password is wrong"));
    }

    /**
     * Collects texts depth first in child order, each followed by a newline: a group with
     * TextViews A and B gives A, newline, B, newline. Buttons are TextViews, so their labels count
     * as well.
     */
    private static String texts(android.view.View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
