package com.mingle.twine.views.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.models.UserTag

/**
 * Another user's tags, one chip each.
 */
class ProfileTagAdapter(private val tags: List<UserTag>) : RecyclerView.Adapter<ProfilePropertyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProfilePropertyAdapter.ViewHolder(ProfilePropertyAdapter.chip(parent))

    override fun onBindViewHolder(holder: ProfilePropertyAdapter.ViewHolder, position: Int) {
        holder.text.text = tags[position].getName()
    }

    override fun getItemCount() = tags.size
}
