/*
 * Asks the user to confirm setting a password. newInstance creates a cancelable instance and the
 * caller registers an OnSetPasswordSelectedListener. createContentView inflates the layout, and
 * onViewCreated wires its two text views to one debounced listener. The set option notifies the
 * listener and then dismisses; the cancel option only dismisses.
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
import com.mingle.twine.databinding.LayoutSetPasswordConfirmBinding
import com.mingle.twine.utils.DebouncedOnClickListener

class SetPasswordConfirmDialog : BaseDialogFragment() {

    var listener: OnSetPasswordSelectedListener? = null
    private lateinit var binding: LayoutSetPasswordConfirmBinding


    companion object {
        @JvmStatic
        fun newInstance(): SetPasswordConfirmDialog {
            return SetPasswordConfirmDialog().apply {
                isCancelable = true
            }
        }
    }

    fun setOnConfirmListener(listener: OnSetPasswordSelectedListener?) {
        this.listener = listener
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutSetPasswordConfirmBinding.inflate(inflater, container, false)

        // dialog can still be null at this point; the safe calls then skip clearing the window
        // background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When no activity is attached, this falls back to a dialog on the application context
        // without the MediumDialogFragmentStyle theme.
        return activity?.let {
            Dialog(it, R.style.MediumDialogFragmentStyle)
        } ?: Dialog(TwineApplication.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setPasswordTextView.setOnClickListener(debounceClickListener)
        binding.cancelPasswordTextView.setOnClickListener(debounceClickListener)
    }

    private val debounceClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v) {
                // The view is matched against the binding's views; a tap on any other view is
                // ignored.
                binding.cancelPasswordTextView -> dismiss()
                binding.setPasswordTextView -> {
                    // The listener is notified before dismiss. With no listener set, the tap only
                    // dismisses.
                    listener?.onPasswordSet()
                    dismiss()
                }
            }
        }
    }


    interface OnSetPasswordSelectedListener {
        fun onPasswordSet()
    }
}
