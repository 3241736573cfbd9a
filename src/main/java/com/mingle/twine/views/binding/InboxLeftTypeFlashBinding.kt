/*
 * Extends the shared message binding with the three views of a flash message. They are looked up
 * in the layout that the base class has already inflated.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R

class InboxLeftTypeFlashBinding(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                @LayoutRes id: Int) : InboxMessageBaseBinding(layoutInflater, parent, id) {

    /**
     * The base constructor runs before these initializers, so rootView is already set when they
     * run.
     */
    @JvmField val flashLayout: View = rootView.findViewById(R.id.layout_flash_message)
    @JvmField val flashText: TextView = rootView.findViewById(R.id.tv_flash_message)
    @JvmField val flashTypeImage: ImageView = rootView.findViewById(R.id.iv_flash_type)

}
