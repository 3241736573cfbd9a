/*
 * Shows a dialog that cannot be cancelled and asks the current user to pick one personality type,
 * then saves the choice to the server and the local database. When the view is built, the adapter
 * is filled from the user's channel settings with the stored personality preselected. Each
 * selection change goes through personalityListener to updateSubmitButton. Submit copies the
 * device id and the chosen item onto the user object, starts the update and dismisses without
 * waiting; a successful response is written to Room and logged.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.innovate.KoreaSocial.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogRequirePersonalityBinding
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

class RequirePersonalityDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRequirePersonalityBinding

    /**
     * Assigned only in createContentView and only when a current user exists; updateSubmitButton
     * and the submit branch both read it, so they rely on that assignment having happened.
     */
    private lateinit var personalityAdapter: ProfilePropertyEditableSingleAdapter

    /**
     * Re-evaluates the submit button on every selection change, so its enabled state follows
     * whether the adapter holds a selected item.
     */
    private val personalityListener = object : ProfilePropertyEditableSingleAdapter.Listener {
        override fun onItemChanged(position: Int) {
            updateSubmitButton()
        }
    }

    companion object {
        fun create(): RequirePersonalityDialogFragment {
            return RequirePersonalityDialogFragment()
        }

        fun newInstance(): RequirePersonalityDialogFragment = create()
    }

    /**
     * Enables submit at full opacity when an item is selected, otherwise disables it and dims it
     * to 0.4 so no empty choice can be sent.
     */
    private fun updateSubmitButton() {
        if (personalityAdapter.getSelectedItem() != null) {
            binding.submitButton.isEnabled = true
            binding.submitButton.alpha = 1.0f
        } else {
            binding.submitButton.isEnabled = false
            binding.submitButton.alpha = 0.4f
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The third argument attaches the inflated root to container only when one is provided.
        binding = DialogRequirePersonalityBinding.inflate(inflater, container, container != null)
        binding.recyclerView.addItemDecoration(CustomSpacesItemDecoration(4, 0, 8, 4))
        // A wrapping Flexbox row lets the personality items flow onto new lines as the width runs
        // out.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.recyclerView.setHasFixedSize(true)
        UserDataManager.currentUser?.let {
            // Passing the user's current personalityType lets the adapter start with the existing
            // value selected.
            personalityAdapter = ProfilePropertyEditableSingleAdapter(it.channelSettings.getPersonalityTypes(), it.personalityType, personalityListener)
            binding.recyclerView.adapter = personalityAdapter
        }
        binding.closeButton.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        // Logged every time the content view is created, not only on the first show.
        TrackingUtil.logEncounterInfoRequired("personality")
        return binding.root
    }

    override fun onClick(v: View) {
        if (v == binding.closeButton) {
            // close
            dismiss()
        } else if (v == binding.skipButton) {
            dismiss()
        } else if (v == binding.submitButton) {
            val user = UserDataManager.currentUser
            if (user != null) {
                // The device id is refreshed on the user object before upload so the update
                // request carries it.
                user.deviceId = UserSharedPrefs.getInstance().getDeviceId(context)
                user.personalityType = personalityAdapter.getSelectedItem()
                // Bound to ScopeProvider.UNBOUND, so the request keeps running after the dialog is
                // dismissed; errors are only printed.
                AppRepository.getInstance().updateUser(user.id, user)
                        .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe({ updatedUser ->
                            RoomDataBaseHelper.saveUser(updatedUser)
                            TrackingUtil.logEncounterInfoAdded("personality")
                        }, { throwable ->
                            throwable.printStackTrace()
                        })
            }
            // Dismisses right away, whether or not a user exists and before the update finishes.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty onBackPressed swallows the back key; with the two flags below, the buttons are
        // the only way to leave the dialog.
        val dialog = object : Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            override fun onBackPressed() {
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
