/*
 * Shows a cancelable confirmation dialog with a single OK button. A caller gets it from
 * newInstance and may set onOkClickedListener. createContentView inflates the binding, and
 * onViewCreated then attaches a debounced listener to the button; that listener notifies the
 * caller and dismisses the dialog.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.DialogChangePasswordSuccessBinding
import com.mingle.twine.utils.DebouncedOnClickListener

class ChangePasswordSuccessDialog : BaseDialogFragment() {

    companion object {

        fun newInstance(): ChangePasswordSuccessDialog {
            val fragment = ChangePasswordSuccessDialog()
            fragment.isCancelable = true
            return fragment
        }
    }

    interface OnOkClickedListener {
        fun onClick()
    }

    /**
     * Optional callback; when it is null, tapping OK only dismisses the dialog.
     */
    var onOkClickedListener: OnOkClickedListener? = null
    private lateinit var binding: DialogChangePasswordSuccessBinding

    private val debounceClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Reads binding, which is safe to touch here because the listener is attached only in
            // onViewCreated, after createContentView has inflated it.
            if (v == binding.btnOk) {
                // The callback runs before dismiss, so the caller reacts while the dialog is still
                // attached.
                onOkClickedListener?.onClick()
                dismiss()
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangePasswordSuccessBinding.inflate(inflater, container, false)
        // If no dialog exists yet when this runs, the transparent window background is skipped.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (activity != null) {
            // An attached activity gives an activity-themed dialog with the medium style;
            // otherwise it falls back to the application context with no style.
            return Dialog(requireActivity(), R.style.MediumDialogFragmentStyle)
        }
        return Dialog(TwineApplication.getInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setOnClickListener(debounceClickListener)
    }
}
