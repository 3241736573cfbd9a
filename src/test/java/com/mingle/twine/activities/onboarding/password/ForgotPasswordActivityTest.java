/*
 * Walks the forgot-password path from the log-in screen through a scripted Session, with the local
 * servers started once for the whole class. The test first sends an e-mail the server has no
 * account for, and finds the error text anywhere in the current dialog's view tree. It then closes
 * that dialog, sends a known account's e-mail, and checks that the sent dialog sits in the child
 * fragment manager of the screen's content fragment. Last, it checks that the dialog's OK returns
 * to LoginActivity.
 */
package com.mingle.twine.activities.onboarding.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mingle.twine.activities.onboarding.LoginActivity;

import host.Session;
import localserver.LocalServers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The log-in screen's way to a new password, against the server stand-in: an e-mail that no account
 * has shows the server's error, a sample user's e-mail reaches the sent dialog, whose OK goes back to
 * the log-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForgotPasswordActivityTest {

    @BeforeClass
    public static void startServers() {
        // Both Robolectric properties are set in the class setup, before LocalServers starts and
        // before the test launches any screen.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.bindRealServices", "true");
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @Test
    public void knownEmailReachesTheSentDialogAndUnknownShowsTheError() throws Exception {
        Session session = new Session();
        session.launch();
        // The steps run strictly in order: the e-mail is typed into the screen the earlier taps
        // reached, so moving a step changes which screen receives the input.
        for (String step : new String[]{"wait 5", "tap btnEmail", "tap tvForgotPassword", "wait 1",
                "type etEmail nobody@sample.local", "tap btnSend", "wait 2"}) {
            session.step(step);
        }
        assertEquals(ForgotPasswordActivity.class, session.current().getClass());
        // texts gathers every TextView under the dialog's decor view, so the check passes wherever
        // the message sits in the dialog layout.
        assertTrue(texts(session.dialog().getWindow().getDecorView()).contains("No account has this e-mail address"));

        for (String step : new String[]{"tap ok_button", "type etEmail sora@sample.local", "tap btnSend", "wait 2"}) {
            session.step(step);
        }
        // The sent dialog is looked up by tag in the child manager of the fragment in
        // layoutContent, not on the activity's own manager, so it has to be shown from that
        // fragment.
        assertNotNull(((ForgotPasswordActivity) session.current()).getSupportFragmentManager()
                .findFragmentById(com.innovate.KoreaSocial.R.id.layoutContent).getChildFragmentManager()
                .findFragmentByTag("ForgotEmailSentDialog"));
        session.step("tap ok_button");
        session.step("wait 1");
        assertEquals(LoginActivity.class, session.current().getClass());
        session.close();
    }

    /**
     * Depth-first: a view's own text comes first, followed by a newline, then each child's text in
     * child order; for a view that is not a ViewGroup the loop condition fails at once, which ends
     * the recursion.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
