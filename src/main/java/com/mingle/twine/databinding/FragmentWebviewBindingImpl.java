/*
 * Maps the web view layout's two children to slots 1 and 2 of a bindings array, with the root at
 * slot 0, and passes them to FragmentWebviewBinding. With no variables or observed fields, the
 * dirty flag set by invalidateAll in the constructor is simply cleared when executeBindings runs.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.webView, 1);
        viewIndexById.put(R.id.progressBar, 2);
    }

    // root view of the layout
    private final ConstraintLayout rootLayout;

    public FragmentWebviewBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 3 covers the root at slot 0 plus the two children at slots 1 and 2.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includedLayouts, viewIndexById));
    }

    private FragmentWebviewBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, so slot 2 comes
        // first as the ProgressBar.
        super(dataBinding, root, 0
            , (android.widget.ProgressBar) bindings[2] // #id.progressBar
            , (android.webkit.WebView) bindings[1] // #id.webView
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
