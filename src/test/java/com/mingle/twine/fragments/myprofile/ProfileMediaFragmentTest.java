/*
 * Runs the profile editor end to end against LocalServers. A photo is written into the in-memory
 * media store and handed to the session manager's scan. The test then polls the server's copy of
 * the user until a second photo appears. Through the media preview it makes that photo primary,
 * then deletes the original photo via the confirm dialog, checking the server and UserDataManager
 * after each step. The servers run for the whole class, while the current user is cleared after
 * every test.
 */
package com.mingle.twine.fragments.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.myprofile.EditProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.MeFragmentTest;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.utils.TwineSessionManager;

import java.io.File;

import host.MediaStoreProvider;
import localserver.LocalServers;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The user's own photos against the stand-in of the servers: a picked photo is uploaded through
 * the presigned post and appears in the profile; the preview makes it the primary one and deletes
 * the other.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMediaFragmentTest {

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
    public void uploadedPhotoAppearsThenBecomesPrimaryAndTheOtherIsDeleted() throws Exception {
        // Gives the application its package name as process name, both in the shadow and in
        // ApplicationInfo, so code that checks for the main process behaves as it would on a
        // device.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        Configuration configuration = new Configuration.Builder().build();
        // Installs a WorkManager built after the process name was set, on the default
        // configuration, as the delegate the rest of the test reaches.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // Registers androidx.startup's provider under the authority it is looked up by: the
        // package name plus ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        // Without this provider the media authority has no content provider, so the scan below
        // could not find the photo.
        Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
        User user = MeFragmentTest.signIn("hyun@sample.local");
        // The original photo's id is kept so the upload can be told apart by id, and so the
        // original can be found again later to delete it.
        int firstPhotoId = user.getPhotos().get(0).getId();

        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Writes a single-colour 64x64 JPEG into a Camera folder under the cache dir and inserts
        // its row under the images URI.
        File photo = MediaStoreProvider.addPhoto(editor, new File(editor.getCacheDir(), "Camera"), "park.jpg", Color.GREEN);
        TwineSessionManager.getInstance().scanPhoto(editor, "park.jpg", photo.getPath());
        User onServer = MeFragmentTest.serverUser(user);
        // Polls at most 40 rounds of settle(0.5), ending early once the server lists a second
        // photo; the assertion below then fails if it never did.
        for (int i = 0; i < 40 && onServer.getPhotos().size() < 2; i++) {
            MeFragmentTest.settle(0.5);
            onServer = MeFragmentTest.serverUser(user);
        }
        assertEquals(2, onServer.getPhotos().size());
        // The server's photo order is not relied on: whichever of the two lacks the original id is
        // the upload.
        UserPhoto uploaded = onServer.getPhotos().get(0).getId() == firstPhotoId ? onServer.getPhotos().get(1) : onServer.getPhotos().get(0);
        assertEquals("approved", uploaded.getStatus());
        // The session gets the server's copy, so the editor and preview see both photos.
        UserDataManager.INSTANCE.setCurrentUser(onServer);

        editor.openMediaPreview(uploaded);
        MeFragmentTest.settle(0.5);
        editor.findViewById(R.id.set_primary_button).performClick();
        MeFragmentTest.settle(1);
        // The primary id must change both on the server and in the session user.
        assertEquals(uploaded.getId(), MeFragmentTest.serverUser(user).getPrimaryPhotoId());
        assertEquals(uploaded.getId(), UserDataManager.INSTANCE.getCurrentUser().getPrimaryPhotoId());

        // Looks the original up in the session user as it stands after the primary change; get()
        // throws if it is gone.
        editor.openMediaPreview(UserDataManager.INSTANCE.getCurrentUser().getPhotos().stream()
                .filter(p -> p.getId() == firstPhotoId).findFirst().get());
        MeFragmentTest.settle(0.5);
        editor.findViewById(R.id.delete_button).performClick();
        MeFragmentTest.settle(0.5);
        // Delete asks first: the confirm dialog is found by its tag and its confirm button is
        // clicked.
        Fragment confirm = editor.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        confirm.requireView().findViewById(R.id.confirm_button).performClick();
        MeFragmentTest.settle(1);
        onServer = MeFragmentTest.serverUser(user);
        assertEquals(1, onServer.getPhotos().size());
        assertEquals(uploaded.getId(), onServer.getPhotos().get(0).getId());
        assertEquals(1, UserDataManager.INSTANCE.getCurrentUser().getPhotos().size());
        // After the delete, the media fragment must be gone from the editor, looked up by its
        // simple class name as tag.
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag(ProfileMediaFragment.class.getSimpleName()) == null);
    }
}
