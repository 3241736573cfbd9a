/*
 * The date arrives as a server-format string in the arguments. It is reformatted for display and
 * placed into the message, and the raw string is used whenever formatting gives an empty result.
 * newInstance() is how the date reaches the arguments.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.databinding.DialogPreventUploadMediaBinding
import com.mingle.twine.fragments.dialog.BaseDialogFragment
import com.mingle.twine.utils.TwineDateTimeUtil

/**
 * Tells the user that uploading photos and videos is barred until the server's date
 * (preventUploadingMediaUntil); OK closes it.
 */
class PreventUploadMediaDialog : BaseDialogFragment() {

    private lateinit var binding: DialogPreventUploadMediaBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPreventUploadMediaBinding.inflate(inflater, container, false)
        val until = arguments?.getString(KEY_UNTIL)
        // For example, when the formatter cannot read the string and returns "", the server string
        // itself is shown.
        val date = TwineDateTimeUtil.formatDateTime(requireContext(), until, TwineDateTimeUtil.SERVER_DATE_FORMAT).ifEmpty { until }
        binding.messageText.text = getString(R.string.editform_prevent_upload_message, date)
        binding.okButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog in the medium dialog style rather than the base class's default.
        return Dialog(requireActivity(), R.style.MediumDialogFragmentStyle)
    }

    companion object {
        private const val KEY_UNTIL = "prevent_uploading_media_until"

        fun newInstance(preventUploadingMediaUntil: String?): PreventUploadMediaDialog {
            return PreventUploadMediaDialog().apply {
                arguments = Bundle().apply { putString(KEY_UNTIL, preventUploadingMediaUntil) }
            }
        }
    }
}
