package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationFragment$13$1 extends AppodealInterstitialCallbacks {
    final InboxConversationFragment$13 this$1;
    final FragmentActivity val$activity;
    
    InboxConversationFragment$13$1(final InboxConversationFragment$13 this$1, final FragmentActivity val$activity) {
        this.this$1 = this$1;
        this.val$activity = val$activity;
    }
    
    @Override
    public void onAdFinished() {
        // Verification opens after the ad finishes, started through the fragment that owns the
        // click listener rather than through the activity directly.
        this.this$1.this$0.startActivity(VerifyPhotoActivity.newIntent(this.val$activity, VerifyPhotoActivity.Source.CONVERSATION));
    }
}
