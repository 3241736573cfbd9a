/*
 * Binds the parts shared by every inbox message row: bubble shape, avatar, time label, selection,
 * long press, resend and the "seen" label. `bind` follows one of two paths chosen by `leftSide`.
 * The left path picks the bubble shape, shows or hides the avatar, then loads it. The right path
 * picks the bubble, shows or hides the resend button, then the seen label. Both paths end by
 * wiring time and selection. Subclasses call `bind` first and then add their own views.
 * `setSeenTimes` must be called before binding for the seen label to appear. Selection state lives
 * in the caller's `selectedIds` list, which rows edit in place.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.ThemeUtil;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxSeenTime;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxMessageBaseBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class InboxMessageBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fixed at construction. True selects the incoming layout with an avatar; false selects the
     * outgoing layout with resend and seen label.
     */
    protected final boolean leftSide;

    protected InboxMessageBaseBinding binding;
    protected InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener;
    protected InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener;
    protected InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener;
    /**
     * Weak so a recycled holder does not keep a finished activity alive; readers must handle get()
     * returning null.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Read by `bindSeenLabel`; null or empty means no seen label is ever shown.
     */
    protected ArrayList<InboxSeenTime> seenTimes;

    public InboxMessageBaseViewHolder(InboxMessageBaseBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity, boolean leftSide) {
        super(binding.rootView);
        this.binding = binding;
        this.leftSide = leftSide;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.retryListener = retryListener;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Types 10 through 16 return true. For those types the long-click payload is flagged and
     * bubble shapes are chosen differently in `bind`. For example, 12 gives true and 3 gives
     * false.
     */
    public static boolean isSpecialType(int type){
        switch (type){
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return true;

            default:
                return false;
        }
    }

    /**
     * Hides the button before calling the listener so a repeat tap cannot resend twice; a later
     * bind with "failed" status shows it again.
     */
    private void onRetryClicked(InboxMessage message, View view) {
        if (retryListener != null) {
            binding.resendImage.setVisibility(View.GONE);
            retryListener.onRetry(message);
        }
    }

    /**
     * Returns true so the long press is consumed and the selection tap on the same view does not
     * also fire. The last two arguments are whether the type is 10 or 20 and whether it is not one
     * of types 10–16.
     */
    private boolean onItemLongClicked(View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(view, getBindingAdapterPosition(), isOwnType(getItemViewType()),!isSpecialType(getItemViewType()));
        }
        return true;
    }

    private void onSelectClicked(InboxMessage message, ArrayList<Long> selectedIds, View view) {
        toggleSelection(message, selectedIds);
    }

    /**
     * With `useDefaultImage` the avatar is blurred at radius 100 instead of centre-cropped. Both
     * the first load and the fallback use the same transform.
     */
    private void loadAvatar(InboxUser user, boolean useDefaultImage, ImageView imageView, RequestManager requestManager) {
        requestManager
                .load(user.getPhotoUrl())
                .placeholder(R.drawable.tw_user_default_avatar)
                .error(R.drawable.tw_user_default_avatar)
                .dontAnimate()
                .transform(useDefaultImage ? new BlurTransformation(TwineApplication.getInstance(), 100) : new CenterCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure a second load is posted to the main thread, since this
                        // callback may run off it. Returning false lets Glide still show the error
                        // drawable until the retry finishes.
                        new Handler(Looper.getMainLooper()).post(() -> retryAvatarLoad(imageView, user, useDefaultImage));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the image into the view as usual.
                        return false;
                    }

                    // retries with the photo URL plus a ".jpg" suffix
                    private void retryAvatarLoad(ImageView imageView, InboxUser user, boolean useDefaultImage) {
                        GlideUtil.withRequestManager(
                                imageView.getContext(),
                                requestManager -> loadJpegFallback(user, useDefaultImage, imageView, requestManager));
                    }

                    private void loadJpegFallback(InboxUser user, boolean useDefaultImage, ImageView imageView, RequestManager requestManager) {
                        // Has no failure listener, so if the ".jpg" URL also fails the error
                        // drawable stays and no more retries happen.
                        requestManager
                                .load(user.getPhotoUrl()+".jpg")
                                .placeholder(R.drawable.tw_user_default_avatar)
                                .error(R.drawable.tw_user_default_avatar)
                                .dontAnimate()
                                .transform(useDefaultImage ? new BlurTransformation(TwineApplication.getInstance(), 100) : new CenterCrop())
                                .into(imageView);
                    }
                })
                .into(imageView);
    }

    private void onAvatarClicked(InboxUser user, ImageView imageView, View view) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // Taps on an unknown user or on the viewer's own avatar do nothing; the ids are compared
        // as inbox user ids.
        if (currentUser == null || user == null || user.getId() == currentUser.getInboxUserId()) {
            return;
        }

        if (clickListener != null)
            clickListener.onAvatarClick(imageView, getBindingAdapterPosition());
    }

    private void bindTime(View view, TextView timeText, InboxMessage message, ArrayList<Long> selectedIds) {
        if(timeText!=null){
            // Both formatting here and parsing in `bindSeenLabel` assume the ISO-8601 offset
            // pattern; a creation time in another format breaks both.
            timeText.setText(TwineDateTimeUtil.formatDateTime(timeText.getContext(), message.getCreatedAt(),"yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
            // The time label shows only for selected rows, so tapping a bubble toggles both its
            // selection and its time.
            if (selectedIds.contains(message.getId())) { // selected item
                timeText.setVisibility(View.VISIBLE);
            } else {
                timeText.setVisibility(View.GONE);
            }
            // The listener is only wired when the layout has a time label; rows without one can't
            // be selected by tapping.
            view.setOnClickListener(v -> onSelectClicked(message, selectedIds, v));
        }
    }

    private void bindSeenLabel(TextView seenText, InboxMessage message) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // The seen label is a feature of unexpired power accounts; otherwise it returns at once,
        // leaving the label hidden as `bind` set it.
        if (currentUser == null || currentUser.isPowerAccountExpired()) return;

        long createdTime = DateTimeUtil.parseMillis(message.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        if (seenTimes != null && activityRef != null && activityRef.get() != null && seenTimes.size() > 0) {
            for (InboxSeenTime seenTime : seenTimes) {
                // Only the viewer's own non-flash message qualifies that another user's seen time
                // names as the last message seen.
                if (seenTime.getUserId() != currentUser.getInboxUserId() && seenTime.getLastSeenMessageId() == message.getId() && message.getUser().getId() == currentUser.getInboxUserId() && message.getFlashDuration() == 0) {
                    // Shows the label only when the seen time is not before creation. For example,
                    // created 10:00 and seen 10:05 gives "Seen" plus the formatted seen time. Seen
                    // at 09:59, or a creation time that fails to parse to a positive value, shows
                    // nothing.
                    if (createdTime > 0) {
                        String seenAt = seenTime.getSeenAt();
                        if (!TextUtils.isEmpty(seenAt)) {
                            long seenTimeValue = DateTimeUtil.parseMillis(seenAt, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                            if (createdTime <= seenTimeValue) {
                                seenText.setVisibility(View.VISIBLE);
                                seenText.setText(
                                        String.format(Locale.getDefault(),"%s %s",
                                                activityRef.get().getString(R.string.tw_inbox_seen),
                                                InboxMessagesRecycleViewAdapter.formatSeenTime(seenAt))
                                );
                                // Stops at the first qualifying seen record, so with several
                                // viewers the first matching entry in the list decides the text.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    private void bindAvatar(ImageView imageView, InboxMessage message, boolean useDefaultImage) {
        InboxUser user = message.getUser();
        if(binding.verifiedImage!=null){
            // Reset first so a recycled row never keeps a previous sender's verified badge.
            binding.verifiedImage.setVisibility(View.GONE);
        }
        if (user != null) {
            if (!TextUtils.isEmpty(user.getPhotoUrl())) {
                GlideUtil.withRequestManager(
                        imageView.getContext(),
                        requestManager -> loadAvatar(user, useDefaultImage, imageView, requestManager));
            } else {
                imageView.setImageResource(R.drawable.tw_user_default_avatar);
            }

            // Checks the avatar's current visibility, which `bind` has already set for this row.
            // That is why `bindAvatar` runs after the visibility choice: the badge only appears
            // next to a visible avatar.
            if (binding.avatarImage != null && binding.avatarImage.getVisibility() == View.VISIBLE && binding.verifiedImage != null) {
                if (user.isVerified()) {
                    binding.verifiedImage.setVisibility(View.VISIBLE);
                }
            }
        }
        // Wired even when the user is null; `onAvatarClicked` then ignores the tap.
        imageView.setOnClickListener(v -> onAvatarClicked(user, imageView, v));
    }

    protected void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        if (message == null) return;

        if (leftSide) {
            // The last adapter row always gets the tail bubble and a visible avatar. For example,
            // with messagesSize 5 the row at position 4 takes this branch.
            if (getBindingAdapterPosition() == messagesSize - 1) { // last item
                binding.messageLayout.setBackgroundResource(R.drawable.tw_speech_bubble_last_left);
                binding.avatarImage.setVisibility(View.VISIBLE);
            } else if (isSpecialType(type) &&  type != 0) {
                binding.avatarImage.setVisibility(View.INVISIBLE);
                binding.messageLayout.setBackgroundResource(R.drawable.tw_speech_bubble_left);
            } else {
                // Type 3 follows showTime: with a shown time it gets the tail bubble and avatar,
                // otherwise the plain bubble with a hidden avatar. Other types reaching here
                // always get the tail and avatar.
                if(type == 3 || (isSpecialType(type) && type != 0)){
                    if (showTime) {
                        binding.avatarImage.setVisibility(View.VISIBLE);
                        binding.messageLayout.setBackgroundResource(R.drawable.tw_speech_bubble_last_left);
                    } else {
                        binding.avatarImage.setVisibility(View.INVISIBLE);
                        binding.messageLayout.setBackgroundResource(R.drawable.tw_speech_bubble_left);
                    }
                }else {
                    binding.avatarImage.setVisibility(View.VISIBLE);
                    binding.messageLayout.setBackgroundResource(R.drawable.tw_speech_bubble_last_left);
                }

            }
            bindAvatar(binding.avatarImage, message, useDefaultImage);
        } else {
            if (binding.seenText != null) {
                // Hidden up front because `bindSeenLabel` only ever makes it visible; without this
                // a recycled row could show another message's seen text.
                binding.seenText.setVisibility(View.GONE);
            }
            if (getBindingAdapterPosition() == messagesSize - 1) { // last item
                ThemeUtil.applyBackground(binding.messageLayout, R.drawable.tw_speech_bubble_last_right, R.color.tw_primaryColor);
            } else if(!isSpecialType(type)){
                    ThemeUtil.applyBackground(binding.messageLayout, R.drawable.tw_speech_bubble_right, R.color.tw_primaryColor);

            } else {
            if((!isSpecialType(type) && type != 0)) {
                if (showTime) {
                    ThemeUtil.applyBackground(binding.messageLayout, R.drawable.tw_speech_bubble_last_right, R.color.tw_primaryColor);
                } else {
                    ThemeUtil.applyBackground(binding.messageLayout, R.drawable.tw_speech_bubble_right, R.color.tw_primaryColor);
                }
            }else {
                ThemeUtil.applyBackground(binding.messageLayout, R.drawable.tw_speech_bubble_last_right, R.color.tw_primaryColor);
            }
            }

            if ("failed".equalsIgnoreCase(message.getStatus())) {
                binding.resendImage.setVisibility(View.VISIBLE);
                binding.resendImage.setOnClickListener(v -> onRetryClicked(message, v));
            } else {
                binding.resendImage.setVisibility(View.GONE);
            }

            bindSeenLabel(binding.seenText, message);
        }

        // Runs for both sides, after the side-specific setup, and passes the shared selection list
        // so taps edit it in place.
        bindTime(binding.messageLayout, binding.timeText, message, selectedIds);
        binding.messageLayout.setOnLongClickListener(this::onItemLongClicked);

    }


    protected boolean isOwnType(int type) {
        // Only types 10 and 20 count as own. The value is sent to the long-click listener
        // alongside the special-type flag.
        return type == 10 || type == 20;
    }

    /**
     * Edits the caller's list in place: an id already present is removed, otherwise it is added,
     * so each tap flips it. The adapter is then told the row position so it can redraw.
     */
    public void toggleSelection(InboxMessage message, ArrayList<Long> selectedIds) {
        if (selectedIds.contains(message.getId())) {
            selectedIds.remove(message.getId());
        } else {
            selectedIds.add(message.getId());
        }
        try {
            // Skips the callback while the holder has no position, such as during removal. Any
            // exception from the listener is logged and swallowed, so the selection change stays
            // either way.
            if (clickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                clickListener.onItemClick(getBindingAdapterPosition());
        } catch (Exception e) {
            Log.d(e);
        }

    }


    public void setSeenTimes(ArrayList<InboxSeenTime> seenTimes) {
        this.seenTimes = seenTimes;
    }

}
