/*
 * Locates the four notification switches in the inflated tree through a slot map and hands them to
 * the base class. No variables are bound, so each bind pass only clears the dirty flag that
 * construction and invalidateAll set.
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
public class FragmentPushNotificationConfigBindingImpl extends FragmentPushNotificationConfigBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Slot order follows the layout, with say hi first, not the base constructor's parameters.
        // Slot 0 is the root.
        viewIndexById.put(R.id.switch_say_hi, 1);
        viewIndexById.put(R.id.switch_like, 2);
        viewIndexById.put(R.id.switch_message, 3);
        viewIndexById.put(R.id.switch_promotion, 4);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentPushNotificationConfigBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Five slots: the root at 0 plus the four switches at 1 to 4.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIndexById));
    }

    private FragmentPushNotificationConfigBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Every argument has the same type, so only these slot numbers keep each switch on its own
        // field. For example, switch_like comes from slot 2 and switch_say_hi from slot 1.
        super(dataBinding, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2] // #id.switch_like
            , (androidx.appcompat.widget.SwitchCompat) bindings[3] // #id.switch_message
            , (androidx.appcompat.widget.SwitchCompat) bindings[4] // #id.switch_promotion
            , (androidx.appcompat.widget.SwitchCompat) bindings[1] // #id.switch_say_hi
            );
        rootLayout = (LinearLayout) bindings[0];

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
            // Sets 1 rather than individual bits because the binding has a single flag.
            // requestRebind then schedules executeBindings, which sets it back to 0.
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
