/*
 * Shows the e-mail request layout in a plain dialog with no handling of its own. Unlike the other
 * field dialogs, it sets no click listeners and never calls the inherited callback. It stays
 * cancelable by back press and outside touch.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.databinding.DialogRequireEmailBinding

/**
 * The e-mail request. While it is on screen RequireUserInfoDialog queues no other field.
 */
class RequireEmailDialogFragment : RequireDialogFragment() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogRequireEmailBinding.inflate(inflater, container, false).root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.MediumDialogFragmentStyle)
    }
}
