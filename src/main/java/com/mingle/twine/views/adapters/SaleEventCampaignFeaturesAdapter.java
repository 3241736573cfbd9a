/*
 * Shows each string of a submitted list as one text row. FeatureDiffCallback lets the ListAdapter
 * compare a new list against the old one, and each ViewHolder binds its layout once, so
 * onBindViewHolder only has to set the text.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.ViewSaleEventCampaignFeatureItemBinding;

public class SaleEventCampaignFeaturesAdapter extends ListAdapter<String, SaleEventCampaignFeaturesAdapter.ViewHolder> {

    public SaleEventCampaignFeaturesAdapter() {
        super(new FeatureDiffCallback());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        String feature = getItem(pos);
        holder.binding.featureText.setText(feature);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_sale_event_campaign_feature_item, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewSaleEventCampaignFeatureItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder, so rebinding a recycled row only updates the
            // text.
            binding = ViewSaleEventCampaignFeatureItemBinding.bind(itemView);
        }
    }

    /**
     * A string is both its own identity and its content, so equal strings count as the same row; a
     * list holding two equal strings gives the diff two rows it cannot tell apart.
     */
    public static class FeatureDiffCallback extends DiffUtil.ItemCallback<String> {

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    }
}
