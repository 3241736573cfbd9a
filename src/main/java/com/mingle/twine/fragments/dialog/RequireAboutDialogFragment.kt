/*
 * Asks for an "about me" text in a dialog that cannot be backed out of, and reports the outcome to
 * the inherited callback with flag 0. Each time its view is built it raises a stored counter and
 * stamps the current time, and shouldShow later measures a day from that time. A text watcher
 * keeps the submit button disabled and dimmed while the field is empty. The same watcher shows how
 * many of the 500 characters remain.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogRequireAboutBinding
import com.mingle.twine.utils.tracking.TrackingUtil

/**
 * Collects a free-text "about me" and hands it to the callback under flag 0.
 */
class RequireAboutDialogFragment : RequireDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRequireAboutBinding

    private val aboutTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Enabled state and alpha follow the same emptiness test, so the button dimmed to 0.4
            // is always the disabled one.
            binding.submitButton.isEnabled = !s.isNullOrEmpty()
            binding.submitButton.alpha = if (s.isNullOrEmpty()) 0.4f else 1.0f
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The counter shows 500 minus the current length. For example, 120 typed characters
            // show 380.
            binding.counterText.text = (500 - s.toString().length).toString()
        }
    }

    companion object {
        @JvmStatic
        fun createInstance(): RequireAboutDialogFragment {
            return RequireAboutDialogFragment()
        }

        /**
         * Asked at most once a day.
         */
        @JvmStatic
        fun shouldShow(context: Context): Boolean {
            // The stored time is written in createContentView. A dialog built at 09:00 makes this
            // return false until 09:00 the next day.
            return System.currentTimeMillis() - UserSharedPrefs.getInstance().getRequireAboutTime(context) >= DateUtils.DAY_IN_MILLIS
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The count and time are written when the view is built, not when the user answers, so
        // just showing the dialog starts the one-day wait.
        val count = UserSharedPrefs.getInstance().getRequireAboutCount(context)
        UserSharedPrefs.getInstance().setRequireAboutCount(context, count + 1)
        UserSharedPrefs.getInstance().setRequireAboutTime(context, System.currentTimeMillis())
        binding = DialogRequireAboutBinding.inflate(inflater, container, false)
        binding.counterText.text = (500).toString()
        binding.submitButton.isEnabled = false
        binding.submitButton.alpha = 0.4f
        binding.secondaryButton.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.aboutEditText.addTextChangedListener(aboutTextWatcher)
        return binding.root
    }

    /**
     * Each button calls its own callback method with flag 0: secondary calls onFinished, skip
     * calls skip and submit calls onStringSaved. The dialog is dismissed afterwards in every case.
     * With no callback set, the buttons only close the dialog.
     */
    override fun onClick(v: View) {
        if (v == binding.secondaryButton) {
            callback?.onFinished(0)
        } else if (v == binding.skipButton) {
            callback?.skip(0)
        } else if (v == binding.submitButton) {
            TrackingUtil.logInfoCollectorResponse("about")
            // Text made only of spaces is not empty, so it enables submit, but after trimming it
            // is sent as an empty string.
            callback?.onStringSaved(0, binding.aboutEditText.text.toString().trim())
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty onBackPressed, together with setCancelable(false) and no cancel on outside
        // touch, leaves the three buttons as the only way out.
        val dialog = object : Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            override fun onBackPressed() {
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
