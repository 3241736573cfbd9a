/*
 * Adds a single message text view to the shared message views, looked up in the layout the base
 * class inflated.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R

class InboxTypeReportedBinding(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes id: Int) : InboxMessageBaseBinding(inflater, parent, id) {
    val messageText: TextView = rootView.findViewById(R.id.tv_message)
}
