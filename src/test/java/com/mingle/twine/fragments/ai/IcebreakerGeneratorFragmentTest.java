/*
 * Opens IcebreakerGeneratorFragment as a child of a plain Fragment whose arguments act as the
 * chat's, and collects what the listener receives. With a partner id in those arguments, the one
 * suggestion is tapped; its text must name the partner and also be kept on the current user. With
 * empty arguments, the server's error message shows, the list stays empty and nothing is sent.
 * Both tests use open(), which adds the parent, then the generator, then waits.
 */
package com.mingle.twine.fragments.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
 * The icebreaker generator against the stand-in of the servers, opened as the chat opens it (a
 * child of the chat fragment, whose arguments name the partner): the text the server writes for
 * that partner goes to the listener, which sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class IcebreakerGeneratorFragmentTest {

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
    public void theIcebreakerForTheChatsPartnerIsHandedToTheListener() throws Exception {
        // The first sign-in only serves to read that user's inbox user id; the second replaces the
        // session, so the rest runs as the other user.
        int partner = MeFragmentTest.signIn("jiwoo@sample.local").getInboxUserId();
        MeFragmentTest.signIn("mina@sample.local");
        Bundle chat = new Bundle();
        // The test relies on the generator finding the partner under this key in its parent's
        // arguments, so the key must be set before the child is added.
        chat.putInt("target_inbox_user_id", partner);
        List<String> sent = new ArrayList<>();
        IcebreakerGeneratorFragment fragment = open(chat, sent);

        RecyclerView suggestions = fragment.requireView().findViewById(R.id.rv_suggestions);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 720, 1280);
        suggestions.getChildAt(0).performClick();
        MeFragmentTest.settle(0.5);

        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("Jiwoo"));
        // Besides going to the listener, the suggestion is kept on the current user held by
        // UserDataManager.
        assertEquals(1, UserDataManager.INSTANCE.getCurrentUser().getIcebreakerSuggestions().size());
        assertTrue(fragment.isRemoving() || !fragment.isAdded());
    }

    @Test
    public void withoutAPartnerTheServersMessageShowsAndNothingIsSent() throws Exception {
        MeFragmentTest.signIn("mina@sample.local");
        List<String> sent = new ArrayList<>();
        // An empty Bundle carries no partner id at all, which the server answers with the message
        // checked below.
        IcebreakerGeneratorFragment fragment = open(new Bundle(), sent);

        TextView error = fragment.requireView().findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString(), error.getText().toString().contains("Whom is the icebreaker for?"));
        assertEquals(0, ((RecyclerView) fragment.requireView().findViewById(R.id.rv_suggestions)).getAdapter().getItemCount());
        assertTrue(sent.isEmpty());
    }

    private static IcebreakerGeneratorFragment open(Bundle chatArguments, List<String> sent) throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment chat = new Fragment();
        chat.setArguments(chatArguments);
        // The parent is added and committed first, since the generator goes into that parent's
        // child fragment manager.
        activity.getSupportFragmentManager().beginTransaction().add(chat, "chat").commitNow();
        IcebreakerGeneratorFragment fragment = new IcebreakerGeneratorFragment();
        fragment.setOnIcebreakerGeneratedListener(sent::add);
        // Tagged with its class name; no button is clicked, so the settle below gives the request
        // the generator makes on its own time to answer before the caller reads the list.
        chat.getChildFragmentManager().beginTransaction().add(fragment, IcebreakerGeneratorFragment.class.getName()).commitNow();
        MeFragmentTest.settle(1.5);
        return fragment;
    }
}
