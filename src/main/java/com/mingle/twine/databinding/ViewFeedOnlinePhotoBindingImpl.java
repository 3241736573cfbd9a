/*
 * Connects the online photo feed card layout to the fields of its abstract base, with no data
 * variables. mapBindings walks the root using the static table and fills 13 slots, and the private
 * constructor casts each one into its base parameter. The constructor ends by marking the binding
 * dirty. From then on the dirty flag moves between 0x1, set by invalidateAll, and 0, set by
 * executeBindings, and hasPendingBindings reports which of the two it holds.
 */
package com.mingle.twine.databinding;

import android.view.View;

import com.innovate.KoreaSocial.R;

public class ViewFeedOnlinePhotoBindingImpl extends ViewFeedOnlinePhotoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve view ids get slots 1 to 12, and slot 0 is the root card. This layout has no player or
     * play icon.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgFeed, 1);
        sViewsWithIds.put(R.id.tvMeetScore, 2);
        sViewsWithIds.put(R.id.imgVerified, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvLocation, 5);
        sViewsWithIds.put(R.id.layoutActionButtons, 6);
        sViewsWithIds.put(R.id.imgMessage, 7);
        sViewsWithIds.put(R.id.imgSayHi, 8);
        sViewsWithIds.put(R.id.imgLike, 9);
        sViewsWithIds.put(R.id.lottieHiAnimation, 10);
        sViewsWithIds.put(R.id.hi_animation_parent, 11);
        sViewsWithIds.put(R.id.ic_hi_animation, 12);
    }

    public ViewFeedOnlinePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots are the 12 listed ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewFeedOnlinePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the order of the base class parameters. For example, the fourth argument,
        // imgFeed, comes from slot 1, and the last, tvName, from slot 4.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the tag that placed the root in slot 0 and records this binding on the root
        // view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no variable has its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any id, because there is nothing to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
