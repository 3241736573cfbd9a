/*
 * Exercises AppRepository against LocalServers for registration, e-mail log-in, a wrong password
 * and a mutual like. Private helpers register users, store a user and token as the session, send a
 * like, and ask whether the session user is matched with another user. Every RxJava result is
 * awaited by idling the main looper, because the answers are delivered there. The current user is
 * cleared after each test.
 */
package com.mingle.twine.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.response.BaseError;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's network layer (RetrofitHelper as TwineApplication sets it up, AppRepository) against
 * the stand-in of its servers: sign-up and log-in, the server's error as the app reads it, and a
 * like both ways making a match.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRepositoryServerTest {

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
    public void registeredUserLogsInWithEmailAndPassword() throws Exception {
        User registered = register("Hana", "hana@example.com", "female", "male");

        // Logs in with the e-mail in different case from registration, so the server's lookup has
        // to ignore case.
        User loggedIn = value(AppRepository.getInstance().loginWithEmail("Hana@Example.com", "secret123"));

        assertEquals(registered.getId(), loggedIn.getId());
        assertEquals("Hana", loggedIn.getName());
        assertNotNull(loggedIn.getAuthToken());
    }

    @Test
    public void wrongPasswordGivesTheServersError() throws Exception {
        // The observer is kept, rather than unwrapped with value, because an error is expected
        // here.
        TestObserver<User> login = await(AppRepository.getInstance().loginWithEmail("sora@sample.local", "not-her-password").test());

        // The first error goes through the same RetrofitHelper the app uses.
        BaseError error = TwineApplication.getInstance().getRetrofitHelper().parseError(login.errors().get(0));
        assertEquals("wrong_password", error.getErrorType());
        assertFalse(error.getErrorMessage().isEmpty());
    }

    @Test
    public void likeBothWaysMakesAMatch() throws Exception {
        User one = register("Minho", "minho@example.com", "male", "female");
        User other = register("Seoyeon", "seoyeon@example.com", "female", "male");

        // Each like is sent as whoever is signed in; one direction alone must not give a match.
        signIn(one);
        await(like(other));
        assertFalse(matchedWith(other));

        signIn(other);
        await(like(one));
        assertTrue(matchedWith(one));

        // Switching back checks that the match is seen from the first user's side too.
        signIn(one);
        assertTrue(matchedWith(other));
    }

    /**
     * Registers with a fixed password, age and location, and returns the server's user, whose auth
     * token signIn later stores.
     */
    private static User register(String name, String email, String gender, String seeking) throws Exception {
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
    private static void signIn(User user) {
        UserDataManager.INSTANCE.setCurrentUser(user);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
    }

    /** The like as BaseTwineActivity.likeUser sends it. */
    private static Completable like(User user) {
        return AppRepository.getInstance().getTwineApi().voteUser(user.getId(), new Base(TwineApplication.getInstance()).toParams());
    }

    /** Whether the signed-in user is matched with the user, as the profile screen reads it. */
    private static boolean matchedWith(User user) throws Exception {
        // Asks about a single id, so the first entry of the answer is that user.
        List<String> ids = Collections.singletonList(String.valueOf(user.getId()));
        List<FeedUser> feedUsers = value(AppRepository.getInstance().getInteractionInfoForUsers(ids, true));
        // get(0) throws if the server returns no entry for the id.
        return feedUsers.get(0).isMatched();
    }

    private static <T> T value(Single<T> single) throws Exception {
        // Fails on any error, then returns the first value emitted.
        return await(single.test()).assertNoErrors().values().get(0);
    }

    private static TestObserver<Void> await(Completable completable) throws Exception {
        return await(completable.test()).assertComplete();
    }

    /** Answers come back on the main thread (SchedulerUtils), which runs here as the test's looper. */
    private static <T> TestObserver<T> await(TestObserver<T> observer) throws Exception {
        // Gives up after 10 seconds of wall time; assertTerminated then fails if the observer is
        // still open.
        long end = System.currentTimeMillis() + 10_000;
        // Each round blocks 20 ms for termination, then idles the main looper so results posted
        // there are delivered.
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return observer.assertTerminated();
    }
}
