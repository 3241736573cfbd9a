/*
 * Shows a full-screen bottom-sheet dialog where the user edits six lifestyle properties, each as a
 * wrapping list of selectable options. createContentView builds the views and reads the trigger
 * id, and onViewCreated injects and observes the view model. When the view model emits a user,
 * setupAdapters fills the lists from the user's channel options and current values, then scrolls
 * to the section named by the trigger id. Each selection goes straight to the view model. Save
 * calls onSaveClicked, the view model's userUpdatedEvent leads to requestUpdateUser, and the
 * result returns through onUserUpdateResult.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditLifestyleBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileLifestyleViewModel
import com.mingle.twine.views.adapters.ProfilePropertyEditableAdapter
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

/**
 * Selections are never written to the user here; every change is forwarded to the view model,
 * which owns the edited state and decides when saving is allowed.
 */
class EditProfileLifestyleFragment : BaseEditProfileBottomSheetDialogFragment() {

  /**
   * Set in onAttach by casting the context, so hosting this fragment in any other activity throws
   * ClassCastException.
   */
  private lateinit var activity: EditProfileActivity
  private lateinit var mBinding: FragmentProfileEditLifestyleBinding
  /**
   * Stays null until onViewCreated runs, which comes after createContentView.
   */
  private var viewModel: EditProfileLifestyleViewModel? = null

  @Inject
  lateinit var viewModelProvider: ViewModelProvider

  /**
   * The six adapters are assigned only in setupAdapters; their listeners can fire only after that,
   * so the handlers below never see an unset adapter.
   */
  private lateinit var drinksAdapter: ProfilePropertyEditableSingleAdapter
  private lateinit var smokesAdapter: ProfilePropertyEditableSingleAdapter
  private lateinit var favoritePetsAdapter: ProfilePropertyEditableAdapter
  private lateinit var exerciseAdapter: ProfilePropertyEditableSingleAdapter
  private lateinit var dietaryPreferencesAdapter: ProfilePropertyEditableSingleAdapter
  private lateinit var sleepingHabitsAdapter: ProfilePropertyEditableSingleAdapter

  /**
   * Defaults to 0 because getInt returns 0 for a missing key; Android resource ids are never 0, so
   * the default picks no section to scroll to.
   */
  private var triggerId: Int = 0

  companion object {
    /**
     * The trigger id travels in the arguments bundle under "trigger_id" so it survives recreation,
     * and createContentView reads it back under the same key.
     */
    fun createInstance(triggerId: Int): EditProfileLifestyleFragment {
      return EditProfileLifestyleFragment().apply {
        arguments = Bundle().apply {
          putInt("trigger_id", triggerId)
        }
      }
    }

    fun newInstance(triggerId: Int): EditProfileLifestyleFragment = createInstance(triggerId)
  }

  /**
   * On success the sheet closes; on failure it stays open and the result is passed to the view
   * model.
   */
  override fun onUserUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
    if (isSuccessful) {
      dismiss()
    } else {
      viewModel?.onUserUpdateResult(isSuccessful, errorMessage)
    }
  }

  /**
   * Setting updates are not used by this screen.
   */
  override fun onUserSettingUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
    // Empty
  }

  override fun createContentView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    mBinding = FragmentProfileEditLifestyleBinding.inflate(inflater, container, false)

    arguments?.apply {
      triggerId = getInt("trigger_id")
    }

    // One decoration instance is shared by all six lists.
    val spacesItemDecoration =
      CustomSpacesItemDecoration(4, 0, 8, 4)

    mBinding.drinkingList.apply {
      addItemDecoration(spacesItemDecoration)
      // Row direction with wrapping makes the options flow left to right and break onto new lines
      // as the width fills.
      layoutManager = FlexboxLayoutManager(this@EditProfileLifestyleFragment.context, FlexDirection.ROW, FlexWrap.WRAP)
      setHasFixedSize(true)
    }
    mBinding.livingList.apply {
      addItemDecoration(spacesItemDecoration)
      layoutManager = FlexboxLayoutManager(this@EditProfileLifestyleFragment.context, FlexDirection.ROW, FlexWrap.WRAP)
      setHasFixedSize(true)
    }
    mBinding.hobbiesList.apply {
      addItemDecoration(spacesItemDecoration)
      layoutManager = FlexboxLayoutManager(this@EditProfileLifestyleFragment.context, FlexDirection.ROW, FlexWrap.WRAP)
      setHasFixedSize(true)
    }
    mBinding.smokingList.apply {
      addItemDecoration(spacesItemDecoration)
      layoutManager = FlexboxLayoutManager(this@EditProfileLifestyleFragment.context, FlexDirection.ROW, FlexWrap.WRAP)
      setHasFixedSize(true)
    }
    mBinding.dietList.apply {
      addItemDecoration(spacesItemDecoration)
      layoutManager = FlexboxLayoutManager(this@EditProfileLifestyleFragment.context, FlexDirection.ROW, FlexWrap.WRAP)
      setHasFixedSize(true)
    }
    mBinding.childrenList.apply {
      addItemDecoration(spacesItemDecoration)
      layoutManager = FlexboxLayoutManager(this@EditProfileLifestyleFragment.context, FlexDirection.ROW, FlexWrap.WRAP)
      setHasFixedSize(true)
    }

    val metrics: DisplayMetrics = resources.displayMetrics
    // Fixes the top section at 28% of the screen height, e.g. 2000 px tall gives 2000 * 0.28 = 560
    // px.
    val height = (metrics.heightPixels * 0.28).toInt()
    val layoutParams = mBinding.sectionOne.layoutParams
    layoutParams.height = height
    mBinding.sectionOne.layoutParams = layoutParams

    return mBinding.root
  }

  /**
   * The listeners are created with the fragment, and each handler ignores the position it gets,
   * reading the current selection from its adapter.
   */
  private val drinksListener = ProfilePropertyEditableSingleAdapter.Listener { position ->
    onDrinksChanged(position)
  }

  private val smokesListener = ProfilePropertyEditableSingleAdapter.Listener { position ->
    onSmokesChanged(position)
  }

  private val favoritePetsListener = ProfilePropertyEditableAdapter.Listener { position ->
    onFavoritePetsChanged(position)
  }

  private val exerciseListener = ProfilePropertyEditableSingleAdapter.Listener { position ->
    onExerciseChanged(position)
  }

  private val dietaryPreferencesListener = ProfilePropertyEditableSingleAdapter.Listener { position ->
    onDietaryPreferencesChanged(position)
  }

  private val sleepingHabitsListener = ProfilePropertyEditableSingleAdapter.Listener { position ->
    onSleepingHabitsChanged(position)
  }

  /**
   * Clicks within 300 ms of each other count once. titleText closes without saving, and helpText
   * triggers the save.
   */
  private val clickListener = object : SingleDebounceClickListener(300L) {
    override fun onSingleClick(v: View?) {
      when (v) {
        mBinding.titleText -> {
          dismiss()
        }

        mBinding.helpText -> {
          viewModel?.onSaveClicked()
        }
      }
    }
  }

  private fun bindClickListeners() {
    mBinding.titleText.setOnClickListener(clickListener)
    mBinding.helpText.setOnClickListener(clickListener)
  }

  private fun onSleepingHabitsChanged(position: Int) {
    viewModel?.onSleepingHabitsSelected(sleepingHabitsAdapter.getSelectedProfileProperty())
  }

  private fun onSmokesChanged(position: Int) {
    viewModel?.onSmokesSelected(smokesAdapter.getSelectedProfileProperty())
  }

  /**
   * Each emission of userLiveData rebuilds all six adapters and repeats the scroll to the trigger
   * section.
   */
  private fun onUserLoaded(user: User) {
    setupAdapters(user)
  }

  private fun onUserUpdated(user: User) {
    requestUpdateUser(user)
  }

  private fun onDietaryPreferencesChanged(position: Int) {
    viewModel?.onDietaryPreferencesSelected(dietaryPreferencesAdapter.getSelectedProfileProperty())
  }

  /**
   * Pairs each option list in channelSettings with the user's current value. The list views are
   * paired by order: drinkingList drinks, livingList smokes, hobbiesList favourite pets,
   * smokingList exercise, dietList diet, childrenList sleeping habits.
   */
  private fun setupAdapters(editableUser: User) {
    drinksAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.drinkingOptions, editableUser.drink, drinksListener)
    mBinding.drinkingList.adapter = drinksAdapter

    smokesAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.smokingOptions, editableUser.smoke, smokesListener)
    mBinding.livingList.adapter = smokesAdapter

    // Favourite pets is the one multiple-choice field, so it takes a list of current values and
    // reports a list back.
    favoritePetsAdapter = ProfilePropertyEditableAdapter(editableUser.channelSettings.favoritePetOptions, editableUser.favoritePets, favoritePetsListener)
    mBinding.hobbiesList.adapter = favoritePetsAdapter

    exerciseAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.exerciseOptions, editableUser.exercise, exerciseListener)
    mBinding.smokingList.adapter = exerciseAdapter

    dietaryPreferencesAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.dietaryOptions, editableUser.dietaryPreference, dietaryPreferencesListener)
    mBinding.dietList.adapter = dietaryPreferencesAdapter

    sleepingHabitsAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.sleepingHabitOptions, editableUser.sleepingHabit, sleepingHabitsListener)
    mBinding.childrenList.adapter = sleepingHabitsAdapter

    // A trigger id that matches no branch leaves the sheet at the top.
    when (triggerId) {
      R.id.item_drinks -> {
        scrollToView(mBinding.firstIcon)
      }
      R.id.item_smokes -> {
        scrollToView(mBinding.secondIcon)
      }
      R.id.item_favourite_pets -> {
        scrollToView(mBinding.thirdIcon)
      }
      R.id.item_exercise -> {
        scrollToView(mBinding.fourthIcon)
      }
      R.id.item_dietary_preferences -> {
        scrollToView(mBinding.fifthIcon)
      }
      R.id.item_sleeping_habits -> {
        scrollToView(mBinding.sixthIcon)
      }
    }
  }

  private fun onDrinksChanged(position: Int) {
    viewModel?.onDrinksSelected(drinksAdapter.getSelectedProfileProperty())
  }

  private fun onExerciseChanged(position: Int) {
    viewModel?.onExerciseSelected(exerciseAdapter.getSelectedProfileProperty())
  }

  private fun onFavoritePetsChanged(position: Int) {
    // Sends the whole current set of pet selections, not only the item that changed.
    viewModel?.onFavoritePetsSelected(favoritePetsAdapter.selectedProfileProperties)
  }

  private fun scrollToView(smokeView: View) {
    // The 500 ms delay gives the new adapters time to lay out, so the target view's top is final
    // before scrolling.
    smokeView.postDelayed({
      scrollToTop(smokeView)
    }, 500)
  }

  private fun scrollToTop(smokeView: View) {
    // top is measured from the view's parent, so the scroll lands correctly only if that parent is
    // the scroll container's content.
    val y = smokeView.top
    mBinding.scrollContainer.smoothScrollTo(0, y)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    activity = context as EditProfileActivity
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The custom style is applied through the dialog instance because onCreateDialog replaces the
    // default dialog.
    return BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)
  }

  override fun onStart() {
    super.onStart()

    dialog?.window?.apply {
      // Done in onStart, once the window exists, so the sheet covers the full screen instead of
      // wrapping its content.
      setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Injection happens here rather than in createContentView. viewModel is therefore still null
    // while the content view is built, and every later use goes through ?. for that reason.
    DaggerConfigPersistentComponent.builder()
      .appComponent(TwineApplication.instance.appComponent)
      .build()
      .fragmentComponent(FragmentModule(this))
      .inject(this)

    // The provider comes from injection, so this must run after inject() just above.
    viewModel = viewModelProvider.get(
      EditProfileLifestyleViewModel::class.java
    )
    viewModel?.apply {
      // The !! throws if the view model ever emits a null user.
      userLiveData?.observe(viewLifecycleOwner) { user ->
        onUserLoaded(user!!)
      }

      buttonEnabledEvent?.observe(viewLifecycleOwner) { isEnabled ->
        buttonEnabledStatus(isEnabled!!)
      }

      userUpdatedEvent?.observe(viewLifecycleOwner) { user ->
        onUserUpdated(user)
      }

      // Only non-null messages open the error dialog; a null emission shows nothing.
      errorEvent?.observe(viewLifecycleOwner) { errorMessage ->
        errorMessage?.apply {
          TwineDialogHelper.showErrorDialog(this@EditProfileLifestyleFragment.context, this, null)
        }
      }
    }

    // Bound last, after viewModel is set; before that a save click would call nothing through the
    // null-safe call.
    bindClickListeners()
  }

  /**
   * The view model drives this, so Save is enabled and shown in the primary colour only while it
   * reports the edit as saveable, and is greyed out otherwise.
   */
  private fun buttonEnabledStatus(isEnabled: Boolean) {
    if (isEnabled) {
      mBinding.helpText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
      mBinding.helpText.isEnabled = true
    } else {
      mBinding.helpText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
      mBinding.helpText.isEnabled = false
    }
  }
}
