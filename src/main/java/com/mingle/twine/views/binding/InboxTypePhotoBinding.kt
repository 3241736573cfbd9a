/*
 * Adds the photo image, a blur overlay and the overlay's toggle to the shared message views.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R

class InboxTypePhotoBinding(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes id: Int) : InboxMessageBaseBinding(inflater, parent, id) {

    val photoImage: ImageView = rootView.findViewById(R.id.iv_photo_message)
    @JvmField val blurImage = rootView.findViewById<ImageView>(R.id.iv_blur)
    @JvmField val blurToggleImage = rootView.findViewById<ImageView>(R.id.iv_blur_toggle)
}
