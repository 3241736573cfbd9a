/*
 * Concrete binding for dialog_require_education. It maps the root LinearLayout, a RecyclerView and
 * three buttons into a five-slot array in one pass over the view tree. The children go to the base
 * class, and the root stays here with its tag cleared. One dirty flag under the instance lock
 * tracks pending work. invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it because the layout has no variables.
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
public class DialogRequireEducationBindingImpl extends DialogRequireEducationBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.recycler_view, 1);
        viewIndexById.put(R.id.submit_button, 2);
        viewIndexById.put(R.id.secondary_button, 3);
        // Index table: recycler_view 1, submit_button 2, secondary_button 3 and skip_button 4,
        // with slot 0 the root.
        viewIndexById.put(R.id.skip_button, 4);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public DialogRequireEducationBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The count of 5 is the root plus the four mapped ids.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIndexById));
    }

    private DialogRequireEducationBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The slot order follows the base constructor's parameters, so submit_button is taken
        // last, from slot 2.
        super(dataBinding, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1] // #id.recycler_view
            , (android.widget.Button) bindings[3] // #id.secondary_button
            , (android.widget.Button) bindings[4] // #id.skip_button
            , (android.widget.Button) bindings[2] // #id.submit_button
            );
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // The flag goes to 1 here, and hasPendingBindings returns true until executeBindings
        // resets it.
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
            // The flag is cleared, and no views change because nothing is bound to them.
            this.dirtyFlags = 0;
        }
        return;
    }
}
