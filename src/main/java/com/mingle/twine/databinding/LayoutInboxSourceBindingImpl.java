/*
 * Binds layout_inbox_source, which has no variables but contains one included layout,
 * view_safety_tip, whose binding this class owns and keeps in step. Construction maps seven views
 * plus the include, registers the included binding as local field 0, then invalidates both itself
 * and the child. A change reported by the child sets bit 0x1, and a full invalidation sets 0x2.
 * executeBindings clears both bits and then runs the child's pending bindings. Pending state,
 * invalidation and the lifecycle owner are all passed down to sourceContent.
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
 * Binding with no variables. Included bindings: sourceContent; their rebinds and pending state
 * follow this one.
 */
public class LayoutInboxSourceBindingImpl extends LayoutInboxSourceBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // included layouts and view id to index in the bindings array
    static {
        // Sized 8 to match the bindings array that mapBindings fills.
        includedLayouts =
                new IncludedLayouts(8);
        // The include sits under the view at index 0 (the root), and its binding fills slot 1, so
        // the ids below start at 2.
        includedLayouts.setIncludes(0
                , new String[] {"view_safety_tip"},
                new int[] {1},
                new int[] {R.layout.view_safety_tip});
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.hi_source_text, 2);
        viewIndexById.put(R.id.like_source_text, 3);
        viewIndexById.put(R.id.hot_pick_source_text, 4);
        viewIndexById.put(R.id.matched_layout, 5);
        viewIndexById.put(R.id.partner_media_image, 6);
        viewIndexById.put(R.id.my_avatar_image, 7);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public LayoutInboxSourceBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private LayoutInboxSourceBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // There is one local field, the included binding, which setContainedBinding registers as
        // id 0. The casts follow the base constructor's parameter order, not slot order, so
        // hot_pick_source_text (slot 4) comes before like_source_text (slot 3).
        super(dataBinding, root, 1
            , (android.widget.TextView) bindings[2] // #id.hi_source_text
            , (android.widget.TextView) bindings[4] // #id.hot_pick_source_text
            , (android.widget.TextView) bindings[3] // #id.like_source_text
            , (android.widget.LinearLayout) bindings[5] // #id.matched_layout
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7] // #id.my_avatar_image
            , (android.widget.ImageView) bindings[6] // #id.partner_media_image
            , (ViewSafetyTipBinding) bindings[1] // included view_safety_tip
            );
        // Registers the child so that its change notifications come back through onFieldChange as
        // local field 0.
        setContainedBinding(sourceContent);
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are read under the lock, but the child is asked only after
            // the lock is released, so this instance's monitor is never held while calling into
            // sourceContent.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (sourceContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit and overwrites any 0x1 already set. The child is
            // invalidated too, so both layouts rebind.
            dirtyFlags = 2;
        }
        sourceContent.invalidateAll();
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is sourceContent, as registered in the constructor.
                return onSourceContentChanged((ViewSafetyTipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSourceContentChanged(ViewSafetyTipBinding sourceContent1, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole child binding changed. For example, dirtyFlags 0 becomes 0
            // | 0x1 = 1, so hasPendingBindings turns true, and returning true signals that a
            // rebind is needed. Any other field id returns false and leaves the flags as they are.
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
        // The child gets the same owner, so anything it observes follows this layout's lifecycle.
        sourceContent.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings after this binding's flags are cleared, so one
        // executePendingBindings call on this binding also updates the included layout.
        executeBindingsOn(sourceContent);
        return;
    }
}
