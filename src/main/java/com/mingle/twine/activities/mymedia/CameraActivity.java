/*
 * Runs the system camera for a preview bitmap and writes it as a JPEG into app-private storage.
 * onCreate launches the capture only on first creation, so a recreated activity waits for the
 * pending result instead of launching again. onPictureTaken saves the bitmap, sets the result and
 * always finishes.
 */
package com.mingle.twine.activities.mymedia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mingle.global.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the device's camera app and hands it back as a JPEG file: the result holds
 * "photo_path" and "file_name" (the photo verification asks for one this way). No camera, or no
 * photo taken, cancels.
 */
public class CameraActivity extends AbstractCameraActivity {

    /**
     * Registered as a field initialiser, before the activity is created, as the activity-result
     * API requires.
     */
    private final ActivityResultLauncher<Void> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicturePreview(), this::onPictureTaken);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                takePicture.launch(null);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }
    }

    private void onPictureTaken(Bitmap bitmap) {
        if (bitmap != null) {
            // The millisecond timestamp keeps file names distinct between captures.
            String fileName = "photo_" + System.currentTimeMillis() + ".jpg";
            File file = new File(getFilesDir(), fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 90 on the 0 to 100 JPEG scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("photo_path", file.getAbsolutePath()).putExtra("file_name", fileName));
            } catch (IOException e) {
                Log.logException(e);
            }
        }
        finish();
    }
}
