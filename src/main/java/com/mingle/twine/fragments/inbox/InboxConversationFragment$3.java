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
    final InboxConversationFragment this$0;
    
    InboxConversationFragment$3(final InboxConversationFragment this$0) {
        this.this$0 = this$0;
    }
    
    private void handleMessageClick(final int n, final FragmentActivity fragmentActivity) {
        // The row is refreshed on every click; the ad is shown only for messages not eligible for
        // contact.
        if (this.this$0.messagesAdapter != null) {
            this.this$0.messagesAdapter.notifyItemChanged(n);
            final InboxMessage message = this.this$0.messagesAdapter.getMessage(n);
            if (message != null && message.isNotEligibleForContact() && fragmentActivity instanceof BaseTwineActivity) {
                ((BaseTwineActivity)fragmentActivity).showInterstitialAd(new InboxConversationFragment$3$1(this, fragmentActivity));
            }
        }
    }
    
    private void reportUser(final View view) {
        // Assumes partnerFeedUser is set, which reportMessage checked before the dialog opened.
        ReportUserDialogFragment.show(this.this$0.requireContext(), this.this$0.partnerFeedUser.getId(), this.this$0.partnerFeedUser.getInboxUserId(), this.this$0.getPartnerName());
    }
    
    private static void onReportUserDeclined(final FragmentActivity fragmentActivity, final View view) {
        if (fragmentActivity instanceof BaseTwineActivity) {
            ((BaseTwineActivity)fragmentActivity).finishReportFlow();
        }
    }
    
    private void onMessageReported(final InboxMessage message, final FragmentActivity fragmentActivity, final long n) {
        // Any exception while marking the report is swallowed, so a failure here leaves no dialog
        // and no error.
        try {
            message.setFlagged(true);
            final int index = this.this$0.conversation.getMessages().indexOf(message);
            // The message may no longer be in the conversation list, in which case no row is
            // refreshed.
            if (index != -1) {
                this.this$0.messagesAdapter.notifyItemChanged(index);
            }
            // Offers to report the user too only when the partner is not already blocked.
            if (!UserDataManager.INSTANCE.isFeedUserBlocked(this.this$0.partnerFeedUser)) {
                TwineDialogHelper.showYesNoDialog(this.this$0.getContext(), "", this.this$0.getString(R.string.flag_report_this_user_also), view -> this.reportUser(view), view -> onReportUserDeclined(fragmentActivity, view));
            }
        }
        catch (final Exception e) {
        }
    }
    
    private void reportMessage(final int n, final FragmentActivity fragmentActivity) {
        if (this.this$0.messagesAdapter != null && this.this$0.partnerFeedUser != null) {
            final InboxMessage message = this.this$0.messagesAdapter.getMessage(n);
            if (message != null) {
                // An already flagged message is not reported twice; the user gets a toast instead.
                if (!message.isFlagged()) {
                    ReportMessageDialogFragment.show(fragmentActivity, message.getId(), this.this$0.getPartnerName(), reportId -> this.onMessageReported(message, fragmentActivity, reportId));
                }
                else {
                    Toast.makeText(this.this$0.requireContext(), R.string.flag_message_already, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    @Override
    public void onMessageClick(final int n) {
        this.this$0.withActivity(fragmentActivity -> this.handleMessageClick(n, fragmentActivity));
    }
    
    @Override
    public void onReportClick(final int n) {
        this.this$0.withActivity(fragmentActivity -> this.reportMessage(n, fragmentActivity));
    }
    
    @Override
    public void onAvatarClick(final View view, final int n) {
        if (this.this$0.messagesAdapter != null) {
            final InboxMessage message = this.this$0.messagesAdapter.getMessage(n);
            if (message != null && message.getUser() != null) {
                this.this$0.onUserProfileClicked(message.getUser());
            }
        }
    }
}
