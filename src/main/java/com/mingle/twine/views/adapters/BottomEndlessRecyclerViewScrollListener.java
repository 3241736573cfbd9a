/*
 * Calls onLoadMore on every scroll while the first visible item is within five of the top. It
 * keeps no pending flag of its own, so the caller must ignore repeated calls while loading.
 */
package com.mingle.twine.views.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports when the list is scrolled to within a few items of its first item, where older items
 * go (a chat's history); the caller decides whether to load.
 */
public abstract class BottomEndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    private final LinearLayoutManager layoutManager;

    public BottomEndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (layoutManager == null) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Example: first visible item 3 of 40 calls onLoadMore(3, 40), and first visible item 6
        // does nothing. An empty list, or no visible item (position -1), never calls it.
        if (totalItemCount > 0 && firstVisibleItemPosition >= 0 && firstVisibleItemPosition <= VISIBLE_THRESHOLD) {
            onLoadMore(firstVisibleItemPosition, totalItemCount);
        }
    }

    public abstract void onLoadMore(int firstVisibleItemPosition, int totalItemsCount);
}
