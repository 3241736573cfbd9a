/*
 * Asks the user for a free-text profession in a dialog that back press and outside touches cannot
 * cancel. Each time the content view is built, it bumps a stored prompt count and records the
 * current time in shared preferences. A text watcher keeps a remaining-character counter and the
 * submit button's enabled state in step with the input. Clicks are forwarded to the inherited
 * callback with the value 2, and every button dismisses the dialog.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogRequireProfessionBinding
import com.mingle.twine.utils.tracking.TrackingUtil

class RequireProfessionDialogFragment : RequireDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRequireProfessionBinding

    private val professionTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Submit stays disabled at 0.4 alpha while the field is empty; any character,
            // including a space, enables it.
            if (s == null || s.isEmpty()) {
               binding.submitButton.isEnabled = false
               binding.submitButton.alpha = 0.4f
            } else {
                binding.submitButton.isEnabled = true
                binding.submitButton.alpha = 1.0f
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Counts down from 500 by the raw text length; for example, 12 typed characters show
            // 488.
            binding.counterText.text = (500 - s.toString().length).toString()
        }

    }

    companion object {
        fun create(): RequireProfessionDialogFragment {
            return RequireProfessionDialogFragment()
        }

        /**
         * Returns true for any context, so shouldShow never filters the dialog out.
         */
        fun canShow(context: Context?): Boolean {
            return true
        }

        fun createInstance(): RequireProfessionDialogFragment = create()

        fun shouldShow(context: Context?): Boolean = canShow(context)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val count = UserSharedPrefs.getInstance().getRequireProfessionCount(context)
        // This read-then-write raises the shown count by one on each view creation.
        UserSharedPrefs.getInstance().setRequireProfessionCount(context, count + 1)
        UserSharedPrefs.getInstance().setRequireProfessionTime(context, System.currentTimeMillis())
        binding = DialogRequireProfessionBinding.inflate(inflater, container, container != null)
        // Starts the counter at the full 500 before any text is typed.
        binding.counterText.text = (500).toString()
        binding.secondaryButton.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.professionEditText.addTextChangedListener(professionTextWatcher)
        return binding.root
    }

    override fun onClick(v: View) {
        if (v == binding.secondaryButton) {
            callback?.onSecondaryClick(2)
            dismiss()
        } else if (v == binding.skipButton) {
            callback?.skip(2)
            dismiss()
        } else if (v == binding.submitButton) {
            // Tracking and the submit callback happen only when a callback is set; the dialog is
            // dismissed either way.
            if (callback != null) {
                TrackingUtil.logInfoCollectorResponse("profession")
                // The trim drops leading and trailing characters up to and including space, which
                // covers whitespace and control characters.
                callback?.onSubmit(2, binding.professionEditText.text.toString().trim { it <= ' ' })
            }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            // Ignoring back presses, together with the two flags below, leaves the three buttons
            // as the only way out.
            override fun onBackPressed() {
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
