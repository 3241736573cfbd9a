/*
 * Non-cancelable upgrade prompt whose close, cancel and filter buttons all go through one onClick
 * handler. Filter opens PowerAccountActivity with the "filter" argument and then dismisses, while
 * close and cancel only dismiss. onCreateDialog turns off back-press and outside-touch cancelling,
 * so these buttons are the only way to close it.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.databinding.LayoutUpgradeAccountLookingForCountriesBinding

class UpgradePowerAccountDialog : BaseDialogFragment(), View.OnClickListener {

    lateinit var binding: LayoutUpgradeAccountLookingForCountriesBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutUpgradeAccountLookingForCountriesBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener(this)
        binding.filterButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(view: View) {
        if (view == binding.closeButton) {
            dismiss()
        } else if (view == binding.filterButton) {
            // Starts the activity only while the fragment is attached to a host activity. The
            // dismiss below runs either way.
            activity?.takeIf { isAdded }?.also {
                startActivity(PowerAccountActivity.createIntent(it, "filter"))
            }
            dismiss()
        } else if (view == binding.cancelButton) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.MediumDialogFragmentStyle)
        // The Dialog and the fragment's isCancelable are both set to false, so neither back nor a
        // touch outside closes it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(): UpgradePowerAccountDialog {
            return UpgradePowerAccountDialog()
        }
    }
}
