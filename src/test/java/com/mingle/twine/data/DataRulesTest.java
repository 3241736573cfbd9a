/*
 * Two Robolectric checks on local data under a bare Application. A User with a photo list goes
 * through an in-memory Room database and comes back with the same values. UserSharedPrefs falls
 * back to the token in the FlutterSharedPreferences file until the app's own token is set, and
 * returns the app's own once it is. Each test builds its own state from the application context.
 */
package com.mingle.twine.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.room.TwineRoomDatabase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the local data carries: the current user as the database keeps it, and where the
 * auth token is read from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataRulesTest {

    @Test
    public void theStoredUserComesBackWithItsConvertedColumns() {
        Context context = RuntimeEnvironment.getApplication();
        // In memory, so nothing outlives close() and no file carries over between tests;
        // main-thread queries are allowed because the test calls the DAO directly on its own
        // thread.
        TwineRoomDatabase database = Room.inMemoryDatabaseBuilder(context, TwineRoomDatabase.class)
                .allowMainThreadQueries().build();
        User user = new User();
        user.setId(42);
        user.setName("Mina");
        user.setCredits(15);
        // The photo list is the column that needs converting, so reading its url and status back
        // shows the list survived storage, not just the plain fields.
        UserPhoto photo = new UserPhoto();
        photo.setUrl("http://localhost:8765/cdn/photos/1.jpg");
        photo.setStatus("approved");
        ArrayList<UserPhoto> photos = new ArrayList<>();
        photos.add(photo);
        user.setPhotos(photos);

        database.twineDao().insertUser(user);
        User stored = database.twineDao().getUser();

        assertEquals(42, stored.getId());
        assertEquals("Mina", stored.getName());
        assertEquals(15, stored.getCredits());
        assertEquals("http://localhost:8765/cdn/photos/1.jpg", ((UserPhoto) stored.getPhotos().get(0)).getUrl());
        assertEquals("approved", ((UserPhoto) stored.getPhotos().get(0)).getStatus());
        // Closed at the end so the in-memory database and its connection are released; an
        // assertion failure above skips this.
        database.close();
    }

    @Test
    public void authTokenIsReadFromTheAppsOwnPrefsBeforeTheFlutterOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before getAuthToken reads it; the
        // key carries the flutter. prefix under which that file keeps its entries.
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("flutter.KEY_AUTH_TOKEN", "flutter-token").commit();
        assertEquals("flutter-token", UserSharedPrefs.getInstance().getAuthToken(context));

        // From here the app's own token is set while the Flutter one is still present, so the next
        // read shows which of the two wins.
        UserSharedPrefs.getInstance().setAuthToken(context, "app-token");

        assertEquals("app-token", UserSharedPrefs.getInstance().getAuthToken(context));
    }
}
