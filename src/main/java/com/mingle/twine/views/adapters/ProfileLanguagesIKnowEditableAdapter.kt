/*
 * Keeps three collections: every non-null language, the subset currently shown after filtering,
 * and the set of checked values. filter rebuilds only the shown list. Checks are stored by value,
 * not by position, so they survive filtering, and selectedLanguages maps the set back onto the
 * full list in its order. A tap toggles one value in the set, refreshes that row and reports the
 * row's position in the shown list to the listener.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBinding
import com.mingle.twine.models.UserProfileProperty
import java.util.Locale

/**
 * All languages, of which the user checks those the user knows, filtered by the search text: a
 * tap checks or unchecks a language. The checked ones stay while the filter changes.
 */
class ProfileLanguagesIKnowEditableAdapter(
    languages: List<UserProfileProperty?>?,
    languagesIKnow: List<UserProfileProperty?>?,
    private val listener: Listener
) : RecyclerView.Adapter<ProfileLanguagesIKnowEditableAdapter.LanguageViewHolder>() {

    private val allLanguages = arrayListOf<UserProfileProperty>()
    private val shownLanguages = arrayListOf<UserProfileProperty>()
    /**
     * Checks are keyed by value, so a language keeps its check while it is filtered out. As a set
     * it ignores duplicate values.
     */
    private val checkedCodes = linkedSetOf<String?>()

    init {
        // A null list becomes empty, and null entries are dropped.
        languages?.let { allLanguages.addAll(it.filterNotNull()) }
        shownLanguages.addAll(allLanguages)
        languagesIKnow?.forEach { language -> language?.let { checkedCodes.add(it.value) } }
    }

    /** The checked languages, in the order of the list. */
    val selectedLanguages: List<UserProfileProperty?>
        get() = allLanguages.filter { checkedCodes.contains(it.value) }

    fun filter(text: String) {
        // Matches case-insensitively in the default locale, as a substring of the trimmed text: "
        // Kor " matches "Korean". A blank query shows everything. A language with null text only
        // shows under a blank query.
        val query = text.trim().lowercase(Locale.getDefault())
        shownLanguages.clear()
        shownLanguages.addAll(allLanguages.filter { query.isEmpty() || (it.text ?: "").lowercase(Locale.getDefault()).contains(query) })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shownLanguages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(
            ViewProfilePropertySelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(shownLanguages[position])
    }

    inner class LanguageViewHolder(private val binding: ViewProfilePropertySelectableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(language: UserProfileProperty) {
            binding.tvProperty.text = language.text
            // The check is read from the set on every bind, so a recycled row shows the right
            // state.
            binding.tvProperty.isChecked = checkedCodes.contains(language.value)
            binding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while a row is being removed or the data
                // has just been reset, and the tap is then ignored.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // remove returns false when the value was not checked, so one tap toggles: checked
                // becomes unchecked, unchecked becomes checked.
                if (!checkedCodes.remove(language.value)) {
                    checkedCodes.add(language.value)
                }
                notifyItemChanged(position)
                // The position reported is within the filtered list, not the full one.
                listener.onLanguageSelected(position)
            }
        }
    }

    interface Listener {
        fun onLanguageSelected(position: Int)
    }
}
