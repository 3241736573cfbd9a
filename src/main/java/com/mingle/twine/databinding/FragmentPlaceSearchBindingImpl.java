/*
 * Concrete binding for the place search layout that maps a root and six id-tagged views and binds
 * no data. mapBindings fills a seven-slot array from the static id table, and the private
 * constructor hands the root and each child, cast to its widget class, to the
 * FragmentPlaceSearchBinding constructor. It then clears the tag on the inherited containerLayout
 * field, attaches the binding to the root and requests a first rebind. The dirty flag is cleared
 * by executeBindings, which sets nothing else.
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
public class FragmentPlaceSearchBindingImpl extends FragmentPlaceSearchBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Index 0 is not in the table because mapBindings puts the root there.
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.search_input, 2);
        viewIndexById.put(R.id.clear_button, 3);
        viewIndexById.put(R.id.loading_bar, 4);
        viewIndexById.put(R.id.empty_text, 5);
        viewIndexById.put(R.id.results_list, 6);
    }


    public FragmentPlaceSearchBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 7 slots: the root plus toolbar, search input, clear button, loading bar, empty text and
        // results list.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, includedLayouts, viewIndexById));
    }

    private FragmentPlaceSearchBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Here slot 0 is passed to the base constructor as a LinearLayout instead of being kept in
        // a private field; for example, results_list at index 6 arrives as a RecyclerView.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[3] // #id.clear_button
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2] // #id.search_input
            , (android.widget.LinearLayout) bindings[0] // root
            , (androidx.appcompat.widget.Toolbar) bindings[1] // #id.toolbar
            , (android.widget.ProgressBar) bindings[4] // #id.loading_bar
            , (androidx.recyclerview.widget.RecyclerView) bindings[6] // #id.results_list
            , (android.widget.TextView) bindings[5] // #id.empty_text
            );

        // containerLayout is declared in the base class; its tag is cleared after mapping and
        // before the binding is attached to root.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so this stays true until executeBindings first runs.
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
       // Called after the lock is released; it asks for executeBindings on a later pass.
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (count 0), so this never requests a rebind.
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
