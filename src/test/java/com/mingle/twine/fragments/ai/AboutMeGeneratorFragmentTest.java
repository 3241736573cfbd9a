/*
 * Signs a sample user in and adds AboutMeGeneratorFragment to a bare FragmentActivity, with a
 * listener that collects the texts it is handed. It clicks generate and expects one suggestion.
 * Tapping that suggestion must hand exactly one text, containing the user's name, to the listener,
 * and must take the fragment away.
 */
package com.mingle.twine.fragments.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.MeFragmentTest;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about-me generator against the stand-in of the servers: it asks for a text written from the
 * user's profile and hands the one the user taps to its listener, which uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutMeGeneratorFragmentTest {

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
    public void aGeneratedAboutMeIsHandedToTheListener() throws Exception {
        MeFragmentTest.signIn("mina@sample.local");
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> used = new ArrayList<>();
        AboutMeGeneratorFragment fragment = new AboutMeGeneratorFragment();
        fragment.setListener(used::add);
        // commitNow adds the fragment synchronously, so requireView() works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "generator").commitNow();

        fragment.requireView().findViewById(R.id.btn_generate).performClick();
        // 1.5 s of looper and real time for the generate request to come back and fill the list.
        MeFragmentTest.settle(1.5);
        RecyclerView suggestions = fragment.requireView().findViewById(R.id.rv_suggestions);
        assertEquals(1, suggestions.getAdapter().getItemCount());

        // The RecyclerView has no window here, so it is measured and laid out by hand at 720 by
        // 1280; only then does it have a child view to click.
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 720, 1280);
        suggestions.getChildAt(0).performClick();
        MeFragmentTest.settle(0.5);

        assertEquals(1, used.size());
        assertTrue(used.get(0), used.get(0).contains("Mina"));
        // Either state passes, since the fragment may still be mid-removal when this is checked.
        assertTrue(fragment.isRemoving() || !fragment.isAdded());
    }
}
