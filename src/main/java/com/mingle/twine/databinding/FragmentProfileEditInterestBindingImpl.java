/*
 * Wires the interest-editing layout into its base binding from an already inflated root view.
 * mapBindings fills a four-slot array: the root LinearLayout goes in slot 0, and the views found
 * by id go in slots 1 to 3. The private constructor casts those slots into the base class fields.
 * The layout binds no variables or observables, so the dirty-flag cycle only records that a rebind
 * was requested and then clears it.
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
public class FragmentProfileEditInterestBindingImpl extends FragmentProfileEditInterestBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Each slot number here must match the index the private constructor reads. For example,
     * interests_list is put at 3 and is read back as bindings[3].
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.close_button, 1);
        viewIndexById.put(R.id.save_button, 2);
        viewIndexById.put(R.id.interests_list, 3);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentProfileEditInterestBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The 4 is the slot count: the root plus the three ids in viewIndexById.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, includedLayouts, viewIndexById));
    }

    private FragmentProfileEditInterestBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[1] // #id.close_button
            , (androidx.recyclerview.widget.RecyclerView) bindings[3] // #id.interests_list
            , (android.widget.TextView) bindings[2] // #id.save_button
            );
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run right after super returns, so dirtyFlags is already -1 at this
        // point and becomes 1 here. It stays 1 until executeBindings resets it to 0.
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
