/*
 * Builds the activity_forgot_password binding. A static table gives the toolbar and content ids
 * their slots, mapBindings fills a three-slot array, and the private constructor casts those slots
 * into the superclass fields before tagging the root LinearLayout and invalidating. There are no
 * variables, so executeBindings only resets dirtyFlags.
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
public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Slot 0 is the root, so toolbar takes 1 and layoutContent takes 2. These are the indexes
        // the constructor reads.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.layoutContent, 2);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityForgotPasswordBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Three slots hold the root at 0 plus the two ids at 1 and 2.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includedLayouts, viewIndexById));
    }

    private ActivityForgotPasswordBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // layoutContent is passed first but read from index 2, and toolbar second from index 1.
        // Each cast throws ClassCastException if that slot holds another view type.
        super(dataBinding, root, 0
            , (android.widget.FrameLayout) bindings[2] // #id.layoutContent
            , (androidx.appcompat.widget.Toolbar) bindings[1] // #id.toolbar
            );
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 from the field initializer with 1 and requests a rebind, which later
        // runs executeBindings and clears the flag.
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
