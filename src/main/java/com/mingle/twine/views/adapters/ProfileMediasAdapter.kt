/*
 * Lays out a grid of media cells followed by add cells. A null media list counts as zero items.
 * getItemCount and getItemViewType decide the layout together: positions below the media count are
 * media cells, and the rest are add cells. updateMedia swaps in a new list and rebinds every cell.
 * Clicks report the holder's adapter position, read at click time, to the optional listener.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.innovate.KoreaSocial.R
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserVideo

/**
 * The profile editor's media grid: the user's photos and videos, then "add" cells up to
 * MIN_SLOTS (and one more while there is room, up to MAX_SLOTS). A media cell opens the media or
 * deletes it; an add cell asks for a new one.
 */
class ProfileMediasAdapter(
    private var medias: List<UserMedia>?,
    private val listener: Listener?
) : RecyclerView.Adapter<ProfileMediasAdapter.MediaViewHolder>() {

    interface Listener {
        fun onMediaClicked(position: Int)

        fun onAddMediaClicked(position: Int)

        fun onDeleteMediaClicked(position: Int)
    }

    fun updateMedia(medias: List<UserMedia>?) {
        this.medias = medias
        notifyDataSetChanged()
    }

    private fun mediaCount(): Int = medias?.size ?: 0

    override fun getItemCount(): Int {
        val count = mediaCount()
        // For example: 0 media gives 6 cells, all add. 3 gives 6 cells (3 media, 3 add). 6 gives
        // 7, with one add cell. 8 gives 9. At 9 or more, only media cells are shown.
        return if (count >= MAX_SLOTS) count else maxOf(MIN_SLOTS, count + 1)
    }

    override fun getItemViewType(position: Int): Int =
        if (position < mediaCount()) TYPE_MEDIA else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.profile_media_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // Both kinds of cell share one layout. Each branch sets the visibility of every view, so a
        // recycled holder never keeps the other kind's state.
        if (getItemViewType(position) == TYPE_ADD) {
            // Removes any thumbnail left from a recycled media cell.
            holder.thumbnail.setImageDrawable(null)
            holder.add.visibility = View.VISIBLE
            holder.delete.visibility = View.GONE
            holder.status.visibility = View.GONE
            holder.itemView.setOnClickListener { listener?.onAddMediaClicked(holder.bindingAdapterPosition) }
            return
        }
        // The !! holds because a TYPE_MEDIA position is below mediaCount, so the list is non-null
        // and the index is in range.
        val media = medias!![position]
        holder.add.visibility = View.GONE
        holder.delete.visibility = View.VISIBLE
        // Only photos and videos give a thumbnail URL. Any other media loads a null URL.
        val url = when (media) {
            is UserPhoto -> UserPhoto.getThumbnailUrl(media)
            is UserVideo -> UserVideo.getThumbnailUrl(media)
            else -> null
        }
        Glide.with(holder.thumbnail).load(url).centerCrop().into(holder.thumbnail)
        // Any status other than "approved" (case ignored), null included, shows the
        // awaiting-approval label.
        val approved = "approved".equals(media.status, ignoreCase = true)
        holder.status.visibility = if (approved) View.GONE else View.VISIBLE
        holder.status.setText(R.string.tw_my_profile_awaiting_approval)
        // The listeners read bindingAdapterPosition when clicked, so a cell that has moved since
        // binding reports its current slot.
        holder.itemView.setOnClickListener { listener?.onMediaClicked(holder.bindingAdapterPosition) }
        holder.delete.setOnClickListener { listener?.onDeleteMediaClicked(holder.bindingAdapterPosition) }
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.profile_media_thumbnail)
        val add: View = view.findViewById(R.id.profile_media_add)
        val delete: View = view.findViewById(R.id.profile_media_delete)
        val status: TextView = view.findViewById(R.id.profile_media_status)
    }

    companion object {
        private const val TYPE_MEDIA = 1
        private const val TYPE_ADD = 2
        private const val MIN_SLOTS = 6
        private const val MAX_SLOTS = 9
    }
}
