/*
 * Maps twenty views of the photo verification screen into numbered slots and passes them to the
 * base constructor. They range from the verification and verified panels to their photos, status
 * texts and buttons. The root here is a ScrollView rather than a LinearLayout. No variables are
 * bound, so the only state is the dirty flag: construction and invalidateAll set it, and it clears
 * once the library runs executeBindings.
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
public class FragmentVerifyPhotoBindingImpl extends FragmentVerifyPhotoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Slots 1 to 20 follow the layout's order. Slot 0 is the root view, so mapBindings asks
        // for 21 slots.
        viewIndexById.put(R.id.layout_verification, 1);
        viewIndexById.put(R.id.title_text, 2);
        viewIndexById.put(R.id.instruction_one, 3);
        viewIndexById.put(R.id.instruction_two, 4);
        viewIndexById.put(R.id.instruction_three, 5);
        viewIndexById.put(R.id.layout_sample_photo, 6);
        viewIndexById.put(R.id.iv_sample_photo, 7);
        viewIndexById.put(R.id.layout_taken_photo, 8);
        viewIndexById.put(R.id.iv_taken_photo, 9);
        viewIndexById.put(R.id.layout_sample_photo_small, 10);
        viewIndexById.put(R.id.iv_sample_photo_small, 11);
        viewIndexById.put(R.id.tv_status, 12);
        viewIndexById.put(R.id.tv_status_description, 13);
        viewIndexById.put(R.id.btn_take_photo, 14);
        // The guideline gets a slot like any other view, and is passed to the base class as a
        // ConstraintLayout Guideline.
        viewIndexById.put(R.id.guideline, 15);
        viewIndexById.put(R.id.layout_verified, 16);
        viewIndexById.put(R.id.check_icon, 17);
        viewIndexById.put(R.id.btn_continue, 18);
        viewIndexById.put(R.id.tv_logout, 19);
        viewIndexById.put(R.id.tv_delete_account, 20);
    }

    // root view of the layout
    private final ScrollView rootLayout;

    public FragmentVerifyPhotoBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 21 slots: the root plus the twenty ids in the map above.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 21, includedLayouts, viewIndexById));
    }

    private FragmentVerifyPhotoBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Argument order differs from slot order: btn_continue is slot 18 but comes first, and the
        // guideline, slot 15, comes sixth. Eight arguments are TextViews, so a wrong slot number
        // among them compiles and quietly wires the wrong view. A slot of the wrong type instead
        // throws ClassCastException during construction.
        super(dataBinding, root, 0
            , (android.widget.Button) bindings[18] // #id.btn_continue
            , (android.widget.Button) bindings[14] // #id.btn_take_photo
            , (androidx.cardview.widget.CardView) bindings[6] // #id.layout_sample_photo
            , (androidx.cardview.widget.CardView) bindings[10] // #id.layout_sample_photo_small
            , (androidx.cardview.widget.CardView) bindings[8] // #id.layout_taken_photo
            , (androidx.constraintlayout.widget.Guideline) bindings[15] // #id.guideline
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7] // #id.iv_sample_photo
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9] // #id.iv_taken_photo
            , (android.widget.ImageView) bindings[11] // #id.iv_sample_photo_small
            , (android.widget.ImageView) bindings[17] // #id.check_icon
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1] // #id.layout_verification
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16] // #id.layout_verified
            , (android.widget.TextView) bindings[2] // #id.title_text
            , (android.widget.TextView) bindings[13] // #id.tv_status_description
            , (android.widget.TextView) bindings[3] // #id.instruction_one
            , (android.widget.TextView) bindings[4] // #id.instruction_two
            , (android.widget.TextView) bindings[5] // #id.instruction_three
            , (android.widget.TextView) bindings[20] // #id.tv_delete_account
            , (android.widget.TextView) bindings[12] // #id.tv_status
            , (android.widget.TextView) bindings[19] // #id.tv_logout
            );
        // Slot 0 holds the root; it must be a ScrollView for this cast to succeed.
        rootLayout = (ScrollView) bindings[0];

        // Drops the mapping tag from the root before setRootTag ties the root to this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        // Raises the flag and requests the first bind, so a bind is pending as soon as
        // construction ends.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked on this binding like every write to dirtyFlags, so a check from another
            // thread sees a finished update.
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
        // No observable fields are watched, so a change report never triggers a rebind.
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
            // Clearing the flag is the whole bind pass, since this layout has no expressions to
            // evaluate.
            this.dirtyFlags = 0;
        }
        return;
    }
}
