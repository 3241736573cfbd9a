/*
 * Binds the video review screen's views to fields. A static table maps each child view id to a
 * slot in the bindings array. The public constructor lets mapBindings fill that array from the
 * inflated root, and the private constructor hands the slots to the parent class by position. The
 * layout has no variables or observed fields, so the dirty flag is the only state: it is set at
 * construction and cleared by executeBindings, which writes nothing to the views.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public class FragmentVideoReviewBindingImpl extends FragmentVideoReviewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 is the root, so child ids start at 1, and the array size given to mapBindings must be
     * the highest slot plus one.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.videoView, 1);
        viewIndexById.put(R.id.imgThumb, 2);
        viewIndexById.put(R.id.btnPlay, 3);
        viewIndexById.put(R.id.ivClose, 4);
        viewIndexById.put(R.id.ivSend, 5);
        viewIndexById.put(R.id.audioAutoDeleteGroup, 6);
        viewIndexById.put(R.id.checkAutoDelete, 7);
    }

    // root view of the layout
    private final ConstraintLayout rootLayout;

    public FragmentVideoReviewBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 8 covers slots 0 through 7, with checkAutoDelete at 7 being the highest.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private FragmentVideoReviewBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast must match the view type
        // declared at that id in the layout, or construction throws ClassCastException.
        super(dataBinding, root, 0
            , (android.widget.LinearLayout) bindings[6]  // #id.audioAutoDeleteGroup
            , (android.widget.ImageView) bindings[3]     // #id.btnPlay
            , (android.widget.ImageView) bindings[7]     // #id.checkAutoDelete
            , (android.widget.ImageView) bindings[2]     // #id.imgThumb
            , (android.widget.ImageView) bindings[4]     // #id.ivClose
            , (android.widget.ImageView) bindings[5]     // #id.ivSend
            , (com.mingle.twine.views.scalableview.CustomExoPlayerView) bindings[1] // #id.videoView
            );
        rootLayout = (ConstraintLayout) bindings[0];

        // Clearing the root's tag after mapping and then storing this binding on the root with
        // setRootTag lets the binding be looked up from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This stays true from construction until executeBindings runs. The field starts at -1,
        // invalidateAll sets it to 1, and only executeBindings sets it back to 0.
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
        // Any variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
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
