/*
 * Binds the login layout's views to the fields of ActivityLoginBinding. The public constructor has
 * mapBindings walk the inflated tree into an 8-slot array, and the private one casts each slot to
 * its widget type and hands the widgets to the superclass. The layout declares no variables, so
 * dirtyFlags only records whether a rebind is pending. It starts at -1, invalidateAll sets it to 1
 * and requests a rebind, and executeBindings just clears it.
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
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Seven ids take slots 1 to 7, and slot 0 is kept for the root, which is why the array
        // below needs 8 entries.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.ivBackArrow, 1);
        viewIndexById.put(R.id.textLayoutEmail, 2);
        viewIndexById.put(R.id.etEmail, 3);
        viewIndexById.put(R.id.textLayoutPassword, 4);
        viewIndexById.put(R.id.etPassword, 5);
        viewIndexById.put(R.id.btnLogin, 6);
        viewIndexById.put(R.id.tvForgotPassword, 7);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityLoginBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The 8 must stay one more than the highest index in viewIndexById, so that slot 7
        // (tvForgotPassword) exists in the array.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private ActivityLoginBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The 0 is the local field count: with no variables nothing is observed, which is why
        // onFieldChange always returns false. Each cast relies on the index chosen in the static
        // block; for example, btnLogin was put at 6, so bindings[6] is the Button.
        super(dataBinding, root, 0
            , (android.widget.Button) bindings[6] // #id.btnLogin
            , (com.google.android.material.textfield.TextInputEditText) bindings[3] // #id.etEmail
            , (com.google.android.material.textfield.TextInputEditText) bindings[5] // #id.etPassword
            , (android.widget.ImageView) bindings[1] // #id.ivBackArrow
            , (com.google.android.material.textfield.TextInputLayout) bindings[2] // #id.textLayoutEmail
            , (com.google.android.material.textfield.TextInputLayout) bindings[4] // #id.textLayoutPassword
            , (android.widget.TextView) bindings[7] // #id.tvForgotPassword
            );
        rootLayout = (LinearLayout) bindings[0];

        // The root's tag was used to find it while mapping. Clearing it here and then tagging the
        // root with this binding through setRootTag lets later lookups on the root view return
        // this instance.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field set above exists before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction (-1) and after invalidateAll (1) until
            // executeBindings resets it to 0.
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
