/*
 * Keeps a small JSON file with the device id and auth token in the app's files folder, written and
 * read as UTF-8 text, and can wipe that folder. Separately, resizeImage writes a scaled-down copy
 * of an image, with a .jpg name, to the external files folder. Errors are logged and turned into
 * empty or null results rather than thrown.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's own files: the data file that keeps the device id and auth token (read back when the
 * preferences lost them), and resized copies of photos to upload.
 */
public class TwineFileUtil {

    private static final String DATA_FILE_NAME = "twine_data.json";

    private static File getDataFile(Context context) {
        return new File(context.getFilesDir(), DATA_FILE_NAME);
    }

    /**
     * Writes the device id and auth token to the data file as JSON ("device_id", "auth_token").
     */
    public static void writeTokenFile(Context context, String deviceId, String authToken) {
        final JSONObject data = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a missing id or token leaves that key
            // out instead of storing null.
            data.put("device_id", deviceId);
            data.put("auth_token", authToken);
        } catch (JSONException e) {
            Log.logException(e);
            return;
        }
        // The write replaces the whole file; nothing from an earlier write is kept.
        writeToFile(context, getDataFile(context).getAbsolutePath(), data.toString());
    }

    /**
     * The data file's text, or "" when there is none.
     */
    public static String readDataFile(Context context) {
        final File file = getDataFile(context);
        if (!file.exists()) {
            return "";
        }
        try {
            // The file is read as UTF-8 to match writeToFile. A read error gives "", the same as a
            // missing file.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.logException(e);
            return "";
        }
    }

    public static String readUserJson(Context context) {
        return readDataFile(context);
    }

    public static void writeToFile(Context context, String path, String content) {
        // A null path or null content writes nothing and reports nothing.
        if (path == null || content == null) {
            return;
        }
        try {
            Files.write(new File(path).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.logException(e);
        }
    }

    /**
     * Deletes every file the app keeps in its files folder, the data file included.
     */
    public static void clearAppFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    private static void deleteContents(File directory) {
        final File[] files = directory.listFiles();
        // listFiles returns null when the folder is missing or cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a folder that is not
                // empty.
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * Saves a copy of the image scaled down to fit maxWidth x maxHeight and returns its path; null
     * when the image already fits or cannot be read, and the original is then used.
     */
    public static String resizeImage(Context context, String imagePath, int maxWidth, int maxHeight) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header to get the size and allocates no pixels. An unreadable file
            // leaves the sizes negative, and the method returns null.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // The smaller ratio keeps both sides within bounds: 4000x3000 into 1280x1280 gives
            // min(0.32, 0.43) = 0.32, so 1280x960 is requested.
            final float ratio = Math.min((float) maxWidth / options.outWidth, (float) maxHeight / options.outHeight);
            if (ratio >= 1f) {
                return null;
            }
            // submit().get() blocks until Glide has decoded the bitmap. Glide throws when this
            // runs on the main thread, and the catch then returns null.
            final Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(new File(imagePath))
                    .submit(Math.round(options.outWidth * ratio), Math.round(options.outHeight * ratio))
                    .get();
            // The copy gets a random name in the app's external files folder and belongs to the
            // caller from here on.
            final File destination = new File(context.getExternalFilesDir(null), FileUtil.generateRandomString() + ".jpg");
            FileUtil.saveBitmap(bitmap, destination.getAbsolutePath());
            return destination.getAbsolutePath();
        } catch (Exception e) {
            Log.logException(e);
            return null;
        }
    }
}
