package com.mingle.global.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports keyboard open or closed changes only when the state flips, not on every layout pass.
 */
class KeyboardUtil$1 implements ViewTreeObserver.OnGlobalLayoutListener
{
    int heightThreshold;
    private Rect visibleFrame = new Rect();
    private boolean keyboardVisible;
    KeyboardUtil.KeyboardVisibilityEventListener visibilityListener;
    View rootView;

    @Override
    public void onGlobalLayout()
    {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        // The keyboard is considered open when the hidden part of the root view exceeds the threshold
        boolean isVisible = rootView.getRootView().getHeight() - visibleFrame.height() > heightThreshold;

        // Skips repeated layouts with the same state so the listener fires once per transition.
        if (isVisible == keyboardVisible)
        {
            return;
        }

        keyboardVisible = isVisible;
        visibilityListener.onVisibilityChanged(isVisible);
    }
}
