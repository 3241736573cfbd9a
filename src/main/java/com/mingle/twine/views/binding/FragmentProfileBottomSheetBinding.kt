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

    val rootView: View = layoutInflater.inflate(layoutId, root, attachToRoot)

    val flagLayout: View = rootView.findViewById(R.id.layoutFlag)
    val blockLayout: View = rootView.findViewById(R.id.layoutBlock)
    val reportButton: ImageView = rootView.findViewById(R.id.btnReport)
    val blockUnblockButton: ImageView = rootView.findViewById(R.id.btnBlockUnblock)
    val blockUnblockText: TextView = rootView.findViewById(R.id.tvBlockUnblock)
    /**
     * Typed through the generic argument, so this property and cancelButton are platform types and
     * are not null-checked here.
     */
    val blockDescriptionText = rootView.findViewById<TextView>(R.id.tvBlockDescription)
    val cancelButton = rootView.findViewById<Button>(R.id.btnCancel)
}
