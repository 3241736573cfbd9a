/*
 * Bottom-sheet dialog for editing the user's name, age, email, notification setting and location.
 * The view model's userLiveData fills the fields, and text watchers and click listeners push each
 * edit back to the view model. LiveData observers then drive the error labels, the submit button
 * state and the location refresh icon, and pass update requests to the base class. Results come
 * back through onUserUpdateResult and onUserSettingUpdateResult. Injection and view model lookup
 * happen in onViewCreated before listeners are bound, and a main-thread handler delays username
 * validation until typing pauses.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.FragmentProfileEditGeneralBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.TwineConstants
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileGeneralViewModel
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Edit user profile general fragment
 */
class EditProfileGeneralFragment : BaseEditProfileBottomSheetDialogFragment() {
    /**
     * Null until onViewCreated; every use is a safe call, so edits made before then are dropped.
     */
    private var viewModel: EditProfileGeneralViewModel? = null

    /**
     * Filled by the Dagger injection in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    /**
     * Read from the arguments in createContentView and compared with R.id.item_age, item_email and
     * item_name in populateFields to pick the focused field; stays 0 without arguments, so no
     * field is focused.
     */
    private var triggerId = 0
    /**
     * Posts only the username validation; onDestroyView drops all pending callbacks so validation
     * cannot run after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by a cast in onAttach and used to re-enable the host's navigation and save button when
     * finishEvent fires.
     */
    private var activity: EditProfileActivity? = null
    private lateinit var mBinding: FragmentProfileEditGeneralBinding

    /**
     * A single runnable instance, so removeCallbacks can cancel an earlier posting before a new
     * one is made.
     */
    private val validateUsernameRunnable = Runnable {
        validateUsername()
    }
    private val userNameTextWatcher: TextWatcher  = object : TextWatcher {
        // Cursor position captured before each change, because setText inside this watcher moves
        // the cursor.
        private var selectionEnd = 0
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            selectionEnd = mBinding.aboutInput.selectionEnd
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each keystroke clears the error text; validation refills it after the 200 ms delay.
            mBinding.labelEleven.text = ""
            // Only a two-character insertion is checked; a period plus space becomes two spaces,
            // e.g. "Ann" plus ". " at start 3 becomes "Ann  ", which later trims to "Ann".
            if (count == 2 && s != null) {
                try {
                    val s1: String = s.subSequence(start, start + 2).toString()
                    if (s1 == ". ") {
                        mBinding.aboutInput.setText(s.subSequence(0, start).toString() + "  " + s.subSequence(start + 2, s.length))
                        // The old cursor position is clamped to one before the end when the
                        // rewritten text is shorter.
                        if (selectionEnd > mBinding.aboutInput.text.toString().length) {
                            if (mBinding.aboutInput.text.toString().length > 0) {
                                mBinding.aboutInput.setSelection(mBinding.aboutInput.text.toString().length - 1)
                            }
                        } else {
                            mBinding.aboutInput.setSelection(selectionEnd)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while rewriting is printed and ignored, leaving the text as
                    // typed.
                    e.printStackTrace()
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Cancelling first means only the last edit within 200 ms triggers validation.
            handler.removeCallbacks(validateUsernameRunnable)
            val text: String = mBinding.aboutInput.text.toString()
            if (!TextUtils.isEmpty(text)) {
                // Detached while rewriting so the setText below does not re-enter this method;
                // re-added after the check.
                mBinding.aboutInput.removeTextChangedListener(this)
                // Allowed characters are Unicode letters, space, hyphen and apostrophe; anything
                // else is removed, e.g. "Jo3n!" becomes "Jon".
                if (!text.matches("^[\\p{L}\\ \\-\\']+$".toRegex())) {
                    mBinding.aboutInput.setText(text.replace("[^\\p{L}\\ \\-\\']".toRegex(), ""))
                    // Keeps the captured cursor if it still lies inside the cleaned text;
                    // otherwise the cursor moves to the end.
                    if (selectionEnd < mBinding.aboutInput.text.toString().length) {
                        mBinding.aboutInput.setSelection(selectionEnd)
                    } else if (mBinding.aboutInput.text.toString().length > 0) {
                        mBinding.aboutInput.setSelection(
                            mBinding.aboutInput.text.toString().length)
                    }
                }
                mBinding.aboutInput.addTextChangedListener(this)
                // The view model receives the trimmed name, and the length check follows 200 ms
                // later.
                viewModel?.updateName(mBinding.aboutInput.text.toString().trim())
                handler.postDelayed(validateUsernameRunnable, 200)
            } else {
                // An empty field clears the name without scheduling validation, so the label stays
                // cleared.
                viewModel?.updateName("")
            }
        }
    }

    private val userAgeTextWatcher: TextWatcher  = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The raw age text is passed through; its validity returns via ageValidLiveData.
            viewModel?.updateAge(mBinding.nameInput.text.toString())
        }
    }

    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Lowercased with Locale.ROOT so the result does not depend on the device locale, then
            // trimmed.
            viewModel?.updateEmail(mBinding.emailInput.text.toString().lowercase(Locale.ROOT).trim())
        }
    }
    /**
     * One listener serves three views and dispatches by identity: labelThree closes the dialog,
     * labelFour submits, phoneInput asks for a location refresh.
     */
    private val onClickListener: View.OnClickListener = object : SingleDebounceClickListener(300) {
        override fun onSingleClick(v: View?) {
            if (v == mBinding.labelThree) {
                dismiss()
            } else if (v == mBinding.labelFour) {
                viewModel?.submit()
            } else if (v == mBinding.phoneInput) {
                viewModel?.refreshLocation()
            }
        }
    }

    /**
     * Forwards every toggle; onNotificationToggled ignores buttons other than checkBox.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        this@EditProfileGeneralFragment.onNotificationToggled(buttonView, isChecked)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mBinding is assigned here, before any watcher or observer can touch it.
        mBinding = FragmentProfileEditGeneralBinding.inflate(inflater, container, false)
        arguments?.let {
            triggerId = it.getInt(ARG_TRIGGER_ID)
        }
        return mBinding.root
    }

    /**
     * Runs on each userLiveData emission. Observers deliver only once the view is started, after
     * bindListeners, so these setText calls also fire the watchers and push the same values back
     * to the view model.
     */
    private fun populateFields(editableUser: User) {
        mBinding.aboutInput.setText(editableUser.name ?: "")
        // Age is derived from the birth year, e.g. birth year Y-30 in calendar year Y shows "30";
        // a yearOfBirth of 0 or less leaves the field empty.
        mBinding.nameInput.setText(
            if (editableUser.yearOfBirth > 0
            ) (Calendar.getInstance()[Calendar.YEAR] - editableUser.yearOfBirth).toString()
        else "")
        mBinding.checkBox.isChecked = editableUser.userSetting.isNotificationEnabled
        // The location name comes from shared prefs, not from the user object.
        mBinding.phoneInput.text = UserSharedPrefs.getInstance().getLocationName(context?.applicationContext)
        val lastRefreshTime = UserSharedPrefs.getInstance().getUpdatedLocationTime(context)
        // The refresh icon is shown only once more than REFRESH_LOCATION_TIME has passed since the
        // stored refresh time; otherwise its visibility is left as it is.
        if (System.currentTimeMillis() - lastRefreshTime > TwineConstants.REFRESH_LOCATION_TIME) {
            mBinding.ivRefreshLocation.visibility = View.VISIBLE
        }
        mBinding.emailInput.setText(editableUser.email ?: "")
        // Focuses the field matching the item that opened the dialog.
        if (triggerId == R.id.item_age) {
            mBinding.nameInput.requestFocus()
        } else if (triggerId == R.id.item_email) {
            mBinding.emailInput.requestFocus()
        } else if (triggerId == R.id.item_name) {
            mBinding.aboutInput.requestFocus()
        }
    }

    /**
     * @param buttonView toggled button
     * @param isChecked notification enable or disable
     */
    private fun onNotificationToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == mBinding.checkBox) {
            viewModel?.updateNotificationSetting(isChecked)
        }
    }

    private fun refreshActivityState() {
        // Re-enables the host's navigation and save button after the view model signals it is
        // finished.
        activity?.setNavigationEnabled(true)
        activity?.setSaveButtonEnabled(true)
    }

    /**
     *
     * @param context [Context]
     * @param view animate view
     * @param locationEvent location fetching state
     */
    private fun updateLocationView(context: Context, view: View, locationEvent: FetchingLocationEvent) {
        // While a fetch runs and the icon is visible, the rotate animation is (re)started when
        // none is attached or the attached one has not ended.
        if (view.visibility == View.VISIBLE && locationEvent.isFetching) {
            val animation = view.animation
            if (animation == null || !animation.hasEnded()) {
                view.clearAnimation()
                view.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.rotate))
            }
        } else {
            // Otherwise the animation stops. The icon is hidden and the refresh time stored only
            // when a new name arrived or the update was refused as too frequent; any other
            // finished fetch leaves the icon visible.
            view.clearAnimation()
            if (!locationEvent.newLocationName.isNullOrEmpty() || locationEvent.isUpdateTooFrequently) {
                view.visibility = View.GONE
                UserSharedPrefs.getInstance().setUpdatedLocationTime(context, System.currentTimeMillis())
                if (!locationEvent.newLocationName.isNullOrEmpty()) {
                    mBinding.phoneInput.text = locationEvent.newLocationName
                } else if (locationEvent.isUpdateTooFrequently) {
                    Toast.makeText(
                        context, R.string.profile_location_update_too_frequently,
                        Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun bindListeners() {
        // Called last in onViewCreated, so watchers fire only after the view model exists.
        mBinding.aboutInput.addTextChangedListener(userNameTextWatcher)
        mBinding.nameInput.addTextChangedListener(userAgeTextWatcher)
        mBinding.emailInput.addTextChangedListener(emailTextWatcher)
        mBinding.checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
        mBinding.labelThree.setOnClickListener(onClickListener)
        mBinding.labelFour.setOnClickListener(onClickListener)
        mBinding.phoneInput.setOnClickListener(onClickListener)
    }

    private fun validateUsername() {
        try {
            // Runs after a delay, so it first checks that the fragment is still attached and the
            // host is not finishing; requireActivity would throw otherwise.
            if (getActivity() != null && !requireActivity().isFinishing && isAdded && !isDetached && !isRemoving) {
                val userName = mBinding.aboutInput.text.toString().trim()
                if (TextUtils.isEmpty(userName)) {
                    mBinding.labelEleven.text = ""
                } else if (userName.length < 3) {
                    mBinding.aboutInput.isSelected = true
                    if (mBinding.labelEleven.text == null || mBinding.labelEleven.text.isEmpty()) {
                        mBinding.labelEleven.setText(R.string.tw_setting_username_too_short)
                    }
                    mBinding.labelEleven.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so the layout does not
                    // shift.
                    mBinding.labelEleven.visibility = View.INVISIBLE
                    mBinding.aboutInput.isSelected = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUserUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        // Success closes the dialog; a failure is handed to the view model to report.
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.handleUpdateResult(isSuccessful, errorMessage)
        }
    }

    override fun onUserSettingUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        viewModel?.handleSettingUpdateResult(isSuccessful, errorMessage)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any context that is not EditProfileActivity throws ClassCastException.
        activity = context as EditProfileActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = getActivity()
        // Falls back to the application context when the fragment has no activity.
        return BottomSheetDialog(
            activity ?: TwineApplication.getInstance().applicationContext,
            R.style.DialogProfileEditStyle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending username validation along with the view.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Stretches the dialog window to fill the screen each time it starts.
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //inject
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .inject(this)

        // Requires the injection above to have set viewModelProvider.
        viewModel = viewModelProvider.get(EditProfileGeneralViewModel::class.java)
        viewModel?.userLiveData?.observe(viewLifecycleOwner) { editableUser ->
            populateFields(editableUser!!)
        }
        // A true value shows the age error and false hides it; the message, formatted with the min
        // and max age from prefs, is set only while the label is empty.
        viewModel?.ageValidLiveData?.observe(viewLifecycleOwner) {
            if (!it) {
                mBinding.ageErrorLabel.visibility = View.INVISIBLE
                mBinding.nameInput.isSelected = false
            } else {
                mBinding.ageErrorLabel.visibility = View.VISIBLE
                mBinding.nameInput.isSelected = true
                if (mBinding.ageErrorLabel.text.isNullOrEmpty()) {
                    mBinding.ageErrorLabel.text =
                        getString(R.string.tw_setting_invalid_user_age,
                            UserSharedPrefs.getInstance().getMinAge(context),
                            UserSharedPrefs.getInstance().getMaxAge(context))
                }
            }
        }

        // A true value shows the email error; false hides it and resets its text to the
        // invalid-email message.
        viewModel?.emailValidLiveData?.observe(viewLifecycleOwner) {
            if (!it) {
                mBinding.emailInput.isSelected = false
                mBinding.labelSix.visibility = View.INVISIBLE
                mBinding.labelSix.text = getString(R.string.tw_setting_invalid_email)
            } else {
                mBinding.labelSix.visibility = View.VISIBLE
                mBinding.emailInput.isSelected = true
            }
        }

        // The submit label's colour follows its enabled state, so a disabled label also looks
        // grey.
        viewModel?.submitEnabledEvent?.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
            if (aBoolean!!) {
                mBinding.labelFour.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
                mBinding.labelFour.isEnabled = true
            } else {
                mBinding.labelFour.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
                mBinding.labelFour.isEnabled = false
            }
        }

        viewModel?.finishEvent?.observe(viewLifecycleOwner) {
            if (it!!) {
                refreshActivityState()
            }
        }
        viewModel?.locationEvent?.observe(viewLifecycleOwner) {
            updateLocationView(requireContext(), mBinding.ivRefreshLocation, it!!)
        }
        // Update requests go to the base class, whose results return through the two result
        // callbacks above.
        viewModel?.userSettingEvent?.observe(viewLifecycleOwner) {
            requestUpdateUserSetting(it)
        }
        viewModel?.userEvent?.observe(viewLifecycleOwner) {
            requestUpdateUser(it)
        }
        viewModel?.errorEvent?.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only non-null error messages open a dialog.
                TwineDialogHelper.showDialog(context, it, null)
            }
        }
        // Bound after all observers are registered.
        bindListeners()
    }

    companion object {
        private const val ARG_TRIGGER_ID = "trigger_id"

        /**
         * The trigger id is stored in the arguments and read back in createContentView.
         */
        fun newInstance(triggerId: Int): EditProfileGeneralFragment {
            val fragment = EditProfileGeneralFragment()
            val args = Bundle()
            args.putInt(ARG_TRIGGER_ID, triggerId)
            fragment.arguments = args
            return fragment
        }
    }
}
