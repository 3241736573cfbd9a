/*
 * Interstitial-ad callback for the verify-photo button: when the ad finishes it starts the photo
 * verification screen with the CONVERSATION source.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationFragment$13$1 extends AppodealInterstitialCallbacks {
    final InboxConversationFragment$13 clickListener;
    final FragmentActivity activity;
    
    InboxConversationFragment$13$1(final InboxConversationFragment$13 clickListener, final FragmentActivity activity) {
        this.clickListener = clickListener;
        this.activity = activity;
    }
    
    @Override
    public void onAdFinished() {
        // The intent is started through the listener's fragment, so that fragment must still be
        // attached to its host when the ad ends.
        this.clickListener.fragment.startActivity(VerifyPhotoActivity.newIntent(this.activity, VerifyPhotoActivity.Source.CONVERSATION));
    }
}
