/*
 * Fills ActivityPowerAccountBinding and keeps three included bindings in step with it. A static
 * table tells mapBindings which slots hold includes and which ids map to which slots of a 17-entry
 * array. The constructor casts those slots, registers the includes as contained bindings and
 * invalidates. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the three includes in the same order. dirtyFlags uses bits 0 to 2 for change marks
 * from the three includes and bit 3 for a full invalidation.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables. Included bindings: layoutPackagesError, layoutPurchased,
 * layoutSalePackagesError; their rebinds and pending state follow this one.
 */
public class ActivityPowerAccountBindingImpl extends ActivityPowerAccountBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // included layouts and view id to index in the bindings array
    static {
        // 17 slots: the root at 0, the two containers at 1 and 2, three includes at 3 to 5, and
        // eleven id-mapped views at 6 to 16.
        includedLayouts =
                new IncludedLayouts(17);
        // Includes under the view at index 1 (layout_packages_container): the retry layout goes to
        // slot 3 and the package layout to slot 4. Names, slots and layout ids are matched by
        // position across the three arrays.
        includedLayouts.setIncludes(1
                , new String[] {"layout_power_account_retry", "layout_power_account_package"},
                new int[] {3, 4},
                new int[] {R.layout.layout_power_account_retry, R.layout.layout_power_account_package});
        // The view at index 2 (layout_sale) holds one more retry include at slot 5, separate from
        // the one at slot 3.
        includedLayouts.setIncludes(2
                , new String[] {"layout_power_account_retry"},
                new int[] {5},
                new int[] {R.layout.layout_power_account_retry});
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.btn_close, 6);
        viewIndexById.put(R.id.view_pager, 7);
        viewIndexById.put(R.id.page_indicator, 8);
        viewIndexById.put(R.id.flex_packages, 9);
        viewIndexById.put(R.id.iv_sale_banner, 10);
        viewIndexById.put(R.id.tv_sale_countdown, 11);
        viewIndexById.put(R.id.tv_sale_features_title, 12);
        viewIndexById.put(R.id.rv_sale_features, 13);
        viewIndexById.put(R.id.flex_sale_packages, 14);
        viewIndexById.put(R.id.tv_policy, 15);
        viewIndexById.put(R.id.btn_purchase, 16);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityPowerAccountBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The count must match the 17 given to IncludedLayouts and cover slot 16 (btn_purchase).
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 17, includedLayouts, viewIndexById));
    }

    private ActivityPowerAccountBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The 3 reserves local field ids 0, 1 and 2, which onFieldChange treats as the three
        // included bindings.
        super(dataBinding, root, 3
            , (android.widget.ImageView) bindings[6] // #id.btn_close
            , (android.widget.Button) bindings[16] // #id.btn_purchase
            , (com.google.android.flexbox.FlexboxLayout) bindings[9] // #id.flex_packages
            , (com.google.android.flexbox.FlexboxLayout) bindings[14] // #id.flex_sale_packages
            , (android.widget.ImageView) bindings[10] // #id.iv_sale_banner
            , (android.widget.LinearLayout) bindings[1] // #id.layout_packages_container
            , (LayoutPowerAccountRetryBinding) bindings[3] // included layout_power_account_retry
            , (LayoutPowerAccountPackageBinding) bindings[4] // included layout_power_account_package
            , (android.widget.LinearLayout) bindings[2] // #id.layout_sale
            , (LayoutPowerAccountRetryBinding) bindings[5] // included layout_power_account_retry
            , (com.google.android.material.tabs.TabLayout) bindings[8] // #id.page_indicator
            , (androidx.recyclerview.widget.RecyclerView) bindings[13] // #id.rv_sale_features
            , (android.widget.TextView) bindings[15] // #id.tv_policy
            , (android.widget.TextView) bindings[11] // #id.tv_sale_countdown
            , (android.widget.TextView) bindings[12] // #id.tv_sale_features_title
            , (androidx.viewpager.widget.ViewPager) bindings[7] // #id.view_pager
            );
        // Both containers were found through their binding tags, and clearing the tags now leaves
        // them plain views.
        this.layoutPackagesContainer.setTag(null);
        this.layoutSale.setTag(null);
        // Links each include to this binding as its containing binding, so the includes are driven
        // from this binding's rebinds.
        setContainedBinding(layoutPackagesError);
        setContainedBinding(layoutPurchased);
        setContainedBinding(layoutSalePackagesError);
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are read under the lock, and the includes are asked
            // afterwards, outside it. If any one of them has pending work, this binding reports
            // pending too.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPackagesError.hasPendingBindings()) {
            return true;
        }
        if (layoutPurchased.hasPendingBindings()) {
            return true;
        }
        if (layoutSalePackagesError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 sets bit 3, leaving bits 0 to 2 free for the per-include change marks set in
            // onIncludedChanged.
            dirtyFlags = 8;
        }
        // Includes are invalidated before requestRebind, so their own pending state is already set
        // when this binding's rebind runs them through executeBindingsOn.
        layoutPackagesError.invalidateAll();
        layoutPurchased.invalidateAll();
        layoutSalePackagesError.invalidateAll();
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 2 are the local fields reserved for the includes, and any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
                return onIncludedChanged(localFieldId, fieldId);
        }
        return false;
    }
    /**
     * Example: a change with fieldId 0 from local field 2 does dirtyFlags |= 1L << 2, adding 4,
     * and returns true. A change with any other fieldId returns false and leaves the flags
     * unchanged.
     */
    private boolean onIncludedChanged(int localFieldId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L << localFieldId;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Pushes the same owner to each include, so all four bindings share one lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPackagesError.setLifecycleOwner(lifecycleOwner);
        layoutPurchased.setLifecycleOwner(lifecycleOwner);
        layoutSalePackagesError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run, so a change marked while they execute
            // sets a fresh bit and stays pending for the next pass.
            this.dirtyFlags = 0;
        }
        // Brings each include up to date in this same pass, in field order, since this binding has
        // no expressions of its own to evaluate.
        executeBindingsOn(layoutPackagesError);
        executeBindingsOn(layoutPurchased);
        executeBindingsOn(layoutSalePackagesError);
        return;
    }
}
