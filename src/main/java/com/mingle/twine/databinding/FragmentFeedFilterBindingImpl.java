/*
 * Holds typed references to the feed filter layout's views, with no data variables and no
 * observable fields. The public constructor has mapBindings walk the inflated tree and place each
 * id-bearing view in the slot that viewIndexById assigns. The private constructor then hands slots
 * 1 to 12 to the superclass and keeps slot 0 as the ScrollView root. The dirty-flag methods only
 * record whether the rebind requested at construction has run, since executeBindings changes no
 * view.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class FragmentFeedFilterBindingImpl extends FragmentFeedFilterBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.looking_for_section, 1);
        viewIndexById.put(R.id.looking_for_gender_group, 2);
        viewIndexById.put(R.id.age_range_text, 3);
        viewIndexById.put(R.id.age_range_seek_bar, 4);
        viewIndexById.put(R.id.distance_text, 5);
        viewIndexById.put(R.id.distance_seek_bar, 6);
        viewIndexById.put(R.id.countries_layout, 7);
        viewIndexById.put(R.id.location_button, 8);
        viewIndexById.put(R.id.location_text, 9);
        viewIndexById.put(R.id.power_group, 10);
        viewIndexById.put(R.id.power_on_button, 11);
        viewIndexById.put(R.id.power_off_button, 12);
    }

    // root view of the layout
    private final ScrollView rootLayout;

    public FragmentFeedFilterBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 13 is the highest slot, 12, plus one for the root, which mapBindings stores in slot 0.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, includedLayouts, viewIndexById));
    }

    private FragmentFeedFilterBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. A cast throws
        // ClassCastException during construction if the view at that id has another type.
        super(dataBinding, root, 0
            , (com.mingle.twine.views.customviews.AgeRangeSeekBar) bindings[4] // #id.age_range_seek_bar
            , (android.widget.TextView) bindings[3] // #id.age_range_text
            , (android.widget.LinearLayout) bindings[7] // #id.countries_layout
            , (com.mingle.twine.views.customviews.DistanceSeekBar) bindings[6] // #id.distance_seek_bar
            , (android.widget.TextView) bindings[5] // #id.distance_text
            , (android.widget.LinearLayout) bindings[8] // #id.location_button
            , (android.widget.TextView) bindings[9] // #id.location_text
            , (com.mingle.twine.views.customviews.SegmentedGroup) bindings[2] // #id.looking_for_gender_group
            , (android.widget.LinearLayout) bindings[1] // #id.looking_for_section
            , (android.widget.RadioGroup) bindings[10] // #id.power_group
            , (android.widget.RadioButton) bindings[12] // #id.power_off_button
            , (android.widget.RadioButton) bindings[11] // #id.power_on_button
            );
        rootLayout = (ScrollView) bindings[0];

        // Clearing the root's own tag and then calling setRootTag ties this binding to root, so
        // DataBindingUtil can find it again from that view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending: -1 from the field initializer or 1 from
        // invalidateAll. Only executeBindings sets it back to 0.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
