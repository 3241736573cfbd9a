/*
 * Binds the placeholder layout, which has no variables and no observable fields, so binding work
 * only clears a one-bit dirty mask. The constructor maps the single root view, clears its tag and
 * marks everything dirty. hasPendingBindings reports true until executeBindings resets the mask to
 * zero. The dirty mask is read and written under the same lock in each method.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewUserMediaPlaceholderItemBindingImpl extends ViewUserMediaPlaceholderItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout root;
    /**
     * Starts as -1 with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows the mask to 1.
     */
    private long dirtyFlags = -1L;

    public ViewUserMediaPlaceholderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for 1 view; with no included layouts and no id map, slot 0
        // holds the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds));
    }

    private ViewUserMediaPlaceholderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id, so callers see each variable as accepted even though
        // none is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
