/*
 * Bottom sheet offering report (flag) and block/unblock actions for one feed user. The caller sets
 * the feed user and an interaction listener before showing the sheet. Each resume redraws the
 * icons and labels from the user data manager's blocked state and the current user's blocked id
 * list. A tap forwards the action to the listener, or shows a message for an already-flagged user,
 * and then dismisses the sheet. In onStart a callback is hooked onto the sheet's behavior, so
 * swiping it hidden also dismisses the fragment.
 */
package com.mingle.twine.fragments.feedusers;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.ThemeUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.BaseBottomSheetAllowStateLossDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.views.binding.FragmentProfileBottomSheetBinding;

/**
 * Handles its own row clicks through onClick, which compares the tapped view with the binding's
 * fields.
 */
public class FeedProfileBottomSheetFragment extends BaseBottomSheetAllowStateLossDialogFragment
        implements View.OnClickListener {

    private FragmentProfileBottomSheetBinding binding;

    /**
     * Null until setFeedUser is called; while null, updateActionButtons changes nothing.
     */
    private FeedUser feedUser;

    /**
     * The current user, read once in createContentView; its blocked id list decides whether the
     * block row reads block or unblock.
     */
    private User user;

    /**
     * Optional; when it is null, report and block taps only dismiss the sheet.
     */
    private ProfileBottomSheetInteractionListener interactionListener;

    /**
     * Pressed and focused share the darker tint. The empty state set is added last because a
     * StateListDrawable uses the first matching entry and an empty set matches any state. Returns
     * null when the fragment has no context.
     */
    private StateListDrawable blockIconDrawable() {
        if (getContext() != null) {
            StateListDrawable listDrawable = new StateListDrawable();

            Drawable oPressedDrawable = ThemeUtil.getTintedDrawable(getContext(), R.drawable.icon_user_block, R.color.tw_primaryColorDarker);
            Drawable oNormalDrawable = ThemeUtil.getTintedDrawable(getContext(), R.drawable.icon_user_block, R.color.tw_primaryColor);

            listDrawable.addState(new int[]{android.R.attr.state_pressed}, oPressedDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_focused}, oPressedDrawable);
            listDrawable.addState(new int[0], oNormalDrawable);
            return listDrawable;
        }
        return null;
    }

    /**
     * Same construction as blockIconDrawable, using the unblock icon.
     */
    private StateListDrawable unblockIconDrawable() {
        if (getContext() != null) {
            StateListDrawable listDrawable = new StateListDrawable();

            Drawable oPressedDrawable = ThemeUtil.getTintedDrawable(getContext(), R.drawable.icon_user_unblock, R.color.tw_primaryColorDarker);
            Drawable oNormalDrawable = ThemeUtil.getTintedDrawable(getContext(), R.drawable.icon_user_unblock, R.color.tw_primaryColor);

            listDrawable.addState(new int[]{android.R.attr.state_pressed}, oPressedDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_focused}, oPressedDrawable);
            listDrawable.addState(new int[0], oNormalDrawable);
            return listDrawable;
        }

        return null;
    }

    /**
     * Same construction as blockIconDrawable, using the flag icon shown before a user is flagged.
     */
    private StateListDrawable flagIconDrawable() {
        if (getContext() != null) {
            StateListDrawable listDrawable = new StateListDrawable();

            Drawable oPressedDrawable = ThemeUtil.getTintedDrawable(getContext(), R.drawable.icon_flag, R.color.tw_primaryColorDarker);
            Drawable oNormalDrawable = ThemeUtil.getTintedDrawable(getContext(), R.drawable.icon_flag, R.color.tw_primaryColor);

            listDrawable.addState(new int[]{android.R.attr.state_pressed}, oPressedDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_focused}, oPressedDrawable);
            listDrawable.addState(new int[0], oNormalDrawable);
            return listDrawable;
        }

        return null;
    }

    /**
     * Same construction as blockIconDrawable, using the flagged icon.
     */
    private StateListDrawable flaggedIconDrawable() {
        if (getContext() != null) {

            StateListDrawable listDrawable = new StateListDrawable();

            Drawable oPressedDrawable = ThemeUtil.getTintedDrawable(getContext(), R.drawable.icon_flagged, R.color.tw_primaryColorDarker);
            Drawable oNormalDrawable = ThemeUtil.getTintedDrawable(getContext(), R.drawable.icon_flagged, R.color.tw_primaryColor);

            listDrawable.addState(new int[]{android.R.attr.state_pressed}, oPressedDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_focused}, oPressedDrawable);
            listDrawable.addState(new int[0], oNormalDrawable);
            return listDrawable;
        }

        return null;
    }

    /**
     * The report icon follows isFeedUserBlocked; the block row's text, description and icon follow
     * whether the current user's blocked ids contain this feed user.
     */
    private void updateActionButtons() {
        if (feedUser != null) {
            if (UserDataManager.INSTANCE.isFeedUserBlocked(feedUser)) {
                binding.reportButton.setImageDrawable(flaggedIconDrawable());
            } else {
                binding.reportButton.setImageDrawable(flagIconDrawable());
            }

            if (ArrayUtil.contains(user.getBlockedUserIds(), feedUser.getId())) {
                binding.blockUnblockText.setText(R.string.tw_unblock);
                // The description view is nullable in the binding, so its text is set only when
                // the view is present.
                if (binding.blockDescriptionText != null) {
                    binding.blockDescriptionText.setText(R.string.tw_unblock_description);
                }
                binding.blockUnblockButton.setImageDrawable(unblockIconDrawable());
            } else {
                binding.blockUnblockText.setText(R.string.tw_block);
                if (binding.blockDescriptionText != null) {
                    binding.blockDescriptionText.setText(R.string.tw_block_description);
                }
                binding.blockUnblockButton.setImageDrawable(blockIconDrawable());
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new FragmentProfileBottomSheetBinding(inflater,R.layout.fragment_upgrade_profile_action_dialog,null);
        user = UserDataManager.INSTANCE.getCurrentUser();

        // The cancel button is nullable in the binding and gets the listener only when present.
        if (binding.cancelButton != null) {
            binding.cancelButton.setOnClickListener(this);
        }

        binding.flagLayout.setOnClickListener(this);
        binding.blockLayout.setOnClickListener(this);

        return binding.rootView;
    }

    public void setFeedUser(FeedUser feedUser) {
        this.feedUser = feedUser;
    }

    public void setInteractionListener(ProfileBottomSheetInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.flagLayout) {
            // Stops if the fragment is detached, since getString and the message dialog need an
            // attached fragment.
            if (!isAdded()) {
                return;
            }

            if (!UserDataManager.INSTANCE.isFeedUserBlocked(feedUser)) {
                if (interactionListener != null) {
                    interactionListener.onReportRequested();
                }
                dismissAllowingStateLoss();
            } else {
                // Already flagged: show a message and keep the sheet open.
                TwineDialogHelper.showMessageDialog(getActivity(), getString(R.string.tw_already_flagged_user), null);
            }
        } else if (v == binding.blockLayout) {
            // Forwarded the same way whether the row currently reads block or unblock.
            if (interactionListener != null) {
                interactionListener.onBlockRequested();
            }
            dismissAllowingStateLoss();
        } else if (v == binding.cancelButton) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, when the view exists and feedUser has normally been set.
        updateActionButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The content view's parent carries the CoordinatorLayout params that hold the sheet's
        // BottomSheetBehavior; by onStart the view is attached to the dialog, so that parent
        // exists.
        View v = getView();
        if (v != null) {
            View parent = (View) v.getParent();
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
                if (behavior instanceof BottomSheetBehavior) {
                    ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
                }
            }
        }
    }

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Swiping the sheet fully down dismisses the fragment instead of leaving a hidden
            // dialog.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Implemented by the host to carry out the chosen action; each method is called just before
     * the sheet dismisses itself.
     */
    public interface ProfileBottomSheetInteractionListener {
        void onReportRequested();

        void onBlockRequested();
    }
}
