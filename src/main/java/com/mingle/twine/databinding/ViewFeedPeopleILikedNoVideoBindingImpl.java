/*
 * Binds a feed card layout whose root is a CardView. Twelve child ids map to slots 1 to 12, and
 * mapBindings fills a thirteen-slot array with the root at 0. The private constructor casts each
 * slot and passes the views to ViewFeedPeopleILikedNoVideoBinding. Because there are no variables
 * or observed fields, the only work executeBindings does after the constructor marks the binding
 * dirty is to clear that flag.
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
public class ViewFeedPeopleILikedNoVideoBindingImpl extends ViewFeedPeopleILikedNoVideoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Gives each id its slot; the root takes 0 and is not listed. For example,
        // R.id.tvRemindStatus maps to 10, so bindings[10] is cast to TextView.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.layoutThumbnail, 1);
        viewIndexById.put(R.id.thumbnail, 2);
        viewIndexById.put(R.id.imgPlay, 3);
        viewIndexById.put(R.id.tvMeetScore, 4);
        viewIndexById.put(R.id.tvName, 5);
        viewIndexById.put(R.id.imgVerified, 6);
        viewIndexById.put(R.id.tvLocation, 7);
        viewIndexById.put(R.id.btnRemind, 8);
        viewIndexById.put(R.id.imgRemind, 9);
        viewIndexById.put(R.id.tvRemindStatus, 10);
        viewIndexById.put(R.id.matched_animation_parent, 11);
        viewIndexById.put(R.id.ic_matched_animation, 12);
    }


    public ViewFeedPeopleILikedNoVideoBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 13 is the root plus twelve ids. An id with index 13 or higher would need a
        // larger array.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, includedLayouts, viewIndexById));
    }

    private ViewFeedPeopleILikedNoVideoBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Casts are passed in the base constructor's parameter order, which differs from slot
        // order. Each slot index must match the table entry for that id, or the wrong view is
        // cast.
        super(dataBinding, root, 0
            , (androidx.cardview.widget.CardView) bindings[0] // root
            , (androidx.cardview.widget.CardView) bindings[8] // #id.btnRemind
            , (android.widget.FrameLayout) bindings[1] // #id.layoutThumbnail
            , (android.widget.ImageView) bindings[2] // #id.thumbnail
            , (android.widget.ImageView) bindings[3] // #id.imgPlay
            , (android.widget.ImageView) bindings[6] // #id.imgVerified
            , (android.widget.ImageView) bindings[9] // #id.imgRemind
            , (android.widget.FrameLayout) bindings[11] // #id.matched_animation_parent
            , (android.widget.ImageView) bindings[12] // #id.ic_matched_animation
            , (android.widget.TextView) bindings[4] // #id.tvMeetScore
            , (android.widget.TextView) bindings[5] // #id.tvName
            , (android.widget.TextView) bindings[7] // #id.tvLocation
            , (android.widget.TextView) bindings[10] // #id.tvRemindStatus
            );

        // The plain tag of cardView is cleared after mapping, and setRootTag then associates this
        // binding with root.
        this.cardView.setTag(null);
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
            // There are no expressions to evaluate, so a rebind only marks the binding clean and
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
        return;
    }
}
