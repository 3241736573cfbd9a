/*
 * Exposes the conversation screen's id-tagged views as public final fields, together with bindings
 * for three included layouts and ViewStubProxy wrappers for two ViewStubs, which inflate only when
 * asked to. The constructor only stores what a subclass passes in, in parameter order. The static
 * inflate methods obtain an instance from ViewDataBinding.inflateInternal and cast it to this
 * type, so callers get it through inflate rather than the constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.innovate.KoreaSocial.R;
import com.mingle.sticker.widget.StickersKeyboardLayout;

/**
 * The thirty-one fields are final and set only in the constructor, so views are read directly
 * instead of being looked up by id.
 */
public abstract class FragmentInboxConversationBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout generateIcebreakerLayout;
    public final AppCompatButton unblockButton;
    public final CoordinatorLayout messagesCoordinator;
    public final CardView powerAccountCard;
    public final CardView verifyNoticeCard;
    public final FloatingActionButton scrollBottomFab;
    public final ImageView giphyImage;
    public final ImageView arrowImage;
    public final FrameLayout inputBarHolder;
    public final LinearLayout disableLayout;
    public final RelativeLayout iceBreakerContentLayout;
    public final ConstraintLayout iceBreakerNameLayout;
    public final FrameLayout noticeLayout;
    public final LinearLayout replyReminderLayout;
    public final LinearLayout sayHiLayout;
    /**
     * Typed as LinearLayout, so only LinearLayout methods can be called on it.
     */
    public final LinearLayout progressBar;
    public final RecyclerView iceBreakerRecycler;
    public final RecyclerView messagesRecycler;
    /**
     * The implementation fills this from slot 0, the root of the layout.
     */
    public final StickersKeyboardLayout stickersKeyboard;
    /**
     * Declared as plain View, so no widget-specific methods are available without a cast.
     */
    public final View touchView;
    public final TextView newMessageText;
    public final TextView powerAccountText;
    public final TextView replyReminderTitleText;
    public final TextView iceBreakerNameText;
    public final TextView verifyNoticeText;
    /**
     * Bindings of included layouts, each with its own views and pending state; the implementation
     * forwards invalidation and execution to them.
     */
    public final LayoutInboxEncounterBinding encounterHeader;
    public final LayoutInboxEncounterCollapsedBinding collapsedEncounterHeader;
    public final ViewSafetyTipBinding conversationHeader;
    /**
     * ViewStub wrappers: getViewStub gives the stub, and getBinding stays null until the stub has
     * inflated.
     */
    public final ViewStubProxy remindedViewStub;
    public final ViewStubProxy sourceViewStub;

    /**
     * Arguments arrive in field order and are stored unchecked; several share a type (five
     * LinearLayouts, five TextViews, two each of CardView, FrameLayout, ImageView and
     * RecyclerView), so a swapped argument still compiles and puts the wrong view in a field.
     */
    protected FragmentInboxConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, LinearLayout generateIcebreakerLayout, AppCompatButton unblockButton, CoordinatorLayout messagesCoordinator, CardView powerAccountCard, CardView verifyNoticeCard, FloatingActionButton scrollBottomFab, ImageView giphyImage, ImageView arrowImage, FrameLayout inputBarHolder, LinearLayout disableLayout, RelativeLayout iceBreakerContentLayout, ConstraintLayout iceBreakerNameLayout, FrameLayout noticeLayout, LinearLayout replyReminderLayout, LinearLayout sayHiLayout, LinearLayout progressBar, RecyclerView iceBreakerRecycler, RecyclerView messagesRecycler, StickersKeyboardLayout stickersKeyboard, View touchView, TextView newMessageText, TextView powerAccountText, TextView replyReminderTitleText, TextView iceBreakerNameText, TextView verifyNoticeText, LayoutInboxEncounterBinding encounterHeader, LayoutInboxEncounterCollapsedBinding collapsedEncounterHeader, ViewSafetyTipBinding conversationHeader, ViewStubProxy remindedViewStub, ViewStubProxy sourceViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.generateIcebreakerLayout = generateIcebreakerLayout;
        this.unblockButton = unblockButton;
        this.messagesCoordinator = messagesCoordinator;
        this.powerAccountCard = powerAccountCard;
        this.verifyNoticeCard = verifyNoticeCard;
        this.scrollBottomFab = scrollBottomFab;
        this.giphyImage = giphyImage;
        this.arrowImage = arrowImage;
        this.inputBarHolder = inputBarHolder;
        this.disableLayout = disableLayout;
        this.iceBreakerContentLayout = iceBreakerContentLayout;
        this.iceBreakerNameLayout = iceBreakerNameLayout;
        this.noticeLayout = noticeLayout;
        this.replyReminderLayout = replyReminderLayout;
        this.sayHiLayout = sayHiLayout;
        this.progressBar = progressBar;
        this.iceBreakerRecycler = iceBreakerRecycler;
        this.messagesRecycler = messagesRecycler;
        this.stickersKeyboard = stickersKeyboard;
        this.touchView = touchView;
        this.newMessageText = newMessageText;
        this.powerAccountText = powerAccountText;
        this.replyReminderTitleText = replyReminderTitleText;
        this.iceBreakerNameText = iceBreakerNameText;
        this.verifyNoticeText = verifyNoticeText;
        this.encounterHeader = encounterHeader;
        this.collapsedEncounterHeader = collapsedEncounterHeader;
        this.conversationHeader = conversationHeader;
        this.remindedViewStub = remindedViewStub;
        // The stub proxies are stored as given; the implementation creates them around the stubs
        // in slots 9 and 8.
        this.sourceViewStub = sourceViewStub;
    }


    public static FragmentInboxConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static FragmentInboxConversationBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // With attachToParent false the parent only supplies layout parameters and the inflated
        // root is not added to it.
        return (FragmentInboxConversationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox_conversation, parent, attachToParent, bindingComponent);
    }
}
