/*
 * Injection runs in onViewCreated, and the view model drives the sheet from then on. Every
 * emission of the tag list builds a new adapter whose tap handler passes a position to
 * removeTag(). Typed text reaches addTag() from the add button or the keyboard's done action, and
 * the field is cleared only when addTag() returns true. Save asks the view model for the update,
 * which goes through requestUpdateUser(). onUserUpdateResult() closes the sheet on success or
 * returns the error to the view model.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditTagBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileTagViewModel
import com.mingle.twine.views.adapters.ProfileTagAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

/**
 * Edit Profile: tags section, the user's own words about themselves; a typed one is added, a
 * tapped one removed
 */
class EditProfileTagFragment : BaseEditProfileBottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelProvider: ViewModelProvider
    private lateinit var mBinding: FragmentProfileEditTagBinding
    /**
     * Set by the cast in onAttach, which throws ClassCastException when the host is not an
     * EditProfileActivity.
     */
    private lateinit var editProfileActivity: EditProfileActivity
    /**
     * Null until onViewCreated, so clicks before then do nothing.
     */
    private var viewModel: EditProfileTagViewModel? = null

    /**
     * The close, save and add buttons share this listener and are told apart by view identity.
     */
    private val onClickListener = object : SingleDebounceClickListener(300) {
        override fun onSingleClick(v: View) {
            when (v) {
                mBinding.closeButton -> dismiss()
                mBinding.saveButton -> viewModel?.saveTags()
                mBinding.addTagButton -> addTypedTag()
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentProfileEditTagBinding.inflate(inflater, container, false)
        mBinding.tagsList.addItemDecoration(CustomSpacesItemDecoration(4, 0, 8, 4))
        mBinding.tagsList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        return mBinding.root
    }

    /**
     * Success closes the sheet; failure lets the view model decide what error to emit.
     */
    override fun onUserUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.handleUpdateResult(isSuccessful, errorMessage)
        }
    }

    /**
     * Does nothing; this sheet sends only user updates.
     */
    override fun onUserSettingUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        editProfileActivity = context as EditProfileActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the sheet fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before viewModelProvider is read on the next statement.
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .inject(this)
        viewModel = viewModelProvider.get(EditProfileTagViewModel::class.java)
        viewModel?.getTags()?.observe(viewLifecycleOwner, { tags ->
            mBinding.tagsList.adapter = ProfileTagAdapter(tags) { position -> viewModel?.removeTag(position) }
        })
        viewModel?.getSaveButtonEnabled()?.observe(viewLifecycleOwner, { enabled ->
            mBinding.saveButton.isEnabled = enabled
            // Primary colour when enabled, grey when disabled.
            mBinding.saveButton.setTextColor(ContextCompat.getColor(requireContext(), if (enabled) R.color.tw_primaryColor else R.color.tw_gray_a4))
        })
        viewModel?.getUserToUpdate()?.observe(viewLifecycleOwner, { user -> requestUpdateUser(user) })
        viewModel?.getErrorMessage()?.observe(viewLifecycleOwner, { errorMessage ->
            if (errorMessage != null) TwineDialogHelper.showErrorDialog(context, errorMessage, null)
        })
        mBinding.closeButton.setOnClickListener(onClickListener)
        mBinding.saveButton.setOnClickListener(onClickListener)
        mBinding.addTagButton.setOnClickListener(onClickListener)
        mBinding.tagEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) addTypedTag()
            false
        }
    }

    private fun addTypedTag() {
        // The comparison with true treats a null view model as a rejection; a rejected tag stays
        // in the field so it can be edited.
        if (viewModel?.addTag(mBinding.tagEditText.text.toString()) == true) {
            mBinding.tagEditText.text = null
        }
    }
}
