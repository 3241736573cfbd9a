/*
 * A full-height bottom sheet dialog that lets the user pick the languages they know from a
 * searchable, wrapping list and save them to their profile. After the view exists, Dagger injects
 * a ViewModelProvider and the fragment observes the view model's editable user, save-enabled flag,
 * user to save and error message. Each editable user rebuilds the adapter from all languages plus
 * the user's parsed selection, and every tap pushes the adapter's selection back to the view
 * model, which drives the save button. Save goes through the view model to requestUpdateUser, and
 * the result either dismisses the sheet or returns to the view model.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditLanguagesIKnowBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileLanguagesIKnowViewModel
import com.mingle.twine.views.adapters.ProfileLanguagesIKnowEditableAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

class EditProfileLanguageIKnowFragment : BaseEditProfileBottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    /**
     * Set in onAttach by a cast, so attaching this fragment to any other host throws
     * ClassCastException.
     */
    private var activity: EditProfileActivity? = null
    /**
     * Both this and bottomSheetBehavior stay null until onDialogShown finds the sheet, so
     * onExpandChanged does nothing before the dialog is shown.
     */
    private var bottomSheetView: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var viewModel: EditProfileLanguagesIKnowViewModel? = null
    private lateinit var mBinding: FragmentProfileEditLanguagesIKnowBinding
    private var adapter: ProfileLanguagesIKnowEditableAdapter? = null

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun createContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentProfileEditLanguagesIKnowBinding.inflate(inflater, container, false)
        mBinding.rvLanguages.addItemDecoration(
                CustomSpacesItemDecoration(4, 0, 8, 4)
        )
        // Row direction with wrapping lays the language items out left to right and breaks them
        // onto new lines when a row fills.
        mBinding.rvLanguages.layoutManager =
                FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)

        return mBinding.root
    }

    override fun onExpandChanged(isOpen: Boolean) {
        if (isOpen) {
            bottomSheetView?.apply {

                // Reassigning layoutParams to itself on the next line makes the view request a new
                // layout; changing the height field alone would not be applied.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = layoutParams
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    /**
     * A failed update is handed to the view model, which can then post an errorMessage that the
     * observer in onViewCreated shows as a dialog.
     */
    override fun onUserUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.onUpdateUserResult(isSuccessful, errorMessage)
        }
    }

    override fun onUserSettingUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        // Nothing to do
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as EditProfileActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)

        // The Material sheet container only exists once the dialog is shown, so its lookup waits
        // for the show listener.
        dialog.setOnShowListener { onDialogShown(dialog, it) }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full screen on every start so the full-height sheet has
        // room to expand.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must happen before the next statement reads viewModelProvider, since the
        // lateinit property is unset until then.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()
                .fragmentComponent(FragmentModule(this))
                .inject(this)

        viewModel = viewModelProvider.get(EditProfileLanguagesIKnowViewModel::class.java)
        viewModel?.editableUser?.observe(viewLifecycleOwner) {
            // Every emission replaces the adapter, so the list is rebuilt from scratch rather than
            // updated in place.
            populateLanguages(it!!)
        }
        viewModel?.saveEnabled?.observe(viewLifecycleOwner) {
            if (it!!) {
                mBinding.btnSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
                mBinding.btnSave.isEnabled = true
            } else {
                mBinding.btnSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
                mBinding.btnSave.isEnabled = false
            }
        }
        // Starts the base class update; its outcome arrives later through onUserUpdateResult.
        viewModel?.userToSave?.observe(viewLifecycleOwner) {
            requestUpdateUser(it)
        }
        viewModel?.errorMessage?.observe(viewLifecycleOwner) {
            // Null messages are skipped, so clearing the error never opens a dialog.
            if (it != null) {
                TwineDialogHelper.showMessageDialog(context, it, null)
            }
        }
        bindClickListeners()
    }

    private fun populateLanguages(editableUser: User) {
        val languages = LanguageUtil.getAllLanguages()
        val languagesIKnow = LanguageUtil.parseLanguages(editableUser.languagesIKnow)

        adapter = ProfileLanguagesIKnowEditableAdapter(
                languages,
                languagesIKnow,
                itemListener
        )
        mBinding.rvLanguages.adapter = adapter
    }

    /**
     * The tapped position is ignored; the adapter's whole current selection is sent each time.
     */
    private val itemListener = object : ProfileLanguagesIKnowEditableAdapter.Listener {
        override fun onLanguageSelected(position: Int) {
            adapter?.let {
                viewModel?.updateSelectedLanguages(it.selectedLanguages)
            }
        }
    }

    private fun onDialogShown(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
        // design_bottom_sheet is the Material container holding the sheet content, and
        // BottomSheetBehavior.from needs that view to reach its behavior.
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
            bottomSheetView = it
            bottomSheetBehavior = BottomSheetBehavior.from(it)
        }
    }

    /**
     * One listener is shared by the clickable views, and onSingleClick picks the action by
     * comparing the clicked view with the binding's views.
     */
    private val clickListener = object : SingleDebounceClickListener(
            300
    ) {
        override fun onSingleClick(v: View?) {
            mBinding.run {
                when (v) {
                    mBinding.ivClose -> {
                        dismiss()
                    }
                    mBinding.btnSave ->
                        viewModel?.save()
                    mBinding.tvArrow ->
                        mBinding.etSearchText.performClick()
                    // Clearing the text fires searchTagTextWatcher, which refilters the adapter
                    // with empty text and hides the clear icon.
                    mBinding.ivClear ->
                        mBinding.etSearchText.setText(null)
                }
            }
        }
    }

    private val searchTagTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Filtering runs on every edit, and the clear icon is shown only while the field holds
            // text.
            adapter?.filter(s.toString())
            mBinding.ivClear.visibility = if (s.isNullOrEmpty()) INVISIBLE else VISIBLE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Called once from onViewCreated after the observers are set up, so clicks can already reach
     * the view model.
     */
    private fun bindClickListeners() {
        mBinding.run {
            ivClose.setOnClickListener(clickListener)
            btnSave.setOnClickListener(clickListener)
            ivClear.setOnClickListener(clickListener)
            etSearchText.addTextChangedListener(searchTagTextWatcher)
        }
    }
}
