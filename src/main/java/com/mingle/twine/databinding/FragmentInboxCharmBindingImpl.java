/*
 * Binds the charms screen: mapBindings collects the RelativeLayout root and four id-tagged views
 * into a five-slot array, and the private constructor casts them into the parent's fields in
 * parameter order. With no variables declared, mDirtyFlags under the object's lock is the only
 * state; invalidateAll sets it and executeBindings clears it.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public class FragmentInboxCharmBindingImpl extends FragmentInboxCharmBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot table; slot 0 belongs to the root, which is why mapBindings gets a count of 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_charms, 2);
        sViewsWithIds.put(R.id.ll_empty_messages, 3);
        sViewsWithIds.put(R.id.btnExplore, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public FragmentInboxCharmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentInboxCharmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order, decides the casts: btnExplore at slot 4 is the first
        // view argument, swipe_refresh_layout at 1 the last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutRecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
