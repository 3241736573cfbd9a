package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

class InboxConversationFragment$14 implements SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
    final InboxConversationFragment this$0;
    final FragmentActivity val$activity;
    final FeedUser val$user;
    
    InboxConversationFragment$14(final InboxConversationFragment this$0, final FragmentActivity val$activity, final FeedUser val$user) {
        this.this$0 = this$0;
        this.val$activity = val$activity;
        this.val$user = val$user;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onConfirm() {
        // Other activity types ignore the confirmation silently.
        if (this.val$activity instanceof BaseTwineActivity) {
            // The screen name is a shared static set just before sending so tracking attributes
            // the say-hi to this screen.
            TrackingScreenNames.screenName = "conversation";
            ((BaseTwineActivity)this.val$activity).sendSayHi(this.val$user, "coin", this.getClass().getName());
        }
    }
}
