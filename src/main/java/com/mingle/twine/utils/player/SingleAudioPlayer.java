/*
 * Drives one MediaPlayer at a time, keeping the message being played in current and whether it is
 * paused in paused. A new message releases the old player and prepares a fresh one asynchronously.
 * Completion, errors and release all go through stop, which also cancels the progress loop. That
 * loop is one Runnable reposted on a main-looper handler.
 */
package com.mingle.twine.utils.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mingle.twine.models.AudioMessageModel;
import com.mingle.twine.models.PlayerStateModel;

import java.io.IOException;

/**
 * An AudioPlayer on one MediaPlayer: starting a message stops the one playing; progress is
 * reported every PROGRESS_INTERVAL_MS while playing.
 */
public class SingleAudioPlayer implements AudioPlayer {

    private static final long PROGRESS_INTERVAL_MS = 100L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can cancel whatever copy is queued.
     */
    private final Runnable progressUpdater = this::reportProgress;
    private MediaPlayer mediaPlayer;
    private AudioMessageModel current;
    private boolean paused;
    private PlayerCallback callback;

    public SingleAudioPlayer(Context context) {
        // Keeps the application context, so the player does not hold on to the caller's screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void play(AudioMessageModel item) {
        // Only a paused player on the same message id resumes. Any other item starts from the
        // beginning, and so does the same message played again while it is not paused.
        if (paused && current != null && mediaPlayer != null && current.getMessageId() == item.getMessageId()) {
            paused = false;
            mediaPlayer.start();
            handler.post(progressUpdater);
            return;
        }
        // Read before current is replaced, so onAudioChanged receives the message that was
        // playing, or null.
        final AudioMessageModel previous = current;
        stop();
        current = item;
        if (callback != null) {
            callback.onAudioChanged(previous, item);
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setOnPreparedListener(player -> {
            player.start();
            handler.post(progressUpdater);
        });
        mediaPlayer.setOnCompletionListener(player -> onCompleted());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener; reportError has already released the player.
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            reportError("MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(item.getPath()));
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            reportError(e.getMessage());
        }
    }

    @Override
    public void pause() {
        // Does nothing unless audio is playing, and that includes while a new message is still
        // preparing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            handler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    public void release() {
        stop();
        current = null;
        callback = null;
    }

    private void stop() {
        handler.removeCallbacks(progressUpdater);
        paused = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void onCompleted() {
        // Read before current is cleared, so the callback still gets the finished message.
        final AudioMessageModel completed = current;
        stop();
        current = null;
        if (callback != null && completed != null) {
            callback.onAudioCompleted(completed);
        }
    }

    private void reportError(String error) {
        stop();
        current = null;
        if (callback != null) {
            callback.onError(error);
        }
    }

    private void reportProgress() {
        if (mediaPlayer == null || current == null || !mediaPlayer.isPlaying()) {
            return;
        }
        final int position = mediaPlayer.getCurrentPosition();
        final int duration = mediaPlayer.getDuration();
        // At 1500 ms into a 6000 ms message the progress is 0.25; an unknown or zero duration
        // gives 0.
        current.setProgress(duration > 0 ? (float) position / duration : 0F);
        current.setCurrentPosition(position);
        if (callback != null) {
            callback.onProgressChanged(new PlayerStateModel(current, position));
        }
        // Reposts itself only while playing, so the early return above ends the loop on its own.
        handler.postDelayed(progressUpdater, PROGRESS_INTERVAL_MS);
    }
}
