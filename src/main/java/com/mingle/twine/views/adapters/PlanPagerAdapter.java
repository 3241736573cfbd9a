/*
 * Pages a ViewPager through a list of feature strings, fetched once in the constructor, with one
 * inflated page per string. instantiateItem asks getPage for a position's title and background
 * colour, adds the page to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes the same view. Colours
 * cycle through a fixed palette, so the palette does not limit how many pages there can be.
 */
package com.mingle.twine.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.utils.PowerAccountUtil;

import java.util.List;

/**
 * The Power Account store's header pages: one feature a page, each in its own colour.
 */
public class PlanPagerAdapter extends PagerAdapter {
    /**
     * Five colours. Pages after the fifth take them again from the start.
     */
    private static final int[] PAGE_COLORS = {
            Color.parseColor("#3F51B5"), Color.parseColor("#E91E63"), Color.parseColor("#009688"),
            Color.parseColor("#FF9800"), Color.parseColor("#673AB7")
    };

    private final List<String> features;

    public PlanPagerAdapter(Context context) {
        // getCount and getPage both read this list.
        features = PowerAccountUtil.getFeatures(context, null);
    }

    @Override
    public int getCount() {
        return features.size();
    }

    /**
     * Gives null outside 0 to size-1. In range, the colour index is the position modulo the
     * palette length: position 7 with five colours gives index 2, the third colour.
     */
    public PageColor getPage(int position) {
        if (position < 0 || position >= features.size()) {
            return null;
        }
        return new PageColor(features.get(position), PAGE_COLORS[position % PAGE_COLORS.length]);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.view_power_account_feature_item, container, false);
        PageColor pageColor = getPage(position);
        TextView featureText = page.findViewById(R.id.feature_text);
        featureText.setText(pageColor.getTitle());
        page.setBackgroundColor(pageColor.getColor());
        // The adapter must add the page to the container itself. The returned view is the object
        // that destroyItem and isViewFromObject get back.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Holds a feature title and its colour as a colour int. Only getPage builds one.
     */
    public static class PageColor {
        private final String title;
        private final int color;

        PageColor(String title, int color) {
            this.title = title;
            this.color = color;
        }

        public String getTitle() {
            return title;
        }

        public int getColor() {
            return color;
        }
    }
}
