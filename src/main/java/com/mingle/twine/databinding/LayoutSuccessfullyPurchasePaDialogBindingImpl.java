/*
 * Binds the purchase dialog layout. The public constructor has mapBindings fill an eight-slot
 * array from the inflated tree, and the private constructor hands those views to the base class.
 * Unlike layouts with a separate root field, the root FrameLayout is passed straight through as
 * fireworkContainer. The layout has no variables, so rebinding only sets and clears a dirty flag.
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
public class LayoutSuccessfullyPurchasePaDialogBindingImpl extends LayoutSuccessfullyPurchasePaDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * The seven ids fill slots 1 to 7. The root has no entry because mapBindings always places it
     * in slot 0.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.firework_anchor_1, 1);
        viewIndexById.put(R.id.firework_anchor_2, 2);
        viewIndexById.put(R.id.firework_anchor_3, 3);
        viewIndexById.put(R.id.firework_anchor_4, 4);
        viewIndexById.put(R.id.firework_anchor_5, 5);
        viewIndexById.put(R.id.tv_message, 6);
        viewIndexById.put(R.id.ok_button, 7);
    }


    public LayoutSuccessfullyPurchasePaDialogBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // A size of 8 is the root's slot 0 plus seven id slots.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private LayoutSuccessfullyPurchasePaDialogBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Slot 0, the root, goes to fireworkContainer, so this class keeps no root field of its
        // own. Anchor slots 1 to 5 map in order, while ok_button comes from slot 7 and tv_message
        // from slot 6.
        super(dataBinding, root, 0
            , (android.view.View) bindings[1] // #id.firework_anchor_1
            , (android.view.View) bindings[2] // #id.firework_anchor_2
            , (android.view.View) bindings[3] // #id.firework_anchor_3
            , (android.view.View) bindings[4] // #id.firework_anchor_4
            , (android.view.View) bindings[5] // #id.firework_anchor_5
            , (android.widget.FrameLayout) bindings[0] // root
            , (android.widget.Button) bindings[7] // #id.ok_button
            , (android.widget.TextView) bindings[6] // #id.tv_message
            );

        // Clears the root's tag through fireworkContainer, which is the same view, and then stores
        // this binding on the root.
        this.fireworkContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true after construction until executeBindings runs, because the constructor
            // calls invalidateAll.
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    /**
     * By the end of construction this call has replaced the -1 field initializer with 1. Only the
     * flag write is locked, and requestRebind runs after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the layout observes no fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any id and returns true, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resets the dirty flag; no view is updated.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
