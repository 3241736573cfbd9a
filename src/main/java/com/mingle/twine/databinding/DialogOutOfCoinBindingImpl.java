/*
 * Concrete binding for the out-of-coin dialog. A static table gives nine view ids the slots 1 to
 * 9. mapBindings fills a ten-slot array with the root at 0, and the private constructor reorders
 * the slots into the base class's alphabetical argument list. No variables or observed fields
 * exist, so a dirty flag is the only state: set on construction and cleared by executeBindings.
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
public class DialogOutOfCoinBindingImpl extends DialogOutOfCoinBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Every slot number here must match an index read in the private constructor and stay
        // below the array size of 10.
        viewIndexById.put(R.id.cancel_button, 1);
        viewIndexById.put(R.id.coin_packages_layout, 2);
        viewIndexById.put(R.id.loading_view, 3);
        viewIndexById.put(R.id.reward_options_header, 4);
        viewIndexById.put(R.id.reward_options_layout, 5);
        viewIndexById.put(R.id.watch_ad_button, 6);
        viewIndexById.put(R.id.reward_coins_text, 7);
        viewIndexById.put(R.id.survey_button, 8);
        viewIndexById.put(R.id.say_hi_button, 9);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public DialogOutOfCoinBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 10 is one more than the highest slot in the table. It must grow if an id is added.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, includedLayouts, viewIndexById));
    }

    private DialogOutOfCoinBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Example: reward_coins_text has slot 7, so bindings[7] is the fourth argument,
        // rewardCoinsText. say_hi_button, slot 9, goes seventh. A wrong slot, or a view of another
        // class under an id, makes a cast throw.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[1] // #id.cancel_button
            , (android.widget.LinearLayout) bindings[2] // #id.coin_packages_layout
            , (android.widget.ProgressBar) bindings[3] // #id.loading_view
            , (android.widget.TextView) bindings[7] // #id.reward_coins_text
            , (android.widget.TextView) bindings[4] // #id.reward_options_header
            , (android.widget.LinearLayout) bindings[5] // #id.reward_options_layout
            , (android.widget.Button) bindings[9] // #id.say_hi_button
            , (android.widget.Button) bindings[8] // #id.survey_button
            , (android.widget.Button) bindings[6] // #id.watch_ad_button
            );
        // Throws unless the layout's root is a LinearLayout.
        rootLayout = (LinearLayout) bindings[0];

        // Clears the root's tag after mapping. setRootTag then ties the root view to this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        // Must run after every field is set, since it marks the binding dirty and schedules
        // executeBindings.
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
    /**
     * The flag write is guarded by the same lock as its reads; requestRebind is called after the
     * lock is released.
     */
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
