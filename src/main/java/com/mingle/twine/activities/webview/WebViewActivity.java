/*
 * Shows one web page in a full-screen activity. The "url" extra is handed to a WebViewFragment
 * placed in layoutContent, under a toolbar whose title is hidden and a close button that finishes
 * the activity.
 */
package com.mingle.twine.activities.webview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityWebViewBinding;
import com.mingle.twine.fragments.webview.WebViewFragment;

public class WebViewActivity extends BaseTwineActivity {
    private ActivityWebViewBinding binding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void closeActivity(View v) {
        finish();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        // Stretches the window to match its parent in both directions, so the page fills the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupToolbar();
        // A missing extra gives null, which is passed to the fragment unchanged.
        String url = getIntent().getStringExtra("url");
        // Replace swaps out any fragment already in layoutContent, such as one restored after
        // recreation, so only one page is shown; commitAllowingStateLoss lets the commit go ahead
        // even after state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, WebViewFragment.newInstance(url)).commitAllowingStateLoss();
        binding.btnClose.setOnClickListener(view -> closeActivity(view));
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }
}
