package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationFragment$12 extends AppodealInterstitialCallbacks {
    final InboxConversationFragment this$0;
    final FragmentActivity val$activity;
    final InboxUser val$user;
    
    InboxConversationFragment$12(final InboxConversationFragment this$0, final FragmentActivity val$activity, final InboxUser val$user) {
        this.this$0 = this$0;
        this.val$activity = val$activity;
        this.val$user = val$user;
    }
    
    @Override
    public void onAdFinished() {
        // The profile opens only once the interstitial ad is finished, so the ad always comes
        // before the navigation; the source tag records the conversation screen as the origin.
        FeedProfileActivity.launch(this.val$activity, this.val$user.getTwineUserId(), "conversation_profile");
    }
}
