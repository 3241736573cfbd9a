/*
 * Keeps one timestamp of the last action let through and measures each new action against it on
 * the elapsed-since-boot clock.
 */
package com.mingle.twine.delegates;

import android.os.SystemClock;

/**
 * Lets a listener ignore an action that comes less than the interval after the last one it let
 * through.
 */
public abstract class Debounceable {
    private final long interval;
    private long lastTime;

    public Debounceable(long interval) {
        this.interval = interval;
    }

    /**
     * True when the last action let through was less than the interval ago; otherwise the action
     * counts as the last one.
     */
    public boolean shouldDebounce() {
        long now = SystemClock.elapsedRealtime();
        // lastTime 0 means nothing has passed yet, so the first action goes through. With interval
        // 500: 1000 passes, 1300 is dropped and leaves lastTime at 1000, and 1500 passes because
        // 500 is not under 500.
        if (lastTime != 0 && now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
