/*
 * Creates the sale event card binding from an inflated tree. mapBindings fills eight slots: the
 * root CardView at 0 and seven children at the indexes in the id table. The private constructor
 * casts them and passes them to the base class, keeping the root in a private field. No data is
 * bound, so invalidateAll and executeBindings only set and clear one dirty flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class LayoutSaleEventCampaignCardBindingImpl extends LayoutSaleEventCampaignCardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.riv_sale_event, 1);
        viewIndexById.put(R.id.tv_count_down, 2);
        viewIndexById.put(R.id.rv_features, 3);
        viewIndexById.put(R.id.btn_get_now, 4);
        viewIndexById.put(R.id.tv_later, 5);
        // btnLike is slot 6 and btnClose slot 7, which is why btnClose is read as bindings[7] yet
        // passed first to the base constructor.
        viewIndexById.put(R.id.btnLike, 6);
        viewIndexById.put(R.id.btnClose, 7);
    }

    // root view of the layout
    private final CardView rootLayout;

    public LayoutSaleEventCampaignCardBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Eight slots: the root plus the seven table ids.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private LayoutSaleEventCampaignCardBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[7] // #id.btnClose
            , (android.widget.Button) bindings[4] // #id.btn_get_now
            , (android.widget.ImageView) bindings[6] // #id.btnLike
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1] // #id.riv_sale_event
            , (androidx.recyclerview.widget.RecyclerView) bindings[3] // #id.rv_features
            , (android.widget.TextView) bindings[2] // #id.tv_count_down
            , (android.widget.TextView) bindings[5] // #id.tv_later
            );
        rootLayout = (CardView) bindings[0];

        // Clears the root's plain tag before setRootTag links the binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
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
       // Asks the base class to schedule a rebind, which here ends only in executeBindings
       // clearing the flag.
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
