/*
 * Inflates a layout with report, block or unblock, and cancel controls, and resolves each one once
 * in the constructor. @JvmField exposes every view to Java callers as a public field with no
 * getter.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.innovate.KoreaSocial.R

open class FragmentProfileBottomSheetBinding @JvmOverloads constructor(
    layoutInflater: LayoutInflater,
    @LayoutRes layoutId: Int,
    root: ViewGroup?,
    attachToRoot: Boolean = root != null
) {

    @JvmField val rootView: View = layoutInflater.inflate(layoutId, root, attachToRoot)

    @JvmField val flagLayout: View = rootView.findViewById(R.id.layoutFlag)
    @JvmField val blockLayout: View = rootView.findViewById(R.id.layoutBlock)
    @JvmField val reportButton: ImageView = rootView.findViewById(R.id.btnReport)
    @JvmField val blockUnblockButton: ImageView = rootView.findViewById(R.id.btnBlockUnblock)
    @JvmField val blockUnblockText: TextView = rootView.findViewById(R.id.tvBlockUnblock)
    @JvmField val blockDescriptionText = rootView.findViewById<TextView>(R.id.tvBlockDescription)
    @JvmField val cancelButton = rootView.findViewById<Button>(R.id.btnCancel)
}
