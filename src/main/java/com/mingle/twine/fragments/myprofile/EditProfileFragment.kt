/*
 * Shows and edits a user profile held by EditProfileViewModel. onViewCreated injects the view
 * model and observes its user, and each emission rebuilds the media grid, the question list and
 * every summary row through displayUserInfo. The media order comes from buildMediaList and is kept
 * in mediaList, so that adapter positions map back to UserMedia for preview, deletion and picking
 * a new primary. Uploads pass through a bottom sheet and the activity-result launcher, and their
 * results are handed to TwineSessionManager for scanning. Deletions change both the user object
 * and the server, then promote the first approved media when the primary was removed. Row clicks
 * open child editor fragments at most once each by tag, and the EventBus handlers refresh the
 * location text and the media list.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.KeyboardUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.mylocation.PlaceSearchActivity
import com.mingle.twine.activities.mymedia.GalleryActivity
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.FragmentProfileEditBinding
import com.mingle.twine.fragments.BaseUpdateUserFragment
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment
import com.mingle.twine.fragments.dialog.QuestionAndAnswerDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserQuestionAnswer
import com.mingle.twine.models.UserVideo
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.models.eventbus.ResetAfterAddMediaEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDateTimeUtil
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.viewmodels.EditProfileViewModel
import com.mingle.twine.views.adapters.ProfileMediasAdapter
import com.mingle.twine.views.adapters.ProfileQuestionsAnswersEditableAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import com.mingle.twine.views.recyclerview.SpacesItemDecoration
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class EditProfileFragment : BaseUpdateUserFragment() {

    // region data
    private val maxAboutMeLength = 500
    /**
     * Set in createContentView; every method that touches views relies on it having been inflated
     * first.
     */
    private lateinit var mBinding: FragmentProfileEditBinding
    /**
     * Obtained in onViewCreated from the injected provider, so it stays null until then and every
     * use goes through a safe call.
     */
    private var viewModel: EditProfileViewModel? = null
    /**
     * Set in onAttach by a cast; it opens media preview and hosts the question dialogs.
     */
    private var editProfileActivity: EditProfileActivity? = null
    /**
     * Captured in onCreateOptionsMenu and hidden there; saveEnabledEvent later toggles its
     * visibility.
     */
    private var saveMenuItem: MenuItem? = null
    private var mediaAdapter: ProfileMediasAdapter? = null
    /**
     * Media in display order as built by buildMediaList. Adapter positions index into it, so it
     * must be rebuilt whenever the user's videos, photos or primary ids change.
     */
    private var mediaList: ArrayList<UserMedia>? = null
    private var questionsAdapter: ProfileQuestionsAnswersEditableAdapter? = null

    /**
     * Launches GalleryActivity and any intent passed to onNewIntent; every result is routed to
     * handleMediaPreviewResult.
     */
    private lateinit var requestMediaResultLauncher: ActivityResultLauncher<Intent>

    @Inject
    lateinit var viewModelProvider: ViewModelProvider
    // endregion

    // region init
    private fun buildMediaList(): ArrayList<UserMedia>? {
        // Videos are added before photos. An item whose id equals the matching primary id is
        // inserted at index 0 instead of appended, but only when the list is not empty yet. For
        // example, videos [v1, v2 primary] and photos [p1] give [v2, v1, p1], and a primary photo
        // p1 would give [p1, v2, v1].
        val list = ArrayList<UserMedia>()
        // A finishing activity gets an empty list rather than null, so the adapter receives no
        // items.
        if (requireActivity().isFinishing) return list

        val user = viewModel?.getUser()?.value
        // With no user loaded, the app is restarted through restartAppAndTrack and null is
        // returned, which callers then store in mediaList and pass to the adapter.
        if (user == null) {
            TwineUtils.restartAppAndTrack()
            return null
        }
        user.videos?.let {
            for (video in it) {
                if (list.size != 0 && video.id == user.primaryVideoId) {
                    list.add(0, video)
                } else {
                    list.add(video)
                }
            }
        }

        user.photos?.let {
            for (photo in it) {
                if (list.size != 0 && photo.id == user.primaryPhotoId) {
                    list.add(0, photo)
                } else {
                    list.add(photo)
                }
            }
        }

        return list
    }
    // endregion

    // region media
    private fun onUploadMediaClicked() {
        if (requireActivity().isFinishing) return
        val user = viewModel?.getUser()?.value ?: return
        // A non-empty preventUploadingMediaUntil blocks uploads only while its parsed date lies in
        // the future. An unparsable value or a past date falls through to the bottom sheet. For
        // example, a date ten minutes ahead gives diff > 0, so the prevent dialog is queued and
        // nothing else happens.
        if (!TextUtils.isEmpty(user.preventUploadingMediaUntil)) {
            val preventDate = TwineDateTimeUtil.toDate(user.preventUploadingMediaUntil)
            if (preventDate != null) {
                val now = Date()
                val diff = preventDate.time - now.time
                if (diff > 0) {
                    val dialog = PreventUploadMediaDialog.newInstance(user.preventUploadingMediaUntil)
                    DialogQueueManager.getInstance().enqueue(dialog)
                    return
                }
            }
        } else {
            // The inbox-loaded check runs only when there is no prevent date. In that case a
            // loaded inbox shows the waiting message and stops the upload.
            val twineApplication = requireActivity().application as TwineApplication
            if (twineApplication.isInboxLoaded) {
                val message = getString(R.string.tw_setting_upload_waiting_message)
                TwineDialogHelper.showMessage(activity, "", message, null)
                return
            }
        }

        showMediaBottomSheet()
    }

    private fun ensurePrimaryMedia() {
        val user = viewModel?.getUser()?.value
        // Runs only when neither a primary photo nor a primary video is set. The first approved
        // item in the current mediaList order is then sent to makePrimary, which does nothing when
        // there is none.
        if (user != null && user.primaryPhotoId == 0 && user.primaryVideoId == 0) {
            // Make the first approved media the primary
            val primary = findApprovedMedia()
            makePrimary(primary)
        }
    }

    private val mediaListener: ProfileMediasBottomSheetFragment.Listener =
        object : ProfileMediasBottomSheetFragment.Listener {
            // Opens the gallery through the launcher, so the picked file returns via
            // handleMediaPreviewResult.
            override fun onPrimaryAction() {
                val intent = Intent(activity, GalleryActivity::class.java)
                requestMediaResultLauncher.launch(intent)
            }

            override fun onSecondaryAction() {
                withActivity {
                    // The picker is available only on BaseTwineActivity hosts; on other hosts this
                    // action does nothing.
                    if (it is BaseTwineActivity) {
                        it.showMediaPicker(this@EditProfileFragment, 2, false)
                    }
                }
            }
        }

    private val mediaAdapterListener: ProfileMediasAdapter.Listener = object : ProfileMediasAdapter.Listener {
        override fun onMediaClicked(position: Int) {
            // Negative positions are ignored. The item is redrawn, and then the media at the same
            // index of mediaList is opened in the host's preview.
            if (position >= 0) {
                mediaAdapter?.notifyItemChanged(position)
                editProfileActivity?.openMediaPreview(mediaList!![position])
            }
        }

        override fun onAddMediaClicked(position: Int) {
            onUploadMediaClicked()
        }

        override fun onDeleteMediaClicked(position: Int) {
            confirmDeleteMedia(position)
        }
    }

    private fun confirmDeleteMedia(index: Int) {
        // Negative indexes are dropped before any dialog is shown; the actual removal waits for
        // the confirm button.
        if (index < 0) return
        /* Delete listener */
        val listener = View.OnClickListener { withActivity { deleteMedia(index, it) } }
        val message = getString(R.string.tw_setting_delete_media_warning)
        TwineDialogHelper.showDeleteConfirm(context, "", message, listener, null)
    }

    private fun deleteMedia(index: Int, activity: FragmentActivity) {
        // The range check comes after the null checks, so an index at or beyond the list size
        // leaves both the user and the server untouched.
        if (activity.isFinishing) return
        val user = viewModel?.getUser()?.value ?: return
        val mediaList = mediaList!!
        if (index >= mediaList.size) return

        val media = mediaList[index]
        // The item is removed from the local list first. The list is rebuilt from the user's own
        // video and photo lists below, so those user lists are what actually decide the new
        // content.
        mediaList.remove(media)
        var deletePrimary = false

        if (media is UserVideo) {
            // The server-side delete is issued for each media type before it is removed from the
            // user's list.
            deleteMediaFile(media)
            if (media.id == user.primaryVideoId) deletePrimary = true
            user.videos.remove(media)
        } else if (media is UserPhoto) {
            deleteMediaFile(media)
            if (media.id == user.primaryPhotoId) deletePrimary = true
            user.photos.remove(media)
        }

        // The list is rebuilt after the user's lists change so that adapter positions match the
        // remaining media.
        this.mediaList = buildMediaList()
        mediaAdapter?.updateMedia(this.mediaList)
        UserDataManager.clearUserEvent()

        // Both primary ids are zeroed, because a removed primary has no replacement yet. The first
        // approved item left in the rebuilt list is then promoted through makePrimary.
        if (deletePrimary) {
            // Clear the primary ids first
            user.primaryPhotoId = 0
            user.primaryVideoId = 0
            makePrimary(findApprovedMedia())
        }

        // The view model hears about the removal only after local state and primary handling are
        // done, and the completion percentage is then re-read.
        viewModel?.removeMediaFromModel(media)
        updateCompletionPercent()
    }

    private fun deleteMediaFile(media: UserMedia?) {
        // A null media is ignored. A video id goes to deleteVideo and a photo id to deletePhoto,
        // both with params built from Base; the return value of either call is not used here.
        media ?: return
        withActivity {
            val base = Base(context)
            if (media is UserVideo) {
                // Send a request to the server to remove the media as well
                AppRepository.getInstance().deleteVideo(media.id, base.toParams())
            } else if (media is UserPhoto) {
                AppRepository.getInstance().deletePhoto(media.id, base.toParams())
            }
        }
    }
    // endregion

    // region bind
    private fun displayUserInfo(editableUser: User) {
        // Called for every user emission, so it recreates the media adapter and the question
        // adapter each time rather than updating them.
        updateScores()
        mediaList = buildMediaList()
        mediaAdapter = ProfileMediasAdapter(mediaList, mediaAdapterListener)
        mBinding.recyclerView1.adapter = mediaAdapter
        val itemSpace = PixelUtil.toPx(requireContext(), 10)
        val marginBottom = PixelUtil.toPx(requireContext(), 15)
        // The old question decoration is removed first so that repeated emissions do not stack
        // spacing. Only index 0 is removed, because this method adds at most one decoration.
        if (mBinding.recyclerView2.itemDecorationCount > 0) mBinding.recyclerView2.removeItemDecorationAt(0)
        // With at least one question, items get a fixed 10dp gap and a 15dp bottom margin.
        if (editableUser.questionsAndAnswers.size > 0) {
            val customSpacesItemDecoration =
                CustomSpacesItemDecoration(
                    0,
                    0,
                    itemSpace,
                    0,
                    marginBottom
                )
            mBinding.recyclerView2.addItemDecoration(customSpacesItemDecoration)
        } else {
            // side spacing taken from the container width when there are no questions yet
            val contentSize = PixelUtil.toPx(requireContext(), 315)
            if (mBinding.constraintLayout24.width > 0) {
                val initextra = mBinding.constraintLayout24.width - contentSize - marginBottom * 2
                val spaceWidth = initextra / 2
                val customSpacesItemDecoration = CustomSpacesItemDecoration(0, 0, spaceWidth, 0, marginBottom)
                mBinding.recyclerView2.addItemDecoration(customSpacesItemDecoration)
            } else {
                // Before the first layout the width is still 0, so the same calculation waits for
                // a global layout pass. The listener removes itself once it has a positive width,
                // so the decoration is added only once.
                mBinding.constraintLayout24
                    .viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (mBinding.constraintLayout24.width > 0) {
                                val innerExtra = mBinding.constraintLayout24.width - contentSize - marginBottom * 2
                                val innerSpaceWidth = innerExtra / 2
                                val customSpacesItemDecoration =
                                    CustomSpacesItemDecoration(
                                        0,
                                        0,
                                        innerSpaceWidth,
                                        0,
                                        marginBottom
                                    )
                                mBinding.recyclerView2.addItemDecoration(
                                    customSpacesItemDecoration
                                )
                                mBinding.constraintLayout24
                                    .viewTreeObserver
                                    .removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
            }
        }
        questionsAdapter = ProfileQuestionsAnswersEditableAdapter(editableUser.questionsAndAnswers, onQuestionAnswerItemClickListener)
        mBinding.recyclerView2.adapter = questionsAdapter

        // load about me
        mBinding.editText.setText(editableUser.aboutMe)

        // basics
        mBinding.textView41.text = editableUser.name ?: getString(R.string.profile_add)
        // Age is the current calendar year minus yearOfBirth, ignoring the birthday, and a missing
        // year (0 or less) shows the add prompt.
        mBinding.textView4.text = if (editableUser.yearOfBirth > 0) {
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            (currentYear - editableUser.yearOfBirth).toString()
        } else getString(R.string.profile_add)
        // The location text comes from UserSharedPrefs rather than from the user object, and the
        // FetchingLocationEvent handler reads it from the same place.
        mBinding.textView33.text = UserSharedPrefs.getInstance().getLocationName(context?.applicationContext)
        mBinding.textView17.text = editableUser.email ?: getString(R.string.profile_add)
        mBinding.textView53.text = editableUser.tags.joinToString(", ") { it.name }
            .ifEmpty { getString(R.string.profile_add) }
        val userProfileProperty = editableUser.lookingForInfo
        mBinding.textView35.text = userProfileProperty?.label ?: getString(R.string.profile_add)
        // Multi-value rows skip entries with empty labels. When nothing is left, ifEmpty swaps the
        // empty join for the add prompt.
        mBinding.textView27.text = editableUser.iAmHereFor
            .filter { !it.label.isNullOrEmpty() }
            .joinToString(", ") { it.label }
            .ifEmpty { getString(R.string.profile_add) }
        // height
        if ("US" == editableUser.country) {
            mBinding.textView24.text = getString(R.string.profile_height, getString(R.string.profile_height_inches))
            val inches = editableUser.heightInches.toInt()
            mBinding.textView25.text = if (inches > 0) inches.toString() else getString(R.string.profile_add)
        } else {
            mBinding.textView24.text = getString(R.string.profile_height, getString(R.string.profile_height_cm))
            val cm = editableUser.heightCm.toInt()
            mBinding.textView25.text = if (cm > 0) cm.toString() else getString(R.string.profile_add)
        }
        mBinding.textView6.text = editableUser.bodyType?.label ?: getString(R.string.profile_add)
        mBinding.textView19.text = editableUser.ethnicitiesInfo!!
            .filter { !it.label.isNullOrEmpty() }
            .joinToString(", ") { it.label }
            .ifEmpty { getString(R.string.profile_add) }
        // The religion label is found by matching the user's religion id against the channel's
        // option list; no match shows the add prompt.
        val religion = editableUser.channelSettings.religionOptions.firstOrNull { it?.id == editableUser.religion }
        mBinding.textView47.text = religion?.label ?: getString(R.string.profile_add)

        // relationship
        mBinding.textView39.text = editableUser.maritalStatus?.label ?: getString(R.string.profile_add)
        mBinding.textView8.text = editableUser.haveChildren?.label ?: getString(R.string.profile_add)
        mBinding.textView55.text = editableUser.wantChildren?.label ?: getString(R.string.profile_add)

        // career
        mBinding.textView45.text =
            if (TextUtils.isEmpty(editableUser.profession)) getString(R.string.profile_add) else editableUser.profession
        mBinding.textView29.text =
            editableUser.interests.filter { !it.label.isNullOrEmpty() }
                .joinToString(", ") { it.label }
                .ifEmpty { getString(R.string.profile_add) }
        mBinding.textView15.text = editableUser.educationDegree?.label ?: getString(R.string.profile_add)
        // Language codes are turned into named entries before the label filter and the join.
        mBinding.textView31.text =
            LanguageUtil.toLanguageNames(editableUser.languagesIKnow)!!
                .filter { !it.label.isNullOrEmpty() }
                .joinToString(", ") { it.label }
                .ifEmpty { getString(R.string.profile_add) }

        // lifestyle
        mBinding.textView57.text = editableUser.zodiac?.label ?: getString(R.string.profile_add)
        mBinding.textView43.text = editableUser.personalityType?.label ?: getString(R.string.profile_add)
        mBinding.textView37.text =
            editableUser.loveLanguages.filter { !it.label.isNullOrEmpty() }
                .joinToString(", ") { it.label }
                .ifEmpty { getString(R.string.profile_add) }
        mBinding.textView13.text = editableUser.drink?.label ?: getString(R.string.profile_add)
        mBinding.textView51.text = editableUser.smoke?.label ?: getString(R.string.profile_add)
        mBinding.textView23.text =
            editableUser.favoritePets.filter { !it.label.isNullOrEmpty() }
                .joinToString(", ") { it.label }
                .ifEmpty { getString(R.string.profile_add) }
        mBinding.textView21.text = editableUser.exercise?.label ?: getString(R.string.profile_add)
        mBinding.textView10.text = editableUser.dietaryPreference?.label ?: getString(R.string.profile_add)
        mBinding.textView49.text = editableUser.sleepingHabit?.label ?: getString(R.string.profile_add)
    }

    private fun findApprovedMedia(): UserMedia? {
        // Returns the first item in mediaList order whose status equals "approved", ignoring case.
        // Any item that is neither a video nor a photo never qualifies. Because buildMediaList
        // orders videos first, an approved video is preferred unless a photo was moved to the
        // front.
        for (media in mediaList!!) {
            val approved: Boolean
            approved = if (media is UserVideo) {
                "approved".equals(media.status, ignoreCase = true)
            } else {
                media is UserPhoto && "approved".equals(media.status, ignoreCase = true)
            }
            if (approved) {
                return media
            }
        }
        return null
    }

    fun makePrimary(newPrimary: UserMedia?) {
        // A null media or a finishing activity skips the server call completely.
        newPrimary ?: return
        if (requireActivity().isFinishing) return
        // The media is wrapped in a Single so that the repository call can be chosen by type:
        // setPhotoAsPrimary for photos, setVideoAsPrimary for videos.
        Single.fromCallable { newPrimary }
            .flatMapCompletable {
                val base = Base(context)
                if (it is UserPhoto) {
                    return@flatMapCompletable AppRepository.getInstance().setPhotoAsPrimary(it.id, base)
                } else if (it is UserVideo) {
                    return@flatMapCompletable AppRepository.getInstance().setVideoAsPrimary(it.id, base)
                }
                return@flatMapCompletable null
            }
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ applyPrimaryMedia(newPrimary) }) {
                withActivity {
                    if (!it.isFinishing && it is BaseTwineActivity) {
                        it.dismissProgress()
                    }
                }
            }
    }

    private fun applyPrimaryMedia(userMedia: UserMedia) {
        // The view model applies the new primary first, so the rebuilt list can move that item to
        // index 0.
        viewModel?.applyPrimaryMedia(userMedia)

        mediaList = buildMediaList()
        mediaAdapter?.updateMedia(mediaList)
        UserDataManager.clearUserEvent()
    }

    private fun handleMediaPreviewResult(result: ActivityResult) {
        val data = result.data
        // Only RESULT_OK with data is handled. A non-empty video_path takes priority over
        // photo_path.
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        if (data.getStringExtra("video_path") != null && !"".equals(
                data.getStringExtra("video_path"),
                ignoreCase = true
            )
        ) {
            val videoPath = data.getStringExtra("video_path")
            val filename = data.getStringExtra("file_name")
            val file: File = File(videoPath!!)
            val length = file.length()
            // The limit is 25 × 1024 × 1024 bytes. A 30 MB video therefore only shows the size
            // toast, while anything up to the limit is passed to scanVideo. Photos go to scanPhoto
            // without a size check.
            if (length > 26214400) {
                // Media file size larger than 25MB
                Toast.makeText(
                    requireActivity().applicationContext,
                    requireActivity().getString(R.string.global_maximum_file_size_is_mb, 25),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                TwineSessionManager.getInstance().scanVideo(requireActivity(), filename, videoPath)
            }
        } else if (data.getStringExtra("photo_path") != null && !"".equals(
                data.getStringExtra("photo_path"),
                ignoreCase = true
            )
        ) {
            val imagePath = data.getStringExtra("photo_path")
            val filename = data.getStringExtra("file_name")

            TwineSessionManager.getInstance().scanPhoto(requireActivity() as AppCompatActivity, filename, imagePath)
        }
    }

    private fun openAboutMeGenerator() {
        KeyboardUtil.hideKeyboard(requireActivity(), mBinding.editText.windowToken)
        val tag = AboutMeGeneratorFragment::class.java.name
        val fragment = childFragmentManager.findFragmentByTag(tag)
        // && binds tighter than ||, so a generator is added when none is found, or when the one
        // found is both not added and detached.
        if (fragment == null || !fragment.isAdded && fragment.isDetached) {
            val aboutMeGeneratorFragment = AboutMeGeneratorFragment()
            aboutMeGeneratorFragment.setListener(object : AboutMeGeneratorFragment.Listener {
                override fun onSuggestionSelected(suggestion: String) {
                    // Replacing the text fires aboutMeTextWatcher, so a chosen suggestion also
                    // updates the counter and the view model.
                    mBinding.editText.setText(suggestion)
                }
            })
            addChildFragment(aboutMeGeneratorFragment, tag)
        }
    }

    private fun openReadPhotoGuidelines() {
        withActivity { activity ->
            if (activity is BaseTwineActivity) {
                // After the guidelines are dismissed, the normal upload checks in
                // onUploadMediaClicked run, unless the activity is finishing.
                activity.showPhotoGuidelines {
                    if (!activity.isFinishing) onUploadMediaClicked()
                }
            }
        }
    }

    private fun refreshMediaList() {
        // After rebuilding, a primary is assigned if the user has none.
        mediaList = buildMediaList()
        mediaAdapter?.updateMedia(mediaList)
        ensurePrimaryMedia()
    }
    // endregion

    // region question
    private val questionAndAnswerDialogFragmentCallback: QuestionAndAnswerDialogFragment.Callback =
        object : QuestionAndAnswerDialogFragment.Callback {
            override fun onSave(
                currentQuestionAndAnswer: UserQuestionAnswer?,
                newQuestion: UserProfileProperty,
                newAnswer: String
            ) {
                // Both callbacks forward straight to the view model. The current answer is null
                // when the dialog was opened to add a new question.
                viewModel?.saveQuestionAnswer(currentQuestionAndAnswer, newQuestion, newAnswer)
            }

            override fun onRemove(currentQuestionAndAnswer: UserQuestionAnswer?) {
                viewModel?.deleteQuestionAnswer(currentQuestionAndAnswer)
            }
        }

    private val onQuestionAnswerItemClickListener: ProfileQuestionsAnswersEditableAdapter.Listener =
        object : ProfileQuestionsAnswersEditableAdapter.Listener {
            override fun onQuestionAnswerClicked(position: Int, userQuestionAnswer: UserQuestionAnswer) {
                editProfileActivity?.run {
                    QuestionAndAnswerDialogFragment.show(
                        this,
                        userQuestionAnswer,
                        questionAndAnswerDialogFragmentCallback
                    )
                }
            }

            // Opens the same dialog with no existing answer, which the dialog treats as adding a
            // question.
            override fun onAddQuestionClicked(position: Int) {
                editProfileActivity?.run {
                    QuestionAndAnswerDialogFragment.show(this, null, questionAndAnswerDialogFragmentCallback)
                }
            }
        }

    // endregion

    // region child fragment
    private fun showMediaBottomSheet() {
        // show bottom sheet
        val fragment = ProfileMediasBottomSheetFragment()
        // A new bottom sheet is created and added on each call. commitAllowingStateLoss lets the
        // transaction go through even after state has been saved.
        fragment.setListener(mediaListener)
        childFragmentManager.beginTransaction().add(fragment, fragment.tag).commitAllowingStateLoss()
    }

    private fun updateCompletionPercent() {
        val score = UserDataManager.getCompletionPercent()
        // Locale.US keeps the digits Western, so a score of 75 renders as "75%". A score of 0
        // hides the label instead of showing "0%".
        mBinding.plainTextView5.text = String.format(Locale.US, "%d%%", score)
        mBinding.plainTextView5.visibility = if (score > 0) View.VISIBLE else View.GONE
    }

    /**
     * Each section label shows its score from UserDataManager, and is hidden when that score is 0.
     */
    private fun updateScores() {
        updateCompletionPercent()
        val photoScore = UserDataManager.photoCompletionScore
        mBinding.plainTextView6.text = String.format(Locale.US, "%d%%", photoScore)
        mBinding.plainTextView6.visibility = if (photoScore > 0) View.VISIBLE else View.GONE

        // about me
        val aboutMeScore = UserDataManager.aboutScore
        mBinding.plainTextView1.text = String.format(Locale.US, "%d%%", aboutMeScore)
        mBinding.plainTextView1.visibility = if (aboutMeScore > 0) View.VISIBLE else View.GONE

        // interests score
        val interestScore = UserDataManager.interestsScore
        mBinding.plainTextView7.text = String.format(Locale.US, "%d%%", interestScore)
        mBinding.plainTextView7.visibility = if (interestScore > 0) View.VISIBLE else View.GONE

        // profile score
        val profileScore = UserDataManager.profileScore
        mBinding.plainTextView2.text = String.format(Locale.US, "%d%%", profileScore)
        mBinding.plainTextView2.visibility =
            if (profileScore > 0) View.VISIBLE else View.GONE

        // Photo score
        val totalPhotoScore = UserDataManager.photoScore
        mBinding.plainTextView4.text = String.format(Locale.US, "%d%%", totalPhotoScore)
        mBinding.plainTextView4.visibility =
            if (totalPhotoScore > 0) View.VISIBLE else View.GONE
    }

    private fun showChildFragmentOnce(tagClass: Class<*>, createBlock: () -> Fragment) {
        val tag = tagClass.name
        val fragment = childFragmentManager.findFragmentByTag(tag)
        // createBlock runs only when a fragment is really added, so an editor that is already open
        // is neither recreated nor duplicated.
        if (fragment == null || !fragment.isAdded && fragment.isDetached) {
            addChildFragment(createBlock(), tag)
        }
    }

    /**
     * Child fragments are added without a container, by tag, so showChildFragmentOnce and similar
     * lookups can find them again.
     */
    private fun addChildFragment(fragment: Fragment, tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(fragment, tag)
        transaction.commitAllowingStateLoss()
    }
    // endregion

    // region media
    fun removeMedia(userMedia: UserMedia?) {
        // Entry point for removal started outside the grid. It works on the media object instead
        // of an index, and sends the server delete before any local change.
        if (requireActivity().isFinishing || userMedia == null) return

        val user = viewModel?.getUser()?.value ?: return
        deleteMediaFile(userMedia)

        var deletePrimary = false
        if (userMedia is UserVideo) {
            if (userMedia.id == user.primaryVideoId) deletePrimary = true
            user.videos.remove(userMedia)
        } else if (userMedia is UserPhoto) {
            if (userMedia.id == user.primaryPhotoId) deletePrimary = true
            user.photos.remove(userMedia)
        }

        // The user event is cleared before the list is rebuilt, whereas deleteMedia clears it
        // afterwards.
        UserDataManager.clearUserEvent()

        mediaList = buildMediaList()
        mediaAdapter?.updateMedia(mediaList)

        // Same primary replacement as in deleteMedia: zero both ids, then promote the first
        // approved item left.
        if (deletePrimary) {
            // Clear the primary ids first
            user.primaryPhotoId = 0
            user.primaryVideoId = 0
            val primary = findApprovedMedia()
            makePrimary(primary)
        }

        viewModel?.removeMediaFromModel(userMedia)
        updateCompletionPercent()
    }

    fun canUploadMedia(): Boolean {
        // Falls back to false while the view model is not yet created.
        return viewModel?.isMediaUploadAllowed() ?: false
    }
    // endregion

    // region request
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an EditProfileActivity; any other host makes this cast throw.
        editProfileActivity = context as EditProfileActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity-result launchers have to be registered before the fragment reaches STARTED,
        // which is why this happens in onCreate rather than when the gallery is opened.
        requestMediaResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleMediaPreviewResult(result)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentProfileEditBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        // The media grid has three columns and scrolls with the page rather than by itself, since
        // nested scrolling is off.
        mBinding.recyclerView1.layoutManager = GridLayoutManager(context, 3)
        mBinding.recyclerView1.addItemDecoration(
            SpacesItemDecoration(
                resources.getDimensionPixelSize(R.dimen.tw_profile_media_spacing)
            )
        )
        mBinding.recyclerView1.setHasFixedSize(true)
        mBinding.recyclerView1.isNestedScrollingEnabled = false

        // The about-me generator row, which opens AboutMeGeneratorFragment on click, is visible
        // only with ad-free access.
        mBinding.constraintLayout1.visibility =
            if (!TwineSessionManager.getInstance().hasAdFreeAccess()) View.GONE else View.VISIBLE

        return mBinding.root
    }

    override fun onNewIntent(intent: Intent?) {
        // Intents delivered here are launched through the same launcher, so their results also
        // reach handleMediaPreviewResult.
        requestMediaResultLauncher.launch(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tw_activity_edit_profile, menu)
        val item = menu.findItem(R.id.action_save)
        if (item != null) {
            saveMenuItem = item
            // Save starts hidden; saveEnabledEvent shows it once the view model allows saving.
            item.isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FetchingLocationEvent) {
        // Acts only once fetching has finished with a non-empty new name. The displayed text is
        // then re-read from shared prefs rather than taken from the event.
        if (!event.isFetching) {
            val newLocation = event.newLocationName
            if (!TextUtils.isEmpty(newLocation)) {
                mBinding.textView33.text = UserSharedPrefs.getInstance().getLocationName(context?.applicationContext)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // The keyboard is hidden and focus cleared before the view model saves.
            KeyboardUtil.hideKeyboard(activity)
            activity?.currentFocus?.clearFocus()
            viewModel?.saveProfile()
        }
        return super.onOptionsItemSelected(item)
    }
    // endregion

    // region init
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come first, because viewModelProvider is a lateinit field that the next
        // statement reads.
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.instance!!.appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .inject(this)
        viewModel = viewModelProvider.get(
            EditProfileViewModel::class.java
        )
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, and
        // each new user value redraws the whole screen.
        viewModel?.getUser()?.observe(viewLifecycleOwner) { user ->
            displayUserInfo(user)
        }

        viewModel?.saveEnabledEvent?.observe(viewLifecycleOwner, Observer {
            saveMenuItem?.setVisible(it ?: false)
        })

        viewModel?.userUpdatedEvent?.observe(viewLifecycleOwner, Observer {
            // Updated users go to the base class's updateUser, and the outcome that reaches
            // onUpdateResult is passed back to the view model.
            updateUser(it)
        })

        // Empty error messages are ignored; any other message is shown in a simple dialog.
        viewModel?.errorEvent?.observe(viewLifecycleOwner, Observer { errorMessage: String ->
            if (errorMessage.isNotEmpty()) {
                TwineDialogHelper.showSimpleDialog(context, errorMessage, null)
            }
        })

        bindListeners()
    }

    override fun onUpdateResult(isSuccessful: Boolean, errorMessage: String) {
        // Lets the view model react to the update outcome reported by the base class.
        viewModel?.handleUpdateResult(isSuccessful, errorMessage)
    }
    // endregion

    // region listener
    private fun bindListeners() {
        // Any touch on the container hides the keyboard. Returning false leaves the touch
        // unconsumed, so child views still receive it.
        mBinding.linearLayout.setOnTouchListener { v: View?, event: MotionEvent? ->
            withActivity {
                KeyboardUtil.hideKeyboard(it)
            }
            false
        }
        // Every row bound below shares onClickListener, which tells the rows apart by view
        // identity.
        mBinding.editText.addTextChangedListener(aboutMeTextWatcher)
        mBinding.constraintLayout1.setOnClickListener(onClickListener)
        mBinding.button.setOnClickListener(onClickListener)
        mBinding.constraintLayout3.setOnClickListener(onClickListener)
        mBinding.constraintLayout17.setOnClickListener(onClickListener)
        mBinding.constraintLayout9.setOnClickListener(onClickListener)
        mBinding.constraintLayout7.setOnClickListener(onClickListener)
        mBinding.constraintLayout27.setOnClickListener(onClickListener)
        mBinding.constraintLayout12.setOnClickListener(onClickListener)
        mBinding.constraintLayout11.setOnClickListener(onClickListener)
        mBinding.constraintLayout6.setOnClickListener(onClickListener)
        mBinding.constraintLayout13.setOnClickListener(onClickListener)
        mBinding.constraintLayout4.setOnClickListener(onClickListener)
        mBinding.constraintLayout26.setOnClickListener(onClickListener)
        mBinding.constraintLayout8.setOnClickListener(onClickListener)
        mBinding.constraintLayout15.setOnClickListener(onClickListener)
        mBinding.constraintLayout16.setOnClickListener(onClickListener)
        mBinding.constraintLayout21.setOnClickListener(onClickListener)
        mBinding.constraintLayout5.setOnClickListener(onClickListener)
        mBinding.constraintLayout25.setOnClickListener(onClickListener)
        mBinding.constraintLayout29.setOnClickListener(onClickListener)
        mBinding.constraintLayout23.setOnClickListener(onClickListener)
        mBinding.constraintLayout10.setOnClickListener(onClickListener)
        mBinding.constraintLayout30.setOnClickListener(onClickListener)
        mBinding.constraintLayout22.setOnClickListener(onClickListener)
        mBinding.constraintLayout19.setOnClickListener(onClickListener)
        mBinding.constraintLayout20.setOnClickListener(onClickListener)
        mBinding.constraintLayout14.setOnClickListener(onClickListener)
        mBinding.constraintLayout18.setOnClickListener(onClickListener)
        mBinding.constraintLayout28.setOnClickListener(onClickListener)
    }

    private val aboutMeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The counter shows 500 minus the current length, so 120 typed characters display 380.
            val remaining = maxAboutMeLength - s.toString().length
            mBinding.textView2.text = remaining.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            // The trimmed text is pushed to the view model after every edit, including text set by
            // code.
            val value = mBinding.editText.text.toString().trim()
            viewModel?.updateAboutMe(value)
        }
    }

    /**
     * Clicks are debounced with a 300 ms window, and every bound row has a branch below.
     */
    private val onClickListener: SingleDebounceClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(v: View) {
            // clear focus
            mBinding.editText.clearFocus()
            when (v) {
                mBinding.constraintLayout1 -> {
                    openAboutMeGenerator()
                }
                mBinding.button -> {
                    openReadPhotoGuidelines()
                }
                mBinding.constraintLayout9 -> {
                    // the location row searches a city; the change comes back as a FetchingLocationEvent
                    startActivity(PlaceSearchActivity.newIntent(context, viewModel?.getUser()?.value?.countryCode))
                }
                mBinding.constraintLayout3, mBinding.constraintLayout17, mBinding.constraintLayout7 -> {
                    val tag = EditProfileGeneralFragment::class.java.name
                    val fragment = childFragmentManager.findFragmentByTag(tag)
                    // The general editor receives the clicked view id, so one fragment serves all
                    // three rows.
                    if (fragment == null || !fragment.isAdded && fragment.isDetached) {
                        addChildFragment(EditProfileGeneralFragment.newInstance(v.id), tag)
                    }
                }
                mBinding.constraintLayout27 -> {
                    showChildFragmentOnce(EditProfileTagFragment::class.java) { EditProfileTagFragment() }
                }
                mBinding.constraintLayout12, mBinding.constraintLayout11 -> {
                    showChildFragmentOnce(EditProfileRelationshipFragment::class.java) { EditProfileRelationshipFragment() }
                }
                mBinding.constraintLayout5 -> {
                    showChildFragmentOnce(EditProfileInterestFragment::class.java) { EditProfileInterestFragment() }
                }
                mBinding.constraintLayout6, mBinding.constraintLayout13, mBinding.constraintLayout4, mBinding.constraintLayout8, mBinding.constraintLayout15, mBinding.constraintLayout16, mBinding.constraintLayout21, mBinding.constraintLayout25, mBinding.constraintLayout23, mBinding.constraintLayout10, mBinding.constraintLayout30 -> {
                    // All eleven basics rows share one fragment, and the clicked view id is passed
                    // to newInstance.
                    showChildFragmentOnce(EditProfileBasicsFragment::class.java) { EditProfileBasicsFragment.newInstance(v.id) }
                }
                mBinding.constraintLayout26 -> {
                    showChildFragmentOnce(EditProfileReligionFragment::class.java) { EditProfileReligionFragment() }
                }
                mBinding.constraintLayout29 -> {
                    showChildFragmentOnce(EditProfileLanguageIKnowFragment::class.java) { EditProfileLanguageIKnowFragment() }
                }
                mBinding.constraintLayout22, mBinding.constraintLayout19, mBinding.constraintLayout20, mBinding.constraintLayout14, mBinding.constraintLayout18, mBinding.constraintLayout28 -> {
                    // All six lifestyle rows share one fragment, and the clicked view id is passed
                    // to newInstance.
                    showChildFragmentOnce(EditProfileLifestyleFragment::class.java) { EditProfileLifestyleFragment.newInstance(v.id) }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResetAfterAddMediaEvent?) {
        withActivity {
            // The user is refreshed before the media list is rebuilt from getUser().
            viewModel?.refreshUser()
            refreshMediaList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        withActivity {
            // A reloaded user only needs its media list rebuilt and a primary ensured; the other
            // rows update through the user observer.
            refreshMediaList()
        }
    }

    companion object
    // endregion
}
