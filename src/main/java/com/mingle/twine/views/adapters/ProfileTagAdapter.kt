/*
 * Binds a list of UserTag names into chips built by ProfilePropertyAdapter.chip and held in that
 * adapter's ViewHolder; when a callback is given, a tapped chip hands its adapter position to it.
 */
package com.mingle.twine.views.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.models.UserTag

/**
 * Another user's tags, one chip each; in the editor's tags sheet a tapped chip is handed on.
 */
class ProfileTagAdapter(private val tags: List<UserTag>, private val onTagClicked: ((Int) -> Unit)? = null) : RecyclerView.Adapter<ProfilePropertyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProfilePropertyAdapter.ViewHolder(ProfilePropertyAdapter.chip(parent))

    override fun onBindViewHolder(holder: ProfilePropertyAdapter.ViewHolder, position: Int) {
        holder.text.text = tags[position].getName()
        // Without a callback no listener is set and chips ignore taps; the position is read when
        // the click happens, not captured at bind time.
        onTagClicked?.let { onClick -> holder.text.setOnClickListener { onClick(holder.bindingAdapterPosition) } }
    }

    override fun getItemCount() = tags.size
}
