/*
 * Holds the non-null options in order, plus a set of selected values. Each row reads its check
 * from the set when bound, so the state survives recycling. A tap toggles one value, refreshes
 * that row and tells the listener. Both selection accessors filter the options by the set, so the
 * result follows option order, not the order of taps.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBinding
import com.mingle.twine.models.UserProfileProperty

/**
 * The options of one profile field of which any number may be selected: a tap selects or clears
 * an option. The user's current values (matched by value) start selected.
 */
class ProfilePropertyEditableAdapter(
    options: List<UserProfileProperty?>?,
    selected: List<UserProfileProperty?>?,
    private val listener: Listener
) : RecyclerView.Adapter<ProfilePropertyEditableAdapter.PropertyViewHolder>() {

    private val options = arrayListOf<UserProfileProperty>()
    /**
     * Keyed by value. A starting value that matches no option stays in the set but is never
     * returned by getSelectedProfileProperties.
     */
    private val selectedValues = linkedSetOf<String?>()

    init {
        options?.let { this.options.addAll(it.filterNotNull()) }
        // A null list or null entries add nothing.
        selected?.forEach { property -> property?.let { selectedValues.add(it.value) } }
    }

    /** The selected options, in the order of the list. */
    fun getSelectedProfileProperties(): List<UserProfileProperty?> = options.filter { selectedValues.contains(it.value) }

    /** The same, under the property name some sheets read. */
    val selectedProfileProperties: List<UserProfileProperty?>
        /**
         * JvmName gives this getter its own JVM name. Otherwise it would clash with the
         * getSelectedProfileProperties function above.
         */
        @JvmName("selectedProfilePropertiesList") get() = getSelectedProfileProperties()

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder =
        PropertyViewHolder(
            ViewProfilePropertySelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        holder.bind(options[position])
    }

    inner class PropertyViewHolder(private val binding: ViewProfilePropertySelectableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: UserProfileProperty) {
            binding.tvProperty.text = option.text
            binding.tvProperty.isChecked = selectedValues.contains(option.value)
            binding.root.setOnClickListener {
                // A tap is ignored while the holder has no adapter position, for example during
                // removal.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // remove returns false for an unselected value, which is then added, so each tap
                // flips that one option.
                if (!selectedValues.remove(option.value)) {
                    selectedValues.add(option.value)
                }
                notifyItemChanged(position)
                listener.onItemChanged(position)
            }
        }
    }

    fun interface Listener {
        fun onItemChanged(position: Int)
    }
}
