/*
 * A full-screen bottom-sheet dialog for choosing a religion from the channel's profile properties
 * and saving it on the user. onViewCreated injects dependencies, gets the view model and observes
 * its streams. User data rebuilds the chip list, the save-enabled flag styles the save button, a
 * saved user is sent through requestUpdateUser, and errors open a dialog. Tapping a chip passes
 * the chosen value to the view model, and typing in the search field filters the adapter. A
 * successful update result dismisses the sheet, while a failure is handed back to the view model.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.KeyboardUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditReligionBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileReligionViewModel
import com.mingle.twine.views.adapters.ProfileReligionEditableAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

class EditProfileReligionFragment : BaseEditProfileBottomSheetDialogFragment() {

    /**
     * Set in onAttach by casting the context, so the host activity must be an EditProfileActivity
     * or attaching throws ClassCastException.
     */
    private lateinit var activity: EditProfileActivity
    /**
     * Captured in the dialog's show listener and null until the dialog is shown, so keyboard
     * changes before then have no effect.
     */
    private var bottomSheet: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private lateinit var mBinding: FragmentProfileEditReligionBinding

    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    private lateinit var religionsAdapter: ProfileReligionEditableAdapter

    private var viewModel: EditProfileReligionViewModel? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentProfileEditReligionBinding.inflate(inflater, container, false)
        mBinding.religionsRecyclerView.addItemDecoration(CustomSpacesItemDecoration(4, 0, 8, 4))
        // Row direction with wrapping lays the religion chips left to right and starts a new line
        // when a row is full.
        mBinding.religionsRecyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        return mBinding.root
    }

    /**
     * When the keyboard opens, the sheet is stretched to full height and expanded. Closing the
     * keyboard leaves the sheet as it is.
     */
    override fun onKeyboardStateChanged(isOpen: Boolean) {
        if (isOpen) {
            bottomSheet?.let { sheet ->
                val params = sheet.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                sheet.layoutParams = params
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * On failure the view model receives the result, and it can then report the message through
     * errorEvent.
     */
    override fun onUserUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.handleUserUpdateResult(isSuccessful, errorMessage)
        }
    }

    override fun onUserSettingUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        // Empty
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as EditProfileActivity
        observeKeyboard(KeyboardUtil.observeKeyboardVisibility(activity))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)
        dialog.setOnShowListener {
            // design_bottom_sheet is the Material container view inside BottomSheetDialog, and its
            // behavior drives the expand call in onKeyboardStateChanged.
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                bottomSheet = sheet
                bottomSheetBehavior = BottomSheetBehavior.from(sheet)
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done here because the dialog's window exists only after the dialog has been
        // created.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Injection must finish before viewModelProvider is read on the next lines, or the
        // lateinit property throws.
        val appCmp = DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()

        appCmp.fragmentComponent(FragmentModule(this))
                .inject(this)

        viewModel = viewModelProvider.get(EditProfileReligionViewModel::class.java)

        viewModel?.let { eVM ->
            eVM.userData()?.observe(viewLifecycleOwner, Observer { user ->
                setupReligionsList(user)
            })
            // An enabled save button is coloured with the primary colour, and a disabled one is
            // greyed out.
            eVM.saveEnabledEvent()?.observe(viewLifecycleOwner, Observer<Boolean> { b ->
                if (b) {
                    mBinding.saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
                    mBinding.saveButton.isEnabled = true
                } else {
                    mBinding.saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
                    mBinding.saveButton.isEnabled = false
                }
            })
            eVM.userSavedEvent()?.observe(viewLifecycleOwner, Observer { user ->
                requestUpdateUser(user)
            })
            // Null messages are ignored, so only non-null errors open a dialog.
            eVM.errorEvent()?.observe(viewLifecycleOwner, Observer<String> { e ->
                if (e != null) {
                    TwineDialogHelper.showErrorDialog(context, e, null)
                }
            })
        }

        setupListeners()
    }

    // =================
    // PRIVATE
    // =================

    private fun setupReligionsList(editableUser: User) {
        // The preselected chip is the first property whose value equals the user's religion. If
        // nothing matches, for example when no religion is set, it is null and no chip starts
        // selected.
        val selectedItem = editableUser.channelSettings.profileProperties.firstOrNull { property ->
            property?.value == editableUser.religion
        }
        // Each user emission builds a new adapter, so any earlier selection or filter in the list
        // is replaced. The search watcher uses the adapter assigned here.
        religionsAdapter = ProfileReligionEditableAdapter(editableUser.channelSettings.profileProperties, selectedItem, itemListener)
        mBinding.religionsRecyclerView.adapter = religionsAdapter
    }

    private fun setupListeners() {
        mBinding.closeButton.setOnClickListener(clickListener)
        mBinding.saveButton.setOnClickListener(clickListener)
        mBinding.searchIcon.setOnClickListener(clickListener)
        mBinding.clearSearchButton.setOnClickListener(clickListener)
        mBinding.searchEditText.addTextChangedListener(searchTagTextWatcher)
    }

    // =================
    // LISTENERS, CALLBACKS
    // =================

    private val itemListener = ProfileReligionEditableAdapter.Listener { selectedPosition ->
        viewModel?.searchReligion(religionsAdapter.selectedProperty?.value ?: "")
    }

    /**
     * Clicks that follow within 300 ms of the last handled click are dropped, so a double tap on
     * save calls saveReligion only once.
     */
    private val clickListener = object : SingleDebounceClickListener(300L) {
        override fun onSingleClick(v: View?) {
            when {
                v == mBinding.closeButton -> dismiss()
                v == mBinding.saveButton -> viewModel?.saveReligion()
                v == mBinding.searchIcon -> mBinding.searchEditText.performClick()
                // Clearing the text fires the watcher, which filters with an empty string and
                // hides this button.
                v == mBinding.clearSearchButton -> mBinding.searchEditText.setText(null)
            }
        }
    }


    private val searchTagTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Filtering here
            religionsAdapter.filter(s.toString())
            // INVISIBLE, rather than GONE, keeps the button's space, so the search row layout does
            // not shift as text appears and disappears.
            mBinding.clearSearchButton.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
}
