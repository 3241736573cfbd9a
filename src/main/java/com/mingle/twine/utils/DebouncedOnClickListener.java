/*
 * Passes clicks to onDebouncedClick only when the same view's previous click is more than the
 * minimum interval old. One timestamp is kept per view in a weak map, so views that are gone are
 * not held.
 */
package com.mingle.twine.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A click listener that ignores a click on a view when the previous click on the same view was
 * less than the minimum interval ago; each view is debounced on its own.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private static final long DEFAULT_MINIMUM_INTERVAL = 500L;

    private final long minimumInterval;
    private final Map<View, Long> lastClickMap = new WeakHashMap<>();

    public DebouncedOnClickListener() {
        this(DEFAULT_MINIMUM_INTERVAL);
    }

    public DebouncedOnClickListener(long minimumIntervalMillis) {
        this.minimumInterval = minimumIntervalMillis;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View clickedView) {
        final Long previousClickTimestamp = lastClickMap.get(clickedView);
        // uptimeMillis does not jump when the wall clock is changed.
        final long currentTimestamp = SystemClock.uptimeMillis();

        // The time is stored even for an ignored click. With the 500 ms default, clicks at 0, 400
        // and 800 ms fire only the first, because each gap is measured from the click just before.
        lastClickMap.put(clickedView, currentTimestamp);
        if (previousClickTimestamp == null || currentTimestamp - previousClickTimestamp > minimumInterval) {
            onDebouncedClick(clickedView);
        }
    }
}
