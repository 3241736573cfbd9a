/*
 * Binds view_coin_item, whose root is a LinearLayout, with no variables. The static id map assigns
 * each of seven views a slot, mapBindings fills an eight-slot array from the view tree, and the
 * private constructor hands the cast slots to the base class's fields and keeps the root.
 * invalidateAll then schedules a rebind that has nothing to bind and only resets dirtyFlags.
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
public class ViewCoinItemBindingImpl extends ViewCoinItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Indices start at 1 because slot 0 holds the root; tv_coin_amount is 2 and layout_bonus
        // is 3, so slot order differs from the base constructor's parameter order.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.iv_coin, 1);
        viewIndexById.put(R.id.tv_coin_amount, 2);
        viewIndexById.put(R.id.layout_bonus, 3);
        viewIndexById.put(R.id.tv_bonus, 4);
        viewIndexById.put(R.id.tv_label, 5);
        viewIndexById.put(R.id.tv_original_price, 6);
        viewIndexById.put(R.id.tv_price, 7);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ViewCoinItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Size 8 is the highest index, 7, plus one.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private ViewCoinItemBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Each argument selects its slot by id: tvCoinAmount is the fourth argument but reads
        // bindings[2], and layoutBonus, the second, reads bindings[3]. A type mismatch with the
        // layout throws a ClassCastException here.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[1] // #id.iv_coin
            , (android.widget.LinearLayout) bindings[3] // #id.layout_bonus
            , (android.widget.TextView) bindings[4] // #id.tv_bonus
            , (android.widget.TextView) bindings[2] // #id.tv_coin_amount
            , (android.widget.TextView) bindings[5] // #id.tv_label
            , (android.widget.TextView) bindings[6] // #id.tv_original_price
            , (android.widget.TextView) bindings[7] // #id.tv_price
            );
        // Requires a LinearLayout root.
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from -1 to 1 and schedules the rebind that clears it.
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
