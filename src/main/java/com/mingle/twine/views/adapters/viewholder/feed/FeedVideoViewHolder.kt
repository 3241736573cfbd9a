/*
 * Makes a feed card a Toro player. bindContent records the primary video's URI and loads its
 * thumbnail, then the Toro container drives initialize, play, pause and release. The thumbnail
 * covers the player until playback starts: play hides it 600 ms later through a main-thread
 * handler, and pause and player errors show it again. The URI gates wantsToPlay. The helper exists
 * only between initialize and release, and play, pause and isPlaying do nothing useful without it.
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
import com.mingle.twine.views.binding.feed.FeedVideoBinding

import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.exoplayer.ToroExo
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

open class FeedVideoViewHolder(
    private val binding: FeedVideoBinding,
    listener: BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener?
) : FeedViewHolder(binding, listener), ToroPlayer {
    /**
     * Null when the bound user has no video, which keeps wantsToPlay false.
     */
    private var videoUri: Uri? = null
    private var playerHelper: ExoPlayerViewHelper? = null
    /**
     * Created on the main looper at the first play and then reused; it only ever queues the
     * thumbnail hide.
     */
    private var handler: Handler? = null
    /**
     * Returns a new detached View when the layout has no player container.
     */
    override fun getPlayerView(): View {
        return if (binding.playerContainer != null) binding.playerContainer else View(
            itemView.context
        )
    }

    override fun initialize(
        container: Container,
        playbackInfo: PlaybackInfo
    ) {
        if (binding.playerContainer != null) {
            // The media source is built from the cache config for this view's context.
            val mediaSourceBuilder = ToroExo.with(getPlayerView()
                .context
            ).getCreator(
                ToroUtil.checkNotNull(
                    ToroExoPlayerCacheHelper.getConfig()
                )
            )
            val playable = ToroExoPlayable(mediaSourceBuilder, videoUri, null)
            // Start muted
            playbackInfo.getVolumeInfo().setVolume(0f)
            // Each initialize builds a new helper around this holder and the playable, starting
            // from the muted playback info.
            playerHelper = ExoPlayerViewHelper(this, playable)
            playerHelper!!.initialize(container, playbackInfo)
            // On a playback error, the pending hide is cancelled and the thumbnail is shown, so
            // the card does not show an empty player.
            playerHelper?.addPlayerEventListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    handler?.removeCallbacksAndMessages(null)
                    binding.thumbnailView.visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Locked cards and cards without a video never autoplay; others play once at least 85% of the
     * card is visible.
     */
    override fun wantsToPlay(): Boolean {
        return videoUri != null && !locked && ToroUtil.visibleAreaOffset(
            this,
            itemView.parent
        ) >= 0.85
    }

    /**
     * Toro orders players by this adapter position.
     */
    override fun getPlayerOrder(): Int {
        return bindingAdapterPosition
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return playerHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun isPlaying(): Boolean {
        return playerHelper?.isPlaying ?: false
    }

    override fun pause() {
        playerHelper?.let {
            // The thumbnail goes back over the player before it pauses.
            binding.thumbnailView.visibility = View.VISIBLE
            it.pause()
        }
    }

    override fun play() {
        playerHelper?.let {
            // Removing earlier callbacks leaves only one pending hide, even if play is called
            // repeatedly.
            handler?.removeCallbacksAndMessages(null)
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            handler?.postDelayed(Runnable { hideThumbnail() }, 600)
            it.play()
        }
    }

    /**
     * Nulling the helper makes later play and pause calls do nothing until initialize builds a new
     * one.
     */
    override fun release() {
        handler?.removeCallbacksAndMessages(null)
        playerHelper?.release()
        playerHelper = null
    }

    override fun bindContent(feed: FeedUser) {
        val currVideo = feed.primaryVideo
        if (currVideo != null) {
            setVideoUrl(Uri.parse(UserVideo.getVideoUrl(currVideo)))
            // The placeholder view is hidden and the thumbnail is shown until playback hides it.
            binding.placeholderView.visibility = View.GONE
            binding.thumbnailView.visibility = View.VISIBLE
            if (locked) {
                GlideUtil.withRequestManager(itemView.context)
                { action: RequestManager -> loadBlurredThumbnail(currVideo, this, action) }
            } else {
                GlideUtil.withRequestManager(itemView.context)
                { action: RequestManager -> loadThumbnail(currVideo, this, action) }
            }
        } else {
            // Clearing the URI turns off autoplay, and the Glide clear stops an earlier thumbnail
            // load from replacing the placeholder.
            videoUri = null
            GlideUtil.withRequestManager(itemView.context)
            { action: RequestManager -> action.clear(binding.thumbnailView) }
            binding.thumbnailView.setImageResource(R.drawable.tw_image_place_holder)
            binding.thumbnailView.visibility = View.VISIBLE
        }
    }

    fun setVideoUrl(url: Uri?) {
        if (binding.playerContainer != null) {
            val width = itemView.context.resources.displayMetrics.widthPixels
            // The height is two thirds of the screen width with integer division first, so 1080 px
            // gives 1080 / 3 * 2 = 720, and 1081 px also gives 720.
            binding.playerContainer.layoutParams.height = width / 3 * 2
            binding.playerContainer.requestLayout()
        }
        // Stored even when there is no container; initialize reads it when the player is built.
        videoUri = url
    }

    private fun hideThumbnail() {
        binding.thumbnailView.visibility = View.GONE
    }

    companion object {
        /**
         * Both loaders live in the companion, so they take the holder. Each shows the placeholder
         * and cross-fades in over 150 ms, and the blurred one also applies BlurTransformation.
         */
        private fun loadThumbnail(video: UserVideo, holder: FeedVideoViewHolder, action: RequestManager) {
            action.load(UserVideo.getThumbnailUrl(video))
                .placeholder(R.drawable.tw_image_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(holder.binding.thumbnailView)
        }

        private fun loadBlurredThumbnail(
            video: UserVideo,
            holder: FeedVideoViewHolder,
            action: RequestManager
        ) {
            action.load(UserVideo.getThumbnailUrl(video))
                .placeholder(R.drawable.tw_image_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .transform(
                    BlurTransformation(
                        TwineApplication.getInstance(), 100
                    )
                )
                .into(holder.binding.thumbnailView)
        }
    }
}
