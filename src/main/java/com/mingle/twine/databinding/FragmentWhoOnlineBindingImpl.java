/*
 * Wires the who-online layout. The static tables tell mapBindings that the include inside the root
 * goes to slot 1 and the four view ids go to slots 2 to 5. The constructor then wraps the stub,
 * links both nested bindings to this one and requests a first rebind. The dirty flags use bit 0x2
 * for a full invalidate and bit 0x1 for a change reported by the included binding. executeBindings
 * clears them, then runs the included binding and the stub's binding if the stub has been
 * inflated.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.innovate.KoreaSocial.R;

public class FragmentWhoOnlineBindingImpl extends FragmentWhoOnlineBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // included layout and view id to index in the bindings array
    static {
        // There are 6 slots: root 0, include 1 and views 2 to 5. setIncludes(0, ...) says the
        // include sits inside the view in slot 0 and its binding goes to slot 1.
        includedLayouts =
                new IncludedLayouts(6);
        includedLayouts.setIncludes(0
                , new String[] {"layout_public_profile_required"},
                new int[] {1},
                new int[] {R.layout.layout_public_profile_required});
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.refreshLayout, 2);
        viewIndexById.put(R.id.feed_view_stub, 3);
        viewIndexById.put(R.id.layoutEmpty, 4);
        // The view id is btnChangeFilter, but the parent field that receives slot 5 is named
        // button.
        viewIndexById.put(R.id.btnChangeFilter, 5);
    }

    // root view of the layout
    private final FrameLayout rootLayout;

    public FragmentWhoOnlineBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, includedLayouts, viewIndexById));
    }

    private FragmentWhoOnlineBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which is the only
        // case onFieldChange handles.
        super(dataBinding, root, 1
            , (android.widget.Button) bindings[5]                       // #id.btnChangeFilter
            , (androidx.databinding.ViewStubProxy) new ViewStubProxy((android.view.ViewStub) bindings[3]) // #id.feed_view_stub
            , (LayoutPublicProfileRequiredBinding) bindings[1]          // included layout_public_profile_required
            , (android.widget.LinearLayout) bindings[4]                 // #id.layoutEmpty
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2] // #id.refreshLayout
            );
        // This lets the stub's binding, once inflated, find this binding as its container.
        feedViewStub.setContainingBinding(this);
        // This makes this binding the container of the included one, so the child's rebind
        // requests are routed through here.
        setContainedBinding(publicProfileRequired);
        rootLayout = (FrameLayout) bindings[0];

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
        // The child is queried outside the lock, so a pending rebind in the included layout also
        // counts as pending here.
        if (publicProfileRequired.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2, kept apart from the bit 0x1 that onIncludedLayoutChanged sets, so
            // either cause leaves the flags nonzero.
            dirtyFlags = 2;
        }
        // The child is invalidated too, so a full rebind here also rebinds the included layout.
        publicProfileRequired.invalidateAll();
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included layout
        switch (localFieldId) {
            case 0 :
                return onIncludedLayoutChanged((LayoutPublicProfileRequiredBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludedLayoutChanged(LayoutPublicProfileRequiredBinding publicProfileRequired1, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true, which makes the library schedule a
            // rebind. Any other id returns false.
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
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The included binding always executes, while the stub's binding runs only once getBinding
        // is non-null.
        executeBindingsOn(publicProfileRequired);
        if (feedViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(feedViewStub.getBinding());
        }
        return;
    }
}
