/*
 * Wraps one media-store row and derives the content URI that the loaders and Glide open for it.
 * fromCursor expects a cursor queried with PROJECTION, and the uri is computed once at
 * construction from id and mime type.
 */
package com.mingle.twine.gallery.entity

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

/**
 * One photo or video of the device's media store.
 */
class Item(
    @JvmField val id: Long,
    @JvmField val mimeType: String?,
    @JvmField val size: Long,
    @JvmField val duration: Long,
    /** Changes when the file behind the row changes. */
    @JvmField val contentVersion: Long
) {

    /**
     * The base collection follows the mime prefix: image/jpeg gives the images URI with the id
     * appended, video/mp4 the video URI, and a null or other type the generic external files URI.
     */
    @JvmField
    val uri: Uri = ContentUris.withAppendedId(
        when {
            isImage() -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            isVideo() -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }, id
    )

    fun isImage(): Boolean = mimeType?.startsWith("image/") == true

    fun isVideo(): Boolean = mimeType?.startsWith("video/") == true

    fun getContentUri(): Uri = uri

    companion object {
        /**
         * fromCursor reads these columns by name, so a cursor lacking any of them throws
         * IllegalArgumentException.
         */
        @JvmField
        val PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            "duration",
            MediaStore.MediaColumns.DATE_MODIFIED
        )

        @JvmStatic
        fun fromCursor(cursor: Cursor): Item {
            // DATE_MODIFIED fills contentVersion, so the version moves whenever the store records
            // a new modification time.
            return Item(
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
            )
        }
    }
}
