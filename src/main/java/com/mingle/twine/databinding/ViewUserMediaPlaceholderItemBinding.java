/*
 * Declares the abstract data-binding type for the view_user_media_placeholder_item layout. Both
 * static inflate methods pass that layout id to ViewDataBinding.inflateInternal, which creates the
 * concrete binding, and cast the result back to this type.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public abstract class ViewUserMediaPlaceholderItemBinding extends ViewDataBinding {

    protected ViewUserMediaPlaceholderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Takes the binding component from DataBindingUtil.getDefaultComponent() and hands off to the
     * four-argument overload.
     */
    public static ViewUserMediaPlaceholderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Follows LayoutInflater rules: when attachToRoot is true, the inflated view is added to root.
     */
    public static ViewUserMediaPlaceholderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewUserMediaPlaceholderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_user_media_placeholder_item, root, attachToRoot, component);
    }
}
