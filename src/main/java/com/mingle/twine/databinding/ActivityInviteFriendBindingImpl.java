/*
 * Concrete binding for activity_invite_friend. mapBindings fills a 5-slot array with the root at 0
 * and four ids at 1 to 4, and the slots are cast and passed to the base constructor in field-name
 * order. After the root is tagged and invalidated once, the single dirty flag follows the usual
 * cycle with nothing to bind.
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
public class ActivityInviteFriendBindingImpl extends ActivityInviteFriendBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Indices follow the layout's order. For example, btn_share is 4 but comes second in the
        // constructor call, so entries must be matched by id, not by position.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.btn_close, 1);
        viewIndexById.put(R.id.tv_invite_info, 2);
        viewIndexById.put(R.id.tv_invite_link, 3);
        viewIndexById.put(R.id.btn_share, 4);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityInviteFriendBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 5 is the root plus the four mapped ids.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIndexById));
    }

    private ActivityInviteFriendBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[1] // #id.btn_close
            , (android.widget.Button) bindings[4] // #id.btn_share
            , (android.widget.TextView) bindings[2] // #id.tv_invite_info
            , (android.widget.TextView) bindings[3] // #id.tv_invite_link
            );
        rootLayout = (LinearLayout) bindings[0];

        // Clears the root's plain tag, after which setRootTag attaches this binding to root.
        rootLayout.setTag(null);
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
            // invalidateAll sets the flag to 1 and executeBindings sets it to 0, so
            // hasPendingBindings is true only between the two.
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
