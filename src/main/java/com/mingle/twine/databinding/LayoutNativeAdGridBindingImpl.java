/*
 * Binds the native ad grid layout, which has no variables, so this class only locates the ad's
 * views and tracks a pending-rebind flag. The static map assigns seven ids to slots 1 to 7, and
 * mapBindings fills an eight-slot array with the root in slot 0. The private constructor casts
 * each slot to its view type and passes them to the base class in that class's parameter order.
 * The root FrameLayout stays in this class. invalidateAll marks the binding dirty, and
 * executeBindings clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class LayoutNativeAdGridBindingImpl extends LayoutNativeAdGridBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // The ad container takes slot 1, and the icon, texts, rating bar and button follow as
        // slots 2 to 7.
        viewIndexById.put(R.id.ad_view, 1);
        viewIndexById.put(R.id.icon_view, 2);
        viewIndexById.put(R.id.title_text, 3);
        viewIndexById.put(R.id.sponsored_text, 4);
        viewIndexById.put(R.id.description_text, 5);
        viewIndexById.put(R.id.rating_bar, 6);
        viewIndexById.put(R.id.cta_button, 7);
    }

    // root view of the layout
    private final FrameLayout rootLayout;

    public LayoutNativeAdGridBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 8 is the root plus the seven mapped ids, so adding an id means raising this count.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private LayoutNativeAdGridBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments are reordered from slot order to the base constructor's order, so title_text
        // from slot 3 comes first. Each cast throws ClassCastException if the layout's view has a
        // different type.
        super(dataBinding, root, 0
            , (android.widget.TextView) bindings[3] // #id.title_text
            , (com.appodeal.ads.nativead.NativeAdView) bindings[1] // #id.ad_view
            , (android.widget.Button) bindings[7] // #id.cta_button
            , (android.widget.TextView) bindings[5] // #id.description_text
            , (com.appodeal.ads.nativead.NativeIconView) bindings[2] // #id.icon_view
            , (android.widget.RatingBar) bindings[6] // #id.rating_bar
            , (android.widget.TextView) bindings[4] // #id.sponsored_text
            );
        rootLayout = (FrameLayout) bindings[0];

        // Clearing the tag and then calling setRootTag links the root view to this binding.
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
            // Set to 1 so that hasPendingBindings stays true until the rebind requested next has
            // run.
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
            // Nothing is bound, so clearing the flag is the entire rebind.
            this.dirtyFlags = 0;
        }
        return;
    }
}
