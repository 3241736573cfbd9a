/*
 * Keeps the full list and a filtered list that is shown. The selection is held as the property
 * itself and compared by value, so it does not depend on the filter or on positions. filter
 * rebuilds the shown list. A tap replaces or clears selectedProperty, rebinds every shown row so
 * the old check disappears, then reports the tapped position.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBinding
import com.mingle.twine.models.UserProfileProperty
import java.util.Locale

/**
 * The religions to choose one from, filtered by the search text: a tap selects a religion, a tap
 * on the selected one clears it. The selection stays while the filter changes.
 */
class ProfileReligionEditableAdapter(
    options: List<UserProfileProperty>?,
    selected: UserProfileProperty?,
    private val listener: Listener
) : RecyclerView.Adapter<ProfileReligionEditableAdapter.ReligionViewHolder>() {

    private val allOptions = arrayListOf<UserProfileProperty>()
    private val shownOptions = arrayListOf<UserProfileProperty>()

    /**
     * Starts as the passed value and changes only when a row is tapped.
     */
    var selectedProperty: UserProfileProperty? = selected
        private set

    init {
        options?.let { allOptions.addAll(it.filterNotNull()) }
        shownOptions.addAll(allOptions)
    }

    fun filter(text: String) {
        // Matches case-insensitively in the default locale, as a substring of the trimmed text. A
        // blank query shows every option, and an option with null text only shows under a blank
        // query.
        val query = text.trim().lowercase(Locale.getDefault())
        shownOptions.clear()
        shownOptions.addAll(allOptions.filter { query.isEmpty() || (it.text ?: "").lowercase(Locale.getDefault()).contains(query) })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shownOptions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReligionViewHolder =
        ReligionViewHolder(
            ViewProfilePropertySelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ReligionViewHolder, position: Int) {
        holder.bind(shownOptions[position])
    }

    inner class ReligionViewHolder(private val binding: ViewProfilePropertySelectableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: UserProfileProperty) {
            binding.tvProperty.text = option.text
            binding.tvProperty.isChecked = option.value == selectedProperty?.value
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // Tapping the selected option clears the selection. Tapping any other option
                // replaces it.
                selectedProperty = if (option.value == selectedProperty?.value) null else option
                // Rebinds every row, because the position of the previously checked row in the
                // shown list is not tracked.
                notifyDataSetChanged()
                // The position reported is within the filtered list, not the full one.
                listener.onItemSelected(position)
            }
        }
    }

    fun interface Listener {
        fun onItemSelected(selectedPosition: Int)
    }
}
