/*
 * Builds the main screen's tab navigation and starts the signed-in session's services. Taps on the
 * bottom bar, the launch intent and each new intent all go through TabNavigator.show, which keeps
 * one fragment per tab, tagged by its menu id. openTab picks the tab from the intent extras,
 * checks it in the bar and passes the intent to the tab's fragment. It may then open a
 * conversation or the notifications list on top. The billing manager and the dialog queue are set
 * up in onCreateContent and released in onDestroy, so each instance of this screen holds them for
 * its lifetime.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.activities.notification.NotificationsActivity;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.EncounterFragment;
import com.mingle.twine.fragments.feedusers.MeetCardsFragment;
import com.mingle.twine.fragments.feedusers.WhoOnlineFragment;
import com.mingle.twine.fragments.inbox.InboxFragment;
import com.mingle.twine.fragments.dialog.CsFeedbackDialog;
import com.mingle.twine.fragments.dialog.RequireUserInfoDialog;
import com.mingle.twine.models.InAppUpdateManager;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.SystemNotification;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.ads.AppodealHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: the bottom navigation's tabs (meet cards, encounter, who's online, inbox, me),
 * each showing its fragment. The extras conversation_id and n_type (from a notification) choose
 * the first tab and are handed to its fragment. On creation it starts what the signed-in session
 * needs and nothing else starts: the store connection, ads, the in-app update check, the dialogs
 * asking for missing profile info and the feedback poll.
 */
public class MainActivity extends BaseTwineActivity implements BillingManager.BillingUpdatesListener {

    /**
     * Request code given to the lifecycle-bound InAppUpdateManager for its update flow; it should
     * stay distinct from any other request code this activity uses.
     */
    private static final int REQUEST_IN_APP_UPDATE = 4001;

    private BottomNavigationView bottomNavigationView;
    /**
     * Made once per activity instance in onCreateContent, before openTab needs it.
     */
    private TabNavigator tabNavigator;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Built on the support fragment manager, so tab fragments are looked up there by tag
        // instead of being held only in memory.
        tabNavigator = new TabNavigator(getSupportFragmentManager(), R.id.main_container);
        // Returning true lets the bar mark the tapped item as selected.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            tabNavigator.show(item.getItemId());
            return true;
        });
        // The launch intent picks the first tab; with neither extra present it is the meet tab.
        openTab(getIntent());

        // The session's billing manager takes this activity as its listener until onDestroy
        // releases it.
        TwineSessionManager.getInstance().initBillingManager(getApplication(), this);
        AppodealHelper.initialize(this, true);
        // Added as a lifecycle observer, so it gets this activity's lifecycle events with no
        // further call from here.
        getLifecycle().addObserver(new InAppUpdateManager(this, REQUEST_IN_APP_UPDATE));
        RequireUserInfoDialog requireUserInfoDialog = new RequireUserInfoDialog(this);
        // Stored on the application before scheduling, so other code reaches this same dialog
        // instance.
        TwineApplication.getInstance().setRequireUserInfoDialog(requireUserInfoDialog);
        requireUserInfoDialog.scheduleDialogs();
        // The queue is registered with this activity before anything is enqueued here, and
        // unregistered in onDestroy.
        DialogQueueManager.getInstance().register(this, false);
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // The feedback check is keyed by the user's id, so with no signed-in user no feedback
        // dialog is queued.
        if (user != null && AppSharedPrefs.getInstance().shouldShowFeedbackRating(this, user.getId())) {
            DialogQueueManager.getInstance().enqueue(CsFeedbackDialog.newInstance(0));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls see the notification that brought the
        // activity back, not the first launch.
        setIntent(intent);
        openTab(intent);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, undoing what onCreateContent set up.
        DialogQueueManager.getInstance().unregister(this);
        TwineSessionManager.getInstance().releaseBillingManager();
        super.onDestroy();
    }

    @Override
    protected boolean isMainScreen() {
        return true;
    }

    /**
     * A conversation opens in the inbox; a notification in the tab that lists what it is about.
     * The fragment gets the intent to act on it.
     */
    private void openTab(Intent intent) {
        int tabId = R.id.tab_action_meet;
        String type = intent.getStringExtra("n_type");
        String conversationId = intent.getStringExtra("conversation_id");
        // A conversation id wins over any n_type. For example, conversation_id "42" with a like
        // type shows the inbox and opens conversation 42, and the like check further down still
        // opens the notifications list.
        if (!TextUtils.isEmpty(conversationId)) {
            tabId = R.id.tab_action_inbox;
        } else if (Notification.TYPE_INBOX_MSG_CREATED.equals(type) || Notification.TYPE_MATCHED.equals(type)
                || Notification.TYPE_HI.equals(type) || Notification.TYPE_LIKE.equals(type)) {
            tabId = R.id.tab_action_inbox;
        } else if (SystemNotification.TYPE_ENCOUNTER_ZODIAC.equals(type) || SystemNotification.TYPE_ENCOUNTER_PERSONALITY.equals(type)) {
            tabId = R.id.tab_action_encounter;
        } else if (!TextUtils.isEmpty(type)) {
            // Any other non-empty type that matched nothing above lands on the me tab.
            tabId = R.id.tab_action_me;
        }
        // Showing the tab directly bypasses the bar's listener, so the matching bar item is
        // checked by hand next.
        tabNavigator.show(tabId);
        bottomNavigationView.getMenu().findItem(tabId).setChecked(true);
        // When the tab has no fragment, the current fragment is null and no fragment receives the
        // intent.
        if (tabNavigator.getCurrentFragment() instanceof BaseFragment) {
            ((BaseFragment) tabNavigator.getCurrentFragment()).onNewIntent(intent);
        }
        // a message's notification opens its conversation, over the inbox
        if (!TextUtils.isEmpty(conversationId)) {
            // Started after the inbox tab is shown, so the inbox is what lies under the
            // conversation.
            InboxConversationActivity.openConversation(this, Integer.parseInt(conversationId));
        }
        // who liked or viewed me and rejected media are told in the notifications list
        if (Notification.TYPE_LIKE.equals(type) || Notification.TYPE_WHO_LIKED_ME.equals(type)
                || Notification.TYPE_WHO_VIEWED_ME.equals(type) || Notification.TYPE_MEDIA_REJECTED.equals(type)) {
            // This check is independent of the tab choice: a like shows the inbox tab with the
            // notifications list over it.
            startActivity(NotificationsActivity.newIntent(this));
        }
    }

    /**
     * The fragment of a tab, or null for a tab whose screen is not in the app yet.
     */
    private Fragment createTabFragment(int tabId) {
        // Ids are compared in turn; an id with no branch falls through to null.
        if (tabId == R.id.tab_action_me) {
            return new MeFragment();
        }
        if (tabId == R.id.tab_action_meet) {
            return new MeetCardsFragment();
        }
        if (tabId == R.id.tab_action_encounter) {
            return new EncounterFragment();
        }
        if (tabId == R.id.tab_action_who_online) {
            return new WhoOnlineFragment();
        }
        if (tabId == R.id.tab_action_inbox) {
            return InboxFragment.newInstance();
        }
        return null;
    }

    /**
     * The coin balance the me tab got back from the coin store; screens showing it refresh.
     */
    public void updateUserCount(int credits) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // The balance is set on the in-memory current user; the event is posted even with no user.
        if (user != null) {
            user.setCredits(credits);
        }
        EventBus.getDefault().post(new UserCreditsUpdatedEvent());
    }

    /**
     * Unmatching takes the user out of the inbox the way blocking does (an unblock undoes it).
     */
    public void unmatchUser(int userId, String userName, boolean fromInbox) {
        // Delegates wholly to the base activity's blockUser.
        blockUser(userId, userName);
    }

    public BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    public TabNavigator getTabNavigator() {
        return tabNavigator;
    }

    /**
     * The session's store connection consumes the purchases the server accepted (see
     * TwineApplication's ConsumeAfterPurchaseEvent); purchases are made in the coin store.
     */
    @Override
    public void onReady() {
    }

    @Override
    public void onPurchasesReceived(int resultCode, List purchases) {
    }

    @Override
    public void onConsumeFinished(String token, BillingResult result) {
    }

    /**
     * One fragment a tab, made when the tab is first shown; the other tabs' fragments stay hidden
     * with their state.
     */
    public class TabNavigator {
        private final FragmentManager fragmentManager;
        private final int containerId;
        /**
         * The fragment last passed through show, which is hidden on the next switch; it is null
         * when the shown tab had no fragment.
         */
        private Fragment currentFragment;

        TabNavigator(FragmentManager fragmentManager, int containerId) {
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        void show(int tabId) {
            // The tag comes from the menu id, so each tab's fragment is found again in the manager
            // rather than made anew.
            String tag = "tab_" + tabId;
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The same fragment is never hidden, so showing the current tab again leaves it
            // visible.
            if (currentFragment != null && currentFragment != fragment) {
                transaction.hide(currentFragment);
            }
            // On the first visit the fragment is created and added; later visits only show it, so
            // its state is kept.
            if (fragment == null) {
                fragment = createTabFragment(tabId);
                if (fragment != null) {
                    transaction.add(containerId, fragment, tag);
                }
            } else {
                transaction.show(fragment);
            }
            // Set even to null, which leaves nothing to hide on the next switch.
            currentFragment = fragment;
            // Committed at once, so openTab's getCurrentFragment check and intent hand-off see the
            // fragment already added; allowing state loss keeps a switch after state saving from
            // throwing.
            transaction.commitNowAllowingStateLoss();
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }
    }
}
