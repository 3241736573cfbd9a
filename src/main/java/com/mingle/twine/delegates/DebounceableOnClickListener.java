/*
 * Subclasses put their click handling in onDebouncedClick. onClick forwards a click there only
 * when the inherited timestamp check lets it through.
 */
package com.mingle.twine.delegates;

import android.view.View;

/**
 * A click listener that passes on only the clicks that come at least the interval apart.
 */
public abstract class DebounceableOnClickListener extends Debounceable implements View.OnClickListener {

    public DebounceableOnClickListener(long interval) {
        super(interval);
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        if (!shouldDebounce()) {
            onDebouncedClick(v);
        }
    }
}
