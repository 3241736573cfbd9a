/*
 * Maps the verify-photo layout into its base binding and keeps the included explanation binding in
 * step with it. mapBindings fills a seven-slot array: slot 6 holds the child binding built from
 * the include, and slots 1 to 5 hold views. The constructor registers that child, then
 * invalidateAll marks both bindings dirty. Pending state, invalidation, lifecycle owner and
 * executeBindings all forward to bottomSection, and a change the child reports sets bit 0x1 here.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables. Included bindings: bottomSection; their rebinds and pending state
 * follow this one.
 */
public class ActivityVerifyPhotoBindingImpl extends ActivityVerifyPhotoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // included layouts and view id to index in the bindings array
    static {
        // Size 7 equals the bindings array size. setIncludes says the include sits under the view
        // in slot 0 (the root) and that its binding, built from layout_verify_photo_explanation,
        // goes into slot 6.
        includedLayouts =
                new IncludedLayouts(7);
        includedLayouts.setIncludes(0
                , new String[] {"layout_verify_photo_explanation"},
                new int[] {6},
                new int[] {R.layout.layout_verify_photo_explanation});
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.title_text, 2);
        viewIndexById.put(R.id.photo_preview, 3);
        viewIndexById.put(R.id.layoutContent, 4);
        viewIndexById.put(R.id.photo_instructions, 5);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityVerifyPhotoBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, includedLayouts, viewIndexById));
    }

    private ActivityVerifyPhotoBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // One local field slot is reserved; onFieldChange handles it as id 0.
        super(dataBinding, root, 1
            , (LayoutVerifyPhotoExplanationBinding) bindings[6] // included layout_verify_photo_explanation
            , (android.widget.FrameLayout) bindings[4] // #id.layoutContent
            , (android.widget.TextView) bindings[5] // #id.photo_instructions
            , (android.widget.FrameLayout) bindings[3] // #id.photo_preview
            , (android.widget.TextView) bindings[2] // #id.title_text
            , (androidx.appcompat.widget.Toolbar) bindings[1] // #id.toolbar
            );
        // Makes this binding the child's container, so a rebind the child requests goes through
        // this one.
        setContainedBinding(bottomSection);
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so the child's own lock is never taken while this one is held.
        // A dirty child makes the parent pending even when dirtyFlags is 0.
        if (bottomSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and is separate from 0x1, which
            // onBottomSectionChanged sets.
            dirtyFlags = 2;
        }
        // Invalidates the child too, so both bindings report pending until the next pass.
        bottomSection.invalidateAll();
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false and requests no rebind.
                return onBottomSectionChanged((LayoutVerifyPhotoExplanationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBottomSectionChanged(LayoutVerifyPhotoExplanationBinding bottomSection1, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the child sets the bit; other ids return false and leave the
            // flags alone. Example: flags of 0 become 0x1, and hasPendingBindings turns true.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the child follows the same lifecycle as this binding.
        bottomSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass. The parent's own flags are
        // cleared first, before the child runs.
        executeBindingsOn(bottomSection);
        return;
    }
}
