/*
 * Sets its layout and, on a fresh start only, places ForgotPasswordFragment in the content
 * container under a toolbar, without requiring a signed-in user.
 */
package com.mingle.twine.activities.onboarding.password;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.onboarding.ForgotPasswordFragment;

/**
 * The log-in screen's way to a new password, under its toolbar: ForgotPasswordFragment is its
 * content.
 */
public class ForgotPasswordActivity extends BaseTwineActivity {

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
        DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        // After recreation this is skipped because the fragment manager restores the fragment
        // itself. commitNow attaches the fragment before onCreateContent returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutContent, new ForgotPasswordFragment(), ForgotPasswordFragment.class.getSimpleName())
                    .commitNow();
        }
    }
}
