/*
 * Asks the user to confirm logging out. OK notifies the listener and then dismisses; Cancel only
 * dismisses. Both buttons share one debounced click listener, which picks the action by checking
 * which view was clicked. Instances come from newInstance or getInstance and start cancelable. The
 * listener is set through the property or through setOnConfirmListener.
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
import com.mingle.twine.databinding.LayoutLogoutConfirmBinding
import com.mingle.twine.utils.DebouncedOnClickListener

class LogoutConfirmDialog : BaseDialogFragment() {

    private lateinit var binding: LayoutLogoutConfirmBinding
    var listener: OnLogoutSelectedListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): LogoutConfirmDialog {
            val dialog = LogoutConfirmDialog()
            dialog.isCancelable = true
            return dialog
        }

        @JvmStatic
        fun getInstance(): LogoutConfirmDialog = newInstance()
    }

    fun setOnConfirmListener(listener: OnLogoutSelectedListener?) {
        this.listener = listener
    }

    interface OnLogoutSelectedListener {
        fun onLogoutSelected()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutLogoutConfirmBinding.inflate(inflater, container, false)
        // Clears the window background so only the inflated layout shows. If the dialog is still
        // null here, the call is skipped.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            return Dialog(it, R.style.MediumDialogFragmentStyle)
        }
        return Dialog(TwineApplication.getInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener(debounceClickListener)
        binding.cancelButton.setOnClickListener(debounceClickListener)
    }


    /**
     * The object reads binding only when a click arrives, after createContentView has set it. A
     * view that is neither button does nothing.
     */
    private val debounceClickListener: DebouncedOnClickListener =
        object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                when (v) {
                    binding.cancelButton -> dismiss()
                    binding.okButton -> {
                        // Notifies before dismissing; with no listener set, OK just closes.
                        listener?.onLogoutSelected()
                        dismiss()
                    }
                }
            }
        }
}
