/*
 * Shows one inbox conversation as a swipeable row: an avatar with a verified badge and an unread
 * border, the other user's name, a one-line preview of the latest message, a time label and a
 * new-message badge. bind gathers the unread flag, the pending-encounter flag and the other user
 * from the inbox service. It then fills the avatar, name, preview and read state in that order and
 * closes any open swipe menu. One debounced click listener routes taps on the row, avatar, unmatch
 * menu and delete menu to the adapter's listener, passing the conversation stored by the last
 * bind.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.util.CollectionUtils;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.widgets.swipelayout.listener.SimpleSwipeSwitchListener;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;
import com.mingle.global.widgets.swipelayout.view.SwipeLayout;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.utils.InboxUtils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.UrlHelper;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojioneHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ConversationViewHolder extends RecyclerView.ViewHolder {

    /**
     * May be null; every click path checks it before calling.
     */
    private final InboxConversationsRecyclerViewAdapter.OnItemClickListener clickListener;
    /**
     * Set by bind and read later by the click handler, so a click reports the conversation last
     * bound to this row.
     */
    private InboxConversation conversation;
    /**
     * Tells sent messages from received ones by comparing a sender's id with this user's inbox
     * user id.
     */
    private final User currentUser;
    private final CompositeDisposable disposables = new CompositeDisposable();
    final CircleImageView avatarView;
    private final CircleImageView verifiedBadge;
    private final TextView friendNameView;
    private final ImageView messageTypeIcon;
    private final EmojiAppCompatTextView messageText;
    private final TextView timeView;
    private final TextView newMessageCountView;
    private final SwipeHorizontalLayout swipeLayout;
    private final ConstraintLayout contentLayout;
    private final View unmatchMenu;
    private final View deleteMenu;

    public ConversationViewHolder(View itemView, InboxConversationsRecyclerViewAdapter.OnItemClickListener clickListener, User currentUser) {
        super(itemView);
        this.clickListener = clickListener;
        this.currentUser = currentUser;
        // The item view itself must be a SwipeHorizontalLayout, or this cast throws
        // ClassCastException.
        this.swipeLayout = (SwipeHorizontalLayout) itemView;
        this.contentLayout = itemView.findViewById(R.id.swipeLayoutContent);
        this.avatarView = itemView.findViewById(R.id.avatarView);
        this.verifiedBadge = itemView.findViewById(R.id.imgVerified);
        this.friendNameView = itemView.findViewById(R.id.tv_friend_user_name);
        this.messageTypeIcon = itemView.findViewById(R.id.iv_message_type);

        this.messageText = itemView.findViewById(R.id.tv_message);
        this.timeView = itemView.findViewById(R.id.tv_time_description);
        this.newMessageCountView = itemView.findViewById(R.id.tv_new_message_count);

        this.unmatchMenu = itemView.findViewById(R.id.menu_unmatch);
        this.deleteMenu = itemView.findViewById(R.id.menu_delete);

        // A mask of 0 turns off automatic linking, so URLs, phone numbers or emails in a preview
        // are not made clickable.
        messageText.setAutoLinkMask(0);

        // Clears the pressed highlight on the content whenever the end menu finishes opening or
        // closing, so a swipe does not leave the row looking pressed.
        swipeLayout.setSwipeListener(new SimpleSwipeSwitchListener() {
            @Override
            public void endMenuClosed(SwipeLayout layout) {
                super.endMenuClosed(layout);
                contentLayout.setPressed(false);
            }

            @Override
            public void endMenuOpened(SwipeLayout layout) {
                super.endMenuOpened(layout);
                contentLayout.setPressed(false);
            }
        });

        // One debounced listener serves four views and tells them apart by view id. Each branch
        // requires a listener and a bound adapter position, because getBindingAdapterPosition
        // returns NO_POSITION while the row is being removed or is not yet laid out.
        DebouncedOnClickListener debouncedOnClickListener = new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                int viewId = view.getId();

                // Row taps reach onItemClick only when the root view's id is swipe_layout.
                if (viewId == R.id.swipe_layout) {
                    if (ConversationViewHolder.this.clickListener != null && hasValidPosition()) {
                        ConversationViewHolder.this.clickListener.onItemClick(view, getBindingAdapterPosition(), conversation);
                    }
                } else if (viewId == R.id.avatarView) {
                    // Avatar taps are ignored while the conversation has pending encounter users,
                    // the same state in which the name is masked and the avatar blurred.
                    if (ConversationViewHolder.this.clickListener != null && hasValidPosition() && !conversation.hasPendingEncounterUsers()) {
                        ConversationViewHolder.this.clickListener.onItemAvatarClick(avatarView, getBindingAdapterPosition(), conversation);
                    }
                } else if (viewId == R.id.menu_unmatch) {
                    if (ConversationViewHolder.this.clickListener != null && hasValidPosition()) {
                        ConversationViewHolder.this.clickListener.onItemUnmatchClick(unmatchMenu, getBindingAdapterPosition(), conversation);
                    }
                } else if (viewId == R.id.menu_delete) {
                    if (ConversationViewHolder.this.clickListener != null && hasValidPosition()) {
                        ConversationViewHolder.this.clickListener.onItemDeleteClick(deleteMenu, getBindingAdapterPosition(), conversation);
                    }
                }
            }
        };

        swipeLayout.setOnClickListener(debouncedOnClickListener);
        avatarView.setOnClickListener(debouncedOnClickListener);
        unmatchMenu.setOnClickListener(debouncedOnClickListener);
        deleteMenu.setOnClickListener(debouncedOnClickListener);
    }

    /**
     * Takes the conversation's own name first, then the other user's name, and otherwise an empty
     * string. The chosen name is masked while encounter users are pending.
     */
    private void bindName(InboxConversation conversation, InboxUser user) {
        String name = "";
        if (!TextUtils.isEmpty(conversation.getName())) {
            name = conversation.getName();
        } else if (user != null && !TextUtils.isEmpty(user.getName())) {
            name = user.getName();
        }
        friendNameView.setText(conversation.hasPendingEncounterUsers() ? TwineUtils.maskString(name) : name);

        // Zodiac wins when both zodiac and personality are set. The last branch clears the end
        // icon, so a recycled row does not keep the icon of the conversation it showed before.
        if (conversation.isEncounterZodiac()) {
            friendNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_zodiac, 0);
        } else if (conversation.isEncounterPersonality()) {
            friendNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_personality, 0);
        } else {
            friendNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Fills the preview icon and text for the newest message worth showing. Every path sets both,
     * since a recycled row would otherwise keep its old values.
     */
    private void bindLastMessage(InboxConversation conversation) {
        Context context = itemView.getContext();
        ArrayList<InboxMessage> messages = conversation.getMessages();
        if (CollectionUtils.isEmpty(messages)) {
            messageTypeIcon.setVisibility(View.GONE);
            messageText.setText("");
            return;
        }

        // Newest message, skipping flash messages that have already been viewed
        InboxMessage lastMessage = null;
        // Walks from the end and takes the first non-null message that is either not a flash
        // message (duration 0 or less) or not yet viewed (viewedAt 0). For a list of a text
        // message followed by a viewed flash photo, index 1 is skipped and the text is picked. If
        // every message is null or a viewed flash, lastMessage stays null.
        for (int i = messages.size() - 1; i >= 0; i--) {
            InboxMessage msg = messages.get(i);

            if (msg != null && (msg.getFlashDuration() <= 0 || msg.getViewedAt() == 0L)) {
                lastMessage = msg;
                break;
            }
        }

        if (lastMessage != null) {
            // A flash message picks its icon by what it carries, checked in the order text, photo,
            // audio, video. A photo, audio or video counts only when it has a local path or a
            // remote URL. Branches below may replace this icon or hide it.
            if (lastMessage.getFlashDuration() > 0) {
                messageTypeIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(lastMessage.getContent())) {
                    messageTypeIcon.setImageResource(R.drawable.tw_ic_text_flash);
                } else if (lastMessage.getAttachedPhoto() != null
                        && (!TextUtils.isEmpty(lastMessage.getPhotoPath()) || !TextUtils.isEmpty(lastMessage.getAttachedPhoto().getUrl()))) {
                    messageTypeIcon.setImageResource(R.drawable.tw_ic_photo_flash);
                } else if (lastMessage.getAttachedAudio() != null
                        && (!TextUtils.isEmpty(lastMessage.getAudioPath()) || !TextUtils.isEmpty(lastMessage.getAttachedAudio().getUrl()))) {
                    messageTypeIcon.setImageResource(R.drawable.tw_ic_audio_flash);
                } else if (lastMessage.getAttachedVideo() != null
                        && (!TextUtils.isEmpty(lastMessage.getVideoPath()) || !TextUtils.isEmpty(lastMessage.getAttachedVideo().getUrl()))) {
                    messageTypeIcon.setImageResource(R.drawable.tw_ic_video_flash);
                }
            }

            // A reported message shows only the reported label, whatever it contains, and the icon
            // is hidden.
            if (lastMessage.isReported()) {
                messageTypeIcon.setVisibility(View.GONE);
                messageText.setText(R.string.flag_message_reported);
                return;
            }

            String content;
            // Two fixed English system messages, compared ignoring case, are replaced with
            // localized text. Stickers and giphy messages get null content, so they fall through
            // to the attachment branches below.
            if ("You two have been matched!".equalsIgnoreCase(lastMessage.getContent())) {
                content = context.getString(R.string.inbox_message_you_two_have_been_matched);
            } else if ("You have found your \"Soul-match\"".equalsIgnoreCase(lastMessage.getContent())) {
                content = context.getString(R.string.inbox_message_you_have_found_your_soul_match);
            } else if (!TextUtils.isEmpty(lastMessage.getStickerUrl()) || "giphy".equals(lastMessage.getMessageType())) {
                content = null;
            } else {
                content = lastMessage.getContent();
            }


            // Non-empty text is handled first. Otherwise attachments are tried in the order photo
            // (only when there is no sticker URL), audio, video, sticker, giphy. A message with
            // none of these shows an empty preview.
            if (!TextUtils.isEmpty(content)) {
                // A thumbnail URL means the preview is shown as a photo; the label depends on
                // whether the sender's id equals the current user's inbox user id.
                if (!TextUtils.isEmpty(lastMessage.getThumbnailUrl())) {
                    messageTypeIcon.setVisibility(View.VISIBLE);
                    messageTypeIcon.setImageResource(R.drawable.tw_ic_photo_message);
                    if (lastMessage.getUser() != null && currentUser != null && lastMessage.getUser().getId() == currentUser.getInboxUserId()) {
                        messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_photo_attached_sent));
                    } else {
                        messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_photo_attached_received));
                    }
                } else {
                    // Text for which UrlHelper.extractVideoId returns an id is shown as a video.
                    // This branch always uses the received label, whoever sent it.
                    String videoId = UrlHelper.extractVideoId(content);
                    if (videoId != null) {
                        messageTypeIcon.setVisibility(View.VISIBLE);
                        messageTypeIcon.setImageResource(R.drawable.tw_ic_video_message);
                        messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_video_attached_received));
                    } else {
                        messageTypeIcon.setVisibility(View.GONE);

                        messageText.setText(EmojioneHelper.a(content, false));
                    }
                }
            } else if (TextUtils.isEmpty(lastMessage.getStickerUrl()) && lastMessage.getAttachedPhoto() != null
                    && (!TextUtils.isEmpty(lastMessage.getPhotoPath()) || !TextUtils.isEmpty(lastMessage.getAttachedPhoto().getUrl()))) {
                messageTypeIcon.setVisibility(View.VISIBLE);
                messageTypeIcon.setImageResource(R.drawable.tw_ic_photo_message);

                // Shows the sent label when the sender's id matches the current user's inbox user
                // id, and the received label otherwise, including when the sender is null.
                if (lastMessage.getUser() != null && lastMessage.getUser().getId() == currentUser.getInboxUserId()) {
                    messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_photo_attached_sent));
                } else {
                    messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_photo_attached_received));
                }
            } else if (lastMessage.getAttachedAudio() != null
                    && (!TextUtils.isEmpty(lastMessage.getAudioPath()) || !TextUtils.isEmpty(lastMessage.getAttachedAudio().getUrl()))) {
                messageTypeIcon.setVisibility(View.VISIBLE);
                messageTypeIcon.setImageResource(R.drawable.tw_ic_audio_message);

                if (lastMessage.getUser() != null && lastMessage.getUser().getId() == currentUser.getInboxUserId()) {
                    messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_audio_attached_sent));
                } else {
                    messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_audio_attached_received));
                }
            } else if (lastMessage.getAttachedVideo() != null
                    && (!TextUtils.isEmpty(lastMessage.getVideoPath()) || !TextUtils.isEmpty(lastMessage.getAttachedVideo().getUrl()))) {
                messageTypeIcon.setVisibility(View.VISIBLE);
                messageTypeIcon.setImageResource(R.drawable.tw_ic_video_message);

                if (lastMessage.getUser() != null && lastMessage.getUser().getId() == currentUser.getInboxUserId()) {
                    messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_video_attached_sent));
                } else {
                    messageText.setText(context.getResources().getString(R.string.inbox_conversation_message_video_attached_received));
                }
            } else if (!TextUtils.isEmpty(lastMessage.getStickerUrl())) {
                // Stickers reuse the photo icon with their own labels; the giphy branch below does
                // the same with gif labels.
                messageTypeIcon.setVisibility(View.VISIBLE);
                messageTypeIcon.setImageResource(R.drawable.tw_ic_photo_message);

                if (lastMessage.getUser() != null && lastMessage.getUser().getId() == currentUser.getInboxUserId()) {
                    messageText.setText(context.getString(R.string.inbox_conversation_message_sticker_attached_sent));
                } else {
                    messageText.setText(context.getString(R.string.inbox_conversation_message_sticker_attached_received));
                }
            } else if ("giphy".equals(lastMessage.getMessageType())) {
                messageTypeIcon.setVisibility(View.VISIBLE);
                messageTypeIcon.setImageResource(R.drawable.tw_ic_photo_message);

                if (lastMessage.getUser() != null && lastMessage.getUser().getId() == currentUser.getInboxUserId()) {
                    messageText.setText(context.getString(R.string.inbox_conversation_message_gif_attached_sent));
                } else {
                    messageText.setText(context.getString(R.string.inbox_conversation_message_gif_attached_received));
                }
            } else {
                messageTypeIcon.setVisibility(View.GONE);
                messageText.setText("");
            }
        } else {
            // Reached when no message qualifies, for example when every message is a viewed flash
            // message.
            messageTypeIcon.setVisibility(View.GONE);
            messageText.setText("");
        }
    }

    /**
     * Loads the avatar when the user has a URL and shows the default image otherwise. The border
     * marks unread rows: 2 dp in the secondary colour versus 1 dp in the inbox border colour.
     */
    private void bindAvatar(InboxUser user, boolean unread, boolean pendingEncounterUsers) {
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                GlideUtil.withGlide(avatarView.getContext(), glide -> loadAvatar(user, pendingEncounterUsers, glide));
            } else {
                avatarView.setImageResource(R.drawable.tw_user_default_avatar);
            }
            verifiedBadge.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
        } else {
            avatarView.setImageResource(R.drawable.tw_user_default_avatar);
        }

        if (unread) {
            avatarView.setBorderColor(ContextCompat.getColor(avatarView.getContext(), R.color.tw_secondaryColor));
            avatarView.setBorderWidth(PixelUtil.dpToPx(avatarView.getContext(), 2));
        } else {
            avatarView.setBorderColor(ContextCompat.getColor(avatarView.getContext(), R.color.tw_inbox_border_color));
            avatarView.setBorderWidth(PixelUtil.dpToPx(avatarView.getContext(), 1));
        }
    }

    /**
     * False while the holder has no adapter position, for example during removal; the click
     * handlers use it to drop such taps.
     */
    private boolean hasValidPosition() {
        return getBindingAdapterPosition() != RecyclerView.NO_POSITION;
    }

    /**
     * A masked avatar is blurred with BlurTransformation at 100, and an unmasked one is
     * center-cropped. The default avatar serves as both placeholder and error image.
     */
    private void loadAvatar(InboxUser user, boolean isMasked, RequestManager glide) {
        glide.load(user.getAvatarUrl())
                .placeholder(R.drawable.tw_user_default_avatar)
                .error(R.drawable.tw_user_default_avatar)
                .transform(isMasked ? new BlurTransformation(TwineApplication.getInstance(), 100) : new CenterCrop())
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Posts the retry to the main looper instead of starting a new load inside
                        // this failure callback. Returning false lets Glide still show the error
                        // drawable.
                        new Handler(Looper.getMainLooper()).post(() -> retryLoadAvatar(user, isMasked));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the image on the target as usual.
                        return false;
                    }

                    // Retries the avatar with a ".jpg" suffix appended to its URL
                    private void loadFallbackAvatar(InboxUser user, boolean isMasked, RequestManager glide) {
                        // This request has no listener, so a failed avatar gets at most one retry
                        // per load. For example, a URL ending in /a1 is retried as /a1.jpg.
                        glide.load(user.getAvatarUrl() + ".jpg")
                                .placeholder(R.drawable.tw_user_default_avatar)
                                .error(R.drawable.tw_user_default_avatar)
                                .transform(isMasked ? new BlurTransformation(TwineApplication.getInstance(), 100) : new CenterCrop())
                                .dontAnimate()
                                .into(avatarView);
                    }

                    private void retryLoadAvatar(InboxUser user, boolean isMasked) {
                        Context context = avatarView.getContext();
                        // The retry runs only if TwineUtils.isActivityAlive accepts the avatar's
                        // context, since the screen may have closed before the posted task runs.
                        if (TwineUtils.isActivityAlive(context)) {
                            GlideUtil.withGlide(context, glide -> loadFallbackAvatar(user, isMasked, glide));
                        }
                    }
                })
                .into(avatarView);
    }

    /**
     * Unread rows get a bold name and preview, the unread colour and a count badge from
     * getNewMessagesCount. Read rows use normal weight and hide the badge as INVISIBLE, which
     * keeps its space in the layout.
     */
    private void bindReadState(InboxConversation conversation, boolean unread) {
        Context context = itemView.getContext();
        if (unread) {
            friendNameView.setTypeface(null, Typeface.BOLD);
            messageText.setTypeface(null, Typeface.BOLD);
            messageText.setTextColor(ContextCompat.getColor(context, R.color.charm_name_color_unread));
            TwineUtils.setBadgeCount(newMessageCountView, conversation.getNewMessagesCount());
        } else {
            friendNameView.setTypeface(null, Typeface.NORMAL);
            messageText.setTypeface(null, Typeface.NORMAL);
            messageText.setTextColor(ContextCompat.getColor(context, R.color.charm_name_color_read));
            newMessageCountView.setVisibility(View.INVISIBLE);
        }

        // The last message time is read with a pattern for timestamps that carry a zone offset,
        // then turned into a description by TwineDateTimeUtil.formatTimeDescription.
        timeView.setText(TwineDateTimeUtil.formatTimeDescription(context, conversation.getLastMessageCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
    }

    public void bind(InboxConversation conversation) {
        // Does nothing when the conversation or the inbox service is null, leaving the row as it
        // was last bound.
        if (conversation != null && TwineApplication.getInstance().getInboxService() != null) {
            this.conversation = conversation;
            boolean unread = InboxUtils.isUnread(conversation);
            boolean pendingEncounterUsers = conversation.hasPendingEncounterUsers();
            InboxUser inboxUser = TwineApplication.getInstance().getInboxService().getOtherUser(conversation);

            bindAvatar(inboxUser, unread, pendingEncounterUsers);
            bindName(conversation, inboxUser);
            bindLastMessage(conversation);
            bindReadState(conversation, unread);

            // Closes any swipe menu left open while this holder showed another row.
            swipeLayout.smoothCloseMenu();
        }
    }

    /**
     * clear disposes the held subscriptions but, unlike dispose, keeps the container usable for
     * later additions.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
    }
}
