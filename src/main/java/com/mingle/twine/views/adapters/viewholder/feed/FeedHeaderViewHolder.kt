/*
 * Wraps the feed header layout binding as a row holder and binds no data.
 */
package com.mingle.twine.views.adapters.viewholder.feed

import androidx.recyclerview.widget.RecyclerView

import com.mingle.twine.databinding.ViewFeedHeaderBinding

class FeedHeaderViewHolder(
    binding: ViewFeedHeaderBinding
) : RecyclerView.ViewHolder(
    binding.root
) {
}
