/*
 * Stands in for Toro's ExoPlayerViewHelper (im.ene.toro.exoplayer, not served here): plays one ExoPlayable with an
 * ExoPlayer (2.19.1) in the ToroPlayer's view.
 */
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {
    private final ToroPlayer player;
    private final ExoPlayable playable;
    private ExoPlayer exoPlayer;

    public ExoPlayerViewHelper(ToroPlayer player, ExoPlayable playable) {
        this.player = player;
        this.playable = playable;
    }

    public void initialize(Container container, PlaybackInfo playbackInfo) {
        exoPlayer = playable.creator.createPlayer();
        exoPlayer.setMediaSource(playable.creator.createMediaSource(playable.uri));
        exoPlayer.seekTo(playbackInfo.getResumePosition());
        exoPlayer.setVolume(playbackInfo.getVolumeInfo().getVolume());
        exoPlayer.prepare();
        if (player.getPlayerView() instanceof StyledPlayerView) {
            ((StyledPlayerView) player.getPlayerView()).setPlayer(exoPlayer);
        }
    }

    /**
     * Adds a listener of the player's events.
     */
    public void addPlayerEventListener(Player.Listener listener) {
        // A listener added before initialize is dropped in this stub, because no player exists
        // yet; Toro's helper keeps listeners it is given and attaches them once playback is set
        // up.
        if (exoPlayer != null) {
            exoPlayer.addListener(listener);
        }
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        if (exoPlayer == null) {
            return new PlaybackInfo();
        }
        PlaybackInfo info = new PlaybackInfo(exoPlayer.getCurrentPosition());
        info.getVolumeInfo().setVolume(exoPlayer.getVolume());
        return info;
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public void play() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void release() {
        if (exoPlayer == null) {
            return;
        }
        if (player.getPlayerView() instanceof StyledPlayerView) {
            ((StyledPlayerView) player.getPlayerView()).setPlayer(null);
        }
        exoPlayer.release();
        exoPlayer = null;
    }
}
