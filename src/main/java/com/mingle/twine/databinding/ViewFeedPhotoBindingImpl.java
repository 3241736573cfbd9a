/*
 * Fills the feed photo binding's fields from the inflated view tree. The public constructor
 * collects views into an array, using the static id table to place each one. The private
 * constructor casts each slot and passes it to the superclass in its fixed argument order, with
 * the root card taken from slot 0. With no variables, the dirty flag only tracks whether a rebind
 * is pending: it is set at construction and cleared by executeBindings.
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
public class ViewFeedPhotoBindingImpl extends ViewFeedPhotoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the bindings array. The root is not listed because it
     * always takes slot 0.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Slots must match the indexes cast in the private constructor. For example, imgFeed sits
        // in slot 1 and is read back as bindings[1].
        viewIndexById.put(R.id.imgFeed, 1);
        viewIndexById.put(R.id.tvMeetScore, 2);
        viewIndexById.put(R.id.tvName, 3);
        viewIndexById.put(R.id.imgVerified, 4);
        viewIndexById.put(R.id.tvLocation, 5);
        viewIndexById.put(R.id.layoutActionButtons, 6);
        viewIndexById.put(R.id.imgMessage, 7);
        viewIndexById.put(R.id.imgSayHi, 8);
        viewIndexById.put(R.id.imgLike, 9);
        viewIndexById.put(R.id.lottieHiAnimation, 10);
        viewIndexById.put(R.id.hi_animation_parent, 11);
        viewIndexById.put(R.id.ic_hi_animation, 12);
    }


    public ViewFeedPhotoBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 13 is the array size: the root in slot 0 plus the 12 ids in the table.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, includedLayouts, viewIndexById));
    }

    private ViewFeedPhotoBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // bindings[0] is the root, so cardView is the layout's root view, not a child card.
        super(dataBinding, root, 0
            , (androidx.cardview.widget.CardView) bindings[0] // root
            , (android.widget.FrameLayout) bindings[11] // #id.hi_animation_parent
            , (android.widget.ImageView) bindings[12] // #id.ic_hi_animation
            , (android.widget.ImageView) bindings[1] // #id.imgFeed
            , (android.widget.ImageView) bindings[9] // #id.imgLike
            , (android.widget.ImageView) bindings[7] // #id.imgMessage
            , (android.widget.ImageView) bindings[8] // #id.imgSayHi
            , (android.widget.ImageView) bindings[4] // #id.imgVerified
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6] // #id.layoutActionButtons
            , (com.airbnb.lottie.LottieAnimationView) bindings[10] // #id.lottieHiAnimation
            , (android.widget.TextView) bindings[5] // #id.tvLocation
            , (android.widget.TextView) bindings[2] // #id.tvMeetScore
            , (android.widget.TextView) bindings[3] // #id.tvName
            );

        // Clears the layout's tag on the root card before setRootTag attaches this binding to the
        // root.
        this.cardView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so hasPendingBindings is true until the first executeBindings run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1 and invalidateAll sets it to 1. Any nonzero value means a
            // rebind is pending.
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
       // Called outside the lock. It asks the base class to schedule executeBindings.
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
            // Clearing the flag is the whole pass, because no variables feed any view.
            this.dirtyFlags = 0;
        }
        return;
    }
}
