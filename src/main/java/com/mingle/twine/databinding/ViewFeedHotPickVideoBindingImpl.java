/*
 * Locates the eleven views of the video card and hands them, cast, to the abstract binding. Slots
 * come from the static id map, mapBindings fills them from the root, and the private constructor
 * picks each slot for its parameter. There are no variables, so invalidateAll and executeBindings
 * only set and clear the dirty flag.
 */
package com.mingle.twine.databinding;

import android.view.View;

public class ViewFeedHotPickVideoBindingImpl extends ViewFeedHotPickVideoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * video_card and videoPlayer take slots 1 and 2, and the other eight views follow in slots 3
     * to 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.video_card, 1);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.videoPlayer, 2);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.thumbnail, 3);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvMeetScore, 4);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgPlay, 5);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.guideline, 6);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgVerified, 7);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvName, 8);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvLocation, 9);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.btnHotPick, 10);
    }

    public ViewFeedHotPickVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 covers root slot 0 plus slots 1 to 10; a new id needs a new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewFeedHotPickVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: bindings[1] (video_card) becomes cardVideo and bindings[2] becomes videoPlayer,
        // the last two arguments, because the base constructor lists them after tvName.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            );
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
            // With no variables or expressions there is nothing to push into the views; only the
            // pending flag is cleared, under the same lock invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
