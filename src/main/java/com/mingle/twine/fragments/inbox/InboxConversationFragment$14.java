/*
 * Listener for the say-hi confirmation dialog: confirming sends a say-hi to the captured feed user
 * paid with "coin", and cancelling does nothing.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

class InboxConversationFragment$14 implements SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
    final InboxConversationFragment fragment;
    final FragmentActivity activity;
    final FeedUser user;
    
    InboxConversationFragment$14(final InboxConversationFragment fragment, final FragmentActivity activity, final FeedUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onConfirm() {
        // A host that is not a BaseTwineActivity makes the confirm a no-op, and no tracking name
        // is set.
        if (this.activity instanceof BaseTwineActivity) {
            // The static screen name is set before the send, since it is shared state and another
            // screen may have left its own value there.
            TrackingScreenNames.screenName = "conversation";
            ((BaseTwineActivity)this.activity).sendSayHi(this.user, "coin", this.getClass().getName());
        }
    }
}
