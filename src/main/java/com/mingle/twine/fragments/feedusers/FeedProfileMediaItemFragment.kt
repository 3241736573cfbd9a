/*
 * Shows one profile media item on a feed page: a photo as a Glide image, or a looping ExoPlayer
 * video with its thumbnail shown until the first frame is ready. The host calls create (which
 * calls setMedia) before the view exists, because onViewCreated reads the stored video or photo to
 * load the thumbnail and build the player. Playback starts only when both resumed (from
 * onResume/onPause) and canPlayVideo (from setCanPlayVideo) are true, and both paths go through
 * startPlaybackIfAllowed. While the video buffers, a main-looper runnable polls the buffered
 * percentage every 300 ms until onPlaybackStateChanged reports STATE_READY. onPause pauses the
 * player and onDestroyView releases it.
 */
package com.mingle.twine.fragments.feedusers

import android.content.Context
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView.ScaleType

import androidx.fragment.app.Fragment

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.video.VideoSize
import com.mingle.global.utils.GlideUtil
import com.mingle.global.utils.Log
import com.mingle.twine.R
import com.mingle.twine.databinding.FragmentFeedProfileMediaItemBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.models.UserMedia
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserVideo
import com.mingle.twine.utils.ToroExoPlayerCacheHelper
import com.mingle.twine.views.scalableview.ScalableType

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The fragment is its own Player.Listener; only onPlaybackStateChanged, onPlayerError and
 * onVideoSizeChanged act, and the other callbacks are empty.
 */
class FeedProfileMediaItemFragment : BaseFragment(), Player.Listener {

    private var video: UserVideo? = null
    private var photo: UserPhoto? = null
    /**
     * Mirrors onResume/onPause; playback needs both this and canPlayVideo to be true.
     */
    private var resumed: Boolean = false
    /**
     * Set by the host through setCanPlayVideo, and also used as the initial playWhenReady when the
     * player is built.
     */
    private var canPlayVideo: Boolean = false

    private var player: ExoPlayer? = null
    private var trackSelector: TrackSelector? = null
    /**
     * Becomes true on the first STATE_READY and is cleared by releasePlayer; the buffer poll uses
     * it to stop showing the percentage.
     */
    private var playerReady: Boolean = false
    /**
     * Allows onPlayerError to rebuild the player once per resume; onResume clears it.
     */
    private var retriedAfterError: Boolean = false

    private var handler: Handler? = null
    private var bufferedPercentRunnable: UpdateBufferedPercentRunnable? = null
    /**
     * The highest percentage shown so far; the label is updated only when the new value is at
     * least this one, so a drop from 40 to 35 leaves "40%" on screen.
     */
    private var lastBufferedPercentage: Int = 0

    companion object {
        // Requested playback status of this page
        private const val STATUS_LOADING = -1
        private const val STATUS_PLAYING = 1
        private const val STATUS_PAUSED = 2

        /**
         * Builds a page with its media set before any view exists; if no scale type is given,
         * CENTER_CROP is used.
         */
        fun create(
            media: UserMedia?,
            scaleType: ScaleType = ScaleType.CENTER_CROP,
        ): FeedProfileMediaItemFragment {
            val f = FeedProfileMediaItemFragment()
            f.setMedia(media, scaleType)
            return f
        }

        /**
         * Entry point for the weakly held runnable, so the poll reaches the fragment only while it
         * is still reachable.
         */
        private fun tickBufferUpdate(f: FeedProfileMediaItemFragment) {
            f.updateBufferedPercentage()
        }

        /**
         * Loads the video thumbnail with a placeholder and a 150 ms cross-fade; it reads f.video
         * and f.binding, so it must run after setMedia and after the view is inflated.
         */
        private fun loadVideoThumbnail(
            f: FeedProfileMediaItemFragment,
            glideManager: RequestManager,
        ) {
            val builder = glideManager.load(UserVideo.getThumbnailUrl(f.video))
                .placeholder(R.drawable.picture8)
                .transition(DrawableTransitionOptions.withCrossFade(150))
            builder.into(f.binding.thumbnailImage)
        }

        private fun loadPhotoThumbnail(
            f: FeedProfileMediaItemFragment,
            glideManager: RequestManager,
        ) {
            val builder = glideManager.load(UserPhoto.getPhotoUrl(f.photo))
                .placeholder(R.drawable.picture8)
                .transition(DrawableTransitionOptions.withCrossFade(150))
            builder.into(f.binding.thumbnailImage)
        }
    }

    /**
     * Set in createContentView; player callbacks touch it, so they must not arrive before the view
     * exists.
     */
    private lateinit var binding: FragmentFeedProfileMediaItemBinding

    private var scaleType: ScaleType = ScaleType.CENTER_CROP

    /**
     * Playback the page wants, separate from what the player is doing; STATE_READY starts the
     * video only when this is STATUS_PLAYING.
     */
    private var playbackStatus: Int = STATUS_PLAYING

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFeedProfileMediaItemBinding.inflate(inflater, container, true)
        return binding.root
    }


    /**
     * Turning play on only starts playback if the page is resumed; turning it off pauses, which
     * does nothing when no player exists yet.
     */
    fun setCanPlayVideo(canPlayVideo: Boolean) {
        this.canPlayVideo = canPlayVideo
        if (this.canPlayVideo) {
            if (resumed) {
                startPlaybackIfAllowed()
            }
        } else {
            pausePlayback()
        }
    }

    /**
     * A media object of another type, or null, leaves both fields unchanged, but the scale type is
     * still stored.
     */
    fun setMedia(userMedia: UserMedia?, scaleType: ScaleType) {
        if (userMedia is UserVideo) {
            video = userMedia
        }
        if (userMedia is UserPhoto) {
            photo = userMedia
        }
        this.scaleType = scaleType
    }

    /**
     * Does nothing without a context; builds the player only once, but every call reattaches the
     * texture view and prepares the video again.
     */
    private fun initializePlayer() {
        val ctx = context
        if (ctx != null) {
            if (player == null) {
                // a factory to create an AdaptiveTrackSelection
                val factory = AdaptiveTrackSelection.Factory()
                trackSelector = DefaultTrackSelector(ctx, factory)
                // REPEAT_MODE_ONE loops the single video; playWhenReady follows canPlayVideo at
                // build time.
                player = ExoPlayer.Builder(context as Context)
                    .setTrackSelector(trackSelector as DefaultTrackSelector)
                    .build()
                player?.addListener(this)
                player?.setVolume(1F)
                player?.setPlayWhenReady(canPlayVideo)
                player?.setRepeatMode(Player.REPEAT_MODE_ONE)
            }

            player?.setVideoTextureView(binding.videoView)
            // Records that playing is wanted, so the coming STATE_READY starts the video if the
            // page is still resumed and allowed.
            playbackStatus = STATUS_PLAYING

            video?.let {
                val uri = Uri.parse(UserVideo.getVideoUrl(it))
                player?.setMediaSource(
                    ToroExoPlayerCacheHelper.buildMediaSource(
                        context,
                        uri,
                    )
                )
                player?.prepare()
                // Each prepare creates a fresh handler and runnable; the first buffer tick runs
                // 300 ms later.
                handler = Handler(Looper.getMainLooper())
                bufferedPercentRunnable = UpdateBufferedPercentRunnable(this)
                handler?.postDelayed(bufferedPercentRunnable!!, 300)
            }

            activity?.window?.setFormat(PixelFormat.UNKNOWN)
        }
    }

    /**
     * Stops and releases the player and clears playerReady, so a later player's poll shows the
     * percentage again; the poll itself is cancelled elsewhere.
     */
    private fun releasePlayer() {
        if (player != null) {
            player?.stop()
            player?.release()
            trackSelector = null
            player = null
            playerReady = false
        }
    }

    /**
     * Only acts when a player exists; it records STATUS_PAUSED so a later STATE_READY does not
     * restart the video.
     */
    private fun pausePlayback() {
        player?.let {
            it.setPlayWhenReady(false)
            applyPlaybackStatus(STATUS_PAUSED)
        }
    }

    /**
     * Stores the requested status and syncs the percentage label, the thumbnail and playWhenReady
     * with it.
     */
    private fun applyPlaybackStatus(status: Int) {
        playbackStatus = status

        when (playbackStatus) {
            STATUS_LOADING -> {
                binding.bufferedPercentText.visibility = View.VISIBLE
            }
            STATUS_PLAYING -> {
                binding.bufferedPercentText.visibility = View.GONE
                // Hiding the thumbnail uncovers the texture view under it.
                binding.thumbnailImage.visibility = View.GONE
                player?.setPlayWhenReady(true)
            }
            STATUS_PAUSED -> {
                binding.bufferedPercentText.visibility = View.GONE
                player?.setPlayWhenReady(false)
            }
        }
    }

    /**
     * With both flags set: if there is no player, it builds one; if the player is ready, it plays
     * now; otherwise it only records STATUS_PLAYING so onPlaybackStateChanged starts playback when
     * ready.
     */
    private fun startPlaybackIfAllowed() {
        if (resumed && canPlayVideo) {
            if (player == null) initializePlayer()
            else {
                if (player?.playbackState == Player.STATE_READY) {
                    applyPlaybackStatus(STATUS_PLAYING)
                } else {
                    playbackStatus = STATUS_PLAYING
                }
            }
        }
    }

    /**
     * One 300 ms poll tick. Once the player is ready, it hides the label, tries to start playback
     * and returns without reposting, which ends the loop. Before that, a reading of 57 shows
     * "57%". Locale.US keeps the digits ASCII. When there is no player, the tick only reposts
     * itself.
     */
    private fun updateBufferedPercentage() {
        if (player != null) {
            if (playerReady) {
                binding.bufferedPercentText.visibility = View.GONE

                startPlaybackIfAllowed()
                return
            } else {
                val playerBufferedPercentage = player?.bufferedPercentage
                if (playerBufferedPercentage != null && playerBufferedPercentage >= lastBufferedPercentage) {
                    binding.bufferedPercentText.visibility = View.VISIBLE
                    binding.bufferedPercentText.text =
                        String.format(Locale.US, "%d%%", playerBufferedPercentage)

                    lastBufferedPercentage = playerBufferedPercentage
                }
            }
        }
        bufferedPercentRunnable?.let { bufferedPercentRunnable ->
            handler?.postDelayed(bufferedPercentRunnable, 300)
        }
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onCues(cues: CueGroup) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    /**
     * Releases the player and drops any pending tick, so no poll runs against a view that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        bufferedPercentRunnable?.let { bufferedPercentRunnable ->
            handler?.removeCallbacks(bufferedPercentRunnable)
        }
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * Clearing resumed first makes any later STATE_READY force the player to pause.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        pausePlayback()
    }

    /**
     * Holds the fragment weakly so a queued tick does not keep it in memory; once the fragment is
     * collected, run does nothing and nothing reposts.
     */
    private class UpdateBufferedPercentRunnable :
        Runnable {
        private var fragmentRef: WeakReference<FeedProfileMediaItemFragment>? = null

        constructor(feedMediaItemFragment: FeedProfileMediaItemFragment) {
            this.fragmentRef = WeakReference(feedMediaItemFragment)
        }

        override fun run() {
            val fragment = fragmentRef?.get()
            fragment?.let {
                tickBufferUpdate(it)
            }
        }
    }

    /**
     * On IDLE it only hides the label. On READY it marks the player ready and plays only when the
     * page is resumed, allowed and STATUS_PLAYING; otherwise it forces a pause. In both cases it
     * hides the label and the thumbnail and cancels the buffer poll. BUFFERING and ENDED are
     * ignored.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_IDLE -> {
                binding.bufferedPercentText.visibility = View.GONE
            }
            Player.STATE_READY -> {
                playerReady = true

                if (resumed && canPlayVideo) {
                    if (playbackStatus == STATUS_PLAYING) {
                        player?.setPlayWhenReady(true)
                    }
                } else {
                    player?.setPlayWhenReady(false)
                }

                binding.bufferedPercentText.visibility = View.GONE
                binding.thumbnailImage.visibility = View.GONE

                bufferedPercentRunnable?.let { bufferedPercentRunnable ->
                    handler?.removeCallbacks(bufferedPercentRunnable)
                }
            }
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    /**
     * Drops the failed player and, if the page is still resumed and allowed to play, builds a new
     * one that prepares the same video again. That is tried once; a video that fails again waits
     * for the next resume.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.logException(error)
        // Releasing nulls the player, so startPlaybackIfAllowed goes down its build path through
        // initializePlayer.
        releasePlayer()
        if (!retriedAfterError) {
            retriedAfterError = true
            startPlaybackIfAllowed()
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    /**
     * Each resume allows one more error retry; playback resumes only if the host has allowed it.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        retriedAfterError = false
        if (canPlayVideo) {
            startPlaybackIfAllowed()
        }
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    /**
     * Passes the video's size to the scalable view; only CENTER_CROP and FIT_CENTER are mapped,
     * and any other scale type leaves the view's current scalableType in place.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        binding.videoView.contentWidth = videoSize.width
        binding.videoView.contentHeight = videoSize.height

        when (this.scaleType) {
            ScaleType.CENTER_CROP -> {
                binding.videoView.scalableType = ScalableType.CENTER_CROP
            }
            ScaleType.FIT_CENTER -> {
                binding.videoView.scalableType = ScalableType.FIT_CENTER
            }
            else -> {
            }
        }
    }

    /**
     * Both media kinds show the thumbnail, but only a video builds the player; the video view is
     * hidden for photos. requireContext throws if the fragment is detached here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.thumbnailImage.scaleType = scaleType
        if (video != null) {
            requireContext().let { context ->
                GlideUtil.withRequestManager(context) { glideManager ->
                    loadVideoThumbnail(this, glideManager)
                }
            }
            binding.thumbnailImage.visibility = View.VISIBLE

            initializePlayer()
        }
        if (photo != null) {
            requireContext().let { context ->
                GlideUtil.withRequestManager(context) { glideManager ->
                    loadPhotoThumbnail(this, glideManager)
                }
            }
            binding.thumbnailImage.visibility = View.VISIBLE
        }
        binding.videoView.visibility = if (video == null) View.GONE else View.VISIBLE
    }

    override fun onVolumeChanged(volume: Float) {
    }

    // Saved state is deliberately ignored
    override fun setInitialSavedState(state: Fragment.SavedState?) {
    }
}
