/*
 * Maps the ice-break item layout's one child, text_message, to slot 1 beside the root at slot 0,
 * and passes it to the parent as messageText. With no variables or observed fields, the only state
 * is the dirty flag, which the constructor sets through invalidateAll and executeBindings clears
 * without touching any view.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public class LayoutIceBreakItemBindingImpl extends LayoutIceBreakItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.text_message, 1);
    }

    // root view of the layout
    private final ConstraintLayout rootLayout;

    public LayoutIceBreakItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 2 holds the root at slot 0 and the text at slot 1.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, includedLayouts, viewIndexById));
    }

    private LayoutIceBreakItemBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (android.widget.TextView) bindings[1] // #id.text_message
            );
        rootLayout = (ConstraintLayout) bindings[0];

        // Clearing the root's mapping tag and then calling setRootTag stores this binding on the
        // root view so it can be found from that view.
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
        // Any variable id is reported as accepted, and nothing is stored.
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
