/*
 * Turns an inflated native ad view tree into a binding. A static table gives each view id a slot,
 * and the public constructor lets mapBindings walk the view tree into an array of that size. The
 * private constructor then casts each slot and passes it to the base class. The layout has no
 * variables, so the rebind cycle is only a dirty flag that invalidateAll sets and executeBindings
 * clears.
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
public class LayoutNativeAdProfileFullBindingImpl extends LayoutNativeAdProfileFullBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Slot 0 is kept for the root, so ids start at 1, and each number must match the index
        // read in the private constructor; for example, nativeCallToAction is slot 8 and is read
        // as bindings[8].
        viewIndexById.put(R.id.nativeAdView, 1);
        viewIndexById.put(R.id.nativeMediaView, 2);
        viewIndexById.put(R.id.nativeIcon, 3);
        viewIndexById.put(R.id.nativeTitleView, 4);
        viewIndexById.put(R.id.nativeRatingBar, 5);
        viewIndexById.put(R.id.adAttributionView, 6);
        viewIndexById.put(R.id.nativeDescriptionView, 7);
        viewIndexById.put(R.id.nativeCallToAction, 8);
    }

    // root view of the layout
    private final FrameLayout rootLayout;

    public LayoutNativeAdProfileFullBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 9 is the root slot plus the eight ids in the table, so adding an id means
        // raising this count too.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, includedLayouts, viewIndexById));
    }

    private LayoutNativeAdProfileFullBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        super(dataBinding, root, 0
            , (android.widget.TextView) bindings[6] // #id.adAttributionView
            , (com.appodeal.ads.nativead.NativeAdView) bindings[1] // #id.nativeAdView
            , (android.widget.Button) bindings[8] // #id.nativeCallToAction
            , (android.widget.TextView) bindings[7] // #id.nativeDescriptionView
            , (com.appodeal.ads.nativead.NativeIconView) bindings[3] // #id.nativeIcon
            , (com.appodeal.ads.nativead.NativeMediaView) bindings[2] // #id.nativeMediaView
            , (android.widget.RatingBar) bindings[5] // #id.nativeRatingBar
            , (android.widget.TextView) bindings[4] // #id.nativeTitleView
            );
        rootLayout = (FrameLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1, so a new binding reports pending bindings until its first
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
        // Accepts any variable id without storing a value.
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
