/*
 * Binds the collapsed inbox encounter layout, which has no variables or expressions. Its only jobs
 * are finding four views and tracking whether a rebind is pending. The public constructor runs
 * mapBindings over the inflated tree, and the private constructor hands the views it found to the
 * base class. invalidateAll then marks the binding dirty and schedules a rebind, and
 * executeBindings does nothing but clear that flag. Every read and write of dirtyFlags is
 * synchronized on this instance.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class LayoutInboxEncounterCollapsedBindingImpl extends LayoutInboxEncounterCollapsedBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Indexes start at 1 because slot 0 of the bindings array always holds the root view.
        viewIndexById.put(R.id.iv_collapsed_heart, 1);
        viewIndexById.put(R.id.tv_collapsed_title, 2);
        viewIndexById.put(R.id.tv_collapsed_subtitle, 3);
    }


    public LayoutInboxEncounterCollapsedBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 4 is the root plus the three ids mapped above, so it must grow with any new id.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, includedLayouts, viewIndexById));
    }

    private LayoutInboxEncounterCollapsedBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Zero local fields means there are no observed objects, so onFieldChange has nothing to
        // report.
        super(dataBinding, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] // root
            , (android.widget.ImageView) bindings[1] // #id.iv_collapsed_heart
            , (android.widget.TextView) bindings[2] // #id.tv_collapsed_title
            , (android.widget.TextView) bindings[3] // #id.tv_collapsed_subtitle
            );

        // Clears the root's tag that was used for lookup, and setRootTag then stores this binding
        // on the root view.
        this.encounterLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending, and 1 is the only bit this binding
            // uses.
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
        // Nothing is stored, and every variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flag to 0 is the whole rebind and makes
            // hasPendingBindings return false again.
            this.dirtyFlags = 0;
        }
        return;
    }
}
