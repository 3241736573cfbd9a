/*
 * Binds the album cursor from AlbumCollection to list rows and reports taps with the album and its
 * position. Each bind moves the shared cursor to the row and reads it through Album.fromCursor, so
 * no cursor position is relied on between calls.
 */
package com.mingle.twine.gallery.ui.adapter

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.innovate.KoreaSocial.R
import com.mingle.twine.gallery.entity.Album

/**
 * The album list: cover, name and count of each row of AlbumCollection's cursor.
 */
class AlbumsAdapter(private val onAlbumClick: (Album, Int) -> Unit) :
    RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder>() {

    private var cursor: Cursor? = null

    fun swapCursor(cursor: Cursor?) {
        // Handing over the same cursor again does nothing; a new one redraws the whole list.
        if (this.cursor === cursor) {
            return
        }
        this.cursor = cursor
        notifyDataSetChanged()
    }

    private fun albumAt(position: Int): Album? {
        val cursor = cursor ?: return null
        // A position out of range, including -1, gives null.
        return if (cursor.moveToPosition(position)) Album.fromCursor(cursor) else null
    }

    /**
     * A null or closed cursor shows an empty list.
     */
    override fun getItemCount(): Int = cursor?.takeIf { !it.isClosed }?.count ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.gallery_album_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = albumAt(position) ?: return
        holder.name.text = album.getDisplayName(holder.itemView.context)
        holder.count.text = album.count.toString()
        Glide.with(holder.cover).load(album.coverUri).centerCrop().into(holder.cover)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not bind time, so a row that has shifted since
            // binding reports its current album; NO_POSITION finds no album and the tap is
            // dropped.
            val index = holder.bindingAdapterPosition
            albumAt(index)?.let { onAlbumClick(it, index) }
        }
    }

    class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.album_cover)
        val name: TextView = view.findViewById(R.id.album_name)
        val count: TextView = view.findViewById(R.id.album_media_count)
    }
}
