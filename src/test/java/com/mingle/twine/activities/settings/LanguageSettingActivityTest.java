/*
 * Drives a Session through launch and a list of text steps that wait, open the language picker,
 * pick the entry labelled 한국어 and confirm, then checks that the screen reached is SignUpActivity
 * and that it shows that language. The servers start once before the class and stop after it.
 */
package com.mingle.twine.activities.settings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.onboarding.SignUpActivity;

import host.Session;
import localserver.LocalServers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The language chosen on the logged-out screen: saving it restarts the app in that language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingActivityTest {

    @BeforeClass
    public static void startServers() {
        // A JVM-wide system property set before the servers start; nothing clears it, so it stays
        // set for later classes run in the same JVM.
        System.setProperty("robolectric.bindRealServices", "true");
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @Test
    public void chosenLanguageRestartsTheAppInIt() throws Exception {
        Session session = new Session();
        session.launch();
        // The steps run in this order, each handed to Session.step as plain text; the trailing
        // wait gives the restart time to finish before current() is read.
        for (String step : new String[] {"wait 5", "tap btn_language", "tap 한국어", "tap doneButton", "wait 5"}) {
            session.step(step);
        }
        assertEquals(SignUpActivity.class, session.current().getClass());
        assertEquals("한국어", ((TextView) session.current().findViewById(R.id.tv_language)).getText().toString());
    }
}
