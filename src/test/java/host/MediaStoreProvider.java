/*
 * Keeps every media row in one SQLite table that lives in memory. query, update and delete all
 * build their WHERE clause through where(), which turns the URI's images or video segment and a
 * trailing numeric id into conditions before the caller's selection. insert fills the display
 * name, bucket, size and timestamps from the _data path, then returns the insert URI with the new
 * row id appended. That URI can then be read with query, getType and openFile. addPhoto writes a
 * real JPEG first, so the size read from the file is correct.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (authority "media"), which a device has and Robolectric has not: one
 * in-memory table of files, reached as MediaStore.Files, Images.Media and Video.Media; a row's
 * file opens through openFile. Registered by the host and the tests with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Created in onCreate; every other method goes through its single files table.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens a memory-backed database, so each provider instance starts with no
        // rows.
        db = SQLiteDatabase.create(null);
        // The column names follow MediaStore's, so the app's own projections and selections work
        // against this table.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                + " _size INTEGER, duration INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    /** The rows a URI names: .../images/media, .../video/media or .../file, with an id at the end. */
    private String where(Uri uri, String selection, List<String> args) {
        List<String> segments = uri.getPathSegments();
        // Starts from the always-true "1", so every further condition can simply be appended with
        // AND.
        StringBuilder where = new StringBuilder("1");
        // Images and video URIs filter by media_type; a files URI has neither segment and sees
        // every row.
        if (segments.contains("images")) {
            where.append(" AND media_type=").append(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        } else if (segments.contains("video")) {
            where.append(" AND media_type=").append(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        String last = uri.getLastPathSegment();
        // A trailing number selects one row, and its argument goes first because the _id
        // placeholder precedes the caller's. For images/media/3 with selection mime_type=? and
        // args [image/jpeg], the clause is 1 AND media_type=1 AND _id=? AND (mime_type=?) with
        // args [3, image/jpeg].
        if (last != null && last.matches("\\d+")) {
            where.append(" AND _id=?");
            args.add(0, last);
        }
        // The caller's selection is parenthesised, so an OR inside it cannot escape the URI's
        // conditions.
        if (selection != null) {
            where.append(" AND (").append(selection).append(")");
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A mutable copy is needed because where() inserts the id argument at the front.
        List<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            args.addAll(List.of(selectionArgs));
        }
        String where = where(uri, selection, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Works on a copy, so the derived columns are never written into the caller's values.
        ContentValues row = new ContentValues(values);
        List<String> segments = uri.getPathSegments();
        // When no media_type is given, it comes from the URI: video first, then images, else 0.
        if (!row.containsKey("media_type")) {
            row.put("media_type", segments.contains("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : segments.contains("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : 0);
        }
        String data = row.getAsString(MediaStore.MediaColumns.DATA);
        // For .../cache/Camera/park.jpg, the display name is park.jpg and the bucket name is
        // Camera. The bucket id is the hash code of the lower-cased folder path, as text.
        if (data != null) {
            File file = new File(data);
            File folder = file.getParentFile();
            row.put("_display_name", file.getName());
            row.put("bucket_id", String.valueOf(folder.getPath().toLowerCase().hashCode()));
            row.put("bucket_display_name", folder.getName());
            // The caller's size wins; otherwise the file's length is used, which Java reports as 0
            // for a missing file.
            if (!row.containsKey("_size")) {
                row.put("_size", file.length());
            }
        }
        // Both dates are in seconds and always set to now, replacing any given values.
        long now = System.currentTimeMillis() / 1000;
        row.put("date_added", now);
        row.put("date_modified", now);
        long id = db.insert("files", null, row);
        // The appended id makes the returned URI address the new row through where()'s numeric
        // rule.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            args.addAll(List.of(selectionArgs));
        }
        // Uses the same URI rules as query, so an id URI updates one row only.
        return db.update("files", values, where(uri, selection, args), args.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            args.addAll(List.of(selectionArgs));
        }
        return db.delete("files", where(uri, selection, args), args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        // Returns the row's mime_type, or null when the URI matches no row.
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the path in the row's _data column read-only, whatever mode is asked for; a URI
        // with no row gives FileNotFoundException.
        try (Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** Saves a photo of one colour in the folder and puts it in the media store, as a camera app does. */
    public static File addPhoto(Context context, File folder, String name, int color) throws IOException {
        // The folder must exist, and the file must be written, before the insert, since insert
        // reads the file's length and parent folder.
        folder.mkdirs();
        File photo = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, photo.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The images URI makes insert set media_type to image, so image queries find the row.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return photo;
    }
}
