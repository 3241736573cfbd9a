/*
 * Drives the app as a user would through host.Session, which launches it, plays text steps (wait,
 * tap, type, swipe) and exposes the current activity and dialog. Views are then read directly, and
 * the result is checked against the profile fetched back from the server after each save.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.activities.SignedInMainScreen.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.repository.AppRepository;

import java.util.Locale;

import host.Session;
import localserver.LocalServers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The age range a user looks for, on the feed filter and in the account settings, through the host against the
 * stand-in of the servers: each shows the user's range (the whole allowed range when none is set) and saves the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AgeRangeTest {

    @BeforeClass
    public static void startServers() {
        // System properties are process-wide, so this one stays set for later tests in the same
        // JVM.
        System.setProperty("robolectric.bindRealServices", "true");
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @Test
    public void filterAndSettingsShowTheUsersRangeAndSaveTheChosenOne() throws Exception {
        Session session = new Session();
        session.launch();
        // Steps run one at a time and in order; taps and typing name views by their id names, and
        // the waits sit around the login.
        for (String step : new String[] {"wait 5", "tap btnEmail", "type etEmail jiwoo@sample.local",
                "type etPassword sample-pass", "tap btnLogin", "wait 3"}) {
            session.step(step);
        }
        // the feed filter, as the online tab opens it: jiwoo has set no range
        session.current().startActivity(new Intent(session.current(), FeedFilterActivity.class));
        session.step("wait 1");
        assertEquals("18 - 99", text(session.current().findViewById(R.id.age_range_text)));
        // a finger drags the lower handle, through the window as the screen gets it
        session.step("swipe range_handler_left right");
        String chosen = text(session.current().findViewById(R.id.age_range_text));
        // The swipe must move the range away from its full span; the text read here is what the
        // save must store.
        assertNotEquals("18 - 99", chosen);
        session.step("tap btnSave");
        session.step("wait 2");
        // savedRange formats the server's min and max ages the way the screen shows them, so the
        // strings compare directly.
        assertEquals(chosen, savedRange());

        // the settings' age range dialog shows it, and its OK keeps it
        session.current().startActivity(new Intent(session.current(), AccountSettingsActivity.class));
        session.step("wait 2");
        session.step("tap layout_range");
        // The range row opens a dialog, and its views are read through session.dialog rather than
        // through the activity.
        assertEquals(chosen, text(session.dialog().findViewById(R.id.tvRange)));
        session.step("tap btnOk");
        session.step("wait 2");
        // Pressing OK without a change must leave the saved range as it was.
        assertEquals(chosen, savedRange());
        session.close();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The range the server keeps for the signed-in user. */
    private static String savedRange() throws Exception {
        // Fetches the current user's full profile through the shared value helper, which idles the
        // main looper until the call completes.
        User user = (User) value(AppRepository.getInstance().getUserFullProfile(UserDataManager.INSTANCE.getCurrentUser().getId(),
                new Base(TwineApplication.getInstance()).toParams()));
        // Locale.US keeps the digits ASCII whatever the default locale; for example, min 25 and
        // max 40 give "25 - 40".
        return String.format(Locale.US, "%d - %d", user.getLookingForMinAge(), user.getLookingForMaxAge());
    }
}
