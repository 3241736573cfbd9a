/*
 * Binds a gif message on top of the shared bubble setup done by InboxMessageBaseViewHolder.bind.
 * The spinner is shown at every bind and hidden by a Glide listener when the load either succeeds
 * or fails, so it does not stay up after a finished request. The URL is the original one from the
 * message's giphy content.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeGiphyBinding;

import java.util.ArrayList;

/**
 * Giphy bubble for either side: the gif, with a spinner until it has loaded.
 */
public class InboxTypeGiphyViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypeGiphyBinding binding;

    public InboxTypeGiphyViewHolder(InboxTypeGiphyBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity, boolean leftSide) {
        super(binding, clickListener, longClickListener, retryListener, activity, leftSide);
        this.binding = binding;
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        // The base bind runs first, so the bubble's shared parts are set before the gif load
        // starts.
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        // Shown again at each bind because a reused holder may have hidden it for an earlier
        // message.
        binding.getProgressBar().setVisibility(View.VISIBLE);
        GlideUtil.withRequestManager(binding.getGifImage().getContext(), requestManager -> loadGif(message, requestManager));
    }

    private void loadGif(InboxMessage message, RequestManager requestManager) {
        // With no giphy content the URL is null, and Glide then reports a failed load, which also
        // hides the spinner.
        String url = message.getGiphyContent() != null ? message.getGiphyContent().getOriginalUrl() : null;
        requestManager.load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.getProgressBar().setVisibility(View.GONE);
                        // Returning false leaves Glide to finish the request as usual, setting the
                        // drawable or running its own failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.getProgressBar().setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(binding.getGifImage());
    }
}
