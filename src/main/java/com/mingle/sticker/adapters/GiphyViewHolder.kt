/*
 * Holds the image view and progress bar of one item layout, looked up by id once when the holder
 * is created so that every later bind reuses them instead of searching the view tree again.
 */
package com.mingle.sticker.adapters

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.mingle.sticker.R

class GiphyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val gifView: ImageView = itemView.findViewById(R.id.g)
    val progressBar: ProgressBar = itemView.findViewById(R.id.s)
}
