/*
 * Collects tracking events from any thread into one process-wide first-in, first-out queue that
 * the overlay drains with poll.
 */
package com.mingle.twine.utils.tracking;

import android.os.Bundle;

import androidx.core.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Events waiting to be shown by the on-screen tracking overlay, oldest first.
 */
public class TrackingQueue {

    /**
     * Non-blocking and unbounded; an event stays here until it is polled.
     */
    private static final ConcurrentLinkedQueue<Pair<String, Bundle>> events = new ConcurrentLinkedQueue<>();

    public static void add(String event, Bundle data) {
        events.add(new Pair<>(event, data));
    }

    /**
     * The oldest waiting event, or null when none is waiting.
     */
    public static Pair<String, Bundle> poll() {
        return events.poll();
    }
}
