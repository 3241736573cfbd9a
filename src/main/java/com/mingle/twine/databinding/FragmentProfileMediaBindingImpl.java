/*
 * Builds the profile media binding by walking the inflated view tree once. Each view with a known
 * id goes into an array slot, and the slots are handed to the base class constructor in its
 * parameter order. The layout has no variables, so the dirty flag is the only mutable state:
 * construction and invalidateAll set it, and executeBindings, run later by the library, clears it.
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
public class FragmentProfileMediaBindingImpl extends FragmentProfileMediaBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Slot numbers must be unique and run from 1 to 10. Slot 0 is kept for the root view,
        // which is why mapBindings is asked for 11 slots.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.video_view, 1);
        viewIndexById.put(R.id.video_thumbnail, 2);
        viewIndexById.put(R.id.photo_view, 3);
        viewIndexById.put(R.id.play_icon, 4);
        viewIndexById.put(R.id.status_layout, 5);
        viewIndexById.put(R.id.status_icon, 6);
        viewIndexById.put(R.id.status_text, 7);
        viewIndexById.put(R.id.status_detail_text, 8);
        viewIndexById.put(R.id.set_primary_button, 9);
        viewIndexById.put(R.id.delete_button, 10);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentProfileMediaBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 11, includedLayouts, viewIndexById));
    }

    private FragmentProfileMediaBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Casts read slots by number, not by argument order: delete_button is stored in slot 10
        // but is the first constructor argument. Changing a slot in the map above without changing
        // its cast here passes the wrong view.
        super(dataBinding, root, 0
            , (android.widget.Button) bindings[10] // #id.delete_button
            , (android.widget.ImageView) bindings[3] // #id.photo_view
            , (android.widget.ImageView) bindings[4] // #id.play_icon
            , (android.widget.Button) bindings[9] // #id.set_primary_button
            , (android.widget.TextView) bindings[8] // #id.status_detail_text
            , (android.widget.ImageView) bindings[6] // #id.status_icon
            , (android.widget.LinearLayout) bindings[5] // #id.status_layout
            , (android.widget.TextView) bindings[7] // #id.status_text
            , (android.widget.ImageView) bindings[2] // #id.video_thumbnail
            , (com.mingle.twine.views.scalableview.CustomExoPlayerView) bindings[1] // #id.video_view
            );
        rootLayout = (LinearLayout) bindings[0];

        // Clears the tag the layout used for mapping before this binding tags the root with
        // itself.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 set by the field
            // initializer.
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

    /**
     * The layout binds no expressions, so a bind pass only resets the flag that invalidateAll
     * raised.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
