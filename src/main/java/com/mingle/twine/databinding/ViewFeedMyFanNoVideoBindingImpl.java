/*
 * Locates the thirteen views of the card with action images and passes them to the abstract
 * binding in that class's parameter order. A static map gives each id a slot, mapBindings fills an
 * array of that size from the root, and the private constructor casts each entry. The binding
 * holds no variables, so its lifecycle is only the dirty flag: set at construction and cleared by
 * executeBindings.
 */
package com.mingle.twine.databinding;

import android.view.View;

public class ViewFeedMyFanNoVideoBindingImpl extends ViewFeedMyFanNoVideoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids take slots 1 to 12 with the root in slot 0; the slot order follows this list, not
     * the field order of the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.thumbnail, 1);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvMeetScore, 2);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgPlay, 3);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgVerified, 4);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvName, 5);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvLocation, 6);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.layoutActionButtons, 7);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgMessage, 8);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgSayHi, 9);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgLike, 10);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.lottieHiAnimation, 11);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.ivLikeSource, 12);
    }

    public ViewFeedMyFanNoVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the root slot plus the twelve ids, the highest being ivLikeSource at slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewFeedMyFanNoVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imgLike is the second argument but slot 10, and ivLikeSource is the seventh argument
        // from slot 12, so changing the map means updating these indexes too.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because there are no variables; requestRebind then
                // asks the base class to run executeBindings later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, because the constructor's
        // invalidateAll leaves the flag at 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
