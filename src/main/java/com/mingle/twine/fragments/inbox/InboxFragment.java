/*
 * Holds the inbox's three pages in a ViewPager tied to tabs. A pager adapter creates each page as
 * a child fragment. The message and charm badges are recomputed from InboxService's unread count
 * and the current user's unread charm count. This happens when the view is built, on every resume
 * and on each of five EventBus events. showPage lets other code switch pages by index.
 */
package com.mingle.twine.fragments.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.innovate.KoreaSocial.R;
import com.mingle.inbox.model.eventbus.net.InboxGetNewConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetOlderConversationsEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxConversationSeenEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentInboxBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.UnreadCharmsCountChangedEvent;
import com.mingle.twine.utils.TwineUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The inbox tab (layout fragment_inbox): the conversations, the charms ("say hi") and the blocked
 * users, one page each, with the unread counts of the first two as badges.
 */
public class InboxFragment extends BaseFragment {

    private FragmentInboxBinding binding;

    @NonNull
    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInboxBinding.inflate(inflater, container, false);
        // A limit of 2 keeps all three pages alive: from page 0, pages 1 and 2 are both retained,
        // so switching tabs does not rebuild them or repeat their loads.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setAdapter(new InboxPagerAdapter());
        // The tabs take their titles from getPageTitle.
        binding.tabRedesign.setupWithViewPager(binding.viewpager);
        updateBadges();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBadges();
    }

    /**
     * Indexes follow getItem: 0 is messages, 1 is charms and anything else is blocked users. It
     * needs the view to exist.
     */
    public void showPage(int page) {
        binding.viewpager.setCurrentItem(page);
    }

    private void updateBadges() {
        InboxService service = TwineApplication.getInstance().getInboxService();
        // Without an inbox service or a current user, the badge gets 0.
        TwineUtils.setBadgeCount(binding.textMessageBadge, service != null ? service.getUnreadCount() : 0);
        User user = UserDataManager.INSTANCE.getCurrentUser();
        TwineUtils.setBadgeCount(binding.textSayhiBadge, user != null ? user.getUnreadCharmsCount() : 0);
    }

    /**
     * Every handler recomputes both badges, whichever count the event concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageCreatedEvent event) {
        updateBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxConversationSeenEvent event) {
        updateBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetNewConversationsEvent event) {
        updateBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetOlderConversationsEvent event) {
        updateBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCharmsCountChangedEvent event) {
        updateBadges();
    }

    private class InboxPagerAdapter extends FragmentPagerAdapter {

        InboxPagerAdapter() {
            // Child fragments keep the pages owned by this fragment. With this behavior only the
            // visible page reaches resumed, and the others stay started.
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The pager asks for an item only when no page exists yet at that position. Any
            // position above 1 gives the blocked users page.
            if (position == 0) {
                return InboxConversationsFragment.newInstance();
            } else if (position == 1) {
                return InboxCharmsFragment.newInstance();
            }
            return InboxBlockedUsersFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Has to match the branches in getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.inbox_tab_messages);
            } else if (position == 1) {
                return getString(R.string.inbox_tab_say_hi);
            }
            return getString(R.string.inbox_tab_blocked);
        }
    }
}
