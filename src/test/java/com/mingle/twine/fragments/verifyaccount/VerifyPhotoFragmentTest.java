/*
 * Drives photo verification from the me tab against LocalServers. It resets process name,
 * WorkManager, startup and the realtime client singleton, then signs in and starts the app's
 * services. The me tab's card opens the verify activity, and the take-photo button opens the
 * camera. Robolectric only records started activities, so each intent is read back and the next
 * activity is built from it by hand. A JPEG written to the cache is returned as the camera's
 * result. The test then waits for the verified flag to reach the session, and checks the server,
 * the session and the me tab's card and badge.
 */
package com.mingle.twine.fragments.verifyaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.mymedia.CameraActivity;
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.MeFragmentTest;
import com.mingle.twine.models.User;
import com.mingle.twine.net.pusher.PusherManagement;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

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
 * Photo verification from the me tab, against the stand-in of the servers: the selfie the camera
 * hands back is uploaded, and the result the server sends over the realtime channel shows on the
 * me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhotoFragmentTest {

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
    public void verificationResultOverTheRealtimeChannelUpdatesTheStatus() throws Exception {
        // the app's own process, as on a device (WorkManager runs its jobs only there)
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        // The ApplicationInfo field is set as well, so code that reads the process name from there
        // sees the same value as the shadow.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        // a WorkManager that an earlier test started elsewhere keeps its first answer to that; a fresh one asks again
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // Registers androidx.startup's provider under the package name plus ".androidx-startup",
        // the authority it is looked up by.
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        // one app a process on a device: no realtime client of an earlier test's app
        Field pusher = PusherManagement.class.getDeclaredField("instance");
        pusher.setAccessible(true);
        // A null receiver sets the static field; the client left by an earlier test is dropped.
        pusher.set(null, null);
        User user = MeFragmentTest.signIn("jiwoo@sample.local");
        // Services start only after sign-in, so a session already exists when they run.
        TwineApplication.getInstance().startServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_action_me);
        // Gives the me tab time to lay out before its card is checked.
        MeFragmentTest.settle(1);
        // The card is visible before verification and must be gone at the end.
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_view).getVisibility());

        main.findViewById(R.id.card_view).performClick();
        // getNextStartedActivity consumes the recorded intent; the verify activity is then built
        // from it.
        Intent verifyIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerifyPhotoActivity.class.getName(), verifyIntent.getComponent().getClassName());
        Activity verify = Robolectric.buildActivity(VerifyPhotoActivity.class, verifyIntent).setup().get();
        MeFragmentTest.settle(1);
        // Camera, audio and media-read permissions are granted before the take-photo click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        verify.findViewById(R.id.btn_take_photo).performClick();
        Intent cameraIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());

        // the camera app hands back the selfie it took
        File selfie = new File(verify.getCacheDir(), "selfie.jpg");
        // A single-colour 64x64 bitmap, written as JPEG at quality 90, serves as the selfie.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 140));
        try (FileOutputStream out = new FileOutputStream(selfie)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK to the verify activity as the answer to the camera intent, with the
        // file's path and name in the photo_path and file_name extras.
        shadowOf(verify).receiveResult(cameraIntent, Activity.RESULT_OK,
                new Intent().putExtra("photo_path", selfie.getPath()).putExtra("file_name", selfie.getName()));
        // Waits at most 30 rounds of settle(0.5) for the session user to turn verified; the loop
        // ends early once it does.
        for (int i = 0; i < 30 && !UserDataManager.INSTANCE.getCurrentUser().isVerified(); i++) {
            MeFragmentTest.settle(0.5);
        }
        // One more settle lets the me tab's views catch up with the new state before they are
        // read.
        MeFragmentTest.settle(0.5);

        // Verified must hold on the server and in the session, and the session must carry a
        // verification result.
        assertTrue(MeFragmentTest.serverUser(user).isVerified());
        assertTrue(UserDataManager.INSTANCE.getCurrentUser().isVerified());
        assertNotNull(UserDataManager.INSTANCE.getCurrentUser().getVerificationResult());
        assertEquals(View.GONE, main.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.badge_icon).getVisibility());
    }
}
