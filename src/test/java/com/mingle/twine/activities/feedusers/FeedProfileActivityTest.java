/*
 * Registers a fresh user and picks two feed users who have media. The first is opened in
 * FeedProfileActivity, checked for photo count and name, then reported through the profile sheet
 * and the two-page report dialog. The second is opened and blocked through the sheet and a confirm
 * dialog. Every UI step is asynchronous, so each one waits with idleUntil for the fragment or
 * state it needs, found by tag in the activity's or the dialog's fragment manager.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.idleUntil;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.register;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.signIn;
import static com.mingle.twine.activities.feedusers.FeedFilterActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment;
import com.mingle.twine.fragments.feedusers.FeedProfileFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.requests.ReportUser;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineDialogHelper;

import io.reactivex.observers.TestObserver;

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
 * Another user's profile against the stand-in of the servers: it opens with the user's photos;
 * its sheet reports the user (the profile closes, a second report is refused by the server) and
 * blocks another (the profile closes, the feed then leaves them out).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedProfileActivityTest {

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
    public void profileOpensWithPhotosAndItsSheetReportsAndBlocks() throws Exception {
        signIn(register("Jaehyun", "jaehyun@example.com", "male", "female"));
        List<FeedUser> withPhotos = new ArrayList<>();
        // Only users with at least one media item are kept, because the photo pager's count is
        // compared with getAllMedia.
        for (FeedUser user : feed()) if (!user.getAllMedia().isEmpty()) withPhotos.add(user);
        // Two are needed: one to report and a different one to block.
        assertTrue(withPhotos.size() >= 2);

        FeedUser reported = withPhotos.get(0);
        FeedProfileActivity activity = open(reported.getId());
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment profile = fragments.findFragmentByTag(FeedProfileFragment.class.getSimpleName());
        ViewPager2 photos = profile.requireView().findViewById(R.id.user_photos);
        assertEquals(reported.getAllMedia().size(), photos.getAdapter().getItemCount());
        // startsWith lets the name view carry more text after the name.
        assertTrue(((TextView) profile.requireView().findViewById(R.id.user_name)).getText().toString().startsWith(reported.getName()));

        sheetAction(activity, reported, R.id.layoutFlag);
        // The flag row opens the report dialog as a fragment tagged with its class's simple name.
        idleUntil(() -> fragments.findFragmentByTag(ReportUserDialogFragment.class.getSimpleName()) != null);
        Fragment report = fragments.findFragmentByTag(ReportUserDialogFragment.class.getSimpleName());
        // A reason is picked on each of the two pages before the form is submitted.
        pickFirst(report, "f0");
        pickFirst(report, "f1");
        report.requireView().findViewById(R.id.btnSubmit).performClick();
        idleUntil(activity::isFinishing);
        // A second report of the same user goes straight through the repository and is expected to
        // end in an error.
        TestObserver<Void> again = AppRepository.getInstance().reportUser(reported.getId(), new ReportUser(activity)).test();
        idleUntil(again::isTerminated);
        // parseError turns the first error into the server's error body, and its type names the
        // refusal.
        assertEquals("already_flagged_user", TwineApplication.getInstance().getRetrofitHelper().parseError(again.errors().get(0)).getErrorType());

        FeedUser blocked = withPhotos.get(1);
        FeedProfileActivity second = open(blocked.getId());
        sheetAction(second, blocked, R.id.layoutBlock);
        FragmentManager secondFragments = second.getSupportFragmentManager();
        // The block confirmation is found by a literal tag, not by a class name.
        idleUntil(() -> secondFragments.findFragmentByTag("ConfirmDialogFragment") != null);
        secondFragments.findFragmentByTag("ConfirmDialogFragment").requireView().findViewById(R.id.confirm_button).performClick();
        idleUntil(second::isFinishing);
        // No user on the refreshed first page may have the blocked user's id.
        for (FeedUser user : feed()) assertFalse(user.getId() == blocked.getId());
    }

    private static FeedProfileActivity open(int userId) throws Exception {
        // The profile is opened by user id; the fragment is added asynchronously, which is why
        // open waits for it.
        Intent intent = new Intent(TwineApplication.getInstance(), FeedProfileActivity.class)
                .putExtra("user_id", userId).putExtra("TRACKING_SCREEN_NAME", "test");
        FeedProfileActivity activity = Robolectric.buildActivity(FeedProfileActivity.class, intent).setup().get();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(FeedProfileFragment.class.getSimpleName()) != null);
        return activity;
    }

    /** Opens the profile's sheet as the app does and taps one of its rows. */
    private static void sheetAction(FeedProfileActivity activity, FeedUser user, int rowId) throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        TwineDialogHelper.showFeedProfile(activity, user, activity);
        idleUntil(() -> fragments.findFragmentByTag(FeedProfileBottomSheetFragment.class.getSimpleName()) != null);
        // The row is looked up in the sheet's view and clicked; the caller waits for what the
        // click causes.
        fragments.findFragmentByTag(FeedProfileBottomSheetFragment.class.getSimpleName()).requireView().findViewById(rowId).performClick();
    }

    /** Taps the first choice of the report dialog's page with the pager's tag. */
    private static void pickFirst(Fragment report, String pageTag) throws Exception {
        // Both the child fragment and its view must exist first, because requireView throws when
        // the view is null.
        idleUntil(() -> report.getChildFragmentManager().findFragmentByTag(pageTag) != null
                && report.getChildFragmentManager().findFragmentByTag(pageTag).getView() != null);
        ListView list = report.getChildFragmentManager().findFragmentByTag(pageTag).requireView().findViewById(R.id.reason_list);
        // The adapter can appear after the view does, so the wait is for at least one reason.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // A null view, position 0 and id 0 reach the list's item-click listener as a tap on the
        // first row would.
        list.performItemClick(null, 0, 0);
    }

    @SuppressWarnings("unchecked")
    private static List<FeedUser> feed() throws Exception {
        return (List<FeedUser>) value(AppRepository.getInstance().getFilteredUsers(1, new ArrayList<>()));
    }
}
