/*
 * Binds view_charm_item, whose root is a LinearLayout, with no variables. A static map from view
 * id to slot lets mapBindings fill a ten-slot array, and the private constructor casts each slot
 * and passes it to the base class's public fields in that class's parameter order. invalidateAll
 * then schedules a rebind that only clears dirtyFlags, because no view here takes data from an
 * expression.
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
public class ViewCharmItemBindingImpl extends ViewCharmItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Slot 0 is the root, so the nine ids take slots 1 to 9 in the order they appear here; a
        // new id needs the next free index and a larger array in the constructor below.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.avatar_view, 1);
        viewIndexById.put(R.id.badge_view, 2);
        viewIndexById.put(R.id.name_view, 3);
        viewIndexById.put(R.id.time_view, 4);
        viewIndexById.put(R.id.message_view, 5);
        viewIndexById.put(R.id.new_indicator_view, 6);
        viewIndexById.put(R.id.coin_reward_layout, 7);
        viewIndexById.put(R.id.coin_icon_view, 8);
        viewIndexById.put(R.id.coin_count_view, 9);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ViewCharmItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Size 10 is the highest index, 9, plus one; a smaller size would leave no room for
        // coin_count_view.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, includedLayouts, viewIndexById));
    }

    private ViewCharmItemBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Slots are picked by id, not by position: coinCountView is the third argument but reads
        // bindings[9], and timeView, the last argument, reads bindings[4]. Every cast must match
        // the view type in the layout, or construction throws a ClassCastException.
        super(dataBinding, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1] // #id.avatar_view
            , (android.widget.TextView) bindings[2] // #id.badge_view
            , (android.widget.TextView) bindings[9] // #id.coin_count_view
            , (android.widget.ImageView) bindings[8] // #id.coin_icon_view
            , (android.widget.LinearLayout) bindings[7] // #id.coin_reward_layout
            , (android.widget.TextView) bindings[5] // #id.message_view
            , (android.widget.TextView) bindings[3] // #id.name_view
            , (android.view.View) bindings[6] // #id.new_indicator_view
            , (android.widget.TextView) bindings[4] // #id.time_view
            );
        // The root must be a LinearLayout for this cast to succeed.
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and queues the first rebind, so hasPendingBindings is true until it
        // runs.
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
