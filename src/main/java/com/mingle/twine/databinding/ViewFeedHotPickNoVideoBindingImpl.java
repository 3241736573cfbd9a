/*
 * Finds the views of the nine-view card and feeds them to the abstract binding, which declares no
 * variables, so no values are ever computed into the views. sViewsWithIds gives each view id a
 * slot, and mapBindings walks the root and fills an array by those slots. The private constructor
 * then casts each slot to the type of its field. After construction the binding stays dirty until
 * the scheduled executeBindings clears the flag.
 */
package com.mingle.twine.databinding;

import android.view.View;

public class ViewFeedHotPickNoVideoBindingImpl extends ViewFeedHotPickNoVideoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; slot 0 is kept for the tagged root, so
     * mapped ids start at 1, and putting an id twice keeps only the later slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.thumbnail, 1);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvMeetScore, 2);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgPlay, 3);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.guideline, 4);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.imgVerified, 5);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvName, 6);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.tvLocation, 7);
        sViewsWithIds.put(com.innovate.KoreaSocial.R.id.btnHotPick, 8);
    }

    public ViewFeedHotPickNoVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the array size, the root slot plus the eight mapped ids, so it must grow whenever
        // an id is added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewFeedHotPickNoVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so each cast
        // must match the map: R.id.btnHotPick maps to 8, so bindings[8] becomes btnHotPick, while
        // slot 0 becomes cardRoot.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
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
            // No variables exist here, so any id is reported as set and the value is not stored.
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
