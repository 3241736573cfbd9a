/*
 * Shows a confirm dialog whose content comes from four arguments: a title, an HTML message and two
 * flags that decide which option buttons appear. The constructors store these in the arguments
 * bundle, createContentView reads them back, and the two setters supply the click handlers for the
 * option buttons. The option buttons only forward the click; closing is left to the close button
 * or to the caller.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.DialogFreeChatConfirmBinding;

/**
 * Offers a chat with a user not matched yet: through a Power Account, or through an ad when free
 * chats by ad are on. Without options it only tells why the chat can't start. The message may hold
 * HTML.
 */
public class FreeChatConfirmDialog extends BaseDialogFragment {
    private DialogFreeChatConfirmBinding binding;
    private View.OnClickListener watchAdClickListener;
    private View.OnClickListener powerAccountClickListener;

    /**
     * The system uses this empty constructor to recreate the fragment, and the arguments then come
     * from the saved bundle.
     */
    public FreeChatConfirmDialog() {
    }

    public FreeChatConfirmDialog(String title, String message, boolean showOptions, boolean adEnabled) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("show_options", showOptions);
        args.putBoolean("ad_enabled", adEnabled);
        setArguments(args);
    }

    /**
     * A message already formatted from HTML goes back to HTML, which createContentView shows.
     */
    public FreeChatConfirmDialog(String title, Spanned message, boolean showOptions, boolean adEnabled) {
        // A null message stays null and is shown as an empty text.
        this(title, message != null ? HtmlCompat.toHtml(message, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) : null, showOptions, adEnabled);
    }

    public void setOnWatchAdClickListener(View.OnClickListener listener) {
        this.watchAdClickListener = listener;
    }

    public void setOnPowerAccountClickListener(View.OnClickListener listener) {
        this.powerAccountClickListener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFreeChatConfirmBinding.inflate(inflater, container, false);
        // Without arguments an empty bundle is used, so the title and message are null and both
        // flags are false. In that case only the close button shows.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString("title");
        String message = args.getString("message");
        boolean showOptions = args.getBoolean("show_options");
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText(title);
        // FROM_HTML_MODE_LEGACY separates block elements, such as paragraphs, with blank lines.
        binding.tvMessage.setText(HtmlCompat.fromHtml(message != null ? message : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.btnPowerAccount.setVisibility(showOptions ? View.VISIBLE : View.GONE);
        // The ad button needs both flags. If show_options is true and ad_enabled is false, only
        // the Power Account button shows; if show_options is false, both buttons are hidden
        // whatever ad_enabled is.
        binding.btnWatchAd.setVisibility(showOptions && args.getBoolean("ad_enabled") ? View.VISIBLE : View.GONE);
        // With a null listener the button does nothing and the dialog stays open.
        binding.btnPowerAccount.setOnClickListener(v -> {
            if (powerAccountClickListener != null) {
                powerAccountClickListener.onClick(v);
            }
        });
        binding.btnWatchAd.setOnClickListener(v -> {
            if (watchAdClickListener != null) {
                watchAdClickListener.onClick(v);
            }
        });
        binding.btnClose.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }
}
