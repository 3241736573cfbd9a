/*
 * Locates the twelve views of the single-image card with action images and passes them to the
 * abstract binding. The static map gives slots, mapBindings fills them from the root, and the
 * private constructor casts each one to its field's type. No variables or observed fields exist,
 * so after construction the only state is the dirty flag, which executeBindings clears.
 */
package com.mingle.twine.databinding;

import android.view.View;

public class ViewFeedMyFanPhotoBindingImpl extends ViewFeedMyFanPhotoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids take slots 1 to 11, for example imgFeed at 1 and ivLikeSource at 11; slot 0 is
     * the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgFeed, 1);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvMeetScore, 2);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgVerified, 3);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvName, 4);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvLocation, 5);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.layoutActionButtons, 6);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgMessage, 7);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgSayHi, 8);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgLike, 9);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.lottieHiAnimation, 10);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.ivLikeSource, 11);
    }

    public ViewFeedMyFanPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 covers root slot 0 plus slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewFeedMyFanPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: imgFeed is the second argument from slot 1, imgLike the third from slot 9, and
        // lottieHiAnimation the ninth from slot 10; each index must equal the slot that the id got
        // in the map.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root's plain tag is cleared before setRootTag stores this binding on it, and
        // invalidateAll runs last, once every field is set.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, so every id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (count 0), so no field change ever triggers a rebind.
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
