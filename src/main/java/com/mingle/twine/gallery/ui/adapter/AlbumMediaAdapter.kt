/*
 * Shows the paged media of one album as a grid of square cells and reports taps as
 * MediaClickEvents on an Rx stream. An AsyncPagedListDiffer holds the PagedList and diffs new
 * lists off the main thread. Its change callbacks are shifted by headerCount, so the optional
 * capture cell stays at position 0. Callers submit lists through submitList and subscribe to
 * mediaClickEvents.
 */
package com.mingle.twine.gallery.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.innovate.KoreaSocial.R
import com.mingle.twine.gallery.entity.Item
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

/**
 * The media grid of one album. With enableCapture a first cell opens the full picker; its click
 * carries no media.
 */
class AlbumMediaAdapter(
    diffCallback: DiffUtil.ItemCallback<Item>,
    private val recyclerView: RecyclerView,
    private val enableCapture: Boolean
) : RecyclerView.Adapter<AlbumMediaAdapter.MediaViewHolder>() {

    /**
     * A tap on a cell: item (mAttachment) is the media tapped, null for the capture cell.
     */
    class MediaClickEvent(@JvmField val item: Item?) {
        val mAttachment: Item? get() = item
    }

    /**
     * 1 with the capture cell, else 0; every adapter position is the list position plus this.
     */
    private val headerCount = if (enableCapture) 1 else 0

    /**
     * Example: with the capture cell, 20 items inserted at list position 0 are reported as
     * inserted at adapter positions 1 to 20.
     */
    private val differ = AsyncPagedListDiffer(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) =
            notifyItemRangeInserted(position + headerCount, count)

        override fun onRemoved(position: Int, count: Int) =
            notifyItemRangeRemoved(position + headerCount, count)

        override fun onMoved(fromPosition: Int, toPosition: Int) =
            notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)

        override fun onChanged(position: Int, count: Int, payload: Any?) =
            notifyItemRangeChanged(position + headerCount, count, payload)
    }, AsyncDifferConfig.Builder(diffCallback).build())

    /**
     * Emits from click listeners on the main thread; subscribers get only taps made after they
     * subscribe.
     */
    private val clicks = PublishSubject.create<MediaClickEvent>()

    fun mediaClickEvents(): Observable<MediaClickEvent> = clicks

    fun submitList(list: PagedList<Item>?) {
        differ.submitList(list)
    }

    /**
     * Counts the PagedList's placeholders too, plus the capture cell.
     */
    override fun getItemCount(): Int = differ.itemCount + headerCount

    override fun getItemViewType(position: Int): Int =
        if (position < headerCount) TYPE_CAPTURE else TYPE_MEDIA

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_media_item, parent, false)
        // square cells: the grid's width shared by its columns
        val spanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Before the grid is laid out its width is 0, and the cell keeps the layout's own height;
        // a layout manager other than GridLayoutManager counts as one column.
        if (recyclerView.width > 0) {
            view.layoutParams.height = recyclerView.width / spanCount
        }
        return MediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // The capture cell shows a system icon and label and emits an event with a null item.
        if (getItemViewType(position) == TYPE_CAPTURE) {
            holder.thumbnail.setImageResource(android.R.drawable.ic_menu_gallery)
            holder.thumbnail.scaleType = ImageView.ScaleType.CENTER
            holder.label.setText(R.string.gallery_capture)
            holder.label.visibility = View.VISIBLE
            holder.itemView.setOnClickListener { clicks.onNext(MediaClickEvent(null)) }
            return
        }
        // Asking the differ for an item also tells the PagedList which position is in view, which
        // lets it load nearby pages; a position not loaded yet returns null.
        val item = differ.getItem(position - headerCount)
        holder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        // The label shows the video length and is hidden for photos and placeholders.
        holder.label.visibility = if (item?.isVideo() == true) View.VISIBLE else View.GONE
        if (item != null) {
            // Example: a duration of 125000 ms gives 2 minutes and 5 seconds, shown as 2:05;
            // Locale.US keeps ASCII digits.
            holder.label.text = String.format(Locale.US, "%d:%02d", item.duration / 60000, item.duration / 1000 % 60)
            Glide.with(holder.thumbnail).load(item.uri).centerCrop().into(holder.thumbnail)
        } else {
            // A placeholder clears the old image of a recycled cell.
            holder.thumbnail.setImageDrawable(null)
        }
        // The captured item is the one bound now; a tap on a placeholder emits nothing.
        holder.itemView.setOnClickListener {
            if (item != null) {
                clicks.onNext(MediaClickEvent(item))
            }
        }
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.media_thumbnail)
        val label: TextView = view.findViewById(R.id.media_label)
    }

    companion object {
        private const val TYPE_CAPTURE = 1
        private const val TYPE_MEDIA = 2
    }
}
