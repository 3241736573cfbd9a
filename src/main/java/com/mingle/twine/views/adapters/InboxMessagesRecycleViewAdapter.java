/*
 * Turns a conversation's messages into chat rows. refreshMessages copies them from the
 * conversation and drops expired flash messages. getItemViewType picks a row kind from sender and
 * content, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it with
 * grouping and seen data. Both the filter and the type choice settle the sender through isOwn. Row
 * clicks come back through rowClickListener, which maps positions to messages or forwards them to
 * the screen's listeners. The rows are a snapshot, so changes in the conversation appear only
 * after refreshMessages runs again.
 */
package com.mingle.twine.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.player.AudioPlayer;
import com.mingle.twine.views.adapters.viewholder.InboxSystemMessageViewHolder;
import com.mingle.twine.views.adapters.viewholder.MessageViewHolderListener;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeAudioViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeFlashViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeGiphyViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypePhotoViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeReportedViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeStickerViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeTextViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxLeftTypeVideoViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypeFlashViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxMessageBaseViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeAudioViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeGiphyViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypePhotoViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeStickerViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeTextViewHolder;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeVideoViewHolder;
import com.mingle.twine.views.binding.InboxLeftTypeFlashBinding;
import com.mingle.twine.views.binding.InboxRightTypeFlashBinding;
import com.mingle.twine.views.binding.InboxTypeAudioBinding;
import com.mingle.twine.views.binding.InboxTypeGiphyBinding;
import com.mingle.twine.views.binding.InboxTypePhotoBinding;
import com.mingle.twine.views.binding.InboxTypeReportedBinding;
import com.mingle.twine.views.binding.InboxTypeStickerBinding;
import com.mingle.twine.views.binding.InboxTypeTextBinding;
import com.mingle.twine.views.binding.InboxTypeVideoBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The messages of one conversation, oldest first: the partner's on the left, the user's own on the
 * right, the server's system lines in the middle. A flash message of the partner is left out once
 * its time after being viewed has run out, so it is shown once.
 */
public class InboxMessagesRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The own-side kind of a content row is always its partner-side kind plus 10, which
     * getItemViewType relies on. System, flash and reported rows stand outside that rule.
     */
    private static final int TYPE_SYSTEM = 0;
    private static final int TYPE_LEFT_FLASH = 3;
    private static final int TYPE_RIGHT_FLASH = 4;
    private static final int TYPE_LEFT_TEXT = 10;
    private static final int TYPE_LEFT_PHOTO = 11;
    private static final int TYPE_LEFT_VIDEO = 12;
    private static final int TYPE_LEFT_AUDIO = 13;
    private static final int TYPE_LEFT_STICKER = 14;
    private static final int TYPE_LEFT_GIPHY = 15;
    private static final int TYPE_LEFT_REPORTED = 16;
    private static final int TYPE_RIGHT_TEXT = 20;
    private static final int TYPE_RIGHT_PHOTO = 21;
    private static final int TYPE_RIGHT_VIDEO = 22;
    private static final int TYPE_RIGHT_AUDIO = 23;
    private static final int TYPE_RIGHT_STICKER = 24;
    private static final int TYPE_RIGHT_GIPHY = 25;

    /**
     * Every method has an empty default, so the screen implements only the clicks it needs.
     */
    public interface OnItemClickListener {
        default void onUserAvatarClick(InboxUser user) {
        }

        default void onAvatarClick(int position) {
        }

        default void onAvatarClick(View view, int position) {
        }

        default void onItemClick(int position) {
        }

        default void onBubbleClick(int position) {
        }

        default void onMessageClick(int position) {
        }

        default void onReportClick(int position) {
        }
    }

    /**
     * Only the first two methods must be implemented; the two defaults send both sides' flash taps
     * into onFlashMessageClick.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, boolean canCopy, boolean canDelete);

        void onFlashMessageClick(View view, int position, boolean needsRefresh);

        /**
         * A tap on the partner's flash message opens it.
         */
        default void onItemLongClick(View view, int position, boolean needsRefresh) {
            onFlashMessageClick(view, position, needsRefresh);
        }

        /**
         * A tap on one's own flash message opens it.
         */
        default void onBubbleLongClick(View view, int position, boolean needsRefresh) {
            onFlashMessageClick(view, position, needsRefresh);
        }
    }

    /**
     * Takes the message rather than a position; the adapter only hands this listener to each
     * message holder.
     */
    public interface OnItemRetryClickListener {
        void onRetry(InboxMessage message);
    }

    private final AudioPlayer audioPlayer;
    private final Activity activity;
    private final User user;
    private final InboxConversation conversation;
    private final OnItemClickListener itemClickListener;
    private final OnItemLongClickListener itemLongClickListener;
    private final MessageViewHolderListener messageListener;
    private final OnItemRetryClickListener retryClickListener;
    private final ArrayList<InboxMessage> messages = new ArrayList<>();
    /**
     * Ids of the selected rows, handed to every holder on bind; the adapter itself only passes
     * this list on.
     */
    private final ArrayList<Long> selectedIds = new ArrayList<>();

    /**
     * What the rows report by position, turned into what the screen's listener takes.
     */
    private final OnItemClickListener rowClickListener = new OnItemClickListener() {
        @Override
        public void onAvatarClick(View view, int position) {
            // A position out of range, or a message without a user such as a system line, is
            // ignored.
            InboxMessage message = getItemAt(position);
            if (message != null && message.getUser() != null && itemClickListener != null) {
                itemClickListener.onUserAvatarClick(message.getUser());
            }
        }

        @Override
        public void onItemClick(int position) {
            // The row is rebound first so its look follows the tap, and only then is the screen
            // told.
            notifyItemChanged(position);
            if (itemClickListener != null) {
                itemClickListener.onMessageClick(position);
            }
        }

        @Override
        public void onAvatarClick(int position) {
            // A tap on the avatar by position and a tap on the bubble both go to the report action
            // rather than to a profile.
            onReportClick(position);
        }

        @Override
        public void onBubbleClick(int position) {
            onReportClick(position);
        }

        @Override
        public void onReportClick(int position) {
            if (itemClickListener != null) {
                itemClickListener.onReportClick(position);
            }
        }
    };

    public InboxMessagesRecycleViewAdapter(AudioPlayer audioPlayer, Activity activity, User user, InboxConversation conversation,
                                           OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener,
                                           MessageViewHolderListener messageListener, OnItemRetryClickListener retryClickListener) {
        this.audioPlayer = audioPlayer;
        this.activity = activity;
        this.user = user;
        this.conversation = conversation;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.messageListener = messageListener;
        this.retryClickListener = retryClickListener;
        // Filled at once, so the first layout already has rows.
        refreshMessages();
    }

    /**
     * The time of a seen mark as hours and minutes of the local day.
     */
    public static String formatSeenTime(String seenAt) {
        // A time that parses to 0 or less gives an empty string. Otherwise it returns hours and
        // minutes in the device's zone and locale, such as "14:05".
        long millis = DateTimeUtil.parseMillis(seenAt, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        if (millis <= 0) {
            return "";
        }
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Takes the conversation's messages again.
     */
    public void refreshMessages() {
        // Cleared first, so a null conversation leaves an empty list.
        messages.clear();
        if (conversation != null) {
            // Copied before filtering, so the rows never share the conversation's list. Null
            // entries and expired flash messages are dropped.
            List<InboxMessage> all = new ArrayList<>(conversation.getMessages());
            for (InboxMessage message : all) {
                if (message != null && !isExpiredFlash(message)) {
                    messages.add(message);
                }
            }
        }
        // The whole list is redrawn, since rows may have been removed as well as added.
        notifyDataSetChanged();
    }

    public void refreshEncounterLikes() {
        // Only rebinds every row; the message list stays as it is.
        notifyDataSetChanged();
    }

    public InboxMessage getItemAt(int position) {
        // Null for any position outside the list, including the one past the end that
        // onBindViewHolder asks for on the last row.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    public InboxMessage getMessage(int position) {
        return getItemAt(position);
    }

    public int getPositionByMessageId(long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            // A linear scan from the oldest row, so the first match wins. It returns -1 for a
            // flash message that has already been filtered out.
            if (messages.get(i).getId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether the user signed in to the inbox wrote the message; the adapter may be built before
     * the screen knows its user.
     */
    private boolean isOwn(InboxMessage message) {
        // System lines have no user, so they are never own.
        if (message.getUser() == null) {
            return false;
        }
        InboxService inboxService = TwineApplication.getInstance().getInboxServiceLiveData().getValue();
        // The inbox service's own user for this conversation comes first. If it is missing, the
        // app user's inbox id is used: first the user given to the constructor, then the signed-in
        // one.
        InboxUser me = inboxService != null && conversation != null ? inboxService.getCurrentInboxUser(conversation) : null;
        if (me != null) {
            return message.getUser().getId() == me.getId();
        }
        User current = user != null ? user : UserDataManager.INSTANCE.getCurrentUser();
        return current != null && message.getUser().getId() == current.getInboxUserId();
    }

    private boolean isExpiredFlash(InboxMessage message) {
        // Only a partner's viewed flash message can expire. flashDuration is taken as seconds and
        // viewedAt as milliseconds, and a viewedAt of 0 means not viewed. Example: a duration of
        // 10 viewed 12,000 ms ago gives 12,000 >= 10,000, so the message is dropped. The check
        // runs only in refreshMessages, so a row already shown stays until the next refresh.
        return message.getFlashDuration() > 0 && message.getViewedAt() != 0 && !isOwn(message)
                && System.currentTimeMillis() - message.getViewedAt() >= message.getFlashDuration() * 1000L;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        InboxMessage message = messages.get(position);
        // The order matters. A missing user makes a system line, then flash wins over every
        // content kind, then a partner's reported message hides its content.
        if (message.getUser() == null) {
            return TYPE_SYSTEM;
        }
        boolean own = isOwn(message);
        if (message.getFlashDuration() > 0) {
            return own ? TYPE_RIGHT_FLASH : TYPE_LEFT_FLASH;
        }
        // A reported message of one's own falls through and is shown by its content.
        if (!own && message.isReported()) {
            return TYPE_LEFT_REPORTED;
        }
        int type;
        // A giphy or sticker is recognised by its content or by its message type. Attachments are
        // checked in the order photo, video, audio, and anything else is text.
        if (message.getGiphyContent() != null || InboxMessage.MESSAGE_TYPE_GIPHY.equals(message.getMessageType())) {
            type = TYPE_LEFT_GIPHY;
        } else if (message.getStickerUrl() != null || InboxMessage.MESSAGE_TYPE_STICKER.equals(message.getMessageType())) {
            type = TYPE_LEFT_STICKER;
        } else if (message.getAttachedPhoto() != null) {
            type = TYPE_LEFT_PHOTO;
        } else if (message.getAttachedVideo() != null) {
            type = TYPE_LEFT_VIDEO;
        } else if (message.getAttachedAudio() != null) {
            type = TYPE_LEFT_AUDIO;
        } else {
            type = TYPE_LEFT_TEXT;
        }
        // Example: an own photo gives 11 + 10 = 21, which is TYPE_RIGHT_PHOTO.
        return own ? type + 10 : type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Partner-side holders take no trailing flag, while own-side content holders get false.
        // The audio holders share the adapter's player, and only the flash holders get
        // messageListener.
        switch (viewType) {
            case TYPE_SYSTEM:
                // System holders are built with the row listener alone.
                return new InboxSystemMessageViewHolder(inflater.inflate(R.layout.view_system_message_item, parent, false), rowClickListener);
            case TYPE_LEFT_FLASH:
                return new InboxLeftTypeFlashViewHolder(new InboxLeftTypeFlashBinding(inflater, parent, R.layout.view_inbox_left_flash_message),
                        rowClickListener, itemLongClickListener, retryClickListener, messageListener, activity);
            case TYPE_RIGHT_FLASH:
                return new InboxRightTypeFlashViewHolder(new InboxRightTypeFlashBinding(inflater, parent, R.layout.view_inbox_right_flash_message),
                        rowClickListener, itemLongClickListener, retryClickListener, messageListener, activity);
            case TYPE_LEFT_PHOTO:
                return new InboxLeftTypePhotoViewHolder(new InboxTypePhotoBinding(inflater, parent, R.layout.view_inbox_left_photo_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity);
            case TYPE_RIGHT_PHOTO:
                return new InboxTypePhotoViewHolder(new InboxTypePhotoBinding(inflater, parent, R.layout.view_inbox_right_photo_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity, false);
            case TYPE_LEFT_VIDEO:
                return new InboxLeftTypeVideoViewHolder(new InboxTypeVideoBinding(inflater, parent, R.layout.view_inbox_left_video_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity);
            case TYPE_RIGHT_VIDEO:
                return new InboxTypeVideoViewHolder(new InboxTypeVideoBinding(inflater, parent, R.layout.view_inbox_right_video_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity, false);
            case TYPE_LEFT_AUDIO:
                return new InboxLeftTypeAudioViewHolder(audioPlayer, new InboxTypeAudioBinding(inflater, parent, R.layout.view_inbox_left_audio_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity);
            case TYPE_RIGHT_AUDIO:
                return new InboxTypeAudioViewHolder(audioPlayer, new InboxTypeAudioBinding(inflater, parent, R.layout.view_inbox_right_audio_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity, false);
            case TYPE_LEFT_STICKER:
                return new InboxLeftTypeStickerViewHolder(new InboxTypeStickerBinding(inflater, parent, R.layout.view_inbox_left_sticker_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity);
            case TYPE_RIGHT_STICKER:
                return new InboxTypeStickerViewHolder(new InboxTypeStickerBinding(inflater, parent, R.layout.view_inbox_right_sticker_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity, false);
            case TYPE_LEFT_GIPHY:
                return new InboxLeftTypeGiphyViewHolder(new InboxTypeGiphyBinding(inflater, parent, R.layout.view_inbox_left_giphy_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity);
            case TYPE_RIGHT_GIPHY:
                return new InboxTypeGiphyViewHolder(new InboxTypeGiphyBinding(inflater, parent, R.layout.view_inbox_right_giphy_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity, false);
            case TYPE_LEFT_REPORTED:
                return new InboxLeftTypeReportedViewHolder(new InboxTypeReportedBinding(inflater, parent, R.layout.view_inbox_left_reported_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity);
            case TYPE_RIGHT_TEXT:
                return new InboxTypeTextViewHolder(new InboxTypeTextBinding(inflater, parent, R.layout.view_inbox_right_text_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity, false);
            // Reached for TYPE_LEFT_TEXT and for any type not listed above.
            default:
                return new InboxLeftTypeTextViewHolder(new InboxTypeTextBinding(inflater, parent, R.layout.view_inbox_left_text_message),
                        rowClickListener, itemLongClickListener, retryClickListener, activity);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InboxMessage message = messages.get(position);
        // System rows get only the message and the selection; the grouping and seen data go to
        // message rows.
        if (holder instanceof InboxSystemMessageViewHolder) {
            ((InboxSystemMessageViewHolder) holder).bind(message, selectedIds);
        } else if (holder instanceof InboxMessageBaseViewHolder) {
            InboxMessageBaseViewHolder messageHolder = (InboxMessageBaseViewHolder) holder;
            // Every message row gets the conversation's seen timestamp, or null when there is no
            // conversation.
            messageHolder.setSeenTimes(conversation != null ? conversation.getSeenTimestamp() : null);
            // A row ends a group, with the time and the avatar, when the next row is someone
            // else's.
            InboxMessage next = getItemAt(position + 1);
            // Example: for messages from users 5, 5 and 7, the first 5 hides its time, while the
            // second 5 and the 7 (the last row) show theirs. A system line on either side also
            // ends a group.
            boolean showTime = next == null || next.getUser() == null || message.getUser() == null
                    || next.getUser().getId() != message.getUser().getId();
            // When the conversation has pending encounter users, every row is told to use the
            // default image.
            boolean useDefaultImage = conversation != null && conversation.hasPendingEncounterUsers();
            // The type is computed again here rather than read from the holder.
            bind(messageHolder, message, getItemViewType(position), showTime, useDefaultImage);
        }
    }

    private void bind(InboxMessageBaseViewHolder holder, InboxMessage message, int type, boolean showTime, boolean useDefaultImage) {
        // Each holder kind gets the same arguments through its own cast; a holder of none of these
        // kinds gets no bind call.
        if (holder instanceof InboxTypeTextViewHolder) {
            ((InboxTypeTextViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        } else if (holder instanceof InboxTypePhotoViewHolder) {
            ((InboxTypePhotoViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        } else if (holder instanceof InboxTypeVideoViewHolder) {
            ((InboxTypeVideoViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        } else if (holder instanceof InboxTypeAudioViewHolder) {
            ((InboxTypeAudioViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        } else if (holder instanceof InboxTypeStickerViewHolder) {
            ((InboxTypeStickerViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        } else if (holder instanceof InboxTypeGiphyViewHolder) {
            ((InboxTypeGiphyViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        } else if (holder instanceof InboxLeftTypeReportedViewHolder) {
            ((InboxLeftTypeReportedViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        } else if (holder instanceof InboxLeftTypeFlashViewHolder) {
            ((InboxLeftTypeFlashViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        } else if (holder instanceof InboxRightTypeFlashViewHolder) {
            ((InboxRightTypeFlashViewHolder) holder).bind(message, messages.size(), type, showTime, selectedIds, useDefaultImage);
        }
    }
}
