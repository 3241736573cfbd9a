package com.mingle.twine.views.adapters.viewholder.feed

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds no view, so it carries no bound data.
 */
class FeedFooterViewHolder protected constructor() : RecyclerView.ViewHolder(null)
