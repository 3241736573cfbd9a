/*
 * Shows the invite reward and the user's invite link, and shares them. onCreateContent wires close
 * and share through one debounced listener. It also asks the session manager for a link when the
 * user has none yet. onStart rereads the current user each time, so a link that arrived in the
 * meantime shows on return. shareInvite builds its text from the current user at the moment of the
 * tap.
 */
package com.mingle.twine.activities.coin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityInviteFriendBinding;
import com.mingle.twine.models.CreditRule;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineSessionManager;

/**
 * Free coins by invitation: the user shares an invite link; a friend who joins through it earns
 * the user the rule's invite coins (the server credits them when the friend registers).
 */
public class InviteFriendActivity extends BaseTwineActivity {
    private ActivityInviteFriendBinding binding;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);
        binding.btnClose.setOnClickListener(clickListener);
        binding.btnShare.setOnClickListener(clickListener);

        User user = UserDataManager.INSTANCE.getCurrentUser();
        // The link is requested only while it is empty, so every creation of this screen before it
        // arrives asks again.
        if (user != null && TextUtils.isEmpty(user.getBranchioUrl())) {
            // The link comes back later onto the user; until then the share carries the text alone.
            TwineSessionManager.getInstance().shareInviteLink(user);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null) {
            return;
        }
        CreditRule creditRule = null;
        // The rule follows the boost state: a boosted user sees the boosted rule's invite coins
        // and others see the standard rule's. Missing settings or rules show 0.
        if (user.getAppSettings() != null && user.getAppSettings().getCreditRules() != null) {
            creditRule = user.isBoosted()
                    ? user.getAppSettings().getCreditRules().getBoostedRule()
                    : user.getAppSettings().getCreditRules().getStandardRule();
        }
        int coins = creditRule != null ? creditRule.getInviteCoins() : 0;
        binding.tvInviteInfo.setText(getString(R.string.tw_invite_friend_info, coins));
        binding.tvInviteLink.setText(user.getBranchioUrl());
    }

    private void shareInvite() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        String text = getString(R.string.tw_invite_your_friends_share_on_branch_io);
        // Without a link the share text goes alone; with one it reads as the share text, a space,
        // then the link.
        if (user != null && !TextUtils.isEmpty(user.getBranchioUrl())) {
            text = text + " " + user.getBranchioUrl();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.tw_button_invite)));
    }

    /**
     * The 300 ms debounce keeps a double tap from opening two choosers or finishing twice.
     */
    private final View.OnClickListener clickListener = new SingleDebounceClickListener(300) {
        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.btnClose) {
                finish();
            } else if (view == binding.btnShare) {
                shareInvite();
            }
        }
    };
}
