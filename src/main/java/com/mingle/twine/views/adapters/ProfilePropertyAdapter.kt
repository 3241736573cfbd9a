/*
 * Turns a mixed list into display strings once, at construction. Each string is shown in a padded
 * TextView chip built in code. UserProfileProperty items give their text and other items give
 * toString(). Nulls and empty strings are dropped.
 */
package com.mingle.twine.views.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.models.UserProfileProperty

/**
 * The chips of one profile field on another user's profile (here-for, body type, languages...):
 * one text (or option's text) a chip, empty ones left out.
 */
class ProfilePropertyAdapter(values: List<*>?) : RecyclerView.Adapter<ProfilePropertyAdapter.ViewHolder>() {

    /**
     * For example, [an option with text "Tall", null, "", 5] gives ["Tall", "5"]. An option whose
     * text is null is dropped by mapNotNull.
     */
    private val values: List<String> = values.orEmpty()
        .mapNotNull { if (it is UserProfileProperty) it.text else it?.toString() }.filter { it.isNotEmpty() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(chip(parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = values[position]
    }

    override fun getItemCount() = values.size

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        /**
         * Builds the chip view that other adapters in the module can reuse. Padding is 8dp across
         * and 4dp up and down, converted with the display density: at density 2.5 that is 20px and
         * 10px.
         */
        internal fun chip(parent: ViewGroup) = TextView(parent.context).apply {
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            setBackgroundResource(com.innovate.KoreaSocial.R.drawable.bg_profile_property_selectable)
        }
    }
}
