/*
 * Binds the icebreaker generator layout, whose root must be a LinearLayout, by collecting four
 * views by id and handing them to the base constructor. The static map fixes each view's slot, the
 * public constructor sizes the array, and the private one casts each slot. A single dirtyFlags
 * value, read and written under this object's lock, is the only state. Because there are no
 * variables or observed fields, a bind pass just clears it.
 */
package com.mingle.twine.databinding;

import com.innovate.KoreaSocial.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables.
 */
public class FragmentAiIcebreakerGeneratorBindingImpl extends FragmentAiIcebreakerGeneratorBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Indices start at 1 because slot 0 is the root; for example, tv_error lands in slot 3.
        viewIndexById.put(R.id.btn_generate, 1);
        viewIndexById.put(R.id.progress_bar, 2);
        viewIndexById.put(R.id.tv_error, 3);
        viewIndexById.put(R.id.rv_suggestions, 4);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentAiIcebreakerGeneratorBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 5 is the root plus four ids, and it must exceed the largest index in viewIndexById.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includedLayouts, viewIndexById));
    }

    private FragmentAiIcebreakerGeneratorBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (android.widget.Button) bindings[1] // #id.btn_generate
            , (android.widget.ProgressBar) bindings[2] // #id.progress_bar
            , (android.widget.TextView) bindings[3] // #id.tv_error
            , (androidx.recyclerview.widget.RecyclerView) bindings[4] // #id.rv_suggestions
            );
        rootLayout = (LinearLayout) bindings[0];

        // The tag is cleared first so that setRootTag can put this binding on the root view.
        rootLayout.setTag(null);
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
