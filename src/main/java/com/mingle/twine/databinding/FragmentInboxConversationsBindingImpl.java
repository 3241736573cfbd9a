/*
 * Resolves the twelve id-tagged views of the inbox conversations layout, plus its root, into the
 * superclass's typed fields. mapBindings fills a 13-slot array from the static id table, and the
 * private constructor casts each slot. Slot 0, the root, is passed as an
 * OnlyVerticalSwipeRefreshLayout. The binding has no variables, so after construction its only
 * state is dirtyFlags, set by invalidateAll and cleared by executeBindings.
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
public class FragmentInboxConversationsBindingImpl extends FragmentInboxConversationsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Indices run from 1 to 12 with no gaps or repeats. Slot 0 stays free for the root, which
        // mapBindings fills itself.
        viewIndexById.put(R.id.content_layout, 1);
        viewIndexById.put(R.id.header_layout, 2);
        viewIndexById.put(R.id.avatar_image, 3);
        viewIndexById.put(R.id.title_text, 4);
        viewIndexById.put(R.id.subtitle_text, 5);
        viewIndexById.put(R.id.count_text, 6);
        viewIndexById.put(R.id.time_text, 7);
        viewIndexById.put(R.id.conversations_recycler, 8);
        viewIndexById.put(R.id.swipe_recycler, 9);
        viewIndexById.put(R.id.empty_layout, 10);
        viewIndexById.put(R.id.action_button, 11);
        // progress_bar takes the last index, 12, so the array passed to mapBindings needs length
        // 13.
        viewIndexById.put(R.id.progress_bar, 12);
    }


    public FragmentInboxConversationsBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 13 is the highest index plus one. A smaller value would leave bindings[12] outside the
        // array.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, includedLayouts, viewIndexById));
    }

    private FragmentInboxConversationsBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Casts appear in the superclass's parameter order, not by slot. For example,
        // action_button at slot 11 is the first argument, and the root at slot 0 is the ninth.
        // Each cast must match the inflated view's class, or construction throws
        // ClassCastException.
        super(dataBinding, root, 0
            , (android.widget.Button) bindings[11] // #id.action_button
            , (android.widget.ImageView) bindings[3] // #id.avatar_image
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10] // #id.empty_layout
            , (android.widget.LinearLayout) bindings[1] // #id.content_layout
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2] // #id.header_layout
            , (android.widget.ProgressBar) bindings[12] // #id.progress_bar
            , (androidx.recyclerview.widget.RecyclerView) bindings[8] // #id.conversations_recycler
            , (com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutRecyclerView) bindings[9] // #id.swipe_recycler
            , (com.mingle.twine.views.customviews.OnlyVerticalSwipeRefreshLayout) bindings[0] // root
            , (android.widget.TextView) bindings[4] // #id.title_text
            , (android.widget.TextView) bindings[5] // #id.subtitle_text
            , (android.widget.TextView) bindings[6] // #id.count_text
            , (android.widget.TextView) bindings[7] // #id.time_text
            );

        // Clears the tag on swipeRefreshLayout, then setRootTag attaches this binding to the root
        // view so it can be looked up from that view.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // The field initializer has set dirtyFlags to -1 before this runs. invalidateAll replaces
        // it with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 count as pending; only executeBindings resets the value to 0.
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
       // The rebind is requested outside the synchronized block, so the lock guards only the flag
       // write.
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is ever observed, so this always reports no
        // change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Returns true for every id without storing the value, since there are no variables to
        // hold.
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
