/*
 * Shows a one-button notice; tapping OK closes the dialog and then tells the optional listener.
 * The binding is inflated in createContentView and read in onViewCreated, so it must be set before
 * the click handler is wired.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.ForgotEmailSentDialogBinding

class ForgotEmailSentDialog : BaseDialogFragment() {

    interface OnOkClickListener {
        fun onOkClick()
    }

    private lateinit var binding: ForgotEmailSentDialogBinding
    var listener: OnOkClickListener? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ForgotEmailSentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            return Dialog(it, R.style.MediumDialogFragmentStyle)
        }
        // With no attached activity, the dialog falls back to the application context and the
        // default theme.
        return Dialog(TwineApplication.getInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.okButton.setOnClickListener { handleOkClick(it) }
    }

    private fun handleOkClick(view: View?) {
        // dismissAllowingStateLoss does not throw if the host's state is already saved. The
        // listener runs after dismissal, and a null listener makes OK only close.
        dismissAllowingStateLoss()
        listener?.onOkClick()
    }
}
