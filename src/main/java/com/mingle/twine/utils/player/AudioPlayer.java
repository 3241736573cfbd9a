/*
 * Defines what callers use to play audio messages: they set a callback, play and pause items, and
 * release when done, while the player reports changes, completion, progress and errors back
 * through PlayerCallback.
 */
package com.mingle.twine.utils.player;

import com.mingle.twine.models.AudioMessageModel;
import com.mingle.twine.models.PlayerStateModel;

/**
 * Plays the audio messages of a conversation, one at a time, and reports what it plays.
 */
public interface AudioPlayer {

    interface PlayerCallback {
        /**
         * Another message started; previous is null when nothing played before.
         */
        void onAudioChanged(AudioMessageModel previous, AudioMessageModel current);

        void onAudioCompleted(AudioMessageModel model);

        void onProgressChanged(PlayerStateModel model);

        void onError(String error);
    }

    void setPlayerCallback(PlayerCallback callback);

    /**
     * Plays the message from its path (a local file or a URL); the message that is paused resumes
     * where it stopped.
     */
    void play(AudioMessageModel item);

    void pause();

    void release();
}
