/*
 * Holds the blocked-users screen's views as public final fields: an empty-view LinearLayout, a
 * ProgressBar, the RecyclerView and the SwipeRefreshLayout. Instances come from the static inflate
 * methods, which cast whatever ViewDataBinding.inflateInternal returns to this type.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.innovate.KoreaSocial.R;

public abstract class FragmentInboxBlockedUsersBinding extends ViewDataBinding {
    public final LinearLayout emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView rvBlockedUsers;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Views must arrive in this parameter order; each is stored once and never reassigned.
     */
    protected FragmentInboxBlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyView, ProgressBar progressBar, RecyclerView rvBlockedUsers, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.rvBlockedUsers = rvBlockedUsers;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }


    public static FragmentInboxBlockedUsersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; inflateWithComponent takes an explicit
        // one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static FragmentInboxBlockedUsersBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // With attachToParent false the parent only supplies layout parameters and the inflated
        // root is not added to it.
        return (FragmentInboxBlockedUsersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox_blocked_users, parent, attachToParent, bindingComponent);
    }
}
