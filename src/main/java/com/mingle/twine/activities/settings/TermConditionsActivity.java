/*
 * Opens the terms page of the app's server inside a WebViewFragment, with a URL built from the
 * base URL, a fixed path segment and a language. This page can open without a login, and in that
 * case the language comes from the app's setting instead of the user.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.webview.WebViewFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.utils.LanguageUtil;

import java.util.Locale;

/**
 * The terms and conditions page of the app's server, in the user's language.
 */
public class TermConditionsActivity extends BaseTwineActivity {

    @Override
    protected boolean shouldRequireLogin() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_term_conditions);
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        String language = user != null ? user.getLanguage() : LanguageUtil.getLanguage(this);
        // The result has the form
        // BASE_URL/info/koreacupid/terms_and_conditions?language_preference=<language>, with the
        // language put in as is.
        String webUrl = String.format(Locale.US, "%s/info/%s/terms_and_conditions?language_preference=%s",
                TwineCredentials.BASE_URL, "koreacupid", language);
        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutWebContent, WebViewFragment.newInstance(webUrl), WebViewFragment.class.getName())
                .commitAllowingStateLoss();
    }
}
