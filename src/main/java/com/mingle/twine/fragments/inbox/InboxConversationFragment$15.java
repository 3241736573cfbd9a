/*
 * Out-of-coin dialog callback: when coins are rewarded it sets the shared tracking screen name to
 * "conversation" and sends a say-hi to the captured feed user with payment source "ads". The
 * activity is cast to BaseTwineActivity with no check, so the host must be one.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

class InboxConversationFragment$15 implements OutOfCoinDialog.Callback {
    final InboxConversationFragment fragment;
    final FragmentActivity activity;
    final FeedUser user;
    
    InboxConversationFragment$15(final InboxConversationFragment fragment, final FragmentActivity activity, final FeedUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }
    
    @Override
    public void onCoinsRewarded() {
        TrackingScreenNames.screenName = "conversation";
        ((BaseTwineActivity)this.activity).sendSayHi(this.user, "ads", this.getClass().getName());
    }
}
