package com.mingle.twine.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.models.User;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.databinding.PrivacyPolicyBinding;
import com.mingle.twine.utils.LanguageUtils;
import com.mingle.twine.fragments.WebViewFragment;

import java.util.Locale;

public class PrivacyPolicyActivity extends BaseActivity2 {

    private PrivacyPolicyBinding binding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        setupToolbar();
        final User user = UserSession.getInstance().getUser();
        String language = user != null ? user.getLanguage() : LanguageUtils.getLanguage(this);
        String webUrl = String.format(Locale.US, "https://www.app-site.example/privacy?language_preference=%s", language);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutWebContent, WebViewFragment.newInstance(webUrl), WebViewFragment.class.getName())
                .commitAllowingStateLoss();
    }
}
