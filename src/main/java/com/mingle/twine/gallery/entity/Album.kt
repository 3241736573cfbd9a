/*
 * Holds one row of the album cursor and turns it back into an object for the list. The ALL id
 * marks the extra first row that covers every media item, whose name comes from a string resource
 * instead of the cursor.
 */
package com.mingle.twine.gallery.entity

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.innovate.KoreaSocial.R

/**
 * A folder (bucket) of the media store, or all media together (ALL).
 */
class Album(
    @JvmField val albumId: String,
    @JvmField val coverUri: Uri?,
    private val displayName: String?,
    @JvmField val count: Long
) {

    /**
     * ALL is the id given only to the row AlbumLoader adds for all media.
     */
    fun isAll(): Boolean = ALL == albumId

    fun getDisplayName(context: Context?): String {
        // Without a context the ALL row falls back to its stored name, which is null for that row
        // and so shows as an empty string.
        if (isAll() && context != null) {
            return context.getString(R.string.gallery_album_all)
        }
        return displayName ?: ""
    }

    companion object {
        const val ALL = "-1"
        const val COLUMN_ID = "bucket_id"
        const val COLUMN_NAME = "bucket_display_name"
        const val COLUMN_URI = "uri"
        const val COLUMN_COUNT = "count"

        /**
         * Column order of the cursor rows: AlbumLoader builds each row as id, name, cover uri,
         * count, in this order.
         */
        @JvmField
        val COLUMNS = arrayOf(COLUMN_ID, COLUMN_NAME, COLUMN_URI, COLUMN_COUNT)

        /**
         * Reads the album at the cursor's current row (the rows AlbumCollection loads); null when
         * the cursor stands on no row.
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor): Album? {
            if (cursor.isBeforeFirst || cursor.isAfterLast) {
                return null
            }
            // A null cover string gives a null coverUri; any missing column throws
            // IllegalArgumentException from getColumnIndexOrThrow.
            val uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI))
            return Album(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                if (uri != null) Uri.parse(uri) else null,
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT))
            )
        }
    }
}
