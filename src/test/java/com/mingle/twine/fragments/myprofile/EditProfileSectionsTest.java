/*
 * Five tests each sign in their own sample user and add one section sheet of the profile editor
 * straight to EditProfileActivity with commitNow. Each picks one or more rows of the sheet's list,
 * presses its save control, and reads the user back from LocalServers through
 * MeFragmentTest.serverUser. Expected values come from the adapter's selection or from the user's
 * channel-settings option lists, so the checks do not depend on option wording. Each list is
 * measured and laid out at 720 by 1000 pixels by hand so that view holders exist to click, and
 * settle pauses between steps for filtering and saving.
 */
package com.mingle.twine.fragments.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.myprofile.EditProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.MeFragmentTest;
import com.mingle.twine.models.User;
import com.mingle.twine.views.adapters.ProfileReligionEditableAdapter;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile editor's section sheets against the stand-in of the servers: in the religion sheet the search narrows the
 * list and a chosen religion is saved on the server; the relationship, lifestyle, languages and basics sheets save
 * their choices.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileSectionsTest {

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
    public void aChosenReligionIsSaved() throws Exception {
        User user = MeFragmentTest.signIn("sora@sample.local");
        EditProfileActivity activity = Robolectric.setupActivity(EditProfileActivity.class);
        EditProfileReligionFragment sheet = new EditProfileReligionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(sheet, "religion").commitNow();
        MeFragmentTest.settle(0.5);
        View view = sheet.requireView();
        RecyclerView list = view.findViewById(R.id.religions_recycler_view);
        ProfileReligionEditableAdapter adapter = (ProfileReligionEditableAdapter) list.getAdapter();
        // The full count is kept so the search can be shown to narrow the list.
        int all = adapter.getItemCount();
        // Save starts disabled until a religion is selected.
        assertFalse(view.findViewById(R.id.save_button).isEnabled());

        ((EditText) view.findViewById(R.id.search_edit_text)).setText("christ");
        MeFragmentTest.settle(0.3);
        // Both bounds matter: more than zero means the query matched something, fewer than all
        // means it filtered.
        assertTrue(adapter.getItemCount() > 0 && adapter.getItemCount() < all);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // Position 0 is the first filtered match, whichever religion that is.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MeFragmentTest.settle(0.3);
        // The value is read from the adapter's selection, so the check does not depend on which
        // religion came first.
        String chosen = adapter.getSelectedProperty().getValue();
        assertTrue(view.findViewById(R.id.save_button).isEnabled());

        view.findViewById(R.id.save_button).performClick();
        MeFragmentTest.settle(1.5);

        assertEquals(chosen, MeFragmentTest.serverUser(user).getReligion());
        // The current user on the device must carry the new religion too.
        assertEquals(chosen, UserDataManager.INSTANCE.getCurrentUser().getReligion());
    }

    @Test
    public void theRelationshipSheetSavesWhatTheUserIsHereFor() throws Exception {
        User user = MeFragmentTest.signIn("hyun@sample.local");
        EditProfileActivity activity = Robolectric.setupActivity(EditProfileActivity.class);
        EditProfileRelationshipFragment sheet = new EditProfileRelationshipFragment();
        activity.getSupportFragmentManager().beginTransaction().add(sheet, "relationship").commitNow();
        MeFragmentTest.settle(0.5);
        View view = sheet.requireView();
        RecyclerView list = view.findViewById(R.id.i_am_here_for_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // Two rows are picked, and the server's list must equal the adapter's selection, order
        // included.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MeFragmentTest.settle(0.3);
        java.util.List<com.mingle.twine.models.UserProfileProperty> chosen =
                ((com.mingle.twine.views.adapters.ProfilePropertyEditableAdapter) list.getAdapter()).getSelectedProfileProperties();

        view.findViewById(R.id.save_button).performClick();
        MeFragmentTest.settle(1.5);

        assertEquals(chosen, MeFragmentTest.serverUser(user).getIAmHereFor());
    }

    @Test
    public void theLifestyleSheetSavesADrinkingHabit() throws Exception {
        User user = MeFragmentTest.signIn("mina@sample.local");
        EditProfileActivity activity = Robolectric.setupActivity(EditProfileActivity.class);
        EditProfileLifestyleFragment sheet = new EditProfileLifestyleFragment();
        activity.getSupportFragmentManager().beginTransaction().add(sheet, "lifestyle").commitNow();
        MeFragmentTest.settle(0.5);
        View view = sheet.requireView();
        RecyclerView list = view.findViewById(R.id.drinking_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // The expected value is the second drinking option in channel settings, which the test
        // expects at adapter position 1.
        String chosen = UserDataManager.INSTANCE.getCurrentUser().getChannelSettings().getDrinkingOptions().get(1).getValue();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MeFragmentTest.settle(0.3);

        // help_text serves as this sheet's save control.
        view.findViewById(R.id.help_text).performClick();
        MeFragmentTest.settle(1.5);

        assertEquals(chosen, MeFragmentTest.serverUser(user).getDrink().getValue());
    }

    @Test
    public void theLanguagesSheetSavesASearchedLanguage() throws Exception {
        User user = MeFragmentTest.signIn("jiwoo@sample.local");
        EditProfileActivity activity = Robolectric.setupActivity(EditProfileActivity.class);
        EditProfileLanguageIKnowFragment sheet = new EditProfileLanguageIKnowFragment();
        activity.getSupportFragmentManager().beginTransaction().add(sheet, "languages").commitNow();
        MeFragmentTest.settle(0.5);
        View view = sheet.requireView();
        RecyclerView list = view.findViewById(R.id.rv_languages);
        ((EditText) view.findViewById(R.id.et_search_text)).setText("Swedish");
        MeFragmentTest.settle(0.3);
        // The search leaves exactly one language, which position 0 then selects.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MeFragmentTest.settle(0.3);

        view.findViewById(R.id.btn_save).performClick();
        MeFragmentTest.settle(1.5);

        // The saved language is checked by the code the server stores, not by its display name.
        assertTrue(MeFragmentTest.serverUser(user).getLanguagesIKnow().contains("sv"));
    }

    @Test
    public void theBasicsSheetSavesABodyType() throws Exception {
        User user = MeFragmentTest.signIn("yuna@sample.local");
        EditProfileActivity activity = Robolectric.setupActivity(EditProfileActivity.class);
        // newInstance(0) gives the basics sheet whose photos_list shows the body type options
        // here.
        EditProfileBasicsFragment sheet = EditProfileBasicsFragment.Companion.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(sheet, "basics").commitNow();
        MeFragmentTest.settle(0.5);
        View view = sheet.requireView();
        RecyclerView list = view.findViewById(R.id.photos_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // The expected value is the second body type in channel settings, taken to match adapter
        // position 1.
        String chosen = UserDataManager.INSTANCE.getCurrentUser().getChannelSettings().getBodyTypes().get(1).getValue();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MeFragmentTest.settle(0.3);

        // cancel_text is the control that saves in this sheet; the server check below depends on
        // the click.
        view.findViewById(R.id.cancel_text).performClick();
        MeFragmentTest.settle(1.5);

        assertEquals(chosen, MeFragmentTest.serverUser(user).getBodyType().getValue());
    }
}
