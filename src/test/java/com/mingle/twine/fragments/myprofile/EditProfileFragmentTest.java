/*
 * Three tests each sign in a different sample user and open the profile editor. Each drives its
 * screens and sheets against LocalServers and compares what MeFragmentTest.serverUser reads back
 * with what was entered. Some sheets are opened from editor rows and found in
 * EditProfileFragment's child fragment manager; the tags sheet is added straight to the activity
 * with commitNow. Lists inside sheets are measured and laid out by hand so that view holders exist
 * to click, and settle pauses after each action so saves finish before the checks.
 */
package com.mingle.twine.fragments.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.mymedia.GalleryActivity;
import com.mingle.twine.activities.myprofile.EditProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.MeFragmentTest;
import com.mingle.twine.fragments.dialog.QuestionAndAnswerDialogFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserProfileProperty;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile editor against the stand-in of the servers: it shows the signed-in user's about-me, media grid and
 * rows, and saves a changed about-me; the interests row opens its sheet, which saves the chosen interests; a prompt's
 * answer is saved and the media grid's add cell leads to the gallery; the tags sheet refuses a repeated tag and saves
 * the others.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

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
    public void theEditorShowsTheUserAndSavesAboutMeAndInterests() throws Exception {
        // signIn returns the user as the server holds it; that copy supplies the expected values
        // and is passed to serverUser later.
        User user = MeFragmentTest.signIn("mina@sample.local");
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        MeFragmentTest.settle(0.5);
        EditText aboutMe = activity.findViewById(R.id.edit_text);
        assertEquals(user.getAboutMe(), aboutMe.getText().toString());
        assertEquals("Mina", ((TextView) activity.findViewById(R.id.text_view41)).getText().toString());
        // The media grid must hold at least one cell, such as the add cell the second test clicks.
        assertTrue(((RecyclerView) activity.findViewById(R.id.recycler_view1)).getAdapter().getItemCount() > 0);

        aboutMe.setText("Sketchbook and coffee.");
        MeFragmentTest.settle(0.3);
        // Changing the text is what makes the save action appear, so it is checked as visible
        // before it is clicked.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_save);
        MeFragmentTest.settle(1.5);
        assertEquals("Sketchbook and coffee.", MeFragmentTest.serverUser(user).getAboutMe());

        // constraint_layout5 is the interests row; it opens the interests sheet as a child of
        // EditProfileFragment, tagged with the sheet's class name.
        activity.findViewById(R.id.constraint_layout5).performClick();
        MeFragmentTest.settle(0.5);
        EditProfileFragment editor = (EditProfileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditProfileFragment.class.getSimpleName());
        EditProfileInterestFragment sheet = (EditProfileInterestFragment) editor.getChildFragmentManager()
                .findFragmentByTag(EditProfileInterestFragment.class.getName());
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.interests_list);
        // Exact specs of 720 by 1000 pixels give the list a size, so view holders get bound for
        // the first positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // The loop below picks the first interest option the user does not already have, so the
        // click adds an interest instead of removing one.
        java.util.List<UserProfileProperty> options = user.getChannelSettings().getInterestOptions();
        int position = 0;
        while (user.getInterests().contains(options.get(position))) position++;
        // Clicking the holder at that adapter position selects the option in the sheet before it
        // is saved.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        MeFragmentTest.settle(0.3);
        sheet.requireView().findViewById(R.id.save_button).performClick();
        MeFragmentTest.settle(1.5);

        UserProfileProperty chosen = options.get(position);
        assertTrue(MeFragmentTest.serverUser(user).getInterests().contains(chosen));
        // After the save, the editor's interests text must also contain the option's text.
        assertTrue(((TextView) activity.findViewById(R.id.text_view29)).getText().toString().contains(chosen.getText()));
    }

    @Test
    public void aPromptIsAnsweredAndTheGridsAddOpensTheGallery() throws Exception {
        User user = MeFragmentTest.signIn("sora@sample.local");
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        MeFragmentTest.settle(0.5);
        RecyclerView prompts = activity.findViewById(R.id.recycler_view2);
        // The last prompt row is clicked. The check below reads index 0 of the server's list, so
        // the new answer is expected to be the first one stored.
        prompts.findViewHolderForAdapterPosition(prompts.getAdapter().getItemCount() - 1).itemView.performClick();
        MeFragmentTest.settle(0.5);
        QuestionAndAnswerDialogFragment dialog = (QuestionAndAnswerDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(QuestionAndAnswerDialogFragment.class.getSimpleName());
        ((EditText) dialog.requireView().findViewById(R.id.answer_input)).setText("Rain and records");
        dialog.requireView().findViewById(R.id.save_button).performClick();
        MeFragmentTest.settle(1.5);
        assertEquals("Rain and records", MeFragmentTest.serverUser(user).getQuestionsAndAnswers().get(0).getAnswer());

        RecyclerView grid = activity.findViewById(R.id.recycler_view1);
        // The grid's last cell is the add cell; its click opens a media bottom sheet as the
        // editor's first child fragment.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        MeFragmentTest.settle(0.5);
        EditProfileFragment editor = (EditProfileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditProfileFragment.class.getSimpleName());
        ProfileMediasBottomSheetFragment sheet = (ProfileMediasBottomSheetFragment) editor.getChildFragmentManager().getFragments().get(0);
        sheet.requireView().findViewById(R.id.video_button).performClick();
        // The started intent is read from the shadow, not launched, so only the target class is
        // checked.
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTagsSheetRefusesARepeatedTagAndSavesTheOthers() throws Exception {
        User user = MeFragmentTest.signIn("jiwoo@sample.local");
        // Here the tags sheet is added straight to the activity under its own tag instead of being
        // opened from a row.
        EditProfileActivity activity = Robolectric.setupActivity(EditProfileActivity.class);
        EditProfileTagFragment sheet = new EditProfileTagFragment();
        activity.getSupportFragmentManager().beginTransaction().add(sheet, "tags").commitNow();
        MeFragmentTest.settle(0.5);
        View view = sheet.requireView();
        EditText input = view.findViewById(R.id.tag_edit_text);
        // With no tag added yet, save starts disabled.
        assertFalse(view.findViewById(R.id.save_button).isEnabled());

        input.setText("hiking");
        view.findViewById(R.id.add_tag_button).performClick();
        MeFragmentTest.settle(0.5);
        // The same word with a different case and surrounding spaces counts as a repeat: it is not
        // added and stays in the input.
        input.setText(" Hiking ");
        view.findViewById(R.id.add_tag_button).performClick();
        MeFragmentTest.settle(0.5);
        assertEquals(" Hiking ", input.getText().toString());
        // Only the first tag made it into the list.
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.tags_list)).getAdapter().getItemCount());

        view.findViewById(R.id.save_button).performClick();
        MeFragmentTest.settle(1.5);
        // The server keeps one tag, spelled as first typed.
        assertEquals(1, MeFragmentTest.serverUser(user).getTags().size());
        assertEquals("hiking", MeFragmentTest.serverUser(user).getTags().get(0).getName());
    }
}
