/*
 * Binds the sign-up screen's layout to typed view fields and keeps a single dirty bit, with no
 * data to push into views. The public constructor runs mapBindings over the inflated tree to fill
 * a 14-slot array. The private constructor hands slots 1 to 13 to the base class, keeps slot 0 as
 * the root, then calls invalidateAll to mark the binding dirty and ask for a rebind.
 * executeBindings only clears the flag, so the dirty cycle runs but changes no view.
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
public class ActivitySignUpBindingImpl extends ActivitySignUpBinding {

    /**
     * Null tells mapBindings this layout has no included bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 is kept for the root, so indices start at 1, and the array size passed below is the
     * highest index plus one (13 + 1 = 14).
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.img_logo, 1);
        viewIndexById.put(R.id.btn_language, 2);
        viewIndexById.put(R.id.tv_language, 3);
        viewIndexById.put(R.id.layout_content, 4);
        viewIndexById.put(R.id.tv_google_description, 5);
        viewIndexById.put(R.id.btnGoogle, 6);
        viewIndexById.put(R.id.layout_or, 7);
        viewIndexById.put(R.id.tv_email_description, 8);
        viewIndexById.put(R.id.btnEmail, 9);
        viewIndexById.put(R.id.email_divider, 10);
        viewIndexById.put(R.id.btn_sign_up_email, 11);
        viewIndexById.put(R.id.tv_terms_privacy, 12);
        viewIndexById.put(R.id.progress_bar, 13);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivitySignUpBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings walks root and returns the filled array. The size 14 must stay in step with
        // viewIndexById, or a higher index would fall outside the array.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 14, includedLayouts, viewIndexById));
    }

    private ActivitySignUpBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing is watched, which is why
        // onFieldChange always returns false. Arguments follow the base constructor's order, not
        // the slot numbers.
        super(dataBinding, root, 0
            , (android.widget.Button) bindings[9] // #id.btnEmail
            , (android.widget.Button) bindings[6] // #id.btnGoogle
            , (android.widget.LinearLayout) bindings[2] // #id.btn_language
            , (android.widget.Button) bindings[11] // #id.btn_sign_up_email
            , (android.view.View) bindings[10] // #id.email_divider
            , (android.widget.ImageView) bindings[1] // #id.img_logo
            , (android.widget.LinearLayout) bindings[4] // #id.layout_content
            , (android.widget.LinearLayout) bindings[7] // #id.layout_or
            , (android.widget.ProgressBar) bindings[13] // #id.progress_bar
            , (android.widget.TextView) bindings[8] // #id.tv_email_description
            , (android.widget.TextView) bindings[5] // #id.tv_google_description
            , (android.widget.TextView) bindings[3] // #id.tv_language
            , (android.widget.TextView) bindings[12] // #id.tv_terms_privacy
            );
        rootLayout = (LinearLayout) bindings[0];

        // Clears the layout tag that mapBindings read on the root. setRootTag then ties the root
        // view to this binding so the binding can be found from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending. The lock pairs with the writes in invalidateAll
            // and executeBindings.
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class uses; it replaces the starting value of -1.
            dirtyFlags = 1;
        }
       // Called outside the lock; requestRebind schedules a later executeBindings rather than
       // running it here.
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // No variables exist, so the value is ignored, nothing is stored and true is returned for
        // any id.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind step: there are no expressions, so views keep
            // what the layout set.
            this.dirtyFlags = 0;
        }
        return;
    }
}
