/*
 * Groups the media store's photos and videos into albums for the album list. attach binds the
 * activity's LoaderManager and the callbacks, and load passes the filter through a Bundle to
 * onCreateLoader. AlbumLoader turns the query into a MatrixCursor of Album rows, which
 * onLoadFinished hands to AlbumCallbacks. mediaSelection also builds the filter for
 * PhotoItemDataSourceFactory, so the album counts and the paged grid use the same conditions.
 * onDestroy drops the loader and the callbacks.
 */
package com.mingle.twine.gallery.model

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.mingle.twine.gallery.entity.Album
import com.mingle.twine.gallery.entity.Item
import java.lang.ref.WeakReference

/**
 * Loads the albums of the device's media store (all media first, then one row a folder) through
 * the activity's LoaderManager.
 */
class AlbumCollection : LoaderManager.LoaderCallbacks<Cursor> {

    interface AlbumCallbacks {
        fun onAlbumCursorLoaded(cursor: Cursor?)

        fun onLoaderReset()
    }

    /**
     * Weak, so the collection does not keep the activity alive; onCreateLoader needs it to be
     * still present.
     */
    private var context: WeakReference<Context>? = null
    private var loaderManager: LoaderManager? = null
    private var callbacks: AlbumCallbacks? = null

    fun attach(activity: FragmentActivity, callbacks: AlbumCallbacks) {
        context = WeakReference(activity)
        loaderManager = LoaderManager.getInstance(activity)
        this.callbacks = callbacks
    }

    /**
     * maxFileSize (KB) and mimeType limit the videos that are listed.
     */
    fun load(enablePhoto: Boolean, enableVideo: Boolean, maxFileSize: Int, mimeType: String) {
        val args = Bundle()
        args.putBoolean(ARG_PHOTO, enablePhoto)
        args.putBoolean(ARG_VIDEO, enableVideo)
        args.putInt(ARG_MAX_SIZE, maxFileSize)
        args.putString(ARG_MIME_TYPE, mimeType)
        // Before attach the loaderManager is null and nothing loads; initLoader reuses an existing
        // loader for LOADER_ID with its first arguments, so a second load with other flags returns
        // the earlier result.
        loaderManager?.initLoader(LOADER_ID, args, this)
    }

    fun onDestroy() {
        loaderManager?.destroyLoader(LOADER_ID)
        // destroyLoader runs first, so its onLoaderReset can still reach the callbacks; clearing
        // them afterwards stops anything later.
        callbacks = null
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Missing arguments default to photos only, no size limit and no mime filter.
        val selection = mediaSelection(
            args?.getBoolean(ARG_PHOTO, true) ?: true,
            args?.getBoolean(ARG_VIDEO, false) ?: false,
            args?.getInt(ARG_MAX_SIZE, 0) ?: 0,
            args?.getString(ARG_MIME_TYPE)
        )
        // Throws if attach was never called or the activity has been collected.
        return AlbumLoader(context!!.get()!!, selection.first, selection.second)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        callbacks?.onAlbumCursorLoaded(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        callbacks?.onLoaderReset()
    }

    /**
     * Queries the media and groups it by folder: the first row is all media, with the newest item
     * as its cover.
     */
    private class AlbumLoader(context: Context, selection: String, selectionArgs: Array<String>) :
        CursorLoader(
            context, FILES_URI, arrayOf(
                MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                Album.COLUMN_ID, Album.COLUMN_NAME
            ), selection, selectionArgs, SORT_ORDER
        ) {

        /**
         * Rows arrive newest first (SORT_ORDER). Each bucket row is created on its first, and
         * therefore newest, item, which becomes that bucket's cover; the first item overall
         * becomes the ALL cover.
         */
        override fun loadInBackground(): Cursor {
            val albums = MatrixCursor(Album.COLUMNS)
            val buckets = LinkedHashMap<String, Array<Any?>>()
            var total = 0L
            var cover: String? = null
            super.loadInBackground()?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Only id and mime type matter here: they pick the content URI used as cover.
                    val item = Item(
                        cursor.getLong(0), cursor.getString(1), 0, 0, 0
                    )
                    // Items with no bucket id count in no album and not in the total either.
                    val bucketId = cursor.getString(2) ?: continue
                    val row = buckets.getOrPut(bucketId) {
                        arrayOf(bucketId, cursor.getString(3), item.uri.toString(), 0L)
                    }
                    // Example: three photos in one folder raise its count from 1 to 3 while total
                    // reaches 3.
                    row[3] = (row[3] as Long) + 1
                    if (cover == null) {
                        cover = item.uri.toString()
                    }
                    total++
                }
            }
            // The ALL row goes first with a null name and the summed count; an empty store gives
            // it count 0 and a null cover. Buckets follow in the order their newest item appeared,
            // which LinkedHashMap keeps.
            albums.addRow(arrayOf(Album.ALL, null, cover, total))
            buckets.values.forEach { albums.addRow(it) }
            return albums
        }
    }

    companion object {
        private const val LOADER_ID = 1
        private const val ARG_PHOTO = "args_enable_photo"
        private const val ARG_VIDEO = "args_enable_video"
        private const val ARG_MAX_SIZE = "args_max_size"
        private const val ARG_MIME_TYPE = "args_mime_type"
        const val VIDEO_MIME_TYPE = "video/mp4"
        /**
         * Newest modified first; both the album covers and the grid order rely on it.
         */
        const val SORT_ORDER = MediaStore.MediaColumns.DATE_MODIFIED + " DESC"

        @JvmField
        val FILES_URI = MediaStore.Files.getContentUri("external")

        /**
         * The selection of the photos and videos that the gallery lists: photos when enabled,
         * videos of the mime type and at most maxFileSize KB when enabled; one album when albumId
         * names one.
         */
        @JvmStatic
        fun mediaSelection(
            enablePhoto: Boolean,
            enableVideo: Boolean,
            maxFileSize: Int,
            mimeType: String?,
            albumId: String = Album.ALL
        ): Pair<String, Array<String>> {
            // parts and args grow in step, so each ? lines up with its value in order.
            val parts = ArrayList<String>()
            val args = ArrayList<String>()
            if (enablePhoto) {
                parts.add(MediaStore.Files.FileColumns.MEDIA_TYPE + "=?")
                args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            }
            if (enableVideo) {
                var video = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                if (mimeType != null) {
                    video += " AND " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                    args.add(mimeType)
                }
                // maxFileSize 0 or below means no size limit; the product is a Long, so large
                // limits do not overflow Int.
                if (maxFileSize > 0) {
                    video += " AND " + MediaStore.MediaColumns.SIZE + "<=?"
                    args.add((maxFileSize * 1024L).toString())
                }
                parts.add("($video)")
            }
            // With neither kind enabled, the condition "0" matches no row. Example: photos and
            // videos on, mimeType video/mp4 and maxFileSize 10240 give (image type OR (video type
            // AND mime AND size<=?)) with args image type, video type, video/mp4 and 10485760,
            // since 10240 KB is 10240 × 1024 bytes.
            var selection = if (parts.isEmpty()) "0" else "(" + parts.joinToString(" OR ") + ")"
            // Zero-size rows are left out in every case.
            selection += " AND " + MediaStore.MediaColumns.SIZE + ">0"
            // The ALL id adds no bucket filter, so all albums are listed.
            if (albumId != Album.ALL) {
                selection += " AND " + Album.COLUMN_ID + "=?"
                args.add(albumId)
            }
            return Pair(selection, args.toTypedArray())
        }
    }
}
