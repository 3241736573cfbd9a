/*
 * Adds the sticker image view to the shared message views. It is resolved once from the base
 * class's rootView during construction.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R

class InboxTypeStickerBinding(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes id: Int) : InboxMessageBaseBinding(inflater, parent, id) {
    val stickerImage: ImageView = rootView.findViewById(R.id.img_sticker)
}
