/*
 * Shows the privacy policy page in a web view, in the signed-in user's language when there is one
 * and otherwise in the language from LanguageUtil. onCreateContent sets up a toolbar with an up
 * arrow and no title, builds the page address with that language as a query parameter, and places
 * a WebViewFragment in the content container.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.databinding.ActivityPrivacyPolicyBinding;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.fragments.webview.WebViewFragment;

import java.util.Locale;

public class PrivacyPolicyActivity extends BaseTwineActivity {

    private ActivityPrivacyPolicyBinding binding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Also shown before signing in (the sign-up screen links to it).
     */
    @Override
    protected boolean shouldRequireLogin() {
        return false;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        setupToolbar();
        // The current user comes from UserDataManager. With no one signed in, it is null and the
        // language falls back to LanguageUtil.
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        String language = user != null ? user.getLanguage() : LanguageUtil.getLanguage(this);
        String webUrl = String.format(Locale.US, "https://www.app-site.example/privacy?language_preference=%s", language);
        // Replacing by the fragment's class-name tag keeps a single web view in the container.
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutWebContent, WebViewFragment.newInstance(webUrl), WebViewFragment.class.getName())
                .commitAllowingStateLoss();
    }
}
