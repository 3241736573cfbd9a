/*
 * Concrete binding for fragment_account_settings, with nothing bound to its views. The static
 * block numbers seventeen view ids from 1 to 17. mapBindings fills an eighteen-slot array with the
 * root ScrollView at 0 and each found view at its number, and the private constructor casts the
 * slots into the base fields. After tagging the root it invalidates once, and executeBindings only
 * clears dirtyFlags, so the binding acts as a view holder with the standard rebind cycle.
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
public class FragmentAccountSettingsBindingImpl extends FragmentAccountSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Indexes start at 1 because slot 0 holds the root. Each must be unique and less than the
        // array size passed to mapBindings, which is 18 here.
        viewIndexById.put(R.id.layout_content, 1);
        viewIndexById.put(R.id.layout_verify_account, 2);
        viewIndexById.put(R.id.text_password, 3);
        viewIndexById.put(R.id.layout_language, 4);
        viewIndexById.put(R.id.layout_notification_time, 5);
        viewIndexById.put(R.id.layout_location, 6);
        viewIndexById.put(R.id.layout_search_location, 7);
        viewIndexById.put(R.id.layout_theme, 8);
        viewIndexById.put(R.id.layout_range, 9);
        viewIndexById.put(R.id.layout_distance, 10);
        viewIndexById.put(R.id.switch_option, 11);
        viewIndexById.put(R.id.layout_info, 12);
        viewIndexById.put(R.id.layout_survey, 13);
        viewIndexById.put(R.id.layout_rate_app, 14);
        viewIndexById.put(R.id.layout_google_logout, 15);
        viewIndexById.put(R.id.layout_logout, 16);
        viewIndexById.put(R.id.layout_delete_account, 17);
    }

    // root view of the layout
    private final ScrollView rootLayout;

    public FragmentAccountSettingsBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 18 is the highest index (17, for layout_delete_account) plus one. Adding a view means a
        // new index in the static block and a larger size here.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 18, includedLayouts, viewIndexById));
    }

    private FragmentAccountSettingsBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so slot numbers jump around:
        // layout_delete_account is slot 17 but the second argument, and text_password is slot 3
        // but the last. Only switch_option at 11 and text_password at 3 differ in type from the
        // rest, so most mismatches would not fail a cast.
        super(dataBinding, root, 0
            , (android.widget.LinearLayout) bindings[1] // #id.layout_content
            , (android.widget.LinearLayout) bindings[17] // #id.layout_delete_account
            , (android.widget.LinearLayout) bindings[10] // #id.layout_distance
            , (android.widget.LinearLayout) bindings[15] // #id.layout_google_logout
            , (android.widget.LinearLayout) bindings[12] // #id.layout_info
            , (android.widget.LinearLayout) bindings[4] // #id.layout_language
            , (android.widget.LinearLayout) bindings[6] // #id.layout_location
            , (android.widget.LinearLayout) bindings[16] // #id.layout_logout
            , (android.widget.LinearLayout) bindings[5] // #id.layout_notification_time
            , (android.widget.LinearLayout) bindings[9] // #id.layout_range
            , (android.widget.LinearLayout) bindings[14] // #id.layout_rate_app
            , (android.widget.LinearLayout) bindings[7] // #id.layout_search_location
            , (android.widget.LinearLayout) bindings[13] // #id.layout_survey
            , (android.widget.LinearLayout) bindings[8] // #id.layout_theme
            , (android.widget.LinearLayout) bindings[2] // #id.layout_verify_account
            , (androidx.appcompat.widget.SwitchCompat) bindings[11] // #id.switch_option
            , (android.widget.TextView) bindings[3] // #id.text_password
            );
        // The root here is a ScrollView, unlike the LinearLayout roots of the dialog bindings, so
        // this cast depends on the layout's outermost element being a ScrollView.
        rootLayout = (ScrollView) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
