/*
 * Drops clicks that arrive within the interval after the last accepted one. Accepted clicks go
 * down a chain of overridable methods that ends in onClickImpl.
 */
package com.mingle.twine.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per interval, whichever of its views is clicked,
 * so two buttons tapped together start only one action. Subclasses override one of the click
 * methods below: each hands on to the next, the name differs by caller.
 */
public abstract class SingleDebounceClickListener implements View.OnClickListener {

    private final long interval;
    private long lastClickTime;

    public SingleDebounceClickListener(long intervalMillis) {
        this.interval = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        final long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no click has been accepted yet. With an interval of 500 ms,
        // clicks at 1000, 1300 and 1600 ms pass, drop and pass, because a dropped click does not
        // move the timer.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
        onDebouncedClick(v);
    }

    public void onDebouncedClick(View v) {
        onDebounceClick(v);
    }

    public void onDebounceClick(View v) {
        onClickImpl(v);
    }

    public void onClickImpl(View v) {
    }
}
