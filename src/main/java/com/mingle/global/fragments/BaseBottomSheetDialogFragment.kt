/*
 * Lets a subclass override isFullScreen to get a sheet stretched to the window height that opens
 * fully expanded.
 */
package com.mingle.global.fragments

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets. A full-screen sheet takes the whole height and opens expanded.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    open fun isFullScreen(): Boolean = false

    override fun onStart() {
        super.onStart()
        if (isFullScreen()) {
            // With no dialog, or no view with the Material bottom sheet id, onStart ends here and
            // the sheet keeps its default size.
            val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Expanding skips the collapsed peek height the sheet could otherwise stop at.
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
