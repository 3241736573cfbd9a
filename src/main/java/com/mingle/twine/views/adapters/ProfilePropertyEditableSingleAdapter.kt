/*
 * Tracks the single choice as an index into options. It starts at the option whose value matches
 * the current one. A tap moves the index and rebinds only the old and new rows. The secondary
 * constructor can forbid clearing the choice. The getters turn the index back into an option.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBinding
import com.mingle.twine.models.UserProfileProperty

/**
 * The options of one profile field, of which at most one is selected: a tap selects an option, a
 * tap on the selected one clears it. The user's current value (matched by value) starts selected.
 */
class ProfilePropertyEditableSingleAdapter(
    options: List<UserProfileProperty>?,
    selected: UserProfileProperty?,
    private val listener: Listener
) : RecyclerView.Adapter<ProfilePropertyEditableSingleAdapter.PropertyViewHolder>() {

    private val options = arrayListOf<UserProfileProperty>()
    /**
     * NO_POSITION (-1) means nothing is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Defaults to true, so the primary constructor allows clearing. Only the secondary constructor
     * changes it, after init has run.
     */
    private var deselectable = true

    /** With deselectable false a tap on the selected option keeps it, so one stays chosen. */
    constructor(
        options: List<UserProfileProperty>?,
        selected: UserProfileProperty?,
        deselectable: Boolean,
        listener: Listener
    ) : this(options, selected, listener) {
        this.deselectable = deselectable
    }

    init {
        options?.let { this.options.addAll(it) }
        if (selected != null) {
            // indexOfFirst gives -1 when no option has the value, the same as NO_POSITION, so an
            // unmatched current value leaves nothing selected.
            selectedPosition = this.options.indexOfFirst { it.value == selected.value }
        }
    }

    fun getSelectedItem(): UserProfileProperty? =
        if (selectedPosition == RecyclerView.NO_POSITION) null else options[selectedPosition]

    /** The selected option (null once a tap has cleared it). */
    fun getSelectedProfileProperty(): UserProfileProperty? = getSelectedItem()

    /** The same, under the property name some sheets read. */
    val selectedProfileProperty: UserProfileProperty?
        @JvmName("selectedProfilePropertyValue") get() = getSelectedItem()

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder =
        PropertyViewHolder(
            ViewProfilePropertySelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        holder.bind(options[position], position == selectedPosition)
    }

    inner class PropertyViewHolder(private val binding: ViewProfilePropertySelectableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: UserProfileProperty, isSelected: Boolean) {
            binding.tvProperty.text = option.text
            binding.tvProperty.isChecked = isSelected
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                val previous = selectedPosition
                // With option 2 selected: a tap on 2 clears the selection when deselectable and
                // keeps 2 when not, and a tap on 4 selects 4.
                selectedPosition = if (position == previous && deselectable) RecyclerView.NO_POSITION else position
                // Refreshes the old row so it loses its check. This is skipped when nothing was
                // selected. When the same row was tapped, both calls refresh that one row.
                if (previous != RecyclerView.NO_POSITION) {
                    notifyItemChanged(previous)
                }
                notifyItemChanged(position)
                // The listener gets the tapped position even when the tap cleared the selection.
                listener.onItemChanged(position)
            }
        }
    }

    fun interface Listener {
        fun onItemChanged(position: Int)
    }
}
