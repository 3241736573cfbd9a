/*
 * Shows a voice-message player inside the shared message bubble for either side. `bind` applies
 * the base layout, clears the bubble background, then drives the player view from the attachment's
 * state and progress. Play and pause go through the shared `AudioPlayer` passed in by the adapter,
 * which plays one clip identified by the message id.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.innovate.KoreaSocial.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.models.AudioMessageModel;
import com.mingle.twine.utils.player.AudioPlayer;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeAudioBinding;
import com.mingle.twine.views.customviews.audioplayerview.AudioPlayerView;

import java.io.File;
import java.util.ArrayList;

public class InboxTypeAudioViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypeAudioBinding binding6;
    /**
     * Shared across rows and not owned by this holder; this class only calls play and pause on it.
     */
    private final AudioPlayer audioPlayer;

    public InboxTypeAudioViewHolder(AudioPlayer audioPlayer, InboxTypeAudioBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity, boolean leftSide) {
        super(binding, clickListener, longClickListener, retryListener, activity, leftSide);
        this.binding6 = binding;
        this.audioPlayer = audioPlayer;
    }

    /**
     * The index is the position captured at bind time, not looked up at the press. Special types
     * get no menu, but the press is still consumed.
     */
    private boolean onAudioLongClick(int index, View view) {
        if (longClickListener != null && !isSpecialType(getItemViewType()))
            longClickListener.onItemLongClick(view, index, isOwnType(getItemViewType()),!isSpecialType(getItemViewType()));
        return true;
    }


    private void onPlayPause(InboxMessage message) {
        // state 1: currently playing
        if (message.getAttachedAudio().getState() != 1) {
            // Prefers the on-device recording only for a local message whose path is set and whose
            // file still exists; otherwise it streams the attachment URL. For example, a local
            // message whose file was deleted falls back to the URL.
            String path = message.isLocal() && !TextUtils.isEmpty(message.getAudioPath()) && new File(message.getAudioPath()).exists() ?
                    message.getAudioPath() : message.getAttachedAudio().getUrl();
            AudioMessageModel item = new AudioMessageModel(message.getId(), path);
            audioPlayer.play(item);
        } else {
            audioPlayer.pause();
        }
    }

    private void bindAudio(AudioPlayerView audioPlayerView, InboxMessage message, int position) {
        // The player shows only when there is a local path or a remote URL; otherwise it is hidden
        // so a recycled row never shows an old clip.
        if (message.getAttachedAudio() != null && (!TextUtils.isEmpty(message.getAudioPath())|| !TextUtils.isEmpty(message.getAttachedAudio().getUrl()))) {
            audioPlayerView.setVisibility(View.VISIBLE);
            audioPlayerView.setOnLongClickListener(v -> onAudioLongClick(position, v));

            // States map as 1 to playing and 3 to paused; any other value, including an unset one,
            // shows the stopped look.
            if (message.getAttachedAudio().getState() == 1) {
                audioPlayerView.showPlaying();
            } else if (message.getAttachedAudio().getState() == 3) {
                audioPlayerView.showPaused();
            } else {
                audioPlayerView.showStopped();
            }

            // Progress is read from the attachment on each bind, so a rebind keeps playback
            // position as tracked on the model.
            audioPlayerView.setProgress(message.getAttachedAudio().getProgress());
            audioPlayerView.setOnPlayPauseClickListener(() -> onPlayPause(message));
        } else {
            audioPlayerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        // Runs after the base bind so the transparent background replaces the bubble drawable set
        // there, leaving just the player view.
        binding6.messageLayout.setBackgroundColor(ContextCompat.getColor(binding6.messageLayout.getContext(), R.color.tw_transparent_color));
        bindAudio(binding6.audioPlayer, message, getBindingAdapterPosition());
    }
}
