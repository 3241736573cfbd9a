/*
 * Holds the charms screen's views as public final fields: an explore Button, an empty-messages
 * LinearLayout, a SupportSwipeLayoutRecyclerView and a SwipeRefreshLayout. The static inflate
 * methods build an instance through ViewDataBinding.inflateInternal and cast it to this type.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.innovate.KoreaSocial.R;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutRecyclerView;

/**
 * Abstract: the concrete binding supplies the views.
 */
public abstract class FragmentInboxCharmBinding extends ViewDataBinding {
    public final Button exploreButton;
    public final LinearLayout emptyMessagesLayout;
    public final SupportSwipeLayoutRecyclerView charmsRecycler;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Subclasses must pass views in this order; the fields are final and set only here.
     */
    protected FragmentInboxCharmBinding(Object _bindingComponent, View _root, int _localFieldCount, Button exploreButton, LinearLayout emptyMessagesLayout, SupportSwipeLayoutRecyclerView charmsRecycler, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exploreButton = exploreButton;
        this.emptyMessagesLayout = emptyMessagesLayout;
        this.charmsRecycler = charmsRecycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }


    public static FragmentInboxCharmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static FragmentInboxCharmBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // With attachToParent false the parent only lends layout parameters and the new root is
        // not added to it.
        return (FragmentInboxCharmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox_charm, parent, attachToParent, bindingComponent);
    }
}
