/*
 * Builds the binding for the expired power account layout from an inflated view tree. mapBindings
 * fills a seven-slot array using the id table, and the private constructor hands the root
 * ConstraintLayout and six child views to the base class in that class's parameter order. The tag
 * is then cleared through the inherited rootLayout field. Nothing is bound to data, so
 * executeBindings only resets the dirty flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class LayoutPowerAccountExpiredBindingImpl extends LayoutPowerAccountExpiredBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // These numbers must match the bindings indexes cast in the private constructor;
        // button_container is 4 and is passed second, right after the root.
        viewIndexById.put(R.id.title_text, 1);
        viewIndexById.put(R.id.message_text, 2);
        viewIndexById.put(R.id.price_text, 3);
        viewIndexById.put(R.id.button_container, 4);
        viewIndexById.put(R.id.renew_text, 5);
        viewIndexById.put(R.id.cancel_text, 6);
    }


    public LayoutPowerAccountExpiredBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Seven slots: index 0 for the root plus the six ids in the table.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, includedLayouts, viewIndexById));
    }

    private LayoutPowerAccountExpiredBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] // root
            , (android.widget.LinearLayout) bindings[4] // #id.button_container
            , (android.widget.TextView) bindings[1] // #id.title_text
            , (android.widget.TextView) bindings[2] // #id.message_text
            , (android.widget.TextView) bindings[3] // #id.price_text
            , (android.widget.TextView) bindings[5] // #id.renew_text
            , (android.widget.TextView) bindings[6] // #id.cancel_text
            );

        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use when they write the
        // flag.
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
        // Returns true for any id without storing anything.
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
