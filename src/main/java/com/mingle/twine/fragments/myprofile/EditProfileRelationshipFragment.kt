package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditRelationshipBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileRelationshipViewModel
import com.mingle.twine.views.adapters.ProfilePropertyEditableAdapter
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

/**
 * Edit Profile: relationship section
 *
 */
@Suppress("DEPRECATION")
class EditProfileRelationshipFragment : BaseEditProfileBottomSheetDialogFragment() {
    /**
     * Set by the Dagger injection in onViewCreated; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider
    private lateinit var mBinding: FragmentProfileEditRelationshipBinding
    private lateinit var editProfileActivity: EditProfileActivity
    /**
     * Both adapters are assigned only when the editable user is first emitted. The listeners that
     * read them are passed only to these adapters.
     */
    private lateinit var lookingForAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var iAmHereForAdapter: ProfilePropertyEditableAdapter

    /**
     * The tapped position is ignored, because saveSelectedProperty reads the whole current
     * selection from the adapter.
     */
    private val singleAdapterListener = ProfilePropertyEditableSingleAdapter.Listener { position: Int ->
        saveSelectedProperty(position)
    }

    private val multiAdapterListener = ProfilePropertyEditableAdapter.Listener { position: Int ->
        saveSelectedProperties(position)
    }
    /**
     * Shared by the close and save buttons, and picks the action by comparing the clicked view to
     * each binding view.
     */
    private val onClickListener = object : SingleDebounceClickListener(300) {
        override fun onSingleClick(v: View) {
            when (v) {
                mBinding.closeButton -> dismiss()
                // While viewModel is still null, the safe call makes a save tap do nothing.
                mBinding.saveButton -> viewModel?.saveChanges()
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentProfileEditRelationshipBinding.inflate(inflater, container, false)
        /*
        * RecyclerView with FlexboxLayoutManager
         */
        val spacingDecoration = CustomSpacesItemDecoration(4, 0, 8, 4)
        mBinding.lookingForList.addItemDecoration(spacingDecoration)
        // ROW with WRAP makes the items flow across and wrap onto new lines instead of scrolling
        // sideways.
        mBinding.lookingForList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.lookingForList.setHasFixedSize(true)
        mBinding.iAmHereForList.addItemDecoration(spacingDecoration)
        mBinding.iAmHereForList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.iAmHereForList.setHasFixedSize(true)
        return mBinding.root
    }

    /**
     * Success closes the sheet. A failure passes the flag and error message to the view model's
     * handleUpdateResult.
     */
    override fun onUserUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.handleUpdateResult(isSuccessful, errorMessage)
        }
    }

    override fun onUserSettingUpdateResult(isSuccessful: Boolean, errorMessage: String?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any other activity.
        editProfileActivity = context as EditProfileActivity
    }

    /**
     * Stays null until onViewCreated, so every use goes through a safe call or a null check.
     */
    private var viewModel: EditProfileRelationshipViewModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the application context when the fragment has no activity.
        return BottomSheetDialog(
            activity ?: TwineApplication.getInstance().applicationContext,
            R.style.DialogProfileEditStyle
        )
    }

    override fun onStart() {
        super.onStart()
        // Expand the dialog to fill the screen
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
        // Injection must come before viewModelProvider.get below. The observers are bound to
        // viewLifecycleOwner, so they stop when the view is destroyed.
        component.fragmentComponent(FragmentModule(this))
            .inject(this)
        viewModel = viewModelProvider.get(EditProfileRelationshipViewModel::class.java)
        viewModel?.getEditableUser()?.observe(
            viewLifecycleOwner,
            { user -> setupAdapters(user!!) })
        viewModel?.getSaveButtonEnabled()?.observe(
            viewLifecycleOwner,
            { isEditMode ->
                if (isEditMode!!) {
                    mBinding.saveButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tw_primaryColor
                        )
                    )
                    mBinding.saveButton.isEnabled = true
                } else {
                    mBinding.saveButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.tw_gray_a4
                        )
                    )
                    mBinding.saveButton.isEnabled = false
                }
            })
        viewModel?.getUserToUpdate()?.observe(
            viewLifecycleOwner,
            { user -> requestUpdateUser(user) })
        viewModel?.getErrorMessage()?.observe(
            viewLifecycleOwner,
            { errorMessage -> if (errorMessage != null) TwineDialogHelper.showErrorDialog(context, errorMessage, null) })

        setClickListeners()
    }

    /**
     * Runs again on every emission and replaces both adapters. The options come from the user's
     * channel settings, and the starting selections come from lookingForInfo and iAmHereFor.
     */
    private fun setupAdapters(editableUser: User) {
        lookingForAdapter = ProfilePropertyEditableSingleAdapter(
            editableUser.channelSettings.getLookingForProperties(),
            editableUser.lookingForInfo,
            false,
            singleAdapterListener
        )
        mBinding.lookingForList.adapter = lookingForAdapter
        // I am here for
        iAmHereForAdapter = ProfilePropertyEditableAdapter(
            editableUser.channelSettings.getIAmHereForProperties(),
            editableUser.iAmHereFor,
            multiAdapterListener
        )

        mBinding.iAmHereForList.adapter = iAmHereForAdapter
    }

    private fun saveSelectedProperties(position: Int) {
        if (viewModel != null) {
            // Sends the whole current selection, not just the toggled item, so the view model gets
            // the complete replacement list. Its element type allows nulls.
            val userProperties: List<UserProfileProperty?> = iAmHereForAdapter.getSelectedProfileProperties()
            viewModel?.updateIAmHereFor(userProperties)
        }
    }

    private fun saveSelectedProperty(position: Int) {
        if (viewModel != null) {
            // When the adapter reports no selection, the method returns and the view model keeps
            // its earlier value.
            val userProperty: UserProfileProperty = lookingForAdapter.getSelectedProfileProperty() ?: return
            viewModel?.updateLookingFor(userProperty)
        }
    }

    /**
     * Called at the end of onViewCreated, after mBinding has been inflated.
     */
    private fun setClickListeners() {
        mBinding.closeButton.setOnClickListener(onClickListener)
        mBinding.saveButton.setOnClickListener(onClickListener)
    }
}
