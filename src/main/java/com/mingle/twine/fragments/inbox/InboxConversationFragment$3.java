/*
 * Item-click listener for the message list, mapping adapter positions to messages through
 * fragment.messagesAdapter. A message tap redraws that row and, for a message not eligible for
 * contact, shows an interstitial. A report tap opens the message report dialog; when it succeeds
 * the message is flagged, its row redrawn, and, unless the partner is already blocked, the user is
 * offered to report the partner too. An avatar tap passes the sender to the fragment's profile
 * handler.
 */
package com.mingle.twine.fragments.inbox;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.innovate.KoreaSocial.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.report.ReportMessageDialogFragment;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;

class InboxConversationFragment$3 implements InboxMessagesRecycleViewAdapter.OnItemClickListener {
    final InboxConversationFragment fragment;
    
    InboxConversationFragment$3(final InboxConversationFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * notifyItemChanged runs before the lookup, so the row redraws even when the message is null
     * or is eligible for contact.
     */
    private void handleMessageClick(final int position, final FragmentActivity fragmentActivity) {
        if (this.fragment.messagesAdapter != null) {
            this.fragment.messagesAdapter.notifyItemChanged(position);
            final InboxMessage message = this.fragment.messagesAdapter.getMessage(position);
            if (message != null && message.isNotEligibleForContact() && fragmentActivity instanceof BaseTwineActivity) {
                ((BaseTwineActivity)fragmentActivity).showInterstitialAd(new InboxConversationFragment$3$1(this, fragmentActivity));
            }
        }
    }
    
    /**
     * "Yes" answer to the follow-up prompt: opens the user report with the partner's feed id,
     * inbox id and display name.
     */
    private void reportUser(final View view) {
        ReportUserDialogFragment.show(this.fragment.requireContext(), this.fragment.partnerFeedUser.getId(), this.fragment.partnerFeedUser.getInboxUserId(), this.fragment.getPartnerName());
    }
    
    /**
     * "No" answer: ends the report flow on the host, if it is a BaseTwineActivity.
     */
    private static void onReportUserDeclined(final FragmentActivity fragmentActivity, final View view) {
        if (fragmentActivity instanceof BaseTwineActivity) {
            ((BaseTwineActivity)fragmentActivity).finishReportFlow();
        }
    }
    
    /**
     * Runs when the message report dialog returns a report id; the id itself is not used here.
     */
    private void onMessageReported(final InboxMessage message, final FragmentActivity fragmentActivity, final long reportId) {
        try {
            message.setFlagged(true);
            // The row is found by looking the message up in the conversation's message list, not
            // by the clicked position; a result of -1 skips the redraw.
            final int index = this.fragment.conversation.getMessages().indexOf(message);
            if (index != -1) {
                this.fragment.messagesAdapter.notifyItemChanged(index);
            }
            // A partner already blocked gets no follow-up "report this user too" prompt.
            if (!UserDataManager.INSTANCE.isFeedUserBlocked(this.fragment.partnerFeedUser)) {
                TwineDialogHelper.showYesNoDialog(this.fragment.getContext(), "", this.fragment.getString(R.string.flag_report_this_user_also), view -> this.reportUser(view), view -> onReportUserDeclined(fragmentActivity, view));
            }
        }
        catch (final Exception e) {
        }
    }
    
    private void reportMessage(final int position, final FragmentActivity fragmentActivity) {
        // Needs both the adapter and the partner feed user; a message already flagged gets a short
        // toast instead of a second report dialog.
        if (this.fragment.messagesAdapter != null && this.fragment.partnerFeedUser != null) {
            final InboxMessage message = this.fragment.messagesAdapter.getMessage(position);
            if (message != null) {
                if (!message.isFlagged()) {
                    ReportMessageDialogFragment.show(fragmentActivity, message.getId(), this.fragment.getPartnerName(), reportId -> this.onMessageReported(message, fragmentActivity, reportId));
                }
                else {
                    Toast.makeText(this.fragment.requireContext(), R.string.flag_message_already, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    @Override
    public void onMessageClick(final int position) {
        this.fragment.withActivity(fragmentActivity -> this.handleMessageClick(position, fragmentActivity));
    }
    
    @Override
    public void onReportClick(final int position) {
        this.fragment.withActivity(fragmentActivity -> this.reportMessage(position, fragmentActivity));
    }
    
    @Override
    public void onAvatarClick(final View view, final int position) {
        // Nothing opens when the adapter is missing, no message exists at that position, or the
        // message has no user.
        if (this.fragment.messagesAdapter != null) {
            final InboxMessage message = this.fragment.messagesAdapter.getMessage(position);
            if (message != null && message.getUser() != null) {
                this.fragment.onUserProfileClicked(message.getUser());
            }
        }
    }
}
