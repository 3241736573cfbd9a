/*
 * Locates the eight views of the single-image card and hands them, cast, to the abstract binding.
 * The static id map sets each view's slot, mapBindings fills the array from the root, and the
 * private constructor reads it. The constructor ends by marking the binding dirty, and
 * executeBindings only clears that mark because no variables or expressions exist.
 */
package com.mingle.twine.databinding;

import android.view.View;

public class ViewFeedHotPickPhotoBindingImpl extends ViewFeedHotPickPhotoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids take slots 1 to 7, with slot 0 reserved for the root; for example imgFeed is slot
     * 1 and btnHotPick is slot 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgFeed, 1);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvMeetScore, 2);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.guideline, 3);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgVerified, 4);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvName, 5);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvLocation, 6);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.btnHotPick, 7);
    }

    public ViewFeedHotPickPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 8 covers root slot 0 and the highest mapped slot, 7; it must cover any slot
        // added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewFeedHotPickPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Drops the plain tag the root carried for mapping, then setRootTag records this binding
        // on the root so it can be looked up from the view.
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
