package com.mingle.twine.views.adapters.viewholder.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the feed's footer view, which carries no bound data.
 */
class FeedFooterViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
