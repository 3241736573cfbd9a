/*
 * Binds a layout whose root LinearLayout is its only tracked view and which has no variables or
 * expressions, so binding comes down to dirty-flag bookkeeping. The public constructor maps the
 * view tree and keeps the root. It then calls invalidateAll, which marks the binding dirty and
 * asks ViewDataBinding to schedule a rebind. The later executeBindings only clears that flag.
 */
package com.mingle.twine.databinding;

import android.view.View;

public class ViewFeedHeaderBindingImpl extends ViewFeedHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;

    public ViewFeedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A slot count of 1 and a null id map mean mapBindings fills only slot 0, the tagged root,
        // which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFeedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts with every bit set; this call narrows it to 0x1, so hasPendingBindings
        // stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
