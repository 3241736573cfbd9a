/*
 * Layout listener that waits for the input container to get a real height, then shifts the
 * floating container down by that height and tells the fragment the input is measured.
 */
package com.mingle.twine.fragments.inbox;

import android.view.ViewTreeObserver;

class InboxConversationFragment$17 implements ViewTreeObserver.OnGlobalLayoutListener {
    final InboxConversationFragment fragment;
    
    InboxConversationFragment$17(final InboxConversationFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onGlobalLayout() {
        // Layout passes before measurement report 0, so the listener stays registered until then
        // and removes itself first, running its work once; a 120 px input bar moves the floating
        // container 120 px down.
        if (this.fragment.binding.inputContainer.getHeight() != 0) {
            this.fragment.binding.inputContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
            this.fragment.binding.floatingContainer.setTranslationY((float)this.fragment.binding.inputContainer.getHeight());
            this.fragment.onInputLayoutMeasured();
        }
    }
}
