/*
 * Shows one of the current user's profile media items, either a video or a photo, together with
 * its approval status and buttons to set it as primary or delete it. setMedia must be called
 * before the view is created, because createContentView reads the stored media to set up the
 * status views, the preview and the click listeners. For a video, setupPlayer builds a looping
 * ExoPlayer that plays a local file or streams from a cached URL. The fragment is registered as
 * the player's listener, so it hides the thumbnail once playback is ready, passes the video size
 * to the view and shows a dialog on errors. The set-primary and delete actions go to the hosting
 * EditProfileActivity, and the lifecycle methods pause, resume and release the player.
 */
package com.mingle.twine.fragments.myprofile

import android.content.Context
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.video.VideoSize
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentProfileMediaBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.fragments.dialog.SimpleDialogFragment
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserVideo
import com.mingle.twine.utils.ToroExoPlayerCacheHelper
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.views.scalableview.ScalableType
import java.io.File

/**
 * User media such as video, photo
 */
class ProfileMediaFragment : BaseFragment(), Player.Listener {

    /**
     * Assigned in createContentView. Player callbacks can only arrive after setupPlayer, which
     * runs after this assignment, so they never see it uninitialized.
     */
    private lateinit var binding: FragmentProfileMediaBinding
    /**
     * setMedia keeps videos and photos in separate fields, so calling it once with each leaves
     * both set. updateMediaViews then applies the photo's status last, while showMedia previews
     * the video.
     */
    private var userVideo: UserVideo? = null
    private var userPhoto: UserPhoto? = null
    /**
     * True when the media's id equals the current user's primary id of the same kind. If both
     * fields are set, the photo comparison overwrites the video result.
     */
    private var isOwner = false
    /**
     * Stays null until setupPlayer runs. Any existing player is released before a new one replaces
     * it.
     */
    private var player: ExoPlayer? = null

    /**
     * UserMedia subtypes other than UserVideo and UserPhoto are ignored, so the fragment shows
     * nothing for them.
     */
    fun setMedia(userMedia: UserMedia) {
        when (userMedia) {
            is UserVideo -> {
                userVideo = userMedia
            }
            is UserPhoto -> {
                userPhoto = userMedia
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileMediaBinding.inflate(inflater, container, false)

        // Both calls read userVideo and userPhoto, so setMedia must already have been called.
        updateMediaViews()
        setupClickListeners()

        return binding.root
    }

    private fun updateMediaViews() {
        // Without a current user the views keep their layout defaults and no player is created.
        if (UserDataManager.hasNoCurrentUser()) {
            return
        }

        UserDataManager.currentUser?.let {
            val video = userVideo

            if (video != null) {
                isOwner = it.primaryVideoId == video.id

                // The match ignores case, so a status of "Approved" counts as approved. Any other
                // status, including null, shows the status layout and hides set-primary, but
                // delete stays visible.
                if ("approved".equals(video.status, ignoreCase = true)) {
                    binding.statusLayout.visibility = View.GONE
                    // No "set as primary" action for media that already is the primary one
                    binding.setPrimaryButton.visibility = if (isOwner) View.GONE else View.VISIBLE
                    binding.deleteButton.visibility = View.VISIBLE
                } else {
                    binding.statusLayout.visibility = View.VISIBLE
                    binding.setPrimaryButton.visibility = View.GONE
                    binding.deleteButton.visibility = View.VISIBLE

                    if ("unapproved".equals(video.status, ignoreCase = true)) {
                        binding.statusIcon.setImageResource(R.drawable.verify_photo_check_pending)
                        binding.statusText.text = getString(R.string.tw_my_profile_awaiting_approval)
                        binding.statusDetailText.visibility = View.GONE
                    } else {
                        binding.statusIcon.setImageResource(R.drawable.media_status_rejected)
                        binding.statusText.text = video.status
                        binding.statusDetailText.visibility = View.VISIBLE
                        binding.statusDetailText.text = video.statusReason
                    }
                }

                // Runs only for videos and after the status views are set, so the player exists
                // before showMedia picks a preview.
                setupPlayer()
            }

            val photo = userPhoto
            if (photo != null) {
                isOwner = it.primaryPhotoId == photo.id

                if ("approved".equals(photo.status, ignoreCase = true)) {
                    binding.statusLayout.visibility = View.GONE
                    binding.setPrimaryButton.visibility = if (isOwner) View.GONE else View.VISIBLE
                    binding.deleteButton.visibility = View.VISIBLE
                } else {
                    binding.statusLayout.visibility = View.VISIBLE
                    binding.setPrimaryButton.visibility = View.GONE
                    binding.deleteButton.visibility = View.VISIBLE

                    if ("unapproved".equals(photo.status, ignoreCase = true)) {
                        binding.statusIcon.setImageResource(R.drawable.verify_photo_check_pending)
                        binding.statusText.text = getString(R.string.tw_my_profile_awaiting_approval)
                        binding.statusDetailText.visibility = View.GONE
                    } else {
                        binding.statusIcon.setImageResource(R.drawable.media_status_rejected)
                        binding.statusText.text = photo.status
                        binding.statusDetailText.visibility = View.VISIBLE
                        binding.statusDetailText.text = photo.statusReason
                    }
                }
            }

            // A video wins over a photo when both are set. showMedia also receives null when
            // neither is set, and then shows nothing.
            showMedia(userVideo ?: userPhoto)
        }
    }

    private fun setupPlayer() {
        // A detached fragment has no context, so no player is built and videoView keeps its
        // default visibility.
        val context: Context = context ?: return

        // Releasing the previous player before replacing it keeps repeated calls from leaving an
        // unreleased instance.
        player?.release()
        val player = ExoPlayer.Builder(context)
            .setTrackSelector(
                DefaultTrackSelector(context)
            )
            .build()
        this.player = player

        player.addListener(this)
        // The player starts as soon as prepare completes and replays the single item endlessly.
        player.playWhenReady = true
        player.repeatMode = Player.REPEAT_MODE_ONE

        val userVideo = userVideo

        // A local file is played directly, otherwise the video is streamed from its URL
        if (userVideo != null && !TextUtils.isEmpty(userVideo.localPath)) {
            val f = File(userVideo.localPath)

            // If the local file is missing, nothing is prepared and no URL fallback is tried, so
            // the player stays idle.
            if (f.exists()) {
                val uri = Uri.fromFile(f)
                player.setMediaSource(
                    ToroExoPlayerCacheHelper.buildFileMediaSource(context, uri)
                )
                player.prepare()
            }
        } else {
            userVideo?.let {
                val uri = Uri.parse(
                    UserVideo.getVideoUrl(it)
                )
                player.setMediaSource(
                    ToroExoPlayerCacheHelper.buildCachedMediaSource(uri)
                )
                player.prepare()
            }
        }

        // The texture view is attached whether or not a source was prepared.
        binding.videoView.visibility = View.VISIBLE
        player.setVideoTextureView(
            binding.videoView
        )

        activity?.window?.setFormat(PixelFormat.UNKNOWN)
    }

    private fun setupClickListeners() {
        // The tap toggle is wired only for videos. playIcon appears while paused and is hidden
        // while playing.
        if (userVideo != null) {
            binding.videoView.setOnClickListener { v ->
                this@ProfileMediaFragment.player?.let {
                    if (it.playWhenReady) {
                        binding.playIcon.visibility = View.VISIBLE
                        it.playWhenReady = false
                    } else {
                        it.playWhenReady = true
                        binding.playIcon.visibility = View.GONE
                    }
                }
            }
        }

        // The confirm dialog has an empty title, and deletion runs only from its confirm listener.
        // The null argument is the other listener slot.
        binding.deleteButton.setOnClickListener { v ->
            TwineDialogHelper.showConfirmDialog(
                context,
                "",
                getString(R.string.tw_setting_delete_media_warning), View.OnClickListener {
                    withActivity { deleteMedia(it) }
                },
                null
            )
        }

        binding.setPrimaryButton.setOnClickListener { v -> withActivity { onEditClick(it) } }
    }

    /**
     * If the host is not an EditProfileActivity, the cast yields null and the tap does nothing.
     * The activity works on its own selection rather than this fragment's fields.
     */
    private fun onEditClick(activity: FragmentActivity) {
        (activity as? EditProfileActivity)?.setPrimaryMedia()
    }

    private fun deleteMedia(activity: FragmentActivity) {
        (activity as? EditProfileActivity)?.deleteSelectedMedia()
    }

    /**
     * A non-empty localPath takes priority over URLs. If that file is missing, no preview is
     * loaded and no URL is tried.
     */
    private fun showMedia(userMedia: UserMedia?) {
        withActivity {
            if (userMedia != null && !TextUtils.isEmpty(userMedia.localPath)) {
                val f = File(userMedia.localPath)

                if (f.exists()) {
                    binding.photoView.visibility = View.VISIBLE
                    GlideUtil.withGlide(it) { glide ->
                        glide.load(f)
                            .into(binding.photoView)
                    }
                }
            } else if (userMedia is UserVideo) {
                // The thumbnail covers the video until onPlaybackStateChanged reports STATE_READY.
                binding.videoThumbnail.visibility = View.VISIBLE
                GlideUtil.withGlide(it) { glide ->
                    glide.load(
                        UserVideo.getThumbnailUrl(
                            userMedia as UserVideo
                        )
                    )
                        .into(binding.videoThumbnail)
                }
            } else if (userMedia is UserPhoto) {
                binding.photoView.visibility = View.VISIBLE
                GlideUtil.withGlide(it) { glide ->
                    glide.load(
                        UserPhoto.getPhotoUrl(
                            userMedia as UserPhoto
                        )
                    )
                        .into(binding.photoView)
                }
            }
        }
    }

    /**
     * The player is released but the field is not cleared, so later calls only reach a released
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    /**
     * Only pauses. The player keeps its prepared media so onResume can continue from the same
     * position.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    /**
     * The first STATE_READY hides the thumbnail and reveals the texture view underneath.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            binding.videoThumbnail.visibility = View.GONE
        }
    }

    override fun onPlayerError(playbackException: PlaybackException) {
        // Every playback error opens the same invalid-video dialog.
        withActivity { showInvalidVideoDialog(it) }
    }

    private fun showInvalidVideoDialog(activity: FragmentActivity) {
        val fragment = SimpleDialogFragment.newInstance(
            "",
            getString(R.string.tw_camera_invalid_video)
        )
        // Pressing OK stops the player so no further playback is attempted.
        fragment.setOnOkClickListener(View.OnClickListener {
            player?.stop()
        })
        // Not cancelable, so the user has to press OK, which is the only path to stop().
        fragment.isCancelable = false
        val transaction = activity
            .supportFragmentManager
            .beginTransaction()

        // commitAllowingStateLoss lets the dialog be added even when the error arrives after the
        // activity has saved its state. The class name serves as the tag.
        transaction.add(
            fragment,
            SimpleDialogFragment::class.java.simpleName
        ).commitAllowingStateLoss()
    }

    /**
     * Passes the decoded width and height to the scalable view so it can apply CENTER_CROP. The
     * view size alone does not carry the video's aspect ratio.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        binding.videoView.contentWidth = videoSize.width
        binding.videoView.contentHeight = videoSize.height
        binding.videoView.scalableType = ScalableType.CENTER_CROP
    }
}
