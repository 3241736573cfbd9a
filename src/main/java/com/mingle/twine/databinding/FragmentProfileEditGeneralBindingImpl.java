/*
 * Maps the views of an inflated layout into typed references for
 * FragmentProfileEditGeneralBinding. The public constructor has mapBindings fill a 27-slot array
 * by view id, with the root in slot 0. The private constructor casts the other slots for the
 * superclass, keeps the root in rootLayout and attaches this binding to it. The rebinding hooks
 * only track and clear dirtyFlags, since there are no variables or observed fields.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class FragmentProfileEditGeneralBindingImpl extends FragmentProfileEditGeneralBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Holds 26 ids mapped to slots 1 to 26. The root takes slot 0 and is not listed, which gives
     * the array size of 27.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Slot numbers do not follow the names: label_three is 1 and label_one is 2. The
        // constructor must therefore read each view by slot, for example label_one from
        // bindings[2].
        viewIndexById.put(R.id.label_three, 1);
        viewIndexById.put(R.id.label_one, 2);
        viewIndexById.put(R.id.label_four, 3);
        viewIndexById.put(R.id.first_icon, 4);
        viewIndexById.put(R.id.label_two, 5);
        viewIndexById.put(R.id.about_input, 6);
        viewIndexById.put(R.id.label_eleven, 7);
        viewIndexById.put(R.id.divider_one, 8);
        viewIndexById.put(R.id.second_icon, 9);
        viewIndexById.put(R.id.label_five, 10);
        viewIndexById.put(R.id.name_input, 11);
        viewIndexById.put(R.id.age_error_label, 12);
        viewIndexById.put(R.id.divider_two, 13);
        viewIndexById.put(R.id.third_icon, 14);
        viewIndexById.put(R.id.label_seven, 15);
        viewIndexById.put(R.id.email_input, 16);
        viewIndexById.put(R.id.label_six, 17);
        viewIndexById.put(R.id.divider_three, 18);
        viewIndexById.put(R.id.fourth_icon, 19);
        viewIndexById.put(R.id.label_eight, 20);
        viewIndexById.put(R.id.phone_input, 21);
        viewIndexById.put(R.id.iv_refresh_location, 22);
        viewIndexById.put(R.id.fifth_icon, 23);
        viewIndexById.put(R.id.label_nine, 24);
        viewIndexById.put(R.id.check_box, 25);
        viewIndexById.put(R.id.label_ten, 26);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentProfileEditGeneralBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 27 is the highest index, 26, plus one. Adding an id means giving it slot 27 and raising
        // this size.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 27, includedLayouts, viewIndexById));
    }

    private FragmentProfileEditGeneralBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The 0 means no observed fields. Each cast must match the view type in the layout. For
        // example, phone_input is read as an AppCompatTextView, while the name, email and about
        // inputs are AppCompatEditText.
        super(dataBinding, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[25] // #id.check_box
            , (android.view.View) bindings[8] // #id.divider_one
            , (android.view.View) bindings[13] // #id.divider_two
            , (android.view.View) bindings[18] // #id.divider_three
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11] // #id.name_input
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16] // #id.email_input
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21] // #id.phone_input
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6] // #id.about_input
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4] // #id.first_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9] // #id.second_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14] // #id.third_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19] // #id.fourth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23] // #id.fifth_icon
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2] // #id.label_one
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5] // #id.label_two
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1] // #id.label_three
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3] // #id.label_four
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10] // #id.label_five
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17] // #id.label_six
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15] // #id.label_seven
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20] // #id.label_eight
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24] // #id.label_nine
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26] // #id.label_ten
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7] // #id.label_eleven
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12] // #id.age_error_label
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22] // #id.iv_refresh_location
            );
        // Slot 0 is always the root as found by mapBindings. It is kept in this private field
        // rather than passed to the superclass.
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        // Stores this binding as the root view's tag so the binding can be found from the root
        // alone.
        setRootTag(root);
        // Overwrites the -1 initializer with 1 and schedules the first executeBindings, so
        // hasPendingBindings is true until that runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps reads and writes of the 64-bit dirtyFlags consistent across threads.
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
       // Runs after the lock is released, so scheduling the rebind never happens while the lock is
       // held.
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever triggers a rebind through this method.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because there are no expressions to evaluate.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
