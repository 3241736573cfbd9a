/*
 * Concrete binding for fragment_name_age_selection that maps a ScrollView root and eleven
 * id-tagged children and binds no data. mapBindings fills a twelve-slot array from the static id
 * table, and the private constructor casts each slot into the matching base field. The constructor
 * then clears the root tag, attaches the binding and requests a first rebind. Dirty state lives in
 * one long that is read and written only under this object's lock.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class FragmentNameAgeSelectionBindingImpl extends FragmentNameAgeSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Indices 1 to 11 are used with no gaps; slot 0 is reserved for the root.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.root_layout, 1);
        viewIndexById.put(R.id.back_button, 2);
        viewIndexById.put(R.id.name_input_layout, 3);
        viewIndexById.put(R.id.name_edit_text, 4);
        viewIndexById.put(R.id.age_input_layout, 5);
        viewIndexById.put(R.id.age_edit_text, 6);
        viewIndexById.put(R.id.gender_title, 7);
        viewIndexById.put(R.id.first_option_container, 8);
        viewIndexById.put(R.id.seeking_title, 9);
        viewIndexById.put(R.id.second_option_container, 10);
        viewIndexById.put(R.id.continue_button, 11);
    }

    // root view of the layout
    private final ScrollView rootLayout;

    public FragmentNameAgeSelectionBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 12 is the root plus eleven ids, and it must be larger than the highest index in the
        // table (11).
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 12, includedLayouts, viewIndexById));
    }

    private FragmentNameAgeSelectionBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // For example, root_layout at index 1 becomes the base's rootLayout as a LinearLayout,
        // while bindings[0] below is the ScrollView.
        super(dataBinding, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[6] // #id.age_edit_text
            , (com.google.android.material.textfield.TextInputLayout) bindings[5] // #id.age_input_layout
            , (android.widget.ImageView) bindings[2] // #id.back_button
            , (android.widget.Button) bindings[11] // #id.continue_button
            , (android.widget.LinearLayout) bindings[8] // #id.first_option_container
            , (android.widget.TextView) bindings[7] // #id.gender_title
            , (com.google.android.material.textfield.TextInputEditText) bindings[4] // #id.name_edit_text
            , (com.google.android.material.textfield.TextInputLayout) bindings[3] // #id.name_input_layout
            , (android.widget.LinearLayout) bindings[1] // #id.root_layout
            , (android.widget.LinearLayout) bindings[10] // #id.second_option_container
            , (android.widget.TextView) bindings[9] // #id.seeking_title
            );
        // This private field hides the base's public rootLayout, so inside this class the name
        // means the ScrollView and not the inner LinearLayout.
        rootLayout = (ScrollView) bindings[0];

        // Clears the tag that marked this view as the root during mapping.
        rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be found from it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so this is true until the first executeBindings.
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending; only the value 1 is ever set, since there are no
            // variables.
            dirtyFlags = 1;
        }
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields nothing is observed.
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
            // Clearing under the lock means a concurrent invalidateAll lands either before the
            // reset or after it, setting the flag again.
            this.dirtyFlags = 0;
        }
        return;
    }
}
