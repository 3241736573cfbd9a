/*
 * Hides the soft keyboard, and watches whether it is open by comparing the window's visible frame
 * with the root view height on every global layout. setEventListener builds and registers one
 * listener per call. observeKeyboardVisibility wraps that in an Observable that unregisters the
 * listener on dispose.
 */
package com.mingle.global.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.Observable;

/**
 * Soft keyboard helpers. The open/closed listener is KeyboardVisibilityLayoutListener.
 */
public class KeyboardUtil {

    /**
     * Hidden height, in dp, above which the keyboard counts as open.
     */
    private static final int KEYBOARD_VISIBLE_THRESHOLD_DP = 100;

    public interface KeyboardVisibilityEventListener {
        void onVisibilityChanged(boolean isOpen);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view still supplies a window token.
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, focus.getWindowToken());
    }

    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        if (activity == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * The activity's content view: the first child of android.R.id.content.
     */
    public static View getContentView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With an empty content frame, the frame itself is used.
        return content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    public static KeyboardVisibilityLayoutListener setEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        final View rootView = getContentView(activity);
        final KeyboardVisibilityLayoutListener layoutListener = new KeyboardVisibilityLayoutListener();
        layoutListener.rootView = rootView;
        layoutListener.visibilityListener = listener;
        // Converts the dp threshold to pixels for this screen: at density 2.75, 100 dp becomes 275
        // px.
        layoutListener.heightThreshold = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                KEYBOARD_VISIBLE_THRESHOLD_DP, activity.getResources().getDisplayMetrics()));
        // Registered on the content view's observer; the returned listener has to be removed to
        // stop the callbacks, as observeKeyboardVisibility does on dispose.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    /**
     * Emits true when the keyboard opens and false when it closes, until disposed.
     */
    public static Observable<Boolean> observeKeyboardVisibility(Activity activity) {
        return Observable.create(emitter -> {
            // Each subscription registers its own listener, so two subscribers mean two listeners.
            final KeyboardVisibilityLayoutListener layoutListener = setEventListener(activity, emitter::onNext);
            emitter.setCancellable(() -> layoutListener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener));
        });
    }

    /**
     * Reports keyboard open or closed changes only when the state flips, not on every layout pass.
     */
    static final class KeyboardVisibilityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        /**
         * Package-private fields that setEventListener fills before the listener is registered.
         */
        int heightThreshold;
        private Rect visibleFrame = new Rect();
        /**
         * Starts false, so a closed keyboard at the first layout is not reported; the first call
         * comes when the keyboard opens.
         */
        private boolean keyboardVisible;
        KeyboardVisibilityEventListener visibilityListener;
        View rootView;

        @Override
        public void onGlobalLayout()
        {
            // Fills visibleFrame with the window area left visible by screen decorations and the
            // keyboard.
            rootView.getWindowVisibleDisplayFrame(visibleFrame);

            // The keyboard is considered open when the hidden part of the root view exceeds the threshold
            boolean isVisible = rootView.getRootView().getHeight() - visibleFrame.height() > heightThreshold;

            // Skips repeated layouts with the same state so the listener fires once per transition.
            if (isVisible == keyboardVisible)
            {
                return;
            }

            // For example, a 2400 px root with a 1500 px visible frame hides 900 px, above a 275
            // px threshold, so the state flips to open and is stored before the listener is told.
            keyboardVisible = isVisible;
            visibilityListener.onVisibilityChanged(isVisible);
        }
    }
}
