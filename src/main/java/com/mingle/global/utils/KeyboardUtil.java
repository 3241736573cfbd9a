package com.mingle.global.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.Observable;

/**
 * Soft keyboard helpers. The open/closed listener is KeyboardUtil$1 (kept in its own file), so this
 * class declares no anonymous class of its own.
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
        return content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    public static KeyboardUtil$1 setEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        final View rootView = getContentView(activity);
        final KeyboardUtil$1 layoutListener = new KeyboardUtil$1();
        layoutListener.rootView = rootView;
        layoutListener.visibilityListener = listener;
        layoutListener.heightThreshold = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                KEYBOARD_VISIBLE_THRESHOLD_DP, activity.getResources().getDisplayMetrics()));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    /**
     * Emits true when the keyboard opens and false when it closes, until disposed.
     */
    public static Observable<Boolean> observeKeyboardVisibility(Activity activity) {
        return Observable.create(emitter -> {
            final KeyboardUtil$1 layoutListener = setEventListener(activity, emitter::onNext);
            emitter.setCancellable(() -> layoutListener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener));
        });
    }
}
