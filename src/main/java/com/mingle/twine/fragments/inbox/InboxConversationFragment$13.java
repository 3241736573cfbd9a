/*
 * Debounced click handler shared by the conversation screen's buttons: onSingleClick compares the
 * clicked view with fields of the fragment's binding and routes it to one action. Most actions run
 * through fragment.withActivity, so they get the host activity, and several then cast it to
 * BaseTwineActivity for unblock, like or ad calls. It keeps no state of its own and reads the
 * fragment's conversation, partnerInboxUser, partnerFeedUser and currentInboxUser, which may still
 * be null before the conversation loads.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.tracking.TrackingUtil;

import java.util.HashMap;
import java.util.Map;

class InboxConversationFragment$13 extends SingleDebounceClickListener {
    final InboxConversationFragment fragment;

    InboxConversationFragment$13(final InboxConversationFragment fragment, final long intervalMillis) {
        super(intervalMillis);
        this.fragment = fragment;
    }

    /**
     * Unblocks by the partner's inbox record, passing its getTwineUserId value first and its inbox
     * id second; nothing happens until both the conversation and the partner inbox user are
     * loaded.
     */
    private void unblockPartner(final FragmentActivity fragmentActivity) {
        if (this.fragment.conversation != null && this.fragment.partnerInboxUser != null) {
            ((BaseTwineActivity) fragmentActivity).unblockUser(this.fragment.partnerInboxUser.getTwineUserId(), this.fragment.partnerInboxUser.getId());
        }
    }

    /**
     * Opens PowerAccountActivity with the "read_receipt" source key, started from the fragment.
     */
    private void openReadReceiptPowerAccount(final FragmentActivity fragmentActivity) {
        final Intent intent = PowerAccountActivity.newIntent(fragmentActivity, "read_receipt");
        this.fragment.startActivity(intent);
    }

    /**
     * The verify screen is not opened here: the interstitial is shown first and the callback
     * starts the screen in onAdFinished. Hosts that are not a BaseTwineActivity get nothing.
     */
    private void showVerifyPhoto(final FragmentActivity fragmentActivity) {
        if (fragmentActivity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) fragmentActivity).showInterstitialAd(new InboxConversationFragment$13$1(this, fragmentActivity));
        }
    }

    /**
     * Logs a "find_out" encounter-popup action, then shows the conversation's compatibility
     * description under a fixed title; without a loaded conversation neither happens.
     */
    private void showCompatibilityInfo(final FragmentActivity fragmentActivity) {
        if (this.fragment.conversation != null) {
            TrackingUtil.logEncounterPopupAction(this.fragment.getTrackingConversationType(), "find_out");
            TwineDialogHelper.showMessageDialog(fragmentActivity, this.fragment.getString(R.string.encounter_what_make_compatible), this.fragment.conversation.getCompatibilityDescription(), null, 8388611);
        }
    }

    /**
     * Positive action of the unblock prompt in likePartner; it takes the ids from partnerFeedUser,
     * feed id first and inbox id second, in the same order as unblockPartner.
     */
    private void onUnblockConfirmed(final FragmentActivity fragmentActivity, final View view) {
        ((BaseTwineActivity) fragmentActivity).unblockUser(this.fragment.partnerFeedUser.getId(), this.fragment.partnerFeedUser.getInboxUserId());
    }

    /**
     * Checks run in this order: a user with no approved media is stopped when the channel requires
     * a photo to like; a partner on the current user's block list gets an unblock prompt;
     * otherwise the like is sent. With no current user, nothing happens.
     */
    private void likePartner(final FragmentActivity fragmentActivity) {
        if (fragmentActivity instanceof BaseTwineActivity) {
            final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                if (!currentUser.hasApprovedMedia() && currentUser.getChannelSettings().isPhotoRequiredForLike()) {
                    ((BaseTwineActivity) fragmentActivity).showPhotoRequiredDialog();
                }
                else if (ArrayUtil.contains(currentUser.getBlockedUserIds(), this.fragment.partnerFeedUser.getId())) {
                    // The confirm action only unblocks; the like is not sent after unblocking, so
                    // the user must tap like again.
                    TwineDialogHelper.showConfirmDialog(fragmentActivity, "", this.fragment.getString(R.string.tw_unblock_required), v -> this.onUnblockConfirmed(fragmentActivity, v), null);
                }
                else {
                    final Map hashMap = new HashMap<>();
                    hashMap.put("like_source", "encounter_like");
                    ((BaseTwineActivity) fragmentActivity).likeFeedUser(this.fragment.partnerFeedUser, hashMap, "conversation");
                    // The feed like above is sent even when no inbox service is available; only
                    // the encounter like on the conversation is then skipped.
                    final InboxService inboxService = TwineApplication.getInstance().getInboxService();
                    if (inboxService != null) {
                        inboxService.addEncounterLike(this.fragment.conversation, this.fragment.currentInboxUser.getId());
                    }
                }
            }
        }
    }

    @Override
    public void onSingleClick(final View view) {
        // Branch order decides routing: unblock is tested first, both scroll buttons fall through
        // to the last else, and any view that matches no button is ignored.
        if (view == this.fragment.binding.unblockButton) {
            this.fragment.withActivity(fragmentActivity -> this.unblockPartner(fragmentActivity));
        }
        else if (view != this.fragment.binding.scrollToBottomButton && view != this.fragment.binding.newMessagesButton) {
            if (view == this.fragment.binding.readReceiptButton) {
                this.fragment.withActivity(fragmentActivity -> this.openReadReceiptPowerAccount(fragmentActivity));
            }
            else if (view == this.fragment.binding.verifyPhotoButton) {
                this.fragment.withActivity(fragmentActivity -> this.showVerifyPhoto(fragmentActivity));
            }
            else if (view == this.fragment.binding.partnerActionButton) {
                // Partner action and icebreaker call the fragment directly, without withActivity.
                this.fragment.onPartnerAction(this.fragment.partnerFeedUser);
            }
            else if (view == this.fragment.binding.icebreakerButton) {
                this.fragment.showIcebreakerGenerator();
            }
            else if (view != this.fragment.binding.encounterHeader.findOutButton && view != this.fragment.binding.encounterPanel.findOutButton) {
                if (view == this.fragment.binding.encounterHeader.likeButton || view == this.fragment.binding.encounterPanel.likeButton) {
                    // Prevents a second like: skipped when the conversation already holds an
                    // encounter like from the current inbox user, or when the conversation or
                    // current inbox user is not loaded.
                    if (this.fragment.conversation != null && this.fragment.currentInboxUser != null && !this.fragment.conversation.containsEncounterLikeByUserId(this.fragment.currentInboxUser.getId())) {
                        this.fragment.withActivity(fragmentActivity -> this.likePartner(fragmentActivity));
                    }
                }
            }
            else {
                this.fragment.withActivity(fragmentActivity -> this.showCompatibilityInfo(fragmentActivity));
            }
        }
        else {
            this.fragment.scrollToBottom();
        }
    }
}
