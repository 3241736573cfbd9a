/*
 * One-shot observer of the app's inbox-service LiveData that loads this conversation once a
 * service exists. It ignores null values, unregisters on the first real service, then resolves the
 * conversation on the schedulers from SchedulerUtils.background(): by conversation id, then by
 * partner inbox user id, then an empty InboxConversation. The result is delivered through
 * AutoDispose, disposed at the fragment's ON_DESTROY, and fills the fragment's conversation and
 * inbox-user fields. Incomplete data finishes the activity; otherwise loading is hidden and the
 * pair is set as the service's current conversation.
 */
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

class InboxConversationFragment$7 implements Observer<InboxService> {
    final InboxConversationFragment fragment;
    final FragmentActivity activity;
    
    InboxConversationFragment$7(final InboxConversationFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
    
    @Override
    public void onChanged(final InboxService inboxService) {
        if (inboxService == null) {
            return;
        }
        // Removed before loading so that later emissions of the same LiveData do not start a
        // second lookup.
        TwineApplication.getInstance().getInboxServiceLiveData().removeObserver(this);
        this.fragment.currentUser = UserDataManager.INSTANCE.getCurrentUser();
        Single.fromCallable(() -> {
            InboxConversation inboxConversation;
            inboxConversation = inboxService.getConversationById(this.fragment.conversationId);
            if (inboxConversation == null) {
                inboxConversation = inboxService.getConversationByUserId(this.fragment.partnerInboxUserId);
            }
            if (inboxConversation == null) {
                // An empty conversation is returned instead of null because an RxJava Single
                // cannot emit null; the subscriber then treats an id of 0 as no conversation.
                inboxConversation = new InboxConversation();
            }
            return inboxConversation;
        }).compose(SchedulerUtils.background()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.fragment, Lifecycle.Event.ON_DESTROY))).subscribe(conversation -> {
            // With no conversation, the code below uses the partnerInboxUserId passed into the
            // fragment instead of a loaded partner.
            this.fragment.conversation = ((conversation.getId() == 0) ? null : conversation);
            if (this.fragment.conversation != null && this.fragment.conversation.isEncounterConversation()) {
                TrackingUtil.trackEncounterConversation(this.fragment.getTrackingConversationType());
            }
            this.fragment.currentInboxUser = inboxService.getCurrentInboxUser(this.fragment.conversation);
            this.fragment.partnerInboxUser = inboxService.getPartnerInboxUser(this.fragment.conversation);
            // Finishes when there is no current user, or when a conversation exists but either
            // inbox user is missing; a null conversation with a current user continues.
            if (this.fragment.currentUser == null || (this.fragment.conversation != null && (this.fragment.currentInboxUser == null || this.fragment.partnerInboxUser == null))) {
                this.activity.finish();
            }
            else {
                final int inboxUserId = this.fragment.currentUser.getInboxUserId();
                int partnerInboxUserId;
                if (this.fragment.conversation == null) {
                    partnerInboxUserId = this.fragment.partnerInboxUserId;
                }
                else {
                    partnerInboxUserId = this.fragment.partnerInboxUser.getId();
                }
                ((InboxConversationActivity)this.activity).showLoading(false);
                inboxService.setCurrentConversation(inboxUserId, partnerInboxUserId);
                // refreshConversationState runs only if conversationState was already set when
                // loading finished.
                if (this.fragment.conversationState != null) {
                    this.fragment.refreshConversationState();
                }
            }
        }, Log::error);
    }
}
