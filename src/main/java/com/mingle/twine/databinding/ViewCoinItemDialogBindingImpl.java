/*
 * Binds view_coin_item_dialog, whose root is a LinearLayout, with no variables. A static id map
 * places six views in slots 1 to 6, mapBindings collects them with the root in slot 0, and the
 * private constructor casts each slot into the base fields. The binding then calls invalidateAll,
 * and its executeBindings only clears dirtyFlags, since no view takes data.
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
public class ViewCoinItemDialogBindingImpl extends ViewCoinItemDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Slot 0 is reserved for the root, so the six ids take 1 to 6; adding one means index 7
        // and an eight-slot array.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.coin_image, 1);
        viewIndexById.put(R.id.coin_text, 2);
        viewIndexById.put(R.id.extra_coin_layout, 3);
        viewIndexById.put(R.id.extra_coin_text, 4);
        viewIndexById.put(R.id.label_text, 5);
        viewIndexById.put(R.id.price_text, 6);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ViewCoinItemDialogBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Size 7 is the highest index, 6, plus one.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, includedLayouts, viewIndexById));
    }

    private ViewCoinItemDialogBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Slot order and argument order match here, from coin_image at 1 to price_text at 6; each
        // cast must agree with the layout's view type or construction throws.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[1] // #id.coin_image
            , (android.widget.TextView) bindings[2] // #id.coin_text
            , (android.widget.LinearLayout) bindings[3] // #id.extra_coin_layout
            , (android.widget.TextView) bindings[4] // #id.extra_coin_text
            , (android.widget.TextView) bindings[5] // #id.label_text
            , (android.widget.TextView) bindings[6] // #id.price_text
            );
        // The layout root must be a LinearLayout.
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and queues the rebind, after which hasPendingBindings reads false.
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
