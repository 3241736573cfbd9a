/*
 * Adds an image view and a progress bar to the shared message views. Both are looked up in the
 * base class's rootView.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R

class InboxTypeGiphyBinding(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes id: Int) : InboxMessageBaseBinding(inflater, parent, id) {
    val gifImage: ImageView = rootView.findViewById(R.id.gifImage)
    val progressBar : ProgressBar = rootView.findViewById(R.id.progress_bar)
}
