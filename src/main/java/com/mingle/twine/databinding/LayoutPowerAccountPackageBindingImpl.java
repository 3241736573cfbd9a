/*
 * Creates the purchased-package binding from an inflated view tree. mapBindings puts the root
 * LinearLayout in slot 0 and four children in slots 1 to 4 by id. The private constructor passes
 * them to the base class, where the root becomes layoutBoughtInfo. The layout has no variables, so
 * only a dirty flag tracks state between invalidateAll and executeBindings.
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
public class LayoutPowerAccountPackageBindingImpl extends LayoutPowerAccountPackageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // The root needs no entry because it always takes slot 0, so tv_thanks starts at 1.
        viewIndexById.put(R.id.tv_thanks, 1);
        viewIndexById.put(R.id.tv_status, 2);
        viewIndexById.put(R.id.tv_expiry_date, 3);
        viewIndexById.put(R.id.btn_feedback, 4);
    }


    public LayoutPowerAccountPackageBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIndexById));
    }

    private LayoutPowerAccountPackageBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (android.widget.Button) bindings[4] // #id.btn_feedback
            , (android.widget.LinearLayout) bindings[0] // root
            , (android.widget.TextView) bindings[3] // #id.tv_expiry_date
            , (android.widget.TextView) bindings[2] // #id.tv_status
            , (android.widget.TextView) bindings[1] // #id.tv_thanks
            );

        // layoutBoughtInfo is the root here, so this clears the root's tag before setRootTag links
        // the binding to the root view.
        this.layoutBoughtInfo.setTag(null);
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
            // Any nonzero value makes hasPendingBindings return true; only executeBindings resets
            // the flag to 0.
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
