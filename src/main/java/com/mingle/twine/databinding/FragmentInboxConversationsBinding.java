/*
 * Holds the conversation-list screen's views as public final fields: a Button, an avatar
 * ImageView, two ConstraintLayouts, a LinearLayout, a ProgressBar, a RecyclerView, a
 * SupportSwipeLayoutRecyclerView, an OnlyVerticalSwipeRefreshLayout and four TextViews. Instances
 * are built through the static inflate methods, which cast the result of
 * ViewDataBinding.inflateInternal to this type.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutRecyclerView;
import com.mingle.twine.views.customviews.OnlyVerticalSwipeRefreshLayout;

/**
 * Types repeat (two ConstraintLayouts, four TextViews), so only argument position tells those
 * fields apart.
 */
public abstract class FragmentInboxConversationsBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView avatarImage;
    public final ConstraintLayout emptyLayout;
    public final LinearLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ProgressBar progressBar;
    public final RecyclerView conversationsRecycler;
    /**
     * A second list field beside conversationsRecycler, typed as SupportSwipeLayoutRecyclerView.
     */
    public final SupportSwipeLayoutRecyclerView swipeRecycler;
    /**
     * Typed as OnlyVerticalSwipeRefreshLayout, unlike the SwipeRefreshLayout fields of the
     * blocked-users and charms bindings.
     */
    public final OnlyVerticalSwipeRefreshLayout swipeRefreshLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView timeText;

    /**
     * Stores each argument as given; nothing is checked, so a null argument leaves a null field.
     */
    protected FragmentInboxConversationsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView avatarImage, ConstraintLayout emptyLayout, LinearLayout contentLayout, ConstraintLayout headerLayout, ProgressBar progressBar, RecyclerView conversationsRecycler, SupportSwipeLayoutRecyclerView swipeRecycler, OnlyVerticalSwipeRefreshLayout swipeRefreshLayout, TextView titleText, TextView subtitleText, TextView countText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.progressBar = progressBar;
        this.conversationsRecycler = conversationsRecycler;
        this.swipeRecycler = swipeRecycler;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
    }


    public static FragmentInboxConversationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; inflateWithComponent accepts an
        // explicit one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static FragmentInboxConversationsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // With attachToParent false the parent only supplies layout parameters; with true the
        // inflated root is added to it.
        return (FragmentInboxConversationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox_conversations, parent, attachToParent, bindingComponent);
    }
}
