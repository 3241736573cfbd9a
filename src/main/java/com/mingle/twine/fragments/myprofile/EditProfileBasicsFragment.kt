/*
 * Shows a full-screen bottom sheet where the user edits basic profile data: a profession text, a
 * height picked on a seek bar in inches or centimetres, and nine option lists. createContentView
 * inflates the binding and lays out the lists. Then onViewCreated injects dependencies, gets
 * EditProfileBasicsViewModel and observes it. Each user value the view model emits runs
 * populateFields, which sets the height range, rebuilds every adapter and scrolls to the section
 * named by the trigger id. Edits flow from the listeners to the view model's update methods.
 * saveEnabledEvent enables cancelText, whose click calls save, and a successful update result
 * dismisses the sheet.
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
import android.view.Window
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditBasicsBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileBasicsViewModel
import com.mingle.twine.views.adapters.ProfilePropertyEditableAdapter
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import java.util.Locale
import javax.inject.Inject

/**
 * Built through newInstance so the trigger id arrives in the arguments; the hosting activity must
 * be an EditProfileActivity, as onAttach casts to it.
 */
class EditProfileBasicsFragment : BaseEditProfileBottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentProfileEditBasicsBinding
    /**
     * Null until onViewCreated assigns it; every use goes through ?. so a call made earlier is
     * skipped instead of failing.
     */
    private var viewModel: EditProfileBasicsViewModel? = null
    private var activity: EditProfileActivity? = null
    /**
     * Height bounds of the current unit, copied from the user's channel settings in
     * populateFields; both stay 0 until the first user value arrives, and seek bar progress is
     * measured from minHeight.
     */
    private var minHeight = 0
    private var maxHeight = 0
    /**
     * Resource id of the profile item that opened the sheet, read from the "trigger_id" argument;
     * it stays 0 when no argument is given, and 0 matches no branch in populateFields, so no
     * scroll happens.
     */
    private var triggerId = 0
    /**
     * Feeds the remaining-characters label, which shows maxLength minus the current text length:
     * 120 typed characters show 380.
     */
    private val maxLength = 500

    /**
     * Filled by the Dagger injection at the start of onViewCreated; reading it before that throws
     * because it is lateinit.
     */
    @Inject
    lateinit var viewModelProvider : ViewModelProvider

    /**
     * Assigned anew in populateFields on every user emission; the listener lambdas below read
     * these fields, which works only because an adapter calls its listener after populateFields
     * has assigned it.
     */
    private lateinit var bodyTypeAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var ethnicityAdapter: ProfilePropertyEditableAdapter
    private lateinit var maritalStatusAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var haveChildrenAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var wantChildrenAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var educationAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var zodiacAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var personalityTypeAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var loveLanguagesAdapter: ProfilePropertyEditableAdapter

    private val heightSeekBarChangeListener : SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so a progress set from code while this listener is
            // attached, as in a repeated populateFields run, also calls updateHeight.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress runs from 0 to maxHeight - minHeight, so adding minHeight gives the
                // height: with minHeight 48 and progress 20 the value is 68.
                val value = progress + minHeight
                val userLiveData = viewModel?.userLiveData

                // The unit follows the current user's country code: "US" shows inches, while any
                // other code or a missing user value shows centimetres, matching the branch
                // populateFields took for the range.
                if ("US" == userLiveData?.value?.countryCode) {
                    mBinding.errorText.text = String.format(
                        Locale.US,
                        "%d %s",
                        value,
                        getString(R.string.profile_height_inches)
                    )
                } else {
                    mBinding.errorText.text = String.format(
                        Locale.US,
                        "%d %s",
                        value,
                        getString(R.string.profile_height_cm)
                    )
                }

                // Sent on every progress step while dragging, not only when the touch ends, since
                // the tracking callbacks below are empty.
                viewModel?.updateHeight(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        }

    private val professionTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Counts the full current text, including any leading or trailing spaces that
        // afterTextChanged trims before sending.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val strLength: Int = s.toString().length
            val availableNumber: Int = maxLength - strLength
            mBinding.statusLabel.text = availableNumber.toString()
        }

        // Reads the field instead of s and trims it, so after every keystroke the view model
        // receives the profession without surrounding whitespace.
        override fun afterTextChanged(s: Editable?) {
            val profession = mBinding.bioInput.text.toString().trim()
            viewModel?.updateProfession(profession)
        }
    }


    /**
     * Each adapter listener ignores the tapped position and hands off to a handler that reads the
     * whole current selection back from its adapter.
     */
    private val bodyTypeListener: ProfilePropertyEditableSingleAdapter.Listener =
        ProfilePropertyEditableSingleAdapter.Listener { position ->
            onBodyTypeChanged(
                position
            )
        }
    private val ethnicityListener: ProfilePropertyEditableAdapter.Listener =
        ProfilePropertyEditableAdapter.Listener { position ->
            onEthnicityChanged(
                position
            )
        }

    private val maritalStatusListener: ProfilePropertyEditableSingleAdapter.Listener =
        ProfilePropertyEditableSingleAdapter.Listener { position ->
            onMaritalStatusChanged(
                position
            )
        }
    private val haveChildrenListener: ProfilePropertyEditableSingleAdapter.Listener =
        ProfilePropertyEditableSingleAdapter.Listener { position ->
            onHaveChildrenChanged(
                position
            )
        }
    private val wantChildrenListener: ProfilePropertyEditableSingleAdapter.Listener =
        ProfilePropertyEditableSingleAdapter.Listener { position ->
            onWantChildrenChanged(
                position
            )
        }
    private val educationListener: ProfilePropertyEditableSingleAdapter.Listener =
        ProfilePropertyEditableSingleAdapter.Listener { position ->
            onEducationChanged(
                position
            )
        }
    private val zodiacListener: ProfilePropertyEditableSingleAdapter.Listener =
        ProfilePropertyEditableSingleAdapter.Listener { position ->
            onZodiacChanged(
                position
            )
        }
    private val personalityTypeListener: ProfilePropertyEditableSingleAdapter.Listener =
        ProfilePropertyEditableSingleAdapter.Listener { position ->
            onPersonalityTypeChanged(
                position
            )
        }
    private val loveLanguagesListener: ProfilePropertyEditableAdapter.Listener =
        ProfilePropertyEditableAdapter.Listener { position -> onLoveLanguagesChanged(position) }

    /**
     * The 300L window is passed to SingleDebounceClickListener, which decides when onSingleClick
     * runs; onSingleClick then routes by which view was clicked.
     */
    private val onClickListener: View.OnClickListener = object : SingleDebounceClickListener(300L) {
        override fun onSingleClick(v: View?) {
            // A click on saveText closes the sheet without calling save; a click on cancelText,
            // which saveEnabledEvent enables and disables, asks the view model to save.
            if (v == mBinding.saveText) {
                dismiss()
            } else if (v == mBinding.cancelText) {
                viewModel?.save()
            }
        }

    }

    /**
     * Single-choice handler: passes the adapter's one selected property, whichever position was
     * tapped.
     */
    private fun onBodyTypeChanged(position: Int) {
        val bodyType = bodyTypeAdapter.selectedProfileProperty

        viewModel?.updateBodyType(bodyType)
    }

    /**
     * Multi-choice handler: sends the adapter's whole selected list, so each toggle replaces the
     * stored ethnicities with the new set.
     */
    private fun onEthnicityChanged(position: Int) {
        val ethnicities = ethnicityAdapter.selectedProfileProperties

        viewModel?.updateEthnicities(ethnicities)
    }

    private fun onMaritalStatusChanged(position: Int) {
        val maritalStatus = maritalStatusAdapter.selectedProfileProperty

        viewModel?.updateMaritalStatus(maritalStatus)
    }

    private fun onHaveChildrenChanged(position: Int) {
        val haveChildren = haveChildrenAdapter.selectedProfileProperty
        viewModel?.updateHaveChildren(haveChildren)
    }

    private fun onWantChildrenChanged(position: Int) {
        val wantChildren = wantChildrenAdapter.selectedProfileProperty
        viewModel?.updateWantChildren(wantChildren)
    }

    private fun onEducationChanged(position: Int) {
        val education = educationAdapter.selectedProfileProperty
        viewModel?.updateEducation(education)
    }

    private fun onZodiacChanged(position: Int) {
        val zodiac = zodiacAdapter.selectedProfileProperty
        viewModel?.updateZodiac(zodiac)
    }

    private fun onPersonalityTypeChanged(position: Int) {
        val personalityType = personalityTypeAdapter.selectedProfileProperty
        viewModel?.updatePersonalityType(personalityType)
    }

    /**
     * Like onEthnicityChanged, sends the full current selection of love languages instead of the
     * toggled item alone.
     */
    private fun onLoveLanguagesChanged(position: Int) {
        val loveLanguages = loveLanguagesAdapter.selectedProfileProperties
        viewModel?.updateLoveLanguages(loveLanguages)
    }

    /**
     * The 500 ms delay posts the scroll to the view's message queue, so view.top is read after the
     * layout started by the new adapters in populateFields has had time to run.
     */
    private fun scrollToItem(view: View) {
        view.postDelayed(
            { scrollToItemTop(view) },
            500L
        )
    }


    /**
     * view.top is relative to the view's own parent, so it equals the item's scroll offset only
     * when that parent is the scrolled content.
     */
    private fun scrollToItemTop(view: View) {
        mBinding.scrollContainer.smoothScrollTo(0, view.top)
    }

    /**
     * Called last in onViewCreated, after the view model is assigned and the observers are
     * registered.
     */
    private fun setupListeners() {
        mBinding.saveText.setOnClickListener(onClickListener)
        mBinding.cancelText.setOnClickListener(onClickListener)

        mBinding.bioInput.addTextChangedListener(professionTextWatcher)
    }

    /**
     * Runs for each value userLiveData emits, so a later emission resets the height range, the
     * profession text and all nine adapters from that user and repeats the scroll.
     */
    private fun populateFields(editableUser: User) {
        // Only the exact code "US" uses inches; both branches set up the hint, range, label and
        // listener in the same way, each with its own unit.
        if ("US" == editableUser.countryCode) {
            mBinding.hintText.text = getString(
                R.string.profile_height,
                getString(R.string.profile_height_inches)
            )

            minHeight = editableUser.channelSettings.minHeightInches
            maxHeight = editableUser.channelSettings.maxHeightInches

            // The seek bar starts at 0, so the range is shifted: with bounds 48 and 84, max is 36,
            // and a stored height of 68 gives progress 20; a fractional difference is cut toward
            // zero by toInt.
            mBinding.ageSeekBar.max = maxHeight - minHeight
            mBinding.ageSeekBar.progress = (editableUser.heightInches - minHeight).toInt()

            // A stored height below the minimum shows here as the minimum, while the seek bar,
            // which clamps negative progress, sits at 0.
            mBinding.errorText.text = String.format(
                Locale.US,
                "%d %s",
                editableUser.heightInches.toInt().coerceAtLeast(minHeight),
                getString(R.string.profile_height_inches)
            )

            // Attached after progress is set, so on the first run the initial position does not
            // call updateHeight.
            mBinding.ageSeekBar.setOnSeekBarChangeListener(heightSeekBarChangeListener)
        } else {
            mBinding.hintText.text = getString(
                R.string.profile_height,
                getString(R.string.profile_height_cm)
            )

            // Centimetre bounds come from the same channel settings as the inch bounds in the
            // other branch.
            minHeight = editableUser.channelSettings.minHeightCm
            maxHeight = editableUser.channelSettings.maxHeightCm

            mBinding.ageSeekBar.max = maxHeight - minHeight
            mBinding.ageSeekBar.progress = (editableUser.heightCm - minHeight).toInt()

            mBinding.errorText.text = String.format(
                Locale.US,
                "%d %s",
                editableUser.heightCm.toInt().coerceAtLeast(minHeight),
                getString(R.string.profile_height_cm)
            )

            mBinding.ageSeekBar.setOnSeekBarChangeListener(heightSeekBarChangeListener)
        }

        // User values reach this observer only once the view is started, after setupListeners has
        // attached the text watcher, so this setText also sends the trimmed stored profession
        // through updateProfession.
        mBinding.bioInput.setText(editableUser.profession)

        val statusLength: Int = mBinding.bioInput.text.toString().length
        val availableNumber: Int = maxLength - statusLength
        mBinding.statusLabel.text = availableNumber.toString()

        // Each single-choice adapter receives the channel's options, the user's current value and
        // its listener; photosList, the first list, holds body types.
        bodyTypeAdapter = ProfilePropertyEditableSingleAdapter(
            editableUser.channelSettings.bodyTypes,
            editableUser.bodyType,
            bodyTypeListener
        )

        mBinding.photosList.adapter = bodyTypeAdapter

        // Multi-choice adapter: the user's full ethnicities list is its starting selection.
        ethnicityAdapter = ProfilePropertyEditableAdapter(
            editableUser.channelSettings.ethnicities,
            editableUser.ethnicitiesInfo,
            ethnicityListener
        )

        mBinding.languagesList.adapter = ethnicityAdapter

        maritalStatusAdapter = ProfilePropertyEditableSingleAdapter(
            editableUser.channelSettings.maritalStatuses,
            editableUser.maritalStatus,
            maritalStatusListener
        )

        mBinding.religionsList.adapter = maritalStatusAdapter

        haveChildrenAdapter = ProfilePropertyEditableSingleAdapter(
            editableUser.channelSettings.haveChildrenOptions,
            editableUser.haveChildren,
            haveChildrenListener
        )

        mBinding.hobbiesList.adapter = haveChildrenAdapter

        wantChildrenAdapter = ProfilePropertyEditableSingleAdapter(
            editableUser.channelSettings.wantChildrenOptions,
            editableUser.wantChildren, wantChildrenListener
        )

        mBinding.occupationsList.adapter = wantChildrenAdapter

        educationAdapter = ProfilePropertyEditableSingleAdapter(
            editableUser.channelSettings.educationOptions,
            editableUser.educationDegree, educationListener
        )

        mBinding.interestsList.adapter = educationAdapter

        zodiacAdapter = ProfilePropertyEditableSingleAdapter(
            editableUser.channelSettings.zodiacOptions,
            editableUser.zodiac, zodiacListener
        )

        mBinding.ethnicitiesList.adapter = zodiacAdapter

        personalityTypeAdapter = ProfilePropertyEditableSingleAdapter(
            editableUser.channelSettings.personalityTypes,
            editableUser.personalityType, personalityTypeListener
        )

        mBinding.educationList.adapter = personalityTypeAdapter

        loveLanguagesAdapter = ProfilePropertyEditableAdapter(
            editableUser.channelSettings.loveLanguageOptions,
            editableUser.loveLanguages, loveLanguagesListener
        )

        mBinding.petsList.adapter = loveLanguagesAdapter

        // Scrolls to the section tied to the item that opened the sheet, and the profession item
        // also focuses the text field; any other id leaves the scroll position alone.
        when (triggerId) {
            R.id.item_profession -> {
                scrollToItem(mBinding.firstIcon)

                mBinding.bioInput.requestFocus()
            }
            R.id.item_height -> {
                scrollToItem(mBinding.secondIcon)
            }
            R.id.item_body_type -> {
                scrollToItem(mBinding.thirdIcon)
            }
            R.id.item_ethnicity -> {
                scrollToItem(mBinding.fourthIcon)
            }
            R.id.item_marital_status -> {
                scrollToItem(mBinding.fifthIcon)
            }
            R.id.item_children -> {
                scrollToItem(mBinding.sixthIcon)
            }
            R.id.item_want_children -> {
                scrollToItem(mBinding.seventhIcon)
            }
            R.id.item_education -> {
                scrollToItem(mBinding.eighthIcon)
            }
            R.id.item_zodiac -> {
                scrollToItem(mBinding.ninthIcon)
            }
            R.id.item_personality_type -> {
                scrollToItem(mBinding.tenthIcon)
            }
            R.id.item_love_languages -> {
                scrollToItem(mBinding.eleventhIcon)
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentProfileEditBasicsBinding.inflate(inflater, container, false)

        // Without arguments triggerId keeps 0, and getInt also returns 0 for a missing key.
        arguments?.let {
            triggerId = it.getInt("trigger_id")
        }

        // One decoration instance is shared by all nine lists, so they all get the same spacing.
        val decoration = CustomSpacesItemDecoration(4, 0, 8, 4)

        mBinding.photosList.addItemDecoration(decoration)
        // A row-direction flexbox with wrapping lets the option items flow onto as many lines as
        // they need; setHasFixedSize tells RecyclerView that adapter changes do not alter the
        // list's own size.
        mBinding.photosList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.photosList.setHasFixedSize(true)

        mBinding.languagesList.addItemDecoration(decoration)
        mBinding.languagesList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.languagesList.setHasFixedSize(true)

        mBinding.religionsList.addItemDecoration(decoration)
        mBinding.religionsList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.religionsList.setHasFixedSize(true)

        mBinding.hobbiesList.addItemDecoration(decoration)
        mBinding.hobbiesList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.hobbiesList.setHasFixedSize(true)

        mBinding.occupationsList.addItemDecoration(decoration)
        mBinding.occupationsList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.occupationsList.setHasFixedSize(true)

        mBinding.interestsList.addItemDecoration(decoration)
        mBinding.interestsList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.interestsList.setHasFixedSize(true)

        mBinding.ethnicitiesList.addItemDecoration(decoration)
        mBinding.ethnicitiesList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.ethnicitiesList.setHasFixedSize(true)

        mBinding.educationList.addItemDecoration(decoration)
        mBinding.educationList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.educationList.setHasFixedSize(true)

        mBinding.petsList.addItemDecoration(decoration)
        mBinding.petsList.layoutManager =
            FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        mBinding.petsList.setHasFixedSize(true)


        val displayMetrics = resources.displayMetrics
        // Despite its name, width holds the screen height in pixels.
        val width = displayMetrics.heightPixels

        val params: ViewGroup.LayoutParams = mBinding.sectionOne.getLayoutParams()

        // Sets the section height to 28% of the screen height, in *pixels*
        val veryTemp = (width * 0.28)

        // On a screen 2000 px tall this gives 2000 * 0.28 = 560.0, truncated to 560 px.
        params.height = veryTemp.toInt()

        // Setting the params back makes sectionOne lay out again with the new height.
        mBinding.sectionOne.setLayoutParams(params)

        return mBinding.root
    }

    /**
     * Success closes the sheet; a failure is passed with its message to the view model to handle.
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

    companion object {
        /**
         * The key "trigger_id" must match the one read in createContentView.
         */
        fun newInstance(triggerId: Int): EditProfileBasicsFragment {
            val bundle = Bundle()
            bundle.putInt("trigger_id", triggerId)
            val fragment = EditProfileBasicsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an EditProfileActivity; any other context makes this cast throw
        // ClassCastException.
        activity = context as EditProfileActivity?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the hosting activity as the dialog context when it is attached, and the application
        // context otherwise; both use DialogProfileEditStyle.
        val context: Context? = getActivity()
        context?.let {
            return BottomSheetDialog(it, R.style.DialogProfileEditStyle)
        }
        return BottomSheetDialog(TwineApplication.instance().applicationContext, R.style.DialogProfileEditStyle)
    }

    override fun onStart() {
        super.onStart()

        /**
         * Let the bottom sheet fill the whole screen
         */
        val dialog: Dialog? = getDialog()
        // Stretches the dialog window to full width and height each time the fragment starts;
        // nothing is done when the dialog or its window is null.
        dialog?.let {
            val window: Window? = it.window
            window?.let {

                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection has to run before viewModelProvider is read on the next line.
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.instance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .inject(this)

        viewModel = viewModelProvider.get(EditProfileBasicsViewModel::class.java)

        // Observers are tied to viewLifecycleOwner, so they are removed when this view is
        // destroyed and a recreated view registers fresh ones.
        viewModel?.userLiveData?.observe(viewLifecycleOwner, Observer { populateFields(it) })

        // saveEnabledEvent drives cancelText, the control whose click calls save: true gives it
        // the primary colour and enables it, false greys and disables it.
        viewModel?.saveEnabledEvent?.observe(viewLifecycleOwner, Observer {
            if (it) {
                mBinding.cancelText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
                mBinding.cancelText.isEnabled = true
            } else {
                mBinding.cancelText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
                mBinding.cancelText.isEnabled = false
            }
        })
        viewModel?.userUpdatedEvent?.observe(viewLifecycleOwner, Observer { requestUpdateUser(it) })
        // Null errors are ignored; any other error text is shown through TwineDialogHelper.
        viewModel?.errorEvent?.observe(viewLifecycleOwner, Observer { error -> error?.let {
            TwineDialogHelper.showMessage(
                context,
                it,
                null)
        } })

        // Listeners go on last, after the view model is assigned, so their ?. calls reach it.
        setupListeners()
    }
}
