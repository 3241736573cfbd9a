/*
 * Shows the signed-in user's own profile screen: completion percentage, name and age, location,
 * coin badge, membership status, discount banner, verification state and two privacy switches.
 * Once the view exists, Dagger injects the ViewModelProvider and MeViewModel is fetched, and its
 * LiveData streams drive refreshes. Most displayed values come straight from
 * UserDataManager.currentUser. Switch toggles go to the view model. Hidden-flag and user-setting
 * changes pass through PublishSubjects, are debounced for 500 ms and sent through userRepository,
 * with results reported back to the view model. Taps either open activities, through result
 * launchers registered in onCreate, or wait for an interstitial to close first.
 */
package com.mingle.twine.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.global.utils.date.DateTimeUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.MainActivity
import com.mingle.twine.activities.coin.GetCoinsActivity
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.activities.settings.SafetyHubActivity
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.FragmentMeBinding
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.UserSetting
import com.mingle.twine.models.eventbus.DiscountPackageUpdateEvent
import com.mingle.twine.models.eventbus.DiscountRewardEvent
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.eventbus.VerificationPhotoEvent
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TextCountDownHelper
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.viewmodels.MeViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The fragment is its own OnCheckedChangeListener, so both switches share onCheckedChanged.
 * mBinding is assigned in createContentView, so every method that touches it relies on the view
 * having been created.
 */
class MeFragment : BaseUpdateUserFragment(), CompoundButton.OnCheckedChangeListener {

  /**
   * Filled by fragmentComponent.inject in onViewCreated; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var viewModelProvider: ViewModelProvider

  private lateinit var mBinding: FragmentMeBinding
  private var editProfileListener: OnEditProfileFragmentInteraction? = null
  /**
   * Holds the running sale countdown so onDestroyView can cancel it; updateMembershipStatus
   * replaces it each time it starts a new one.
   */
  private var countDownHelper: TextCountDownHelper? = null
  /**
   * Both launchers are registered in onCreate because the Activity Result API requires
   * registration before the fragment starts; the click listener only launches them.
   */
  private lateinit var getCoinResultLauncher: ActivityResultLauncher<Intent>
  private lateinit var verifyPhotoResultLauncher: ActivityResultLauncher<Intent>
  /**
   * Null until onViewCreated; every reader uses a safe call, so values fall back to defaults
   * before then.
   */
  private var viewModel: MeViewModel? = null

  /**
   * These feed the debounced pipelines built in onViewCreated; a PublishSubject does not replay,
   * so values pushed before those subscriptions exist are lost.
   */
  private val feedSearchHiddenSubject = PublishSubject.create<Boolean>()
  private val userSettingSubject = PublishSubject.create<UserSetting>()

  private fun applySwitchColors() {
    TwineUtils.tintSwitch(context, mBinding.swPublicProfile, R.color.tw_primaryColor)
    TwineUtils.tintSwitch(context, mBinding.swLimitMessage, R.color.tw_primaryColor)
  }

  private fun updateProgress() {
    val completionPercent = UserDataManager.getCompletionPercent()
    // The same number goes to the label and the bar; for 75 the label reads 75%, because %% writes
    // a literal percent sign.
    mBinding.heightText.text = String.format(Locale.US, "%d%%", completionPercent)
    mBinding.progressBar.progress = completionPercent
  }

  private fun updateUserInfo() {
    UserDataManager.currentUser?.let { user ->
      if (!user.name.isNullOrEmpty()) {
        mBinding.verifiedText.text = user.name
        // Age is the current year minus yearOfBirth, ignoring month and day, so a birthday later
        // this year is already counted.
        val age = DateTimeUtil.getCurrentYear() - user.yearOfBirth
        mBinding.premiumBadgeText.text = String.format(Locale.getDefault(), ", %s", age)
      }
      // Location comes from shared preferences, not the user object, and is set even when the name
      // is empty.
      mBinding.rankText.text = UserSharedPrefs.getInstance().getLocationName(context?.applicationContext)
    }
  }

  /**
   * Both getters read the view model on every access and default to 0 and false while it is null.
   */
  private val coinsBadgeCount: Int
    get() = viewModel?.coinsBadgeCount ?: 0

  private val isFeedSearchHidden: Boolean
    get() = viewModel?.feedSearchHidden ?: false

  private fun updateBadge(tvBadge: TextView, counter: Int) {
    // A count of 0 or below hides the badge and 3 shows "3"; INVISIBLE rather than GONE keeps the
    // badge's space in the layout.
    if (counter > 0) {
      tvBadge.visibility = View.VISIBLE
      tvBadge.text = counter.toString()
    } else {
      tvBadge.visibility = View.INVISIBLE
    }
  }

  /**
   * Forwards the outcomes of debounced setting updates to the view model; success comes with an
   * empty message.
   */
  protected fun onProfileUpdateResult(isSuccessful: Boolean, errorMessage: String) {
    viewModel?.postProfileUpdateResult(isSuccessful, errorMessage)
  }

  override fun createContentView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    mBinding = FragmentMeBinding.inflate(inflater, container, false)
    return mBinding.root
  }

  fun setOnEditProfileFragmentInteraction(onEditProfileFragmentInteraction: OnEditProfileFragmentInteraction) {
    editProfileListener = onEditProfileFragmentInteraction
  }

  /**
   * Null settings are ignored; other settings enter the debounced pipeline, so several changes
   * within 500 ms collapse into the last one.
   */
  protected fun onUserSettingChanged(newUserSetting: UserSetting?) {
    if (newUserSetting != null) {
      userSettingSubject.onNext(newUserSetting)
    }
  }

  override fun onBlockResult(isSuccessful: Boolean, errorMessage: String) {
    viewModel?.postBlockResult(isSuccessful, errorMessage)
  }

  override fun onUpdateResult(isSuccessful: Boolean, errorMessage: String) {
    viewModel?.postUpdateResult(isSuccessful, errorMessage)
  }

  /**
   * Only the hidden flag is used here; the pipeline sends it with the current user's id captured
   * in onViewCreated.
   */
  override fun blockUser(userId: Int, isFeedSearchHidden: Boolean) {
    feedSearchHiddenSubject.onNext(isFeedSearchHidden)
  }

  override fun onCheckedChanged(
      buttonView: CompoundButton,
      isChecked: Boolean
  ) {
    viewModel?.let {
      // The public profile switch is the inverse of the hidden flag
      if (buttonView === mBinding.swPublicProfile) {
        it.setProfileVisible(!isChecked)
      } else if (buttonView === mBinding.swLimitMessage) {
        // The limit-message switch maps directly to requiring a verified partner.
        it.setRequireVerifiedPartner(isChecked)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On RESULT_OK from GetCoinsActivity, the badge is refreshed and MainActivity's credit counter
    // is updated; any other result, or a host that is not MainActivity, changes nothing.
    getCoinResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
          if (result.resultCode == Activity.RESULT_OK) {
            val user = UserDataManager.currentUser
            updateBadge(mBinding.tvGetCoinsBadge, coinsBadgeCount)
            val activity = activity
            if (activity is MainActivity && user != null) {
              activity.updateUserCount(user.credits)
            }
          }
        }
    verifyPhotoResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
          if (result.resultCode == Activity.RESULT_OK) {
            // Re-reads verification state once VerifyPhotoActivity returns RESULT_OK.
            updateVerificationStatus()
          }
        }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops the countdown so its callback cannot run updateMembershipStatus against a destroyed
    // view.
    countDownHelper?.cancelTimer()
  }

  /**
   * The debounce value of 300 stops quick repeat taps from opening two screens or ads; each branch
   * below matches the tapped view against a binding view.
   */
  private val onClickListener = object : SingleDebounceClickListener(300) {
    override fun onClickImpl(v: View) {
      when (v) {
        // settingsLayout and profileLayout open activities at once, each tagged with the source
        // "me".
        mBinding.settingsLayout -> {
          withActivity {
            startActivity(
                PowerAccountActivity.newIntent(it, "me")
            )
          }
        }
        mBinding.profileLayout -> {
          withActivity {
            getCoinResultLauncher.launch(
                GetCoinsActivity.newIntent(it, "me")
            )
          }
        }

        // These branches show an interstitial first; only a BaseTwineActivity host can, so any
        // other host ignores the tap.
        mBinding.topLayout -> {
          withActivity {
            if (it is BaseTwineActivity) {
              it.showInterstitial(FeatureInterstitialCallbacks(this@MeFragment, it))
            }
          }
        }

        mBinding.cardView -> {
          withActivity {
            verifyPhotoResultLauncher.launch(
                VerifyPhotoActivity.newIntent(
                    it, VerifyPhotoActivity.Source.ME
                )
            )
          }
        }

        mBinding.verifyLayout -> {
          withActivity {
            if (it is BaseTwineActivity) {
              it.showInterstitial(OtherInterstitialCallbacks(this@MeFragment, it))
            }
          }
        }

        // Navigation waits for onAdClosed, so the next screen opens only when that callback fires.
        mBinding.logoutLayout -> {
          withActivity {
            if (it is BaseTwineActivity) {
              it.showInterstitial(
                  object : AppodealInterstitialCallbacks() {
                    override fun onAdClosed() {
                      startActivity(Intent(it, SafetyHubActivity::class.java))
                    }
                  }
              )
            }
          }
        }
        // Both the content area and the floating button lead to profile editing.
        mBinding.contentLayout, mBinding.floatingActionButton -> {
          withActivity {
            if (it is BaseTwineActivity) {
              it.showInterstitial(
                  object : AppodealInterstitialCallbacks() {
                    override fun onAdClosed() {
                      startActivity(Intent(it, EditProfileActivity::class.java))
                    }
                  }
              )
            }
          }
        }
      }
    }
  }

  /**
   * Every clickable view shares the one debounced listener; the two switches route to this
   * fragment's onCheckedChanged.
   */
  private fun bindClickListeners() {
    mBinding.contentLayout.setOnClickListener(onClickListener)
    mBinding.floatingActionButton.setOnClickListener(onClickListener)
    mBinding.cardView.setOnClickListener(onClickListener)
    mBinding.profileLayout.setOnClickListener(onClickListener)
    mBinding.settingsLayout.setOnClickListener(onClickListener)
    mBinding.verifyLayout.setOnClickListener(onClickListener)
    mBinding.logoutLayout.setOnClickListener(onClickListener)
    mBinding.swLimitMessage.setOnCheckedChangeListener(this)
    mBinding.swPublicProfile.setOnCheckedChangeListener(this)
    mBinding.topLayout.setOnClickListener(onClickListener)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    applySwitchColors()
    setVersionInfo()

    // Injection happens here, so viewModelProvider cannot be used in earlier lifecycle callbacks.
    val fragmentComponent =
        DaggerConfigPersistentComponent.builder().appComponent(TwineApplication.instance.appComponent)
            .build().fragmentComponent(FragmentModule(this))
    fragmentComponent.inject(this)

    // Observers use viewLifecycleOwner, so they detach when the view is destroyed.
    viewModel = viewModelProvider.get(MeViewModel::class.java)
    viewModel?.apply {
      // A hidden-flag value from the view model re-enters blockUser, which pushes it into the
      // debounced subject.
      feedSearchHiddenLiveData?.observe(viewLifecycleOwner) {
        blockUser(it.userId, it.isFeedSearchHidden)
      }
      // Any user emission refreshes every section and reloads the avatar.
      userLiveData?.observe(viewLifecycleOwner) {
        refreshAndLoadAvatar()
      }
      userSettingLiveData?.observe(viewLifecycleOwner) {
        onUserSettingChanged(it)
      }
      // An empty message counts as no error and shows nothing.
      errorMessageLiveData?.observe(viewLifecycleOwner) {
        if (it.isNotEmpty()) {
          TwineDialogHelper.showMessageDialog(context, it, null)
        }
      }
    }
    // Global user events refresh only the avatar and the progress.
    UserDataManager.getUserEvent().observe(viewLifecycleOwner) {
      refreshAvatar()
      updateProgress()
    }
    viewModel?.loadData()

    bindClickListeners()
    // The pipelines are built only when a user is loaded; without one, values pushed into the
    // subjects go nowhere.
    val currentUser = UserDataManager.currentUser
    if (currentUser != null) {
      // debounce keeps the last value after 500 ms of quiet, so toggling true, false, true within
      // that window sends one request with true. Errors report through onBlockResult with a
      // message from retrofitHelper, and AutoDispose ends the stream at the fragment's ON_DESTROY,
      // not the view's.
      feedSearchHiddenSubject.debounce(500, TimeUnit.MILLISECONDS)
          .flatMapCompletable { isHidden -> userRepository.setFeedSearchHidden(currentUser.id, isHidden).ignoreElements().doOnComplete { onBlockResult(true, "") } }
          .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
          .subscribe(
              { onBlockResult(true, "") },
              { onBlockResult(false, TwineApplication.instance.retrofitHelper.getErrorMessage(it)) }
          )

      // Same debounce and disposal as above, but for user settings, with results going to
      // onProfileUpdateResult.
      userSettingSubject.debounce(500, TimeUnit.MILLISECONDS)
          .flatMapCompletable { userRepository.updateUserSetting(it).ignoreElements().doOnComplete { onProfileUpdateResult(true, "") } }
          .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
          .subscribe(
              { onProfileUpdateResult(true, "") },
              { onProfileUpdateResult(false, TwineApplication.instance.retrofitHelper.getErrorMessage(it)) }
          )
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun onEvent(event: PowerAccountUpdatedEvent) {
    // Lets the base class handle the event before the membership line is redrawn.
    super.onEvent(event)
    updateMembershipStatus()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: FetchingLocationEvent) {
    // Only a finished fetch with a non-empty name triggers a redraw; an in-progress or empty
    // result is ignored.
    if (!event.isFetching && !event.newLocationName.isNullOrEmpty()) {
      updateUserInfo()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: UserReloadedEvent) {
    // The view model is reset before the coin badge is recomputed from the reloaded user's
    // credits.
    viewModel?.reset()

    val user = UserDataManager.currentUser
    user?.let {
      viewModel?.updateCoinsBadge(it.credits)
      updateBadge(mBinding.tvGetCoinsBadge, coinsBadgeCount)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: DiscountRewardEvent) {
    updateDiscountBanner()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: FeedSearchHiddenChanged) {
    // Detaching the listener while isChecked is set stops this change from being sent back through
    // setProfileVisible; the switch shows the inverse of isHidden.
    mBinding.swPublicProfile.setOnCheckedChangeListener(null)
    mBinding.swPublicProfile.isChecked = !event.isHidden
    mBinding.swPublicProfile.setOnCheckedChangeListener(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ReloadRewardVideoEvent) {
    updateBadge(mBinding.tvGetCoinsBadge, coinsBadgeCount)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: VerificationPhotoEvent) {
    updateVerificationStatus()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: DiscountPackageUpdateEvent) {
    updateDiscountBanner()
  }

  private fun setVersionInfo() {
    // Each label is a localized prefix followed by a literal string.
    mBinding.followingText.text = String.format(
        Locale.getDefault(),
        "%s%s",
        getString(R.string.tw_setting_version_name),
        "7.19.0"
    )
    mBinding.followersText.text = String.format(
        Locale.getDefault(),
        "%s%s",
        getString(R.string.tw_setting_version_code),
        "252"
    )
  }

  /**
   * Has no members; setOnEditProfileFragmentInteraction stores an instance in editProfileListener.
   */
  interface OnEditProfileFragmentInteraction

  companion object {

    fun newInstance(): MeFragment {
      return MeFragment()
    }
  }

  private fun refreshUi() {
    // Does nothing when detached or when the host is finishing. The public-profile switch is set
    // with its listener attached, so a change in state reaches onCheckedChanged.
    if (activity != null && !requireActivity().isFinishing) {
      updateProgress()
      updateUserInfo()
      updateBadge(mBinding.tvGetCoinsBadge, coinsBadgeCount)
      updateMembershipStatus()
      mBinding.swPublicProfile.isChecked = !isFeedSearchHidden
    }
  }

  private fun updateDiscountBanner() {
    // The banner is hidden at the start of each call. It shows only for an expired power account
    // outside a sale event that has a valid discount of type power_account. If several discounts
    // match, the last one's description stays.
    mBinding.languageText.visibility = View.GONE
    val user = UserDataManager.currentUser
    if (user != null && user.isPowerAccountExpired) {
      val discounts = user.discounts
      if (!discounts.isNullOrEmpty() && !TwineSessionManager.instance.isSaleEventActive) {
        for (discount in discounts) {
          if (discount.isValid) {
            if ("power_account" == discount.type) {
              mBinding.languageText.visibility = View.VISIBLE
              mBinding.languageText.text = discount.description
            }
          }
        }
      }
    }
  }

  private fun updateMembershipStatus() {
    val context = context
    if (context != null) {
      val user = UserDataManager.currentUser
      if (user != null) {
        // Three cases: expired, lifetime, or active with an end date. Only an expired account
        // during a sale returns early, leaving goalText visible with the countdown; every other
        // path reaches the last line, which hides goalText.
        if (user.isPowerAccountExpired) {
          val saleEventActive = TwineSessionManager.instance.isSaleEventActive
          mBinding.locationText.visibility = View.GONE
          if (saleEventActive) {
            mBinding.goalText.visibility = View.VISIBLE
            val endDate = TwineSessionManager.instance.saleEventCampaign.endDate
            // When the countdown ends it calls this method again, which checks the sale state
            // afresh.
            countDownHelper = TextCountDownHelper(
                WeakReference(context),
                endDate,
                object : TextCountDownHelper.CallBack {
                  override fun onCountDownFinished() {
                    updateMembershipStatus()
                  }
                },
                mBinding.goalText,
                context.getString(R.string.tw_sale_event_special_offer)
            )
            countDownHelper!!.start2()
            return
          }
        } else if (user.isLifetimePowerAccount) {
          mBinding.languageText.visibility = View.INVISIBLE
          mBinding.locationText.visibility = View.VISIBLE
          mBinding.locationText.text = getString(R.string.pa_lifetime_membership)
        } else {
          // The end time is parsed with a pattern that includes a zone offset; a null result
          // leaves the line as it was.
          val activeDate = DateTimeUtil.parseDate(
              user.powerAccountActiveUntil,
              "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
          )
          if (activeDate != null) {
            mBinding.languageText.visibility = View.INVISIBLE
            mBinding.locationText.visibility = View.VISIBLE
            mBinding.locationText.text = getString(
                R.string.tw_plus_me_expired,
                DateTimeUtil.formatDate(activeDate, "MMM dd, yyyy")
            )
          }
        }

        //Hide
        mBinding.goalText.visibility = View.GONE
      }
    }
  }

  private fun refreshAll() {
    // updateDiscountBanner runs last and first sets languageText to GONE, overriding the INVISIBLE
    // that updateMembershipStatus may have set.
    refreshUi()
    updateVerificationStatus()
    updateDiscountBanner()
  }

  private fun refreshAndLoadAvatar() {
    refreshAll()
    refreshAvatar()
  }

  /**
   * The switch "only verified users can message me" shows the user's setting. Verified users get
   * the badge and photos. Unverified users get the prompt card, whose text depends on the
   * verification result.
   */
  private fun updateVerificationStatus() {
    // withActivity supplies the host used to load drawables. The switch listener stays attached
    // here, so a changed value calls setRequireVerifiedPartner.
    withActivity { activity ->
      val user = UserDataManager.currentUser
      user?.let {
        it.userSetting?.also { setting ->
          mBinding.swLimitMessage.isChecked = setting.isRequireVerifiedPartner
        }
        if (it.isVerified) {
          mBinding.cardView.visibility = View.GONE
          mBinding.badgeIcon.visibility = View.VISIBLE
          mBinding.photosLayout.visibility = View.VISIBLE
          mBinding.religionText.visibility = View.VISIBLE
        } else {
          mBinding.cardView.visibility = View.VISIBLE
          mBinding.badgeIcon.visibility = View.GONE
          mBinding.photosLayout.visibility = View.GONE
          mBinding.religionText.visibility = View.GONE
          val verificationResult = it.verificationResult
          // A null result counts as available and shows the not-verified prompt. With an
          // unavailable result, rejected shows the rejection text and approved hides the card; a
          // result that is neither leaves the card's previous text.
          if (verificationResult?.isAvailable == false) {
            if (verificationResult.isRejected) {
              mBinding.ageText.text =
                  getString(R.string.tw_verify_photo_me_rejected)
              mBinding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                  ContextCompat.getDrawable(activity, R.drawable.ic_message),
                  null,
                  ContextCompat.getDrawable(activity, R.drawable.ic_chevron_right),
                  null
              )
            } else if (verificationResult.isApproved) {
              mBinding.cardView.visibility = View.GONE
            }
          } else {
            mBinding.ageText.text = getString(R.string.tw_verify_photo_me_not_verified)
            mBinding.ageText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_chevron_right),
                null
            )
          }
        }
      }
    }
  }

  private fun refreshAvatar() {
    viewModel?.apply {
      // Loads the view model's avatarUrl as a bitmap, center-cropped and then cut to a circle,
      // with a placeholder until it loads; requireContext throws if the fragment is detached.
      GlideUtil.withRequestManager(requireContext()) {
        it.asBitmap()
            .load(avatarUrl)
            .transform(CenterCrop(), CircleCrop())
            .placeholder(R.drawable.ic_image_default)
            .into(mBinding.avatarImage)
      }
    }
  }
}
