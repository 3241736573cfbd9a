/*
 * Shows a two-button dialog whose button actions come from the caller through primaryListener and
 * secondaryListener, which must be set before a click to have any effect. Clicks pass through a
 * 300 ms debounce, run the matching listener if one is set, then dismiss with state loss allowed
 * so dismissal still works after state is saved. Back presses and outside touches are ignored, so
 * only the buttons close it.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.innovate.KoreaSocial.R
import com.mingle.twine.databinding.DialogRewardedVideoOutofcoinsBinding
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.SingleDebounceClickListener

class RewardedVideoOutOfCoinsDialog : BaseDialogFragment() {

    private lateinit var binding: DialogRewardedVideoOutofcoinsBinding
    /**
     * Plain fields, so they are not restored when the fragment is recreated.
     */
    var secondaryListener: View.OnClickListener? = null

    var primaryListener: View.OnClickListener? = null


    private val onClickListener = object : SingleDebounceClickListener(300L) {

        public override fun onDebouncedClick(v: View?) {
            if (v == binding.btnPrimary) {
                primaryListener?.onClick(v)
            } else if (v == binding.btnSecondary) {
                secondaryListener?.onClick(v)
            }
            dismissAllowingStateLoss()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_rewarded_video_outofcoins,
            container,
            false
        )

        binding.btnPrimary.setOnClickListener(onClickListener)
        binding.btnSecondary.setOnClickListener(onClickListener)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A non-null state means the fragment was recreated, with its listeners now null; it
            // is removed from the dialog queue manager.
            DialogQueueManager.getInstance().removeDialog(this, false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            override fun onBackPressed() {
                // Back presses are ignored
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
