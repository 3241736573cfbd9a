/*
 * Shows the random reward the user holds. The reward comes from the session's reward status when
 * that is usable, and otherwise from the current user. A running countdown shows until the reward
 * ends. When it runs out, showReward(null) switches the screen to the no-reward state. The
 * countdown is cancelled with the view.
 */
package com.mingle.twine.fragments.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentRandomRewardBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.RandomRewardStatus;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TextCountDownHelper;
import com.mingle.twine.utils.TwineSessionManager;

import java.lang.ref.WeakReference;

/**
 * The random reward the user won: its discount, the time left to use it, and the coin store where
 * the server applies it to the packs.
 */
public class RandomRewardFragment extends BaseFragment {
    /**
     * Argument key for the screen name passed on to the coin store.
     */
    private static final String KEY_TRACKING_SCREEN_NAME = "KEY_TRACKING_SCREEN_NAME";

    private FragmentRandomRewardBinding binding;
    private TextCountDownHelper countDownHelper;

    public static RandomRewardFragment newInstance(String trackingScreenName) {
        RandomRewardFragment fragment = new RandomRewardFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TRACKING_SCREEN_NAME, trackingScreenName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_random_reward, container, false);
        // Without the argument, the coin store is opened with "random_reward".
        String screen = getArguments() != null ? getArguments().getString(KEY_TRACKING_SCREEN_NAME) : null;
        binding.btnGetCoins.setOnClickListener(v ->
                startActivity(GetCoinsActivity.newIntent(requireContext(), screen != null ? screen : "random_reward")));
        showReward(findReward());
        return binding.getRoot();
    }

    private DiscountReward findReward() {
        RandomRewardStatus status = TwineSessionManager.getInstance().getRandomRewardStatus();
        // The session's reward wins only when its status is not deleted and the reward is valid.
        // Otherwise the user's reward is used, and it may be null or invalid.
        if (status != null && !status.isDeleted() && status.getDiscountReward().isValid()) {
            return status.getDiscountReward();
        }
        User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null ? user.getRandomReward() : null;
    }

    private void showReward(DiscountReward reward) {
        // Used both when there is no usable reward and when the countdown ends. It hides the
        // countdown and the store button.
        if (reward == null || !reward.isValid()) {
            binding.tvDescription.setText(R.string.tw_random_reward_none);
            binding.tvCountdown.setVisibility(View.GONE);
            binding.btnGetCoins.setVisibility(View.GONE);
            return;
        }
        binding.tvDescription.setText(getString(R.string.tw_random_reward_won, reward.getDescription()));
        // The helper gets only a weak reference to the context. Its finish callback re-enters
        // showReward with null.
        countDownHelper = new TextCountDownHelper(new WeakReference<>(requireContext()), reward.getExpiredAt(),
                () -> showReward(null), binding.tvCountdown, getString(R.string.tw_random_reward_ends_in));
        countDownHelper.start2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no valid reward was shown, since no countdown was started then.
        if (countDownHelper != null) {
            countDownHelper.cancelTimer();
        }
    }
}
