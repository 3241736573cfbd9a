/*
 * Creates the forgot-password binding from an inflated view tree. mapBindings fills a four-slot
 * array using the static id table, and the private constructor casts slots 1 to 3 into the
 * superclass fields and keeps slot 0 as the LinearLayout root. Since there are no variables, later
 * work is limited to setting and clearing dirtyFlags around a requested rebind.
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
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // The indices decide which slot each view lands in. For example, etEmail goes to slot 2,
        // and the private constructor reads bindings[2] as a TextInputEditText.
        viewIndexById.put(R.id.textLayoutEmail, 1);
        viewIndexById.put(R.id.etEmail, 2);
        viewIndexById.put(R.id.btnSend, 3);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentForgotPasswordBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Passing 4 covers the root in slot 0 plus indices 1 to 3. If a new view is added, both
        // its index and this count must grow.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, includedLayouts, viewIndexById));
    }

    private FragmentForgotPasswordBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order (btnSend, etEmail, textLayoutEmail),
        // not index order, which is why bindings[3] comes first.
        super(dataBinding, root, 0
            , (android.widget.Button) bindings[3] // #id.btnSend
            , (com.google.android.material.textfield.TextInputEditText) bindings[2] // #id.etEmail
            , (com.google.android.material.textfield.TextInputLayout) bindings[1] // #id.textLayoutEmail
            );
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // This moves dirtyFlags from its initial -1 to 1 and asks for a rebind.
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
        // No observable is registered, so no field change ever asks for a rebind.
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
            // Clearing the flag is the whole effect; no view is updated.
            this.dirtyFlags = 0;
        }
        return;
    }
}
