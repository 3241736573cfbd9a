/*
 * Builds the activity_daily_set_of_likes binding. A static table gives each view id a slot,
 * mapBindings fills an eight-slot array from the inflated tree, and the private constructor casts
 * those slots into the superclass's view fields before tagging the root and marking the binding
 * dirty. There are no variables, so a rebind only resets dirtyFlags.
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
public class ActivityDailySetOfLikesBindingImpl extends ActivityDailySetOfLikesBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        // Slot 0 is kept for the root, so id slots start at 1. The number given to each id is the
        // array index the constructor reads that view from.
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.btn_close, 1);
        viewIndexById.put(R.id.layout_empty, 2);
        viewIndexById.put(R.id.btn_view_all, 3);
        viewIndexById.put(R.id.group_set_of_likes, 4);
        viewIndexById.put(R.id.rv_likes, 5);
        viewIndexById.put(R.id.cb_enable_every_day, 6);
        viewIndexById.put(R.id.btn_send, 7);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityDailySetOfLikesBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 8 covers the root at index 0 plus the seven id slots 1 through 7.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private ActivityDailySetOfLikesBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Each argument is read from the index its id got in viewIndexById. For example, btn_send
        // was put at 7, so bindings[7] becomes btnSend. A view of another type at that index
        // throws ClassCastException.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[1] // #id.btn_close
            , (android.widget.Button) bindings[7] // #id.btn_send
            , (android.widget.Button) bindings[3] // #id.btn_view_all
            , (android.widget.CheckBox) bindings[6] // #id.cb_enable_every_day
            , (android.widget.LinearLayout) bindings[4] // #id.group_set_of_likes
            , (android.widget.LinearLayout) bindings[2] // #id.layout_empty
            , (androidx.recyclerview.widget.RecyclerView) bindings[5] // #id.rv_likes
            );
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from the -1 set by its initializer to 1 and asks for a rebind, which
        // later runs executeBindings and clears it.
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
