/*
 * Shows a dialog where the user picks one zodiac option from the channel settings and may save it.
 * The options come from the current user and are laid out as a wrapping flexbox list; each
 * selection change re-evaluates the save button through the adapter listener. Saving writes the
 * choice onto the current user, sends it through AppRepository and, on success, stores the
 * returned user in Room; the dialog closes at once without waiting for the result. Close and skip
 * both only dismiss.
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
import com.mingle.twine.databinding.DialogRequireZodiacBinding
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

class RequireZodiacDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRequireZodiacBinding
    private lateinit var zodiacAdapter: ProfilePropertyEditableSingleAdapter

    /**
     * Called by the adapter when the selection changes, so the save button tracks whether anything
     * is picked.
     */
    private val itemListener = ProfilePropertyEditableSingleAdapter.Listener {
        updateConfirmButton()
    }

    companion object {
        fun createInstance(): RequireZodiacDialogFragment {
            return RequireZodiacDialogFragment()
        }

        fun newInstance(): RequireZodiacDialogFragment = createInstance()
    }

    public override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attaches to the container only when one is given.
        binding = DialogRequireZodiacBinding.inflate(inflater, container, container != null)

        val itemDecoration = CustomSpacesItemDecoration(
            4,
            0,
            8,
            4
        )
        binding.rvZodiac.addItemDecoration(itemDecoration)
        // Items fill a row left to right and wrap to the next line when the row is full.
        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.rvZodiac.layoutManager = layoutManager
        binding.rvZodiac.setHasFixedSize(true)

        val user = UserDataManager.getCurrentUser()
        // With no current user the adapter is never created and the list stays empty.
        if (user != null) {
            zodiacAdapter = ProfilePropertyEditableSingleAdapter(
                user.channelSettings.getZodiacOptions(),
                user.zodiac,
                itemListener
            )
            binding.rvZodiac.adapter = zodiacAdapter
        }

        binding.btnClose.setOnClickListener(this)
        binding.btnSkip.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)

        // Logged each time the content view is created, including on recreation.
        TrackingUtil.logEncounterInfoRequired("zodiac")
        return binding.root
    }

    private fun updateConfirmButton() {
        // The disabled state is shown by dimming the button to 40% opacity.
        if (zodiacAdapter.getSelectedItem() != null) {
            binding.btnSave.isEnabled = true
            binding.btnSave.alpha = 1f
        } else {
            binding.btnSave.isEnabled = false
            binding.btnSave.alpha = 0.4f
        }
    }

    override fun onClick(v: View) {
        // Close and skip behave the same: nothing is saved.
        if (v == binding.btnClose) {
            dismiss()
        } else if (v == binding.btnSkip) {
            dismiss()
        } else if (v == binding.btnSave) {
            val user = UserDataManager.getCurrentUser()
            if (user != null) {
                user.deviceId = UserSharedPrefs.getInstance().getDeviceId(context)
                user.zodiac = zodiacAdapter.getSelectedItem()

                val result = AppRepository.getInstance().updateUser(user.id, user)
                // The UNBOUND scope ties the subscription to no lifecycle, so the request keeps
                // running after the dialog is dismissed; errors are only printed.
                result.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe({ updatedUser ->
                        RoomDataBaseHelper.saveUser(updatedUser)
                        TrackingUtil.logEncounterInfoAdded("zodiac")
                    }) { throwable -> throwable.printStackTrace() }
            }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses are swallowed and outside touches disabled, so only the three buttons can
        // close the dialog.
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
