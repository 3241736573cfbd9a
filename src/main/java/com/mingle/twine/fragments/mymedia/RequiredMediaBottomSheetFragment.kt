/*
 * The upload listener is kept in a plain field set by setOnUploadClickListener(), so it must be
 * set on the same instance that is shown, and a sheet recreated by the system has none. The upload
 * button calls the listener, if one is set, and then dismisses with dismissAllowingStateLoss, so
 * the dismissal does not fail once state is saved.
 */
package com.mingle.twine.fragments.mymedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.innovate.KoreaSocial.R

/**
 * Tells a user without an approved photo or video that liking and saying hi need one; the upload
 * button hands on to the listener and closes the sheet.
 */
class RequiredMediaBottomSheetFragment : BottomSheetDialogFragment() {

    private var onUploadClickListener: View.OnClickListener? = null

    fun setOnUploadClickListener(listener: View.OnClickListener?) {
        onUploadClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_required_media_bottom_sheet, container, false)
        view.findViewById<View>(R.id.btn_required_media_upload).setOnClickListener { v ->
            onUploadClickListener?.onClick(v)
            dismissAllowingStateLoss()
        }
        return view
    }
}
