/*
 * Shows a liked person's primary video in a feed row and plays it under a Toro container, through
 * the ToroPlayer callbacks. bindContent stores the video URL and shows a poster, which is blurred
 * when the row is locked. initialize later builds a cached ExoPlayer playable from whatever URL is
 * stored at that moment. play hides the poster after a short delay, while pause, playback errors
 * and release bring it back or cancel the pending hide, so the poster covers the player whenever
 * video is not showing.
 */
package com.mingle.twine.views.adapters.viewholder.feed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.UserVideo
import com.mingle.twine.utils.BlurTransformation
import com.mingle.twine.utils.ToroExoPlayable
import com.mingle.twine.utils.ToroExoPlayerCacheHelper
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter
import com.mingle.twine.views.binding.feed.PeopleILikedFeedVideoBinding
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.exoplayer.ToroExo
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

class PeopleILikedVideoViewHolder(
    private val binding: PeopleILikedFeedVideoBinding,
    listener: BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener?
) : PeopleILikedViewHolder(binding, listener), ToroPlayer {

    /**
     * Exists only between initialize and release, and is null otherwise, so each playback call is
     * a no-op without it.
     */
    private var playerHelper: ExoPlayerViewHelper? = null
    /**
     * Read once, in initialize, so a URL set after initialize does not change the playable already
     * built.
     */
    private var videoUrl: Uri? = null

    /**
     * Created lazily on the main looper on the first play, and used only for the delayed poster
     * hide.
     */
    private var handler: Handler? = null

    override fun getPlayerView(): View {
        // Falls back to a new unattached View when the layout has no player view.
        return binding.playerView ?: View(itemView.context)
    }

    /**
     * Does nothing when there is no player view, leaving playerHelper null.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        if (binding.playerView != null) {
            val creator = ToroExo
                .with(getPlayerView().context)
                .getCreator(ToroUtil.checkNotNull(ToroExoPlayerCacheHelper.get()))

            // Captures the current videoUrl, so bindContent must run before this call.
            val playable = ToroExoPlayable(creator, videoUrl, null)

            // Feed videos start muted
            playbackInfo.volumeInfo.volume = 0.0f

            playerHelper = ExoPlayerViewHelper(this, playable)
            playerHelper?.initialize(container, playbackInfo)
            playerHelper?.addPlayerEventListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    // Cancels any pending poster hide so the poster stays visible over the failed
                    // player.
                    handler?.removeCallbacksAndMessages(null)
                    binding.image.visibility = View.VISIBLE
                }
            })
        }
    }

    override fun wantsToPlay(): Boolean {
        // Plays only when a video is set, unlocked and at least 85% of the item is visible in its
        // parent.
        return videoUrl != null && !locked && ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85
    }

    override fun getPlayerOrder(): Int {
        // Toro orders players by adapter position.
        return bindingAdapterPosition
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        // Returns a fresh default PlaybackInfo before initialize or after release.
        return playerHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun bindContent(feedUser: FeedUser) {
        val userVideo = feedUser.primaryVideo

        if (userVideo != null) {
            setVideoUrl(Uri.parse(UserVideo.getVideoUrl(userVideo)))

            binding.btnPlay.visibility = View.GONE
            binding.image.visibility = View.VISIBLE
            if (locked) {
                // Locked rows get a blurred thumbnail instead of the plain one.
                GlideUtil.withRequestManager(itemView.context) { action -> loadBlurredPoster(userVideo, action) }
            } else {
                GlideUtil.withRequestManager(itemView.context) { action -> loadPoster(userVideo, action) }
            }
        } else {
            // Without a primary video, the URL is cleared and the placeholder is shown, so no earlier
            // video URL stays set.
            videoUrl = null
            // Clearing the request first stops an earlier load from later overwriting the
            // placeholder set below.
            GlideUtil.withRequestManager(itemView.context) { action -> action.clear(binding.image) }
            binding.image.setImageResource(R.drawable.tw_ic_person_placeholder)
            binding.image.visibility = View.VISIBLE
        }
    }

    override fun isPlaying(): Boolean {
        return playerHelper?.isPlaying ?: false
    }

    override fun pause() {
        // Inside apply, pause() resolves to the helper's pause, not to this method, so there is no
        // recursion.
        playerHelper?.apply {
            binding.image.visibility = View.VISIBLE
            pause()
        }
    }

    override fun play() {
        playerHelper?.apply {
            // Removes any earlier pending hide so repeated play calls leave a single 600 ms timer.
            handler?.removeCallbacksAndMessages(null)
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            // Hide the poster shortly after playback starts
            handler?.postDelayed({ hidePoster() }, 600)
            // Calls the helper's play, for the same receiver reason as in pause.
            play()
        }
    }

    override fun release() {
        // Cancels the pending hide so it cannot run after the player is gone. Nulling the helper
        // turns the later playback calls into no-ops.
        handler?.removeCallbacksAndMessages(null)
        playerHelper?.release()
        playerHelper = null

    }

    private fun loadPoster(video: UserVideo, action: RequestManager) {
        action.load(UserVideo.getThumbnailUrl(video))
            .placeholder(R.drawable.tw_ic_person_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade(150))
            .into(binding.image)
    }

    private fun loadBlurredPoster(video: UserVideo, action: RequestManager) {
        action.load(UserVideo.getThumbnailUrl(video))
            .placeholder(R.drawable.tw_ic_person_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade(150))
            .transform(BlurTransformation(TwineApplication.getInstance(), 100))
            .into(binding.image)
    }

    private fun hidePoster() {
        binding.image.visibility = View.GONE
    }

    fun setVideoUrl(url: Uri) {
        if (binding.playerView != null) {
            val widthPixels: Int = itemView.context.resources.displayMetrics.widthPixels
            // Integer division before the multiply makes the height two thirds of the screen
            // width, rounded down at the divide: 1080 gives 360 * 2 = 720, and 1000 gives 333 * 2
            // = 666.
            binding.playerView.layoutParams.height = widthPixels / 3 * 2
            binding.playerView.requestLayout()
        }
        this.videoUrl = url
    }

}
