/*
 * Maps the expanded inbox encounter layout's seven children to slots 1 to 7, keeps the root in
 * slot 0, and passes them all to the parent, where the root becomes encounterLayout rather than a
 * private field. With no variables or observed fields, invalidateAll in the constructor sets the
 * dirty flag and executeBindings clears it without writing to any view.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public class LayoutInboxEncounterBindingImpl extends LayoutInboxEncounterBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Child indices start at 1 because the root takes index 0. That gives an array size of 8.
        viewIndexById.put(R.id.tv_encounter_type, 1);
        viewIndexById.put(R.id.tv_encounter_guide, 2);
        viewIndexById.put(R.id.tv_encounter_guide_2, 3);
        viewIndexById.put(R.id.iv_encounter_heart, 4);
        viewIndexById.put(R.id.tv_encounter_guide_3, 5);
        viewIndexById.put(R.id.btn_encounter_find_out, 6);
        viewIndexById.put(R.id.btn_encounter_like, 7);
    }

    public LayoutInboxEncounterBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private LayoutInboxEncounterBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The heart at slot 4 comes
        // second, the guide texts at slots 2, 3 and 5 fill messageText, hintText and
        // friendStatusText, and the type text at slot 1 becomes titleText.
        super(dataBinding, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] // root
            , (android.widget.ImageView) bindings[4]           // #id.iv_encounter_heart
            , (android.widget.TextView) bindings[2]            // #id.tv_encounter_guide
            , (android.widget.TextView) bindings[3]            // #id.tv_encounter_guide_2
            , (android.widget.TextView) bindings[5]            // #id.tv_encounter_guide_3
            , (android.widget.TextView) bindings[1]            // #id.tv_encounter_type
            , (android.widget.TextView) bindings[6]            // #id.btn_encounter_find_out
            , (android.widget.TextView) bindings[7]            // #id.btn_encounter_like
            );

        // encounterLayout is the root from slot 0, so this clears the root's mapping tag before
        // setRootTag stores this binding on the root view.
        this.encounterLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until executeBindings runs: the field starts at -1,
            // invalidateAll sets it to 1, and only executeBindings resets it to 0.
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
        // Any variable id is reported as accepted, and nothing is stored.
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
