/*
 * Signs in a sample user and adds the general sheet for the name item to the profile editor. It
 * enters an age outside the accepted range and checks that the error label shows and the save
 * control is disabled. It then enters a valid age and a new name and saves. The name is checked
 * both on the server, through MeFragmentTest.serverUser, and on the current user in
 * UserDataManager.
 */
package com.mingle.twine.fragments.myprofile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.innovate.KoreaSocial.R;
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

/**
 * The profile editor's general sheet against the stand-in of the servers: an age out of range
 * shows the app's message, and a changed name is saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileGeneralFragmentTest {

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
    public void anInvalidAgeShowsTheMessageAndAChangedNameIsSaved() throws Exception {
        User user = MeFragmentTest.signIn("sora@sample.local");
        EditProfileActivity activity = Robolectric.setupActivity(EditProfileActivity.class);
        // newInstance takes the id of the item the sheet edits; item_name is passed here.
        EditProfileGeneralFragment sheet = EditProfileGeneralFragment.Companion.newInstance(R.id.item_name);
        activity.getSupportFragmentManager().beginTransaction().add(sheet, "general").commitNow();
        MeFragmentTest.settle(0.5);
        View view = sheet.requireView();

        ((EditText) view.findViewById(R.id.name_input)).setText("12");
        MeFragmentTest.settle(0.5);
        assertEquals(View.VISIBLE, view.findViewById(R.id.age_error_label).getVisibility());
        // label_four acts as the save control and stays disabled while the age is invalid.
        assertEquals(false, view.findViewById(R.id.label_four).isEnabled());

        ((EditText) view.findViewById(R.id.name_input)).setText("27");
        ((EditText) view.findViewById(R.id.about_input)).setText("Sora Kim");
        MeFragmentTest.settle(0.5);
        // The save runs only after the valid age 27 has cleared the error.
        view.findViewById(R.id.label_four).performClick();
        MeFragmentTest.settle(1.5);

        assertEquals("Sora Kim", MeFragmentTest.serverUser(user).getName());
        // The device copy must change as well as the server copy.
        assertEquals("Sora Kim", UserDataManager.INSTANCE.getCurrentUser().getName());
    }
}
