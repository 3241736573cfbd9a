/*
 * Maps an inflated public-profile-required tree onto its binding. The id table gives four views
 * slots 1 to 4, and mapBindings puts the root FrameLayout at slot 0. The private constructor casts
 * each view and passes them in the base order, with the root becoming publicProfileContainer. The
 * layout has no variables, so the binding keeps only a dirty flag, set when invalidated and
 * cleared by executeBindings.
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
public class LayoutPublicProfileRequiredBindingImpl extends LayoutPublicProfileRequiredBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.content_layout, 1);
        viewIndexById.put(R.id.tv_public_profile_required, 2);
        // action_button is slot 3 and is read as bindings[3], yet it comes first in the
        // constructor call because the base order is alphabetical.
        viewIndexById.put(R.id.action_button, 3);
        viewIndexById.put(R.id.btn_turn_on_public_profile, 4);
    }


    public LayoutPublicProfileRequiredBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIndexById));
    }

    private LayoutPublicProfileRequiredBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (androidx.cardview.widget.CardView) bindings[3] // #id.action_button
            , (android.widget.TextView) bindings[4] // #id.btn_turn_on_public_profile
            , (android.widget.LinearLayout) bindings[1] // #id.content_layout
            , (android.widget.FrameLayout) bindings[0] // root
            , (android.widget.TextView) bindings[2] // #id.tv_public_profile_required
            );

        // publicProfileContainer is the root, so clearing its tag and then calling setRootTag
        // links this binding to the root view.
        this.publicProfileContainer.setTag(null);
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
        // Nothing is observed, so no change can request a rebind.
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
