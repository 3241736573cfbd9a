package com.mingle.twine.fragments.inbox;

import android.view.ViewTreeObserver;

class InboxConversationFragment$17 implements ViewTreeObserver.OnGlobalLayoutListener {
    final InboxConversationFragment this$0;
    
    InboxConversationFragment$17(final InboxConversationFragment this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onGlobalLayout() {
        // Zero height means the input bar is not laid out yet; the listener stays registered until
        // a real height arrives.
        if (this.this$0.binding.inputContainer.getHeight() != 0) {
            this.this$0.binding.inputContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
            // The floating container is pushed down by exactly the input height, e.g. 120 px input
            // gives a 120 px offset.
            this.this$0.binding.floatingContainer.setTranslationY((float)this.this$0.binding.inputContainer.getHeight());
            this.this$0.onInputLayoutMeasured();
        }
    }
}
