/*
 * Shows one row per feed user with a like toggle, and keeps likes as a list of user ids rather
 * than positions. setUsers replaces the rows and starts every id as liked. Tapping a row calls
 * toggleLike, which flips that id, redraws the row and tells selectedUserListener whether any like
 * remains. getSelectedUsers filters the shown users against the same id list, so the rows, the
 * icons and the result all read one shared state.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.databinding.ViewDailySetOfLikeItemBinding
import com.mingle.twine.models.FeedUser

class DailySetOfLikeAdapter(
    val selectedUserListener: (Boolean) -> Unit
) : RecyclerView.Adapter<DailySetOfLikeAdapter.ViewHolder>() {

    /**
     * Public, and read by each view holder at bind time, so changes made here from outside show
     * only after the affected rows are rebound.
     */
    val likedUserIds: MutableList<Int> = mutableListOf()
    private val feedUsers: ArrayList<FeedUser> = arrayListOf()

    override fun getItemCount(): Int = feedUsers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feedUser = feedUsers[position]
        holder.bind(feedUser, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = ViewDailySetOfLikeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setUsers(items: List<FeedUser>) {
        feedUsers.clear()
        feedUsers.addAll(items)
        likedUserIds.clear()

        // every user starts out as liked
        feedUsers.forEach {
            likedUserIds.add(it.id)
        }
        notifyDataSetChanged()
    }


    /**
     * The users whose like is still on, in the order shown.
     */
    fun getSelectedUsers(): List<FeedUser> = feedUsers.filter { likedUserIds.contains(it.id) }

    /**
     * Example: three users are all liked and the first is tapped, so its id is removed, leaving
     * size 2, and the listener gets true; untapping the other two leaves size 0 and the listener
     * gets false.
     */
    private fun toggleLike(adapter: DailySetOfLikeAdapter, user: FeedUser, position: Int, view: View) {
        if (adapter.likedUserIds.contains(user.id)) {
            adapter.likedUserIds.remove(user.id)
        } else {
            adapter.likedUserIds.add(user.id)
        }
        // Needed because the like icon is chosen inside bind, so the row keeps its old icon until
        // it is rebound.
        adapter.notifyItemChanged(position)
        adapter.selectedUserListener(adapter.likedUserIds.size != 0)
    }

    inner class ViewHolder(
        private val binding: ViewDailySetOfLikeItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = itemView.context

        fun bind(feedUser: FeedUser, position: Int) {
            val primaryProfileMediaURL = feedUser.primaryMediaPreview
            // The request manager passed in by GlideUtil.withRequestManager is handed to
            // loadAvatar, which loads primaryMediaPreview into imgProfile and shows a light
            // shimmer colour until the image arrives.
            GlideUtil.withRequestManager(context) { this.loadAvatar(primaryProfileMediaURL, this@ViewHolder, it) }

            val isLiked = likedUserIds.contains(feedUser.id)
            binding.imgLike.setImageResource(if (isLiked) R.drawable.ic_like_selected else R.drawable.ic_like)

            val adapter = this@DailySetOfLikeAdapter
            // Set again on every bind, replacing the previous listener, so a recycled holder acts
            // on the user it now shows.
            itemView.setOnClickListener {
                toggleLike(adapter, feedUser, position, it)
            }
        }

        private fun loadAvatar(primaryProfileMediaURL: String?, viewHolder: ViewHolder, action: RequestManager) {
            action
                .load(primaryProfileMediaURL)
                .placeholder(R.color.shimmer_color_light)
                .into(viewHolder.binding.imgProfile)
        }
    }
}
