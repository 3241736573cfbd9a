/*
 * The video Uri is read from the arguments in onCreate. The player is built in onStart and
 * released in onStop, so it exists only while the fragment is started, and the player view is held
 * only between onCreateView and onDestroyView. play() loads the current Uri once both a player and
 * a Uri exist, so it runs after the player is built and again after updateVideoUri(). "Use" passes
 * a random .mp4 name, the Uri's path and the auto-delete box to the host MediaPreviewActivity.
 */
package com.mingle.twine.fragments.mymedia

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.innovate.KoreaSocial.R
import com.mingle.twine.gallery.ui.MediaPreviewActivity
import com.mingle.twine.utils.TwineUtils

/**
 * Plays the video picked in the gallery in a loop; "use" hands it back through
 * MediaPreviewActivity. With auto-delete on, a box lets the user keep or drop it for this video.
 */
class VideoPreviewFragment : Fragment() {

    private var videoUri: Uri? = null
    /**
     * A new ExoPlayer for each start, and null while the fragment is stopped.
     */
    private var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoUri = arguments?.getParcelable(KEY_URI)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_preview, container, false)
        playerView = view.findViewById(R.id.preview_video)
        val autoDelete: CheckBox = view.findViewById(R.id.preview_auto_delete)
        // Missing arguments count as false, so the box stays hidden and unticked.
        val autoDeleteEnable = arguments?.getBoolean(KEY_AUTO_DELETE, false) ?: false
        autoDelete.visibility = if (autoDeleteEnable) View.VISIBLE else View.GONE
        autoDelete.isChecked = autoDeleteEnable
        view.findViewById<View>(R.id.preview_close).setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.preview_use).setOnClickListener {
            // A Uri without a path does nothing, as does a host that is not a
            // MediaPreviewActivity.
            val path = videoUri?.path ?: return@setOnClickListener
            (activity as? MediaPreviewActivity)?.returnVideoResult(
                "${TwineUtils.randomId()}.mp4", path, autoDelete.isChecked
            )
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val player = ExoPlayer.Builder(requireContext()).build()
        // REPEAT_MODE_ONE loops the single item, and playWhenReady starts playback as soon as
        // prepare() finishes, with no separate play call.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.playWhenReady = true
        playerView?.player = player
        this.player = player
        play()
    }

    override fun onStop() {
        super.onStop()
        // Detached from the view before release, so the view never holds a released player.
        playerView?.player = null
        player?.release()
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerView = null
    }

    fun updateVideoUri(uri: Uri) {
        videoUri = uri
        // Keeps the arguments in step, so a recreated fragment opens the new video.
        arguments?.putParcelable(KEY_URI, uri)
        play()
    }

    private fun play() {
        // Called while stopped, the method only leaves the Uri stored; the next onStart plays it.
        val player = player ?: return
        val uri = videoUri ?: return
        // setMediaItem replaces any earlier item, and prepare() then loads the new one.
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    companion object {
        private const val KEY_URI = "KEY_URI"
        private const val KEY_AUTO_DELETE = "KEY_AUTO_DELETE"

        @JvmStatic
        fun newInstance(uri: Uri, autoDeleteEnable: Boolean): VideoPreviewFragment {
            val fragment = VideoPreviewFragment()
            val args = Bundle()
            args.putParcelable(KEY_URI, uri)
            args.putBoolean(KEY_AUTO_DELETE, autoDeleteEnable)
            fragment.arguments = args
            return fragment
        }
    }
}
