/*
 * Binds dialog_sale_event_campaign, a layout with no variables, so the binding locates five views
 * and tracks a pending-rebind flag. The static map assigns slots 1 to 5 to the ids, and
 * mapBindings fills a six-slot array with the root in slot 0. The private constructor casts the
 * slots into the base constructor's parameter order, then tags the root and invalidates.
 * invalidateAll, executeBindings and hasPendingBindings share dirtyFlags under the instance lock.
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
public class DialogSaleEventCampaignBindingImpl extends DialogSaleEventCampaignBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.close_image_view, 1);
        viewIndexById.put(R.id.banner_image_view, 2);
        viewIndexById.put(R.id.sale_count_down_text_view, 3);
        viewIndexById.put(R.id.primary_button, 4);
        // Slot numbers follow the map, not the base class's field order, so the constructor below
        // reorders them.
        viewIndexById.put(R.id.show_tomorrow_text_view, 5);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public DialogSaleEventCampaignBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Six slots: root at 0 plus show_tomorrow_text_view at the highest index, 5.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, includedLayouts, viewIndexById));
    }

    private DialogSaleEventCampaignBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Worked order: banner_image_view is slot 2 but is passed first, close_image_view is slot
        // 1 and passed second, then slots 4, 3 and 5 follow. A mismatch would surface as a
        // ClassCastException or a field pointing at the wrong view.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[2] // #id.banner_image_view
            , (android.widget.ImageView) bindings[1] // #id.close_image_view
            , (android.widget.Button) bindings[4] // #id.primary_button
            , (android.widget.TextView) bindings[3] // #id.sale_count_down_text_view
            , (android.widget.TextView) bindings[5] // #id.show_tomorrow_text_view
            );
        // The cast requires a LinearLayout root and throws ClassCastException otherwise.
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass; until it runs, dirtyFlags is 1 and hasPendingBindings returns
        // true.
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
     * The flag is written inside the lock and requestRebind is called after releasing it.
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
        // No observable values exist, so this reports that no change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no binding expressions, so the pass does nothing but clear dirtyFlags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
