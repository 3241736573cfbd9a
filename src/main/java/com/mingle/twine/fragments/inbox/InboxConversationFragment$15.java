package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

class InboxConversationFragment$15 implements OutOfCoinDialog.Callback {
    final InboxConversationFragment this$0;
    final FragmentActivity val$activity;
    final FeedUser val$user;
    
    InboxConversationFragment$15(final InboxConversationFragment this$0, final FragmentActivity val$activity, final FeedUser val$user) {
        this.this$0 = this$0;
        this.val$activity = val$activity;
        this.val$user = val$user;
    }
    
    @Override
    public void onCoinsRewarded() {
        // The activity is cast without a type check, so this callback assumes a BaseTwineActivity
        // host.
        TrackingScreenNames.screenName = "conversation";
        ((BaseTwineActivity)this.val$activity).sendSayHi(this.val$user, "ads", this.getClass().getName());
    }
}
