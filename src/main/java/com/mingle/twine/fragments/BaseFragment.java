/*
 * Manages an Appodeal banner inside a fragment and gives subclasses helpers that reach the host
 * activity. After the view is created, it finds the ad container and banner views by id and runs
 * refreshAds. refreshAds uses the current user's ad settings and account age to show or hide the
 * banner. On each resume, a runnable posted 100 ms later repeats the last shown or hidden state.
 * The fragment registers with EventBus in onCreateView and unregisters in onDestroyView, which
 * also drops pending runnables. Subclasses supply the view through createContentView and can turn
 * ads off by overriding shouldShowAds.
 */
package com.mingle.twine.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseFragment
        extends Fragment {


    /**
     * Runs the delayed ad runnable on the main looper; onDestroyView clears it, so a pending run
     * does not fire after the view is destroyed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected BannerView bannerView;
    protected ViewGroup adContainer;
    /**
     * Set at the start of each refreshAds and cleared only when hideAds actually hides the banner.
     */
    private boolean bannerRequested;
    /**
     * Records whether showAds last displayed the banner; the resume runnable repeats this state
     * instead of checking the ad settings again.
     */
    private boolean bannerShown;


    private final Runnable showAdsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Skips the run when the view is gone, ads are off for this fragment, or the
                // fragment is not visible when the runnable fires.
                if (getView() == null || !shouldShowAds() || !isVisible()) {
                    return;
                }

                // Repeats the findAdViews lookups, so the runnable also finds the views when
                // onViewCreated skipped them.
                if (adContainer == null) {
                    adContainer = getView().findViewById(R.id.layoutAdViewInFragment);
                }

                if (bannerView == null) {
                    bannerView = getView().findViewById(R.id.adViewInFragment);
                }

                if (bannerView != null) {
                    if (bannerShown) {
                        showAds();
                    } else {
                        hideAds();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Casts the host to BaseTwineActivity, so a host of any other type throws ClassCastException
     * here.
     */
    private static void unblockUser(FragmentActivity fragmentActivity, FeedUser userToShow, View view) {
        ((BaseTwineActivity)fragmentActivity).unblockUser(userToShow.getId(), userToShow.getName());
    }

    private static void blockUser(FragmentActivity fragmentActivity, FeedUser userToShow, View view) {
        ((BaseTwineActivity)fragmentActivity).blockUser(userToShow.getId(), userToShow.getName());
    }


    /**
     * Chooses unblock or block by whether the target's id is in the current user's blocked ids;
     * with no current user or target, no dialog is shown.
     */
    private void showBlockUnblockDialog(FeedUser userToShow, FragmentActivity fragmentActivity) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null || userToShow == null) {
            return;
        }

        if (ArrayUtil.contains(currentUser.getBlockedUserIds(), userToShow.getId())) {
            TwineDialogHelper.showConfirmDialog(fragmentActivity, "", getString(R.string.tw_confirm_unblock_user),
                    view -> unblockUser(fragmentActivity, userToShow, view), null);
        } else {
            TwineDialogHelper.showConfirmDialog(fragmentActivity, "", getString(R.string.tw_confirm_block_user),
                    view -> blockUser(fragmentActivity, userToShow, view), null);
        }

    }

    /**
     * Checks run in order. With no user or no ad settings, the banner stays as it is. If ads or
     * the banner are turned off, it is hidden. If either view is missing, nothing changes.
     * Otherwise the banner shows only once the account is at least getBannerDelayHours old.
     */
    protected void refreshAds() {
        try {
            bannerRequested = true;
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser == null || currentUser.getAdSettings() == null) {
                return;
            }


            if (!currentUser.isAdEnabled()) {
                hideAds();
                return;
            }


            if (!currentUser.getAdSettings().isBannerEnabled()) {
                hideAds();
                return;
            }

            if (adContainer == null) {
                return;
            }

            if (bannerView == null) {
                return;
            }
            if (bannerRequested) {
                if (currentUser.getAdSettings().isBannerEnabled() && !TextUtils.isEmpty(currentUser.getCreatedAt())) {
                    long lastTime = Calendar.getInstance().getTime().getTime();
                    if (TextUtils.isEmpty(currentUser.getCreatedAt())) {
                        hideAds();
                        return;
                    }

                    Date lastDate = DateTimeUtil.parseDate(currentUser.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");

                    // An unparseable createdAt counts from the epoch, which makes the elapsed
                    // hours very large, so the delay check passes unless the delay is larger
                    // still.
                    long diff = lastTime - (lastDate != null ? lastDate.getTime() : 0L);
                    // Whole hours, rounded down: an account created 30 hours 59 minutes ago gives
                    // 30, and with a 48-hour delay the banner stays hidden.
                    long diffInHours = diff / (1000L * 60 * 60);

                    if (diffInHours < currentUser.getAdSettings().getBannerDelayHours()) {
                        hideAds();
                        return;
                    }

                    showAds();
                } else {
                    hideAds();
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception is only logged through Timber at debug level, leaving the banner as it
            // was.
            Timber.d(e);
        }
    }

    /**
     * Runs the callback only while the fragment is added and has an activity, so a call after
     * detachment does nothing.
     */
    public void withActivity(ActivityContext activityContext) {
        if (!isAdded()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        activityContext.onActivityAvailable(getActivity());
    }

    public void hideAds() {
        try {
            // Nothing changes, flags included, unless both views exist and
            // Appodeal.isInitialized(4) is true.
            if (adContainer != null && bannerView != null) {
                if (Appodeal.isInitialized(4)) {

                    adContainer.setVisibility(View.GONE);
                    Appodeal.hide(requireActivity(), Appodeal.BANNER_VIEW);
                    bannerShown = false;
                    bannerRequested = false;
                }


            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * Only a BaseTwineActivity host has a loading indicator to hide; other hosts are left alone.
     */
    public void resetActivityUi() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof BaseTwineActivity) {
            ((BaseTwineActivity)fragmentActivity).hideLoading();
        }
    }

    /**
     * Fills only fields that are still null, so views found earlier are kept.
     */
    protected void findAdViews() {
        if (getView() == null) {
            return;
        }

        if (adContainer == null) {
            adContainer = getView().findViewById(R.id.layoutAdViewInFragment);
        }

        if (bannerView == null) {
            bannerView = getView().findViewById(R.id.adViewInFragment);
        }
    }

    /**
     * Returns true by default; a subclass that returns false skips the ad lookup in onViewCreated
     * and makes the resume runnable do nothing.
     */
    protected boolean shouldShowAds() {
        return true;
    }

    public void onBlockUserClicked(FeedUser userToShow) {

        withActivity(activity -> {
            showBlockUnblockDialog(userToShow, activity);
        });
    }


    public void onNewIntent(Intent intent) {

    }

    public void showAds() {
        try {

            if (adContainer != null && bannerView != null) {
                if (Appodeal.isInitialized(4)) {
                    bannerShown = true;
                    adContainer.setVisibility(View.VISIBLE);
                    // Points Appodeal at this fragment's banner view by id before showing it with
                    // the "banners" placement.
                    Appodeal.setBannerViewId(bannerView.getId());
                    Appodeal.show(requireActivity(), Appodeal.BANNER_VIEW, "banners");

                }

            }

        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public void setActivityLoading(boolean isLoading) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof BaseTwineActivity) {
            ((BaseTwineActivity)fragmentActivity).setLoading(isLoading);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The guard matters because onCreateView can run again for the same instance, and
            // EventBus throws when an object registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            return createContentView(inflater, container, savedInstanceState);
        } catch (OutOfMemoryError | InflateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            TwineUtils.clearMemory();
            return null;
        }


    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes the ad runnable still pending from onResume.
        handler.removeCallbacksAndMessages(null);
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(PowerAccountUpdatedEvent event) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null && !currentUser.isAdEnabled()) {
            hideAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires 100 ms later on the main looper, and the runnable checks the view and visibility
        // again at that point.
        handler.postDelayed(showAdsRunnable, 100L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be found first, because refreshAds returns early when either one is null.
        if (shouldShowAds()) {
            findAdViews();
            refreshAds();
        }
    }

    /**
     * Callback for withActivity, called at once with a non-null activity.
     */
    public interface ActivityContext {
        void onActivityAvailable(FragmentActivity fragmentActivity);
    }
}
