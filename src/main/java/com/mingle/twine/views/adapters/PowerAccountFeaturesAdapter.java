/*
 * Shows feature strings in a RecyclerView through ListAdapter. Items arrive through submitList and
 * are diffed with the feature diff callback from SaleEventCampaignFeaturesAdapter. The mode is
 * fixed at construction. In COLLAPSE, getItemCount caps the count so only the first rows are
 * bound, while the adapter still holds the whole list.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Lists the Power Account features; collapsed, it shows only the first few.
 */
public class PowerAccountFeaturesAdapter extends ListAdapter<String, PowerAccountFeaturesAdapter.ViewHolder> {

    public enum MODE {
        COLLAPSE,
        EXPAND
    }

    private final MODE mode;
    private final int collapsedCount;

    public PowerAccountFeaturesAdapter(MODE mode, int collapsedCount) {
        super(new SaleEventCampaignFeaturesAdapter.FeatureDiffCallback());
        this.mode = mode;
        this.collapsedCount = collapsedCount;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // In COLLAPSE the count is min(list size, collapsedCount): 8 features with collapsedCount
        // 3 show three rows, and 2 features show two. EXPAND shows every item.
        return mode == MODE.COLLAPSE ? Math.min(count, collapsedCount) : count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_power_account_feature_text_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.featureText.setText(getItem(position));
    }

    /**
     * Finds the text view once when the holder is created, so binding only sets its text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView featureText;

        public ViewHolder(View itemView) {
            super(itemView);
            featureText = itemView.findViewById(R.id.feature_text);
        }
    }
}
