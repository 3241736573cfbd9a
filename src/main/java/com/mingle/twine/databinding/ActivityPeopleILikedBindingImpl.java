/*
 * Fills ActivityPeopleILikedBinding for its layout. Five ids map to slots 1 to 5 of a six-entry
 * array from mapBindings, and slot 0 holds the root LinearLayout. The private constructor casts
 * each slot to the declared widget type, passes them to the superclass in alphabetical order,
 * swaps the root's tag for this binding and invalidates. No variables exist, so dirtyFlags only
 * flags that a rebind is due, and executeBindings just clears it.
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
public class ActivityPeopleILikedBindingImpl extends ActivityPeopleILikedBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Slots: toolbar 1, btn_back 2, btn_get_coins 3, tv_coins 4, layoutContent 5; the
        // constructor reads back exactly these indices.
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.btn_back, 2);
        viewIndexById.put(R.id.btn_get_coins, 3);
        viewIndexById.put(R.id.tv_coins, 4);
        viewIndexById.put(R.id.layoutContent, 5);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityPeopleILikedBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 6 covers the root plus the five mapped ids.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, includedLayouts, viewIndexById));
    }

    private ActivityPeopleILikedBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Casts follow the slots above; for example, tv_coins was put at 4, so bindings[4] becomes
        // the TextView field tvCoins.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[2] // #id.btn_back
            , (android.widget.LinearLayout) bindings[3] // #id.btn_get_coins
            , (android.widget.FrameLayout) bindings[5] // #id.layoutContent
            , (androidx.appcompat.widget.Toolbar) bindings[1] // #id.toolbar
            , (android.widget.TextView) bindings[4] // #id.tv_coins
            );
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the first requested rebind never sees an unset
        // field.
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
