/*
 * Builds the encounter screen binding. mapBindings fills 18 slots: the root at 0, the included
 * public-profile-required binding at 1 and sixteen view ids at 2 to 17. The constructor passes
 * them to the parent by position. The included binding is registered as a child, gets the same
 * lifecycle owner, and is invalidated and executed together with this one. Dirty flags use 0x4 for
 * a full invalidate and 0x1 for a change reported by the included binding. The view model can be
 * set directly or through setVariable, but executeBindings does not read it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.innovate.KoreaSocial.R;

public class LayoutEncounterFragmentBindingImpl extends LayoutEncounterFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // included layout and view id to index in the bindings array
    static {
        // 18 is slots 0 through 17. setIncludes(0, ...) says the include sits in the root at slot
        // 0 and its binding lands in slot 1.
        includedLayouts =
                new IncludedLayouts(18);
        includedLayouts.setIncludes(0
                , new String[] {"layout_public_profile_required"},
                new int[] {1},
                new int[] {R.layout.layout_public_profile_required});
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.cl_encounter, 2);
        viewIndexById.put(R.id.tv_encounter_description, 3);
        viewIndexById.put(R.id.btn_continue, 4);
        viewIndexById.put(R.id.sv_encounter_content, 5);
        viewIndexById.put(R.id.tv_select_category, 6);
        viewIndexById.put(R.id.iv_question_mark, 7);
        viewIndexById.put(R.id.cv_zodiac, 8);
        viewIndexById.put(R.id.tv_zodiac, 9);
        viewIndexById.put(R.id.tv_zodiac_description, 10);
        viewIndexById.put(R.id.btn_encounter_zodiac, 11);
        viewIndexById.put(R.id.sw_zodiac, 12);
        viewIndexById.put(R.id.cv_personality, 13);
        viewIndexById.put(R.id.tv_personality, 14);
        viewIndexById.put(R.id.tv_personality_description, 15);
        viewIndexById.put(R.id.sw_personality, 16);
        viewIndexById.put(R.id.btn_encounter_personality, 17);
    }

    public LayoutEncounterFragmentBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 18, includedLayouts, viewIndexById));
    }

    private LayoutEncounterFragmentBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding. Slot 0 goes to the
        // public root field instead of a private one, and the arguments follow the parent's
        // parameter order, not slot order.
        super(dataBinding, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4] // #id.btn_continue
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17] // #id.btn_encounter_personality
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11] // #id.btn_encounter_zodiac
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2] // #id.cl_encounter
            , (androidx.cardview.widget.CardView) bindings[13]      // #id.cv_personality
            , (androidx.cardview.widget.CardView) bindings[8]       // #id.cv_zodiac
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7] // #id.iv_question_mark
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] // root
            , (LayoutPublicProfileRequiredBinding) bindings[1]      // included layout_public_profile_required
            , (android.widget.ScrollView) bindings[5]               // #id.sv_encounter_content
            , (androidx.appcompat.widget.SwitchCompat) bindings[16] // #id.sw_personality
            , (androidx.appcompat.widget.SwitchCompat) bindings[12] // #id.sw_zodiac
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3] // #id.tv_encounter_description
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14] // #id.tv_personality
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15] // #id.tv_personality_description
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6] // #id.tv_select_category
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9] // #id.tv_zodiac
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10] // #id.tv_zodiac_description
            );

        // this.root is the root view from slot 0. Its mapping tag is cleared before setRootTag
        // stores this binding on the root view passed in.
        this.root.setTag(null);
        // This makes this binding the container of the included one, so the child's rebind
        // requests are routed through here.
        setContainedBinding(publicProfileRequired);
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
        // The child is queried outside the lock, so a pending change in the included layout also
        // makes this return true.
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
            // 4 is bit 0x4, distinct from the bit 0x1 set by onIncludedLayoutChanged, and either
            // bit makes hasPendingBindings return true.
            dirtyFlags = 4;
        }
        // The child is invalidated as well, so a full rebind here also rebinds the included
        // layout.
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner means the included binding observes under the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        publicProfileRequired.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // This starts true and turns false for any id other than 4, so the caller learns whether
        // the variable was accepted.
        boolean variableSet = true;
        // variable id of the view model
        if (4 == variableId) {
            setViewModel((com.mingle.twine.viewmodels.EncounterViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.mingle.twine.viewmodels.EncounterViewModel viewModel) {
        // This only stores the model for getViewModel. It sets no dirty bit and requests no
        // rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This runs the included binding's pending work after this binding's flags are cleared. No
        // view of this layout is written.
        executeBindingsOn(publicProfileRequired);
        return;
    }
}
