/*
 * Dead-end screen for a banned account: start opens it as the only activity of a fresh task, and
 * it shows nothing but its layout.
 */
package com.mingle.twine.activities.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;

/**
 * Shown instead of the app to a user whose account is banned; the app goes no further.
 */
public class BannedActivity extends BaseTwineActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BannedActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back cannot
        // return into the rest of the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected boolean shouldRequireLogin() {
        // Returns false, so this screen opts out of the base class's login requirement.
        return false;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_banned);
    }
}
