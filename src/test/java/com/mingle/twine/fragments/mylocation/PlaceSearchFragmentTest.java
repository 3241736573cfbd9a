/*
 * Signs in a sample user, opens the profile editor and follows its location row to
 * PlaceSearchActivity through the captured start intent. It then types a search and taps the
 * single result. Four places must then hold the chosen city: the activity's result, the current
 * user on the device, the user read back from the server through MeFragmentTest.serverUser, and
 * the editor's location text. MeFragmentTest.settle pauses after each action so that asynchronous
 * work finishes.
 */
package com.mingle.twine.fragments.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.mylocation.PlaceSearchActivity;
import com.mingle.twine.activities.myprofile.EditProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.MeFragmentTest;
import com.mingle.twine.models.User;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The place search, from the profile editor's location row, against the stand-in's cities: a typed
 * name lists the cities it matches, and the one tapped becomes the user's location on the server,
 * on the device and in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchFragmentTest {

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
    public void aChosenCityBecomesTheUsersLocation() throws Exception {
        User user = MeFragmentTest.signIn("hyun@sample.local");
        // the profile editor's location row opens the search
        Activity editor = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        MeFragmentTest.settle(0.5);
        // constraint_layout9 is the location row. Under Robolectric the click only records the
        // intent, so the search activity is built by hand from it.
        editor.findViewById(R.id.constraint_layout9).performClick();
        Intent search = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(PlaceSearchActivity.class.getName(), search.getComponent().getClassName());
        // Building from the captured intent carries over whatever extras the editor put in it.
        Activity activity = Robolectric.buildActivity(PlaceSearchActivity.class, search).setup().get();

        ((EditText) activity.findViewById(R.id.search_input)).setText("bus");
        // The pause lets the typed query reach the server and fill the results.
        MeFragmentTest.settle(1.5);
        RecyclerView results = activity.findViewById(R.id.results_list);
        // The query matches exactly one city in the server's list.
        assertEquals(1, results.getAdapter().getItemCount());

        // The list gets no layout pass on its own in this test, so it is measured and laid out by
        // hand; without this, getChildAt(0) would be null.
        results.measure(0, 0);
        results.layout(0, 0, 720, 1280);
        results.getChildAt(0).performClick();
        MeFragmentTest.settle(1.5);

        // Finishing with RESULT_OK returns the result to the editor, whose location text is then
        // expected to show the city.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("Busan, South Korea", UserDataManager.INSTANCE.getCurrentUser().getLocation());
        assertEquals("Busan, South Korea", MeFragmentTest.serverUser(user).getLocation());
        assertEquals("Busan, South Korea", ((TextView) editor.findViewById(R.id.text_view33)).getText().toString());
    }
}
