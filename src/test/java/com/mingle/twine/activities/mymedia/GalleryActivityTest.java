/*
 * Tests the photo-picking path through the gallery. Each test seeds the media store with one photo
 * and one video and then opens the gallery with the flags shown. It taps the single grid item,
 * checks that the preview intent carries the photo's path and, in the first test, confirms the
 * preview so the gallery finishes with that path as its result. Local servers run once for the
 * class, and a user is signed in per test and cleared after each one.
 */
package com.mingle.twine.activities.mymedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.MeFragmentTest;
import com.mingle.twine.gallery.ui.MediaPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;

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
import org.robolectric.android.controller.ActivityController;

/**
 * Picking a photo from the device's media store: the gallery lists the store's photos (not its
 * videos when only photos are asked for), the preview takes the one tapped, and the gallery hands
 * its path back.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @BeforeClass
    public static void startServers() {
        LocalServers.start();
    }

    @AfterClass
    public static void stopServers() {
        LocalServers.stop();
    }

    /**
     * Runs after every test so the next test's sign-in starts with no current user.
     */
    @After
    public void signOut() {
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void pickedPhotoComesBackAsTheResult() throws Exception {
        // The store now holds both a photo and a clip, so the single-item check in tapTheOnlyItem
        // shows the clip was left out of the grid.
        File photo = signInWithAPhotoAndAClip();

        Activity gallery = Robolectric.buildActivity(GalleryActivity.class,
                GalleryActivity.newIntent(RuntimeEnvironment.getApplication(), true, false, false)).setup().get();
        Intent previewIntent = tapTheOnlyItem(gallery);
        assertEquals(MediaPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        assertEquals(photo.getPath(), previewIntent.getStringExtra("photo_path"));

        Activity preview = Robolectric.buildActivity(MediaPreviewActivity.class, previewIntent).setup().get();
        // Lets the preview finish its pending work before the use button is clicked.
        MeFragmentTest.settle(0.5);
        preview.findViewById(R.id.preview_use).performClick();
        assertTrue(preview.isFinishing());
        // Robolectric does not deliver a finished activity's result to the activity that started
        // it, so the test hands the preview's result code and intent to the gallery as the reply
        // to previewIntent.
        shadowOf(gallery).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        Intent result = shadowOf(gallery).getResultIntent();
        assertEquals(photo.getPath(), result.getStringExtra("photo_path"));
        // Only the extension of the returned file name is checked, not the whole name.
        assertTrue(result.getStringExtra("file_name").endsWith(".jpg"));
    }

    @Test
    public void aGalleryRecreatedByARotationStillOpensTheTappedPhoto() throws Exception {
        File photo = signInWithAPhotoAndAClip();

        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class,
                GalleryActivity.newIntent(RuntimeEnvironment.getApplication(), true, false, false)).setup();
        // The first instance is allowed to load before it is recreated, so the tap below reaches
        // the grid of the new instance.
        MeFragmentTest.settle(0.5);
        controller.recreate();

        Intent previewIntent = tapTheOnlyItem(controller.get());
        assertEquals(photo.getPath(), previewIntent.getStringExtra("photo_path"));
    }

    private static File signInWithAPhotoAndAClip() throws Exception {
        MeFragmentTest.signIn("jiwoo@sample.local");
        // Registers MediaStoreProvider under the media store authority, so the inserts here and
        // the gallery's queries go through it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File photo = MediaStoreProvider.addPhoto(RuntimeEnvironment.getApplication(), camera, "beach.jpg", Color.BLUE);
        // The clip holds 2048 zero bytes because only its row under the video URI matters, not its
        // content.
        File clip = new File(camera, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        ContentValues video = new ContentValues();
        video.put(MediaStore.MediaColumns.DATA, clip.getPath());
        video.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        // Grants both media read permissions so the gallery can query images and videos without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        return photo;
    }

    /** Waits for the grid to list the one photo, taps it and returns the preview it starts. */
    private static Intent tapTheOnlyItem(Activity gallery) throws Exception {
        RecyclerView grid = gallery.findViewById(R.id.media_recycler_view);
        // Polls for up to 40 rounds of settle(0.25) until the grid has laid out at least one
        // child.
        for (int i = 0; i < 40 && grid.getChildCount() == 0; i++) {
            MeFragmentTest.settle(0.25);
        }
        // Counts adapter items rather than laid-out children, so exactly one listed item is
        // asserted.
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        Intent previewIntent = null;
        // Polls the same way for the started activity and returns null if none was started within
        // 40 rounds.
        for (int i = 0; i < 40 && previewIntent == null; i++) {
            MeFragmentTest.settle(0.25);
            previewIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return previewIntent;
    }
}
