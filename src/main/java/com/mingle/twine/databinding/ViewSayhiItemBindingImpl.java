/*
 * Wires the say-hi item through one three-slot bindings array that holds the swipe root, the
 * included charm item binding and the delete text. The include is registered as a contained child.
 * The dirty flags use two bits: 0x2 for a full invalidation and 0x1 for a change reported by the
 * child. Every query or action also goes to the child, including the pending check, invalidation,
 * lifecycle owner and the rebind itself. With no variables, executeBindings clears its flags and
 * then runs the child's bindings.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables. Included bindings: content; their rebinds and pending state follow
 * this one.
 */
public class ViewSayhiItemBindingImpl extends ViewSayhiItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // included layouts and view id to index in the bindings array
    static {
        // Sized to the three binding slots. setIncludes(0, ...) says the include sits inside the
        // view at slot 0, the root, and that its binding fills slot 1.
        includedLayouts =
                new IncludedLayouts(3);
        includedLayouts.setIncludes(0
                , new String[] {"view_charm_item"},
                new int[] {1},
                new int[] {R.layout.view_charm_item});
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.tv_delete, 2);
    }


    public ViewSayhiItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includedLayouts, viewIndexById));
    }

    private ViewSayhiItemBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // A local field count of 1 gives onFieldChange one slot, id 0, for the included binding.
        super(dataBinding, root, 1
            , (ViewCharmItemBinding) bindings[1] // included view_charm_item
            , (android.widget.TextView) bindings[2] // #id.tv_delete
            , (com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout) bindings[0] // root
            );
        // Marks content as contained by this binding, so the child's rebind requests are routed
        // through this parent.
        setContainedBinding(content);

        this.swipeLayout.setTag(null);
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
        // Asked after the synchronized block ends, so the child is queried without holding this
        // binding's lock.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit. The child is invalidated too, before the single rebind
            // request below.
            dirtyFlags = 2;
        }
        content.invalidateAll();
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the included content binding, and any other slot is ignored.
            case 0 :
                return onContentChanged((ViewCharmItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(ViewCharmItemBinding content1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // OR keeps a full invalidation that is already pending; for example, flags of
                    // 0x2 become 0x3.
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
        // Passed down so the included binding observes with the same lifecycle owner as its
        // parent.
        content.setLifecycleOwner(lifecycleOwner);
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
        // Runs after this binding's flags are cleared, so the child's bindings execute as part of
        // this rebind.
        executeBindingsOn(content);
        return;
    }
}
