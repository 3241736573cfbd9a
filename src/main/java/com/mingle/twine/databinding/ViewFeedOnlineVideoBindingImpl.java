/*
 * Connects the online video feed card layout to the 17 view fields of its abstract base, with no
 * data variables. The static table gives ids their slots, mapBindings fills 17 slots from the
 * root, and the private constructor casts each slot into its parameter before marking the binding
 * dirty. The dirty flag is the only shared state: invalidateAll sets it to 0x1 and requests a
 * rebind, hasPendingBindings tests it, and executeBindings zeroes it.
 */
package com.mingle.twine.databinding;

import android.view.View;

import com.innovate.KoreaSocial.R;

public class ViewFeedOnlineVideoBindingImpl extends ViewFeedOnlineVideoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sixteen view ids take slots 1 to 16; the root card takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_card, 1);
        sViewsWithIds.put(R.id.videoPlayer, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.tvMeetScore, 4);
        sViewsWithIds.put(R.id.imgPlay, 5);
        sViewsWithIds.put(R.id.imgVerified, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.online_view, 8);
        sViewsWithIds.put(R.id.tvLocation, 9);
        sViewsWithIds.put(R.id.layoutActionButtons, 10);
        sViewsWithIds.put(R.id.imgMessage, 11);
        sViewsWithIds.put(R.id.imgSayHi, 12);
        sViewsWithIds.put(R.id.imgLike, 13);
        sViewsWithIds.put(R.id.lottieHiAnimation, 14);
        sViewsWithIds.put(R.id.hi_animation_parent, 15);
        sViewsWithIds.put(R.id.ic_hi_animation, 16);
    }

    public ViewFeedOnlineVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots cover the highest index, 16, plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewFeedOnlineVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the order of the base parameters. For example, onlineView comes from
        // slot 8 as a plain View, and videoCard and videoPlayer come from slots 1 and 2 at the
        // end, so the indices must follow the table above.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            );
        // The root reached slot 0 through its tag; the tag is cleared after mapping, and
        // setRootTag then attaches this binding to the root.
        this.cardView.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0 only, since the layout has no variables that would need more bits.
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
        // Returns true for every id without storing anything; the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observed fields to report changes from.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
