/*
 * Signs a sample user in, opens MainActivity through SignedInMainScreen, switches to the encounter
 * tab and clicks the zodiac encounter button, then waits until an EncounteredDialogFragment is
 * among the activity's fragments. Servers run for the whole class. The current user is cleared
 * after each test so the next one starts signed out.
 */
package com.mingle.twine.fragments;

import static com.mingle.twine.activities.SignedInMainScreen.idleUntil;
import static com.mingle.twine.activities.SignedInMainScreen.open;
import static com.mingle.twine.activities.SignedInMainScreen.signIn;
import static com.mingle.twine.activities.SignedInMainScreen.tab;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.EncounteredDialogFragment;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The encounter tab on the main screen against the stand-in of the servers: an encounter by
 * zodiac finds a user whose sign goes with the user's and shows the encountered dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class EncounterFragmentTest {

    @BeforeClass
    public static void startServers() {
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    @After
    public void signOut() {
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void zodiacEncounterShowsTheEncounteredDialog() throws Exception {
        signIn("jiwoo@sample.local");
        MainActivity activity = open();
        EncounterFragment fragment = (EncounterFragment) tab(activity, R.id.tab_action_encounter);
        fragment.requireView().findViewById(R.id.btn_encounter_zodiac).performClick();
        // There is no assert; the test's only check is this wait, which polls the activity's
        // fragment list until the dialog fragment appears.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof EncounteredDialogFragment));
    }
}
