/*
 * Binds photo_fragment. mapBindings walks the inflated tree into a ten-slot array, with the root
 * FrameLayout at 0 and nine id views at 1 to 9. The private constructor casts each slot to its
 * widget type and passes them to the base class in field order. The layout has no variables, so
 * the bind cycle only sets and clears a dirty flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class PhotoFragmentBindingImpl extends PhotoFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slots follow the order of the puts: drag_layout is 1, header_bar 2, close_button 3,
     * album_selector 4, album_name 5, arrow_icon 6, media_recycler_view 7, album_panel 8 and
     * container_album 9.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.drag_layout, 1);
        viewIndexById.put(R.id.header_bar, 2);
        viewIndexById.put(R.id.close_button, 3);
        viewIndexById.put(R.id.album_selector, 4);
        viewIndexById.put(R.id.album_name, 5);
        viewIndexById.put(R.id.arrow_icon, 6);
        viewIndexById.put(R.id.media_recycler_view, 7);
        viewIndexById.put(R.id.album_panel, 8);
        viewIndexById.put(R.id.container_album, 9);
    }

    // root view of the layout
    private final FrameLayout rootLayout;

    public PhotoFragmentBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // A size of 10 is the root plus nine id slots.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, includedLayouts, viewIndexById));
    }

    private PhotoFragmentBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, albumPanel
        // is first but comes from slot 8, and dragLayout comes from slot 1. Each cast must match
        // the view's type in the layout or it throws ClassCastException.
        super(dataBinding, root, 0
            , (android.widget.FrameLayout) bindings[8] // #id.album_panel
            , (android.widget.LinearLayout) bindings[4] // #id.album_selector
            , (android.widget.TextView) bindings[5] // #id.album_name
            , (android.widget.ImageView) bindings[6] // #id.arrow_icon
            , (android.widget.ImageView) bindings[3] // #id.close_button
            , (android.widget.FrameLayout) bindings[9] // #id.container_album
            , (com.mingle.twine.gallery.ui.widget.DragablePhotoLayout) bindings[1] // #id.drag_layout
            , (android.widget.LinearLayout) bindings[2] // #id.header_bar
            , (com.mingle.twine.gallery.ui.DispatchTouchRecyclerView) bindings[7] // #id.media_recycler_view
            );
        rootLayout = (FrameLayout) bindings[0];

        // Clears the tag mapBindings read from the root, stores this binding on the root, and
        // marks it dirty.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs.
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    /**
     * Sets the flag to 1, overwriting the -1 initializer during construction. requestRebind is
     * called after the lock is released.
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
        // Always returns false; nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view changes.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
