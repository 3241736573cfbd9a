/*
 * Shows a toolbar and puts PushNotificationConfigFragment into the content container, where the
 * push settings themselves live.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment;

/**
 * Hosts PushNotificationConfigFragment: the switches of the pushes the user wants.
 */
public class PushNotificationConfigActivity extends BaseTwineActivity {

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_push_notification_config);
        // Fresh start only: after recreation the fragment manager restores the existing fragment,
        // so a second replace would only discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layout_push_config_content, new PushNotificationConfigFragment(),
                            PushNotificationConfigFragment.class.getName())
                    .commit();
        }
    }
}
