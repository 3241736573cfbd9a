/*
 * Builds the concrete binding for activity_get_coins. mapBindings fills a 29-slot array from the
 * inflated tree, each slot is cast to its view type and passed to the base constructor, and the
 * root LinearLayout is kept separately. Afterwards the usual ViewDataBinding cycle runs on one
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. With no variables and no observed fields, a rebind changes no
 * view.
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
public class ActivityGetCoinsBindingImpl extends ActivityGetCoinsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 of the bindings array is reserved for the root, so the ids here take indices 1 to 28.
     * That is why the constructor asks mapBindings for 29 slots.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.btn_close, 2);
        viewIndexById.put(R.id.tv_coin_balance, 3);
        viewIndexById.put(R.id.layout_power_account, 4);
        viewIndexById.put(R.id.rv_power_account_features, 5);
        viewIndexById.put(R.id.btn_power_account, 6);
        viewIndexById.put(R.id.btn_power_account_more, 7);
        viewIndexById.put(R.id.layout_coin_products, 8);
        viewIndexById.put(R.id.layout_free_coins, 9);
        viewIndexById.put(R.id.tv_free_coin_title, 10);
        viewIndexById.put(R.id.layout_free_coin_rows, 11);
        viewIndexById.put(R.id.layout_invite, 12);
        viewIndexById.put(R.id.tv_invite_info, 13);
        viewIndexById.put(R.id.btn_invite, 14);
        viewIndexById.put(R.id.btn_invite_claimed, 15);
        viewIndexById.put(R.id.divider_invite, 16);
        viewIndexById.put(R.id.layout_video, 17);
        viewIndexById.put(R.id.tv_video_info, 18);
        viewIndexById.put(R.id.tv_video_status, 19);
        viewIndexById.put(R.id.btn_video, 20);
        viewIndexById.put(R.id.btn_video_claimed, 21);
        viewIndexById.put(R.id.divider_video, 22);
        viewIndexById.put(R.id.layout_survey, 23);
        viewIndexById.put(R.id.tv_survey_info, 24);
        viewIndexById.put(R.id.tv_survey_status, 25);
        viewIndexById.put(R.id.btn_survey, 26);
        viewIndexById.put(R.id.btn_survey_claimed, 27);
        viewIndexById.put(R.id.divider_survey, 28);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public ActivityGetCoinsBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings walks the root's view tree and places each view whose id appears in
        // viewIndexById at that index. The array size 29 is the root plus the 28 mapped ids. Any
        // slot whose id is not found in the tree stays null, and the matching base field is then
        // null as well.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 29, includedLayouts, viewIndexById));
    }

    private ActivityGetCoinsBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The 0 passed up is the local field count, meaning no observable fields are watched. Each
        // index used here must equal the one put into viewIndexById for the same id. Otherwise a
        // view lands in the wrong field, or the cast throws ClassCastException.
        super(dataBinding, root, 0
            , (android.widget.ImageView) bindings[2] // #id.btn_close
            , (android.widget.Button) bindings[14] // #id.btn_invite
            , (android.widget.Button) bindings[15] // #id.btn_invite_claimed
            , (android.widget.Button) bindings[6] // #id.btn_power_account
            , (android.widget.Button) bindings[7] // #id.btn_power_account_more
            , (android.widget.Button) bindings[26] // #id.btn_survey
            , (android.widget.Button) bindings[27] // #id.btn_survey_claimed
            , (android.widget.Button) bindings[20] // #id.btn_video
            , (android.widget.Button) bindings[21] // #id.btn_video_claimed
            , (android.view.View) bindings[16] // #id.divider_invite
            , (android.view.View) bindings[28] // #id.divider_survey
            , (android.view.View) bindings[22] // #id.divider_video
            , (android.widget.LinearLayout) bindings[8] // #id.layout_coin_products
            , (android.widget.LinearLayout) bindings[11] // #id.layout_free_coin_rows
            , (android.widget.LinearLayout) bindings[9] // #id.layout_free_coins
            , (android.widget.LinearLayout) bindings[12] // #id.layout_invite
            , (android.widget.LinearLayout) bindings[4] // #id.layout_power_account
            , (android.widget.LinearLayout) bindings[23] // #id.layout_survey
            , (android.widget.LinearLayout) bindings[17] // #id.layout_video
            , (androidx.recyclerview.widget.RecyclerView) bindings[5] // #id.rv_power_account_features
            , (androidx.appcompat.widget.Toolbar) bindings[1] // #id.toolbar
            , (android.widget.TextView) bindings[3] // #id.tv_coin_balance
            , (android.widget.TextView) bindings[10] // #id.tv_free_coin_title
            , (android.widget.TextView) bindings[13] // #id.tv_invite_info
            , (android.widget.TextView) bindings[24] // #id.tv_survey_info
            , (android.widget.TextView) bindings[25] // #id.tv_survey_status
            , (android.widget.TextView) bindings[18] // #id.tv_video_info
            , (android.widget.TextView) bindings[19] // #id.tv_video_status
            );
        rootLayout = (LinearLayout) bindings[0];

        // Clears the root's plain tag, after which setRootTag attaches this binding to root so a
        // later lookup from the view can find it.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings take when writing,
            // so each thread sees the latest write.
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. The initial -1 has every bit set, so it also reads as pending
            // until the first executeBindings.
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
        // The value is ignored, and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind. hasPendingBindings then returns false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
        return;
    }
}
