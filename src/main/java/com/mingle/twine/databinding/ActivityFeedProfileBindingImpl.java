/*
 * Builds the activity_feed_profile binding. A static table maps eight view ids to array slots,
 * mapBindings fills a nine-slot array from the inflated tree, and the private constructor casts
 * each slot into the matching superclass field before tagging the root and calling invalidateAll.
 * With no variables or observed fields, dirtyFlags is the only state and executeBindings just
 * resets it.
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
public class ActivityFeedProfileBindingImpl extends ActivityFeedProfileBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Index 0 is reserved for the root, so ids take slots 1 to 8. The number paired with each
        // id here is where the constructor reads that view.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.btn_close, 1);
        viewIndexById.put(R.id.container, 2);
        viewIndexById.put(R.id.progress_loading, 3);
        viewIndexById.put(R.id.layout_actions, 4);
        viewIndexById.put(R.id.btn_chat, 5);
        viewIndexById.put(R.id.btn_like, 6);
        viewIndexById.put(R.id.btn_say_hi, 7);
        viewIndexById.put(R.id.say_hi_animation, 8);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityFeedProfileBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Nine slots hold the root at index 0 plus the eight ids numbered 1 through 8.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, includedLayouts, viewIndexById));
    }

    private ActivityFeedProfileBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments are ordered by parameter, not by slot. For example, btn_chat was mapped to 5,
        // so btnChat, the first parameter, comes from bindings[5]. A wrong view type at any slot
        // throws ClassCastException.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[5] // #id.btn_chat
            , (android.widget.ImageView) bindings[1] // #id.btn_close
            , (android.widget.ImageView) bindings[6] // #id.btn_like
            , (android.widget.ImageView) bindings[7] // #id.btn_say_hi
            , (android.widget.FrameLayout) bindings[2] // #id.container
            , (android.widget.LinearLayout) bindings[4] // #id.layout_actions
            , (android.widget.ProgressBar) bindings[3] // #id.progress_loading
            , (com.airbnb.lottie.LottieAnimationView) bindings[8] // #id.say_hi_animation
            );
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Turns the -1 set by the field initializer into 1 and schedules a rebind, so
        // hasPendingBindings stays true until executeBindings runs.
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
