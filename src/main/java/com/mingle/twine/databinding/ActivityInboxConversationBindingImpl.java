/*
 * Concrete binding for activity_inbox_conversation. mapBindings fills an 8-slot array with the
 * root at 0 and the seven mapped ids at 1 to 7, and each slot is cast to its view type and handed
 * to the base constructor. The constructor then tags the root with this binding and invalidates
 * once. The single dirty flag is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, with no variables to apply.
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
public class ActivityInboxConversationBindingImpl extends ActivityInboxConversationBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.layout_profile, 2);
        viewIndexById.put(R.id.iv_avatar, 3);
        viewIndexById.put(R.id.tv_name, 4);
        viewIndexById.put(R.id.iv_verified, 5);
        viewIndexById.put(R.id.layoutContent, 6);
        viewIndexById.put(R.id.layout_loading, 7);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityInboxConversationBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 8 covers the root plus the seven indices in viewIndexById. Adding an id needs
        // the next index and a size one larger.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private ActivityInboxConversationBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Each index must equal the one given to viewIndexById for the same id. The 0 means no
        // observable fields are watched.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[3] // #id.iv_avatar
            , (android.widget.ImageView) bindings[5] // #id.iv_verified
            , (android.widget.FrameLayout) bindings[6] // #id.layoutContent
            , (android.widget.ProgressBar) bindings[7] // #id.layout_loading
            , (android.widget.LinearLayout) bindings[2] // #id.layout_profile
            , (androidx.appcompat.widget.Toolbar) bindings[1] // #id.toolbar
            , (android.widget.TextView) bindings[4] // #id.tv_name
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
            // Bit 0 is the only flag. The initial -1 also counts as pending until executeBindings
            // first runs.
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
