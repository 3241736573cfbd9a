/*
 * Helpers for local files: case-insensitive name sorting and filtering of directory listings,
 * random names, extension and MIME lookup, and downscaling an image into the app's external files
 * directory. scaleAndSaveImage first reads only the image bounds. When the image is wider than the
 * limit, Glide decodes a resized bitmap, the copy is named with generateRandomString and it is
 * written through saveBitmap. Every member is static and no state is shared between calls.
 */
package com.mingle.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.util.Comparator;
import java.util.Random;

public class FileUtil
{
    /**
     * Orders files by name ignoring case by lower-casing both names first, so "A.png" sorts before
     * "b.png". The comparator is declared raw, so the compiler does not check that File objects
     * are passed.
     */
    public static Comparator fileNameComparator = new Comparator<File>()
    {
        @Override
        public int compare(File file1, File file2)
        {
            String filename1 = file1.getName().toLowerCase();
            String filename2 = file2.getName().toLowerCase();
            return filename1.compareTo(filename2);
        }
    };

    /**
     * Accepts regular files only. Names starting with a dot, hidden on Unix-like systems, are
     * rejected, and directories are never accepted.
     */
    public static FileFilter visibleFileFilter = new FileFilter()
    {
        public boolean accept(File file)
        {
            String filename = file.getName();
            if (file.isFile() && !filename.startsWith("."))
            {
                return true;
            }
            return false;
        }
    };

    /**
     * Same rule as visibleFileFilter but for directories: dot-named ones and plain files are
     * rejected.
     */
    public static FileFilter visibleDirectoryFilter = new FileFilter()
    {
        public boolean accept(File file)
        {
            String filename = file.getName();
            if (file.isDirectory() && !filename.startsWith("."))
            {
                return true;
            }
            return false;
        }
    };

    /**
     * Builds a 20-character name from letters and digits; scaleAndSaveImage uses it as the file
     * name. nextInt(62) matches the 62-character alphabet, so every index is in range.
     */
    public static String generateRandomString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        Random rnd = new Random();
        String ALLOWED_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789";
        int length = 20;
        // Post-decrement runs the body exactly 20 times, for length 20 down to 1.
        while (length-- != 0)
        {
            int character = rnd.nextInt(62);
            stringBuilder.append(ALLOWED_CHARACTERS.charAt(character));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the extension including its dot, e.g. "photo.JPG" gives ".JPG". A name with no dot
     * gives "" and null gives null. The last dot wins, so "a.tar.gz" gives ".gz", and a leading
     * dot counts, so ".hidden" gives ".hidden".
     */
    public static String getFileExtension(String name)
    {
        if (name == null)
        {
            return null;
        }
        int separator_position = name.lastIndexOf(".");
        if (separator_position >= 0)
        {
            return name.substring(separator_position);
        }
        else
        {
            return "";
        }
    }

    /**
     * Strips the dot before asking MimeTypeMap, which returns null for an extension it does not
     * know. Only a name with no dot at all falls back to the generic binary type. The extension is
     * not lower-cased first.
     */
    public static String getMimeType(File file)
    {
        String fileExtension = getFileExtension(file.getName());
        String mimeType;
        if (fileExtension.length() > 0)
        {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.substring(1));
        }
        else
        {
            mimeType = "application/octet-stream";
        }
        return mimeType;
    }

    public static boolean fileExists(String path)
    {
        return new File(path).exists();
    }

    /**
     * Returns the path of a downscaled JPEG copy, or null when the image is no wider than
     * scaleSize or any step fails. Example: a 2000×1500 image with scaleSize 1000 gives ratio 0.5
     * and a 1000×750 copy.
     */
    public static String scaleAndSaveImage(Context context, String imagePath, int scaleSize)
    {
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the dimensions into options, not the pixels, so the size check costs no
            // bitmap memory. A file that cannot be decoded leaves the width at -1, so no copy is
            // made for a positive scaleSize.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            float imageWidth = options.outWidth;
            float imageHeight = options.outHeight;
            if (imageWidth > scaleSize)
            {
                // Height is scaled by the same ratio so the aspect ratio is kept. The int cast
                // truncates, e.g. 1001 × 0.5 = 500.5 becomes 500.
                float scaleRatio = (float) scaleSize / imageWidth;
                // get() blocks the calling thread until Glide finishes decoding and throws if
                // loading fails; the catch below turns that into a null result.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(new File(imagePath))
                        .submit(scaleSize, (int) (imageHeight * scaleRatio))
                        .get();

                String fileName = generateRandomString() + ".jpg";
                // A random name under the app's external files directory means repeated calls
                // create new files rather than overwriting earlier copies.
                File destinationFile = new File(context.getExternalFilesDir(null), fileName);
                saveBitmap(bitmap, destinationFile.getAbsolutePath());
                return destinationFile.getAbsolutePath();
            }
        }
        catch (Throwable throwable)
        {
            // All errors, including Glide's, are only logged; callers see just null.
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to path, replacing any existing file. Failures are
     * logged, not thrown, so callers cannot tell whether the write succeeded.
     */
    public static void saveBitmap(Bitmap bitmap, String path)
    {
        File file = new File(path);
        try
        {
            if (file.exists())
            {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }
}
