/*
 * Tests the feed filter's gender choice and holds package-level helpers that the other feed tests
 * import statically. register creates an account through the API, signIn installs it as the
 * session, value blocks on a Single, and idleUntil polls a condition. The test registers a user
 * seeking female, picks the first gender radio button, saves, and reads the feed again.
 */
package com.mingle.twine.activities.feedusers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The feed filter screen against the stand-in of the servers: a gender picked and saved there
 * changes which users the feed then gives.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedFilterActivityTest {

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
        // The current user is a process-wide singleton, so it is cleared after each test.
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void savedGenderChangesWhomTheFeedGives() throws Exception {
        signIn(register("Dongmin", "dongmin@example.com", "male", "female"));
        // A user registered as seeking female must get only female users on the first page before
        // any filter change.
        assertEquals(Collections.singleton("female"), feedGenders());

        ActivityController<FeedFilterActivity> controller = Robolectric.buildActivity(FeedFilterActivity.class).setup();
        FeedFilterActivity activity = controller.get();
        // Runs the tasks posted during setup before the radio buttons are read.
        ShadowLooper.idleMainLooper();
        RadioGroup genders = activity.findViewById(R.id.looking_for_gender_group);
        assertEquals(3, genders.getChildCount());
        RadioButton male = (RadioButton) genders.getChildAt(0);
        // The first of the three buttons is the male choice, which starts unchecked because the
        // user seeks female.
        assertFalse(male.isChecked());
        male.performClick();
        activity.findViewById(R.id.btnSave).performClick();
        // The feed is fetched again only after the screen has finished.
        idleUntil(activity::isFinishing);

        assertEquals(Collections.singleton("male"), feedGenders());
    }

    /**
     * Builds a Register request with a fixed password, age and location, sends it with 0 as the
     * second argument, and blocks for the created user, whose token signIn stores.
     */
    static User register(String name, String email, String gender, String seeking) throws Exception {
        Register request = new Register(TwineApplication.getInstance());
        request.setName(name);
        request.setEmail(email);
        request.setPassword("secret123");
        request.setAge(28);
        request.setGender(gender);
        request.setSeeking(seeking);
        request.setLocation("Seoul, South Korea");
        return value(AppRepository.getInstance().register(request, 0));
    }

    /** As the app keeps a session after log-in: the current user and its token, which every call then carries. */
    static void signIn(User user) {
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
    }

    /** The genders of the users in the feed's first page, as the meet cards ask for it. */
    @SuppressWarnings("unchecked")
    private static Set<String> feedGenders() throws Exception {
        List<FeedUser> users = (List<FeedUser>) value(AppRepository.getInstance().getFilteredUsers(1, new ArrayList<>()));
        // An empty page would give an empty gender set and hide a filter result, so it fails here
        // first.
        assertFalse(users.isEmpty());
        Set<String> genders = new HashSet<>();
        for (FeedUser user : users) genders.add(user.getGender());
        return genders;
    }

    static <T> T value(Single<T> single) throws Exception {
        TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 10_000;
        // Runs the main-looper tasks already due between 20 ms waits, for at most ten seconds;
        // assertNoErrors fails on an error, and get(0) throws when no value came.
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return observer.assertNoErrors().values().get(0);
    }

    /** Answers come back on the main thread, which runs here as the test's looper; its clock moves on too (animations). */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round moves the main looper's clock by 20 ms, so delayed posts fire, then
            // sleeps 20 ms of real time for network threads.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
