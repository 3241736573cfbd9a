/*
 * Adds the flash message container, text and type icon to the shared message views. It looks up
 * the same ids as the left-side variant, so the layout resource passed as id decides the look.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R

class InboxRightTypeFlashBinding(inflater: LayoutInflater,
                                 parent: ViewGroup,
                                 @LayoutRes id: Int) : InboxMessageBaseBinding(inflater, parent, id) {

    @JvmField val flashLayout: View = rootView.findViewById(R.id.layout_flash_message)
    @JvmField val flashText: TextView = rootView.findViewById(R.id.tv_flash_message)
    @JvmField val flashTypeImage: ImageView = rootView.findViewById(R.id.iv_flash_type)

}
