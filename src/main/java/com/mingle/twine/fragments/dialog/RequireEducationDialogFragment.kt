/*
 * Shows the current user's channel education options as wrapping chips, in a dialog that only its
 * buttons can close, and reports the outcome to the inherited callback with flag 1. Building the
 * view raises a stored counter and stamps the time that shouldShow measures a day from.
 * ProfilePropertyEditableSingleAdapter starts from the user's current degree. Its change listener
 * enables the submit button only while the adapter reports a selected item.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.innovate.KoreaSocial.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogRequireEducationBinding
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration

/**
 * Asks for the education degree among the channel's options and hands it to the callback under
 * flag 1.
 */
class RequireEducationDialogFragment : RequireDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRequireEducationBinding

    /**
     * Stays null when there is no current user. The list is then empty and no change can reach
     * educationListener.
     */
    private var educationAdapter: ProfilePropertyEditableSingleAdapter? = null

    private val educationListener = object : ProfilePropertyEditableSingleAdapter.Listener {
        override fun onItemChanged(position: Int) {
            // Enabling follows the adapter's selection, so when the adapter reports no selected
            // item, submit is disabled and dimmed again.
            val selected = educationAdapter?.getSelectedItem() != null
            binding.submitButton.isEnabled = selected
            binding.submitButton.alpha = if (selected) 1.0f else 0.4f
        }
    }

    companion object {
        @JvmStatic
        fun createInstance(): RequireEducationDialogFragment {
            return RequireEducationDialogFragment()
        }

        /**
         * Asked at most once a day.
         */
        @JvmStatic
        fun shouldShow(context: Context): Boolean {
            // The time compared here is written in createContentView, so the day counts from the
            // last time the dialog was built, not from an answer.
            return System.currentTimeMillis() - UserSharedPrefs.getInstance().getRequireEducationTime(context) >= DateUtils.DAY_IN_MILLIS
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val count = UserSharedPrefs.getInstance().getRequireEducationCount(context)
        UserSharedPrefs.getInstance().setRequireEducationCount(context, count + 1)
        // Written before inflating, so just opening the dialog starts the one-day wait and raises
        // the count.
        UserSharedPrefs.getInstance().setRequireEducationTime(context, System.currentTimeMillis())
        binding = DialogRequireEducationBinding.inflate(inflater, container, false)
        binding.recyclerView.addItemDecoration(CustomSpacesItemDecoration(4, 0, 8, 4))
        // FlexboxLayoutManager with ROW and WRAP lays the options out left to right and starts a
        // new row when one is full.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        UserDataManager.currentUser?.let {
            educationAdapter = ProfilePropertyEditableSingleAdapter(it.channelSettings.getEducationOptions(), it.educationDegree, educationListener)
            binding.recyclerView.adapter = educationAdapter
        }
        // Submit always starts disabled here, even when the adapter was given the user's current
        // degree. Only educationListener turns it on.
        binding.submitButton.isEnabled = false
        binding.submitButton.alpha = 0.4f
        binding.secondaryButton.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View) {
        if (v == binding.secondaryButton) {
            callback?.onFinished(1)
        } else if (v == binding.skipButton) {
            callback?.skip(1)
        } else if (v == binding.submitButton) {
            // With no selected item, submit logs nothing and calls no callback, but the dialog is
            // still dismissed below.
            educationAdapter?.getSelectedItem()?.let {
                TrackingUtil.logInfoCollectorResponse("education")
                callback?.onPropertySaved(1, it)
            }
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty onBackPressed, together with setCancelable(false) and no cancel on outside
        // touch, means only the three buttons close this dialog.
        val dialog = object : Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            override fun onBackPressed() {
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
