/*
 * Maps the six views of the profile media action layout into a slot array and passes them to the
 * base constructor: a photo button and a video button, each with an icon and a label. No variables
 * are bound, so the only state is the dirty flag. It is set when the binding is built or
 * invalidated and cleared when the library runs executeBindings.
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
public class FragmentProfileMediasActionBindingImpl extends FragmentProfileMediasActionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Slots 1 to 6 follow the layout's views. Slot 0 is the root, so mapBindings below asks
        // for 7 slots.
        viewIndexById.put(R.id.photo_button, 1);
        viewIndexById.put(R.id.photo_icon, 2);
        viewIndexById.put(R.id.photo_label, 3);
        viewIndexById.put(R.id.video_button, 4);
        viewIndexById.put(R.id.video_icon, 5);
        viewIndexById.put(R.id.video_label, 6);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentProfileMediasActionBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, includedLayouts, viewIndexById));
    }

    private FragmentProfileMediasActionBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots are read out of sequence: icons
        // from 2 and 5, buttons from 1 and 4, labels from 3 and 6.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[2] // #id.photo_icon
            , (android.widget.ImageView) bindings[5] // #id.video_icon
            , (android.widget.LinearLayout) bindings[1] // #id.photo_button
            , (android.widget.LinearLayout) bindings[4] // #id.video_button
            , (android.widget.TextView) bindings[3] // #id.photo_label
            , (android.widget.TextView) bindings[6] // #id.video_label
            );
        // Slot 0 holds the root view; this cast fails if the layout's top element stops being a
        // LinearLayout.
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a bind is pending, both the initial -1 and the 1 set by
            // invalidateAll.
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
       // Called after the lock is released, once the flag is already set.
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
