/*
 * Shows feed users as profile images and reports taps to an optional OnItemClickListener.
 * setItems, or its alias setUsers, replaces the list and redraws everything, while null input is
 * ignored. getItem and getUser read a user by position. Each view holder binds its layout and sets
 * its click listener once, when it is created, and finds the tapped user through
 * bindingAdapterPosition at click time rather than at bind. Images load through GlideUtil,
 * center-cropped, with a profile placeholder.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.databinding.LayoutNewfaceItemBinding
import com.mingle.twine.models.FeedUser

class NewMembersAdapter : RecyclerView.Adapter<NewMembersAdapter.ViewHolder>() {

    private val items = ArrayList<FeedUser>()

    fun setItems(data: List<FeedUser>?) {
        if (data != null) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until getItemCount().
     */
    fun getItem(position: Int): FeedUser {
        return items[position]
    }

    fun setUsers(data: List<FeedUser>?) = setItems(data)

    fun getUser(position: Int): FeedUser = getItem(position)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        viewHolder.bind2(item)
    }

    /**
     * The second parameter is the view type despite its name; the same layout is used for every
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_newface_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount() = items.size

    /**
     * Public, so it can be set directly or through setOnItemClickListener; null turns clicks off.
     */
    var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Interface definition for a callback to be invoked when an item has been clicked.
     */
    interface OnItemClickListener {

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         * @param feed data model of item that was clicked.
         */
        fun onMemberClick(v: View, feed: FeedUser)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: LayoutNewfaceItemBinding

        init {
            binding = LayoutNewfaceItemBinding.bind(itemView)

            // Set once per holder because the position is looked up when the click happens; a tap
            // while the holder is bound to no item gives NO_POSITION and is dropped.
            itemView.setOnClickListener { view ->
                if (bindingAdapterPosition != androidx.recyclerview.widget.RecyclerView.NO_POSITION && itemClickListener != null) {
                    val feed = items[bindingAdapterPosition]
                    itemClickListener?.onMemberClick(view, feed)
                }
            }
        }

        fun bind2(feed: FeedUser) {
            // Binding only loads the image; this row sets no text.
            GlideUtil.withRequestManager(binding.imgProfile.context) { loadAvatar(feed, this, it) }
        }

        private fun loadAvatar(feed: FeedUser, viewHolder: ViewHolder, action: RequestManager) {
            action
                .load(feed.primaryMediaPreview)
                .centerCrop()
                .placeholder(R.drawable.ic_profile)
                .into(viewHolder.binding.imgProfile)
        }
    }

}
