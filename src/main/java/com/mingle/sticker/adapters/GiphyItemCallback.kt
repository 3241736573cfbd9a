/*
 * DiffUtil runs these checks when a new page list arrives. Matching ids keep a row in place, and
 * equal data-class contents let DiffUtil skip rebinding that row.
 */
package com.mingle.sticker.adapters

import androidx.recyclerview.widget.DiffUtil

import com.mingle.sticker.models.GiphyData

/**
 * A gif is the same item when its Giphy id is; data classes compare their contents.
 */
class GiphyItemCallback : DiffUtil.ItemCallback<GiphyData>() {
    override fun areItemsTheSame(oldItem: GiphyData, newItem: GiphyData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GiphyData, newItem: GiphyData): Boolean {
        return oldItem == newItem
    }
}
