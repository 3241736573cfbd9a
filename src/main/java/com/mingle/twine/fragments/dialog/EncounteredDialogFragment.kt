/*
 * Shows a full-screen popup about another user, labelled by an encounter type of zodiac or
 * personality. create packs the encounter type, the friend user id and a compatibility text into
 * arguments. onCreate reads them back and observes the friend's cached FeedUser from Room. The
 * observer reloads the profile through LoadUserProfileJob when the cache is missing or stale.
 * Otherwise it fills in the blurred background, the masked name and age, and the compatibility
 * icon and text, then stops observing and hides the progress bar. Clicks on close, find-out and
 * say-hello are logged, and say-hello opens an existing conversation or starts a new chat.
 */
package com.mingle.twine.fragments.dialog

import android.content.DialogInterface
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.inbox.InboxConversationActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.DialogEncounteredBinding
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserVideo
import com.mingle.twine.net.jobs.LoadUserProfileJob
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.BlurTransformation
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.tracking.TrackingUtil
import java.util.Locale

class EncounteredDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {

        /**
         * These argument keys must match the ones read back in onCreate.
         */
        @JvmStatic
        fun create(
            encounterType: String, friendUserId: Int,
            compatibilityDescription: String
        ): EncounteredDialogFragment {
            val fragment = EncounteredDialogFragment()
            val args = Bundle()
            args.putString("encounter_type", encounterType)
            args.putInt("friend_user_id", friendUserId)
            args.putString("compatibility_description", compatibilityDescription)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DialogEncounteredBinding
    private var encounterType: String? = null
    private var friendUserId: Int? = null
    private var compatibilityDescription: String? = null
    /**
     * Set only when the observer renders a fresh cached profile; say-hello returns early while it
     * is still null.
     */
    private var feedUser: FeedUser? = null
    private var onDialogDismissedListener: OnDialogDismissedListener? = null

    private fun setupViews() {
        val context = requireContext()
        // Both stops use the same color, so the shader paints the title in one solid color.
        val gradientColors = intArrayOf(
            ContextCompat.getColor(context, R.color.encounter_pink_end),
            ContextCompat.getColor(context, R.color.encounter_pink_end)
        )
        // The gradient runs vertically from y 0 to the title's text size in pixels, and CLAMP
        // extends the end color beyond that height.
        val linearGradient = LinearGradient(
            0f, 0f, 0f, binding.tvTitle.textSize,
            gradientColors, null, Shader.TileMode.CLAMP
        )
        binding.tvTitle.paint.shader = linearGradient
        binding.btnClose.setOnClickListener(this)
        binding.tvFindOut.setOnClickListener(this)
        binding.btnSayHello.setOnClickListener(this)
    }

    private fun observeFriendUser() {
        // Without a current user no observer is registered, so the profile fields are never filled
        // in.
        if (UserDataManager.hasNoCurrentUser()) {
            return
        }
        // This function is only called after onCreate has set friendUserId from arguments, so this
        // return does not fire in that path.
        val friendUserId = this.friendUserId ?: return
        val friendUserLiveData = RoomDataBaseHelper.observeFeedUser(friendUserId)
        // The fragment is the lifecycle owner, so updates stop when it is destroyed; the observer
        // also removes itself after the first fresh render.
        friendUserLiveData.observe(this, object : Observer<FeedUser?> {
            override fun onChanged(feedUser: FeedUser?) {
                var feedUser1 = feedUser
                // Updates that arrive after the fragment is detached are ignored, since
                // requireContext would throw.
                if (isAdded && activity != null) {
                    // cached profile older than 30 minutes is reloaded
                    if (feedUser1 == null || System.currentTimeMillis() - feedUser1.getCacheTime() > 1800000L) {
                        // The observer stays registered on this branch, so a later Room update
                        // with a newer cache time can still be rendered. For example, a profile
                        // cached 31 minutes ago gives 1860000 ms, which is more than 1800000 ms,
                        // and triggers a reload.
                        LoadUserProfileJob.start(
                            listOf(friendUserId.toString()),
                            null,
                            false,
                            true
                        )
                    } else {
                        // The parameter named feedUser shadows this field, so the feedUser!! reads
                        // below use the parameter. It is non-null because the null case took the
                        // reload branch.
                        this@EncounteredDialogFragment.feedUser = feedUser1
                        feedUser1 = this@EncounteredDialogFragment.feedUser
                        if (feedUser1 == null) {
                            return
                        }
                        // The background prefers the primary photo and falls back to the primary
                        // video URL. With neither, imgBackground keeps what it already shows.
                        if (feedUser!!.primaryPhoto != null) {
                            GlideUtil.withManager(requireContext()) {
                                it.load(UserPhoto.getPhotoUrl(feedUser!!.primaryPhoto))
                                    .placeholder(R.drawable.default_avatar_full_screen)
                                    .error(R.drawable.default_avatar_full_screen)
                                    .transform(
                                        BlurTransformation(TwineApplication.getInstance(), 100)
                                    ).clone()
                                    .into(binding.imgBackground)
                            }
                        } else if (feedUser!!.primaryVideo != null) {
                            GlideUtil.withManager(requireContext()) {
                                it.load(UserVideo.getVideoUrl(feedUser!!.primaryVideo))
                                    .placeholder(R.drawable.default_avatar_full_screen)
                                    .error(R.drawable.default_avatar_full_screen)
                                    .transform(
                                        BlurTransformation(TwineApplication.getInstance(), 100)
                                    ).clone()
                                    .into(binding.imgBackground)
                            }
                        }
                        // The name passes through TwineUtils.maskString, and Locale.US fixes the
                        // digit format. For example, age 27 gives the masked name followed by ",
                        // 27".
                        binding.tvNameAge.text =
                            String.format(
                                Locale.US, "%s, %d", TwineUtils.maskString(feedUser!!.name),
                                feedUser!!.age
                            )
                        // Zodiac case: finds the current user's channel profile properties whose
                        // name equals the friend's zodiac, ignoring case. The property's value
                        // then picks the sign icon.
                        if ("encounter_type_zodiac".equals(encounterType, ignoreCase = true)) {
                            val userProfileProperties =
                                UserDataManager.currentUser?.channelSettings?.userProfileProperties
                            if (userProfileProperties != null) {
                                for (property in userProfileProperties) {
                                    if (property.name.equals(
                                            feedUser!!.zodiac,
                                            ignoreCase = true
                                        )
                                    ) {
                                        // A null value, or one outside these twelve names, leaves
                                        // the icon unchanged.
                                        when (property.value?.lowercase()) {
                                            "aries" -> binding.imgEncounterType.setImageResource(R.drawable.aries)
                                            "taurus" -> binding.imgEncounterType.setImageResource(R.drawable.taurus)
                                            "gemini" -> binding.imgEncounterType.setImageResource(R.drawable.gemini)
                                            "cancer" -> binding.imgEncounterType.setImageResource(R.drawable.cancer)
                                            "leo" -> binding.imgEncounterType.setImageResource(R.drawable.leo)
                                            "virgo" -> binding.imgEncounterType.setImageResource(R.drawable.virgo)
                                            "libra" -> binding.imgEncounterType.setImageResource(R.drawable.libra)
                                            "scorpio" -> binding.imgEncounterType.setImageResource(R.drawable.scorpio)
                                            "sagittarius" -> binding.imgEncounterType.setImageResource(R.drawable.sagittarius)
                                            "capricorn" -> binding.imgEncounterType.setImageResource(R.drawable.capricorn)
                                            "aquarius" -> binding.imgEncounterType.setImageResource(R.drawable.aquarius)
                                            "pisces" -> binding.imgEncounterType.setImageResource(R.drawable.pisces)
                                        }
                                        // This is set for every matching property, so if there are
                                        // duplicates the last one wins. The two signs are stacked
                                        // around an x on three lines, for example "Leo\nx\nAries".
                                        // A missing zodiac becomes an empty string.
                                        binding.tvCompatibility.text =
                                            (UserDataManager.currentUser?.zodiac?.name ?: "") + "\nx\n" + (feedUser!!.zodiac ?: "")
                                    }
                                }
                            }
                        } else if ("encounter_type_personality".equals(
                                encounterType,
                                ignoreCase = true
                            )
                        ) {
                            // Personality case: a fixed icon, with the two personality types
                            // stacked the same way as the zodiac text.
                            binding.imgEncounterType.setImageResource(R.drawable.ic_mbti)
                            binding.tvCompatibility.text =
                                (UserDataManager.currentUser?.personalityType?.name ?: "") + "\nx\n" + (feedUser!!.personalityType ?: "")
                        }
                        // Removing the observer after the first fresh render stops later profile
                        // changes from redrawing the dialog. Any other encounterType also reaches
                        // this point, with the icon and compatibility text left untouched.
                        friendUserLiveData.removeObserver(this)
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view attaches to the parent only when a container is supplied.
        binding = DialogEncounteredBinding.inflate(inflater, container, container != null)
        setupViews()
        return binding.root
    }

    fun setOnDialogDismissedListener(onDialogDismissedListener: OnDialogDismissedListener?) {
        this.onDialogDismissedListener = onDialogDismissedListener
    }

    override fun onClick(v: View) {
        // Maps the argument to a tracking label, and a null or unrecognised type is logged as
        // "unknown". This match is case-sensitive, unlike the checks in the observer.
        val encounterType = when (encounterType) {
            "encounter_type_zodiac" -> "zodiac"
            "encounter_type_personality" -> "personality"
            else -> "unknown"
        }
        if (v === binding.btnClose) {
            TrackingUtil.logEncounterPopupAction(
                encounterType, "close"
            )
            dismiss()
        } else if (v === binding.tvFindOut) {
            TrackingUtil.logEncounterPopupAction(
                encounterType, "find_out"
            )
            TwineDialogHelper.showInfo(
                activity,
                getString(R.string.encounter_what_make_compatible),
                compatibilityDescription,
                null,
                Gravity.START
            )
        } else if (v === binding.btnSayHello) {
            TrackingUtil.logEncounterPopupAction(
                encounterType, "say_hello"
            )
            // Say-hello is logged even when nothing can be opened, because the log call comes
            // before this guard.
            if (activity == null || feedUser == null) {
                return
            }
            // Reuses an existing inbox conversation found by the friend's inboxUserId. Otherwise
            // it starts a new chat from the profile fields, with "encountering_dialog" as the
            // source.
            val inboxConversation =
                TwineApplication.getInstance().inboxService.getConversationByUserId(feedUser!!.inboxUserId)
            if (inboxConversation != null) {
                InboxConversationActivity.openConversation(
                    activity as BaseTwineActivity,
                    inboxConversation.getId()
                )
            } else {
                InboxConversationActivity.startChat(
                    activity as BaseTwineActivity,
                    feedUser!!.id,
                    feedUser!!.inboxUserId,
                    feedUser!!.name,
                    feedUser!!.primaryMediaUrl,
                    feedUser!!.gender,
                    feedUser!!.isVerified,
                    false,
                    "encountering_dialog"
                )
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
        val args = arguments
        if (args != null) {
            encounterType = args.getString("encounter_type")
            // getInt returns 0 when the key is absent, so friendUserId is never null after this
            // line.
            friendUserId = args.getInt("friend_user_id")
            compatibilityDescription = args.getString("compatibility_description")
            // Observation starts as soon as arguments are read, so a stale or missing profile
            // triggers its reload early.
            observeFriendUser()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including close and say-hello, after the base dismissal
        // handling.
        if (onDialogDismissedListener != null)
            onDialogDismissedListener!!.onDismissed()
    }

    interface OnDialogDismissedListener {
        fun onDismissed()
    }
}
