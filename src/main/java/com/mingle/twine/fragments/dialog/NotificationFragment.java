/*
 * Shows a notice at the top of whichever activity the application reports as current, so the
 * caller needs no fragment manager. The static show method adds the fragment with a transaction.
 * createContentView fills in the text and icon and schedules a dismiss after three seconds, while
 * onCreateDialog pins the window to the top without dimming. A tap runs the listener and closes
 * the notice early.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.FragmentNotificationBinding;

/**
 * A short notice at the top of the screen in front, with an icon; it closes by itself after a
 * few seconds, or on a tap (which also calls the optional listener).
 */
public class NotificationFragment extends BaseTopSheetAllowStateLossDialogFragment {
    /**
     * How long the notice stays on screen: 3000 ms, or three seconds.
     */
    private static final long SHOW_DURATION_MILLIS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View.OnClickListener clickListener;

    public static void show(String message, int iconRes, View.OnClickListener listener) {
        Activity activity = TwineApplication.getInstance().getCurrentActivity();
        // Nothing is shown if the current activity cannot host support fragments or is finishing.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("icon", iconRes);
        fragment.setArguments(args);
        // The listener is set on the field directly, not through the arguments.
        fragment.clickListener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, NotificationFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FragmentNotificationBinding binding = FragmentNotificationBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        binding.tvMessage.setText(args.getString("message"));
        binding.ivIcon.setImageResource(args.getInt("icon"));
        binding.getRoot().setOnClickListener(this::onNoticeClicked);
        // The auto-close is posted on the main looper. If a tap closes the notice earlier, the
        // post stays queued until onDestroyView clears it.
        handler.postDelayed(this::dismiss, SHOW_DURATION_MILLIS);
        return binding.getRoot();
    }

    private void onNoticeClicked(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // Clearing the dim flag leaves the screen behind unchanged, so the notice does not
            // darken the app.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending auto-close so it cannot run on a fragment whose view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
