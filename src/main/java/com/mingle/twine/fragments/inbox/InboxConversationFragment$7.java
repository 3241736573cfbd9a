package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.mingle.global.utils.Log;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

/**
 * Waits for the inbox service to become available, then loads the conversation once.
 */
class InboxConversationFragment$7 implements Observer<InboxService> {
    final InboxConversationFragment this$0;
    final FragmentActivity val$activity;
    
    InboxConversationFragment$7(final InboxConversationFragment this$0, final FragmentActivity val$activity) {
        this.this$0 = this$0;
        this.val$activity = val$activity;
    }
    
    @Override
    public void onChanged(final InboxService inboxService) {
        // Null emissions mean the service is not ready; keep observing.
        if (inboxService == null) {
            return;
        }
        // Removed after the first non-null service so the load runs only once.
        TwineApplication.getInstance().getInboxServiceLiveData().removeObserver(this);
        this.this$0.currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // Looks up by conversation id, then by partner id, and falls back to an empty conversation
        // because the callable may not return null.
        Single.fromCallable(() -> {
            InboxConversation inboxConversation;
            inboxConversation = inboxService.getConversationById(this.this$0.conversationId);
            if (inboxConversation == null) {
                inboxConversation = inboxService.getConversationByUserId(this.this$0.partnerInboxUserId);
            }
            if (inboxConversation == null) {
                inboxConversation = new InboxConversation();
            }
            return inboxConversation;
        }).compose(SchedulerUtils.background()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.this$0, Lifecycle.Event.ON_DESTROY))).subscribe(conversation -> {
            // An id of 0 marks the empty placeholder, which becomes a null conversation meaning a
            // new chat.
            this.this$0.conversation = ((conversation.getId() == 0) ? null : conversation);
            if (this.this$0.conversation != null && this.this$0.conversation.isEncounterConversation()) {
                TrackingUtil.trackEncounterConversation(this.this$0.getTrackingConversationType());
            }
            this.this$0.currentInboxUser = inboxService.getCurrentInboxUser(this.this$0.conversation);
            this.this$0.partnerInboxUser = inboxService.getPartnerInboxUser(this.this$0.conversation);
            // Closes the screen when there is no current user, or when an existing conversation
            // lacks either participant; a new chat needs neither inbox user.
            if (this.this$0.currentUser == null || (this.this$0.conversation != null && (this.this$0.currentInboxUser == null || this.this$0.partnerInboxUser == null))) {
                this.val$activity.finish();
            }
            else {
                final int inboxUserId = this.this$0.currentUser.getInboxUserId();
                int partnerInboxUserId;
                // With no conversation yet, the partner id passed to the fragment is used instead.
                if (this.this$0.conversation == null) {
                    partnerInboxUserId = this.this$0.partnerInboxUserId;
                }
                else {
                    partnerInboxUserId = this.this$0.partnerInboxUser.getId();
                }
                ((InboxConversationActivity)this.val$activity).showLoading(false);
                inboxService.setCurrentConversation(inboxUserId, partnerInboxUserId);
                if (this.this$0.conversationState != null) {
                    this.this$0.refreshConversationState();
                }
            }
        }, Log::error);
    }
}
