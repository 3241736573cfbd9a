/*
 * Feeds the album grid's PagedList from the media store. Each data source the factory creates runs
 * a fresh query with AlbumCollection.mediaSelection for every load and copies only the requested
 * window of rows into Items. loadInitial first learns the row count, then fetches the first page.
 */
package com.mingle.twine.gallery.ui

import android.content.ContentResolver
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import com.mingle.twine.gallery.entity.Item
import com.mingle.twine.gallery.model.AlbumCollection

/**
 * Pages the photos and videos of one album of the media store, newest first.
 */
class PhotoItemDataSourceFactory(
    private val contentResolver: ContentResolver,
    private val albumId: String,
    private val enablePhoto: Boolean,
    private val enableVideo: Boolean,
    private val maxFileSize: Int
) : DataSource.Factory<Int, Item>() {

    /**
     * Paging calls this again after a data source is invalidated, and each new source queries the
     * store afresh.
     */
    override fun create(): DataSource<Int, Item> = PhotoItemDataSource()

    private inner class PhotoItemDataSource : PositionalDataSource<Item>() {

        // Returns up to size items from start, plus the total row count; a null cursor gives an
        // empty list and a total of 0, and a start past the end gives an empty list with the true
        // total.
        private fun query(start: Int, size: Int): Pair<List<Item>, Int> {
            // Same filter as the album list, narrowed to albumId unless it is ALL, with videos
            // limited to VIDEO_MIME_TYPE.
            val selection = AlbumCollection.mediaSelection(
                enablePhoto, enableVideo, maxFileSize, AlbumCollection.VIDEO_MIME_TYPE, albumId
            )
            val items = ArrayList<Item>()
            var total = 0
            contentResolver.query(
                AlbumCollection.FILES_URI, Item.PROJECTION, selection.first, selection.second,
                AlbumCollection.SORT_ORDER
            )?.use { cursor ->
                total = cursor.count
                if (cursor.moveToPosition(start)) {
                    while (items.size < size && !cursor.isAfterLast) {
                        items.add(Item.fromCursor(cursor))
                        cursor.moveToNext()
                    }
                }
            }
            return Pair(items, total)
        }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Item>) {
            // A size of 0 copies no rows, so this pass only counts them; the whole query then runs
            // a second time for the page.
            val total = query(0, 0).second
            // The count must come first: the position and size are fitted inside 0..total, and
            // onResult needs them to agree with total.
            val position = computeInitialLoadPosition(params, total)
            val size = computeInitialLoadSize(params, position, total)
            callback.onResult(query(position, size).first, position, total)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Item>) {
            // Later pages ask for startPosition and loadSize; a short list at the end comes from
            // the cursor running out.
            callback.onResult(query(params.startPosition, params.loadSize).first)
        }
    }
}
