/*
 * Holds the view shown for an empty inbox list, exposing the item view itself as emptyView.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class InboxEmptyViewHolder extends RecyclerView.ViewHolder {
    public final View emptyView;

    public InboxEmptyViewHolder(View itemView) {
        super(itemView);
        this.emptyView = itemView;
    }
}
