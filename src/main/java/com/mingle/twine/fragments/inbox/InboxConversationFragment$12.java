/*
 * Interstitial-ad callback that, once the ad finishes, opens the feed profile screen for the inbox
 * user captured at construction, tagging the launch with the "conversation_profile" source.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationFragment$12 extends AppodealInterstitialCallbacks {
    final InboxConversationFragment fragment;
    final FragmentActivity activity;
    final InboxUser user;
    
    InboxConversationFragment$12(final InboxConversationFragment fragment, final FragmentActivity activity, final InboxUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }
    
    @Override
    public void onAdFinished() {
        // Passes the user's getTwineUserId value rather than its inbox id, together with the
        // activity captured when the ad was requested.
        FeedProfileActivity.launch(this.activity, this.user.getTwineUserId(), "conversation_profile");
    }
}
