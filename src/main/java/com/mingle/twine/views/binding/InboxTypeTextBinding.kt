/*
 * Adds the message text, a play icon and a URL thumbnail image to the shared message views. Each
 * is resolved once from rootView after the base constructor has run.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R

class InboxTypeTextBinding(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes id: Int) : InboxMessageBaseBinding(inflater, parent, id) {

    val playImage: ImageView = rootView.findViewById(R.id.iv_play)
    val messageText: TextView = rootView.findViewById(R.id.tv_message)
    val urlThumbnailImage = rootView.findViewById<ImageView>(R.id.iv_url_thumbnail)
}
