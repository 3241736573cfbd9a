/*
 * Concrete binding for dialog_encountered, with a LinearLayout root and nine id-mapped children.
 * mapBindings fills a ten-slot array from viewIndexById. The private constructor passes the
 * children to the base class in its field order, then tags the root with this binding and requests
 * an initial rebind. There are no variables or observables, so executeBindings does nothing beyond
 * clearing dirtyFlags.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class DialogEncounteredBindingImpl extends DialogEncounteredBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.btn_close, 1);
        viewIndexById.put(R.id.img_background, 2);
        viewIndexById.put(R.id.tv_title, 3);
        viewIndexById.put(R.id.tv_name_age, 4);
        viewIndexById.put(R.id.img_encounter_type, 5);
        viewIndexById.put(R.id.tv_compatibility, 6);
        viewIndexById.put(R.id.progress_bar, 7);
        viewIndexById.put(R.id.tv_find_out, 8);
        // The indices run from btn_close at 1 to btn_say_hello at 9, and 0 is the root.
        viewIndexById.put(R.id.btn_say_hello, 9);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public DialogEncounteredBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The count 10 is nine mapped ids plus the root, so adding a view means raising this count
        // past its new index.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, includedLayouts, viewIndexById));
    }

    private DialogEncounteredBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Slots are read in the base parameter order, not index order: btn_say_hello is the second
        // argument but comes from bindings[9], and tv_title is last, from bindings[3].
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[1] // #id.btn_close
            , (android.widget.Button) bindings[9] // #id.btn_say_hello
            , (android.widget.ImageView) bindings[2] // #id.img_background
            , (android.widget.ImageView) bindings[5] // #id.img_encounter_type
            , (android.widget.ProgressBar) bindings[7] // #id.progress_bar
            , (android.widget.TextView) bindings[6] // #id.tv_compatibility
            , (android.widget.TextView) bindings[8] // #id.tv_find_out
            , (android.widget.TextView) bindings[4] // #id.tv_name_age
            , (android.widget.TextView) bindings[3] // #id.tv_title
            );
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first pass, so hasPendingBindings is true right
        // after construction.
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
