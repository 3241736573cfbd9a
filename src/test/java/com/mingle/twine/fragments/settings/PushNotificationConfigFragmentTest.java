/*
 * Signs in a bare user whose setting enables only new-message pushes. It then adds the settings
 * fragment to a plain FragmentActivity and checks that the switches mirror that setting. Finally
 * it clicks the like switch and reads the result back through the fragment's own view model
 * provider. The user is cleared after the test.
 */
package com.mingle.twine.fragments.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserSetting;
import com.mingle.twine.viewmodels.PushNotificationConfigViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The push settings screen gets its view model through the app's Dagger components, shows the
 * user's settings, and a switch the user turns reaches the view model.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationConfigFragmentTest {

    @After
    public void signOut() {
        UserDataManager.INSTANCE.clearCurrentUser();
    }

    @Test
    public void injectedViewModelShowsTheSettingsAndTakesASwitchTurned() {
        UserSetting setting = new UserSetting();
        setting.setPushNotificationNewMessageEnable(true);
        User user = new User();
        user.setUserSetting(setting);
        UserDataManager.INSTANCE.setCurrentUser(user);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PushNotificationConfigFragment fragment = new PushNotificationConfigFragment();
        // commitNow attaches the fragment synchronously, so its view and provider exist on the
        // next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // A ViewModelProvider returns the instance its store already holds for the class, so this
        // is the view model the fragment got from the same provider.
        PushNotificationConfigViewModel viewModel = fragment.viewModelProvider.get(PushNotificationConfigViewModel.class);
        SwitchCompat switchMessage = fragment.requireView().findViewById(R.id.switch_message);
        SwitchCompat switchLike = fragment.requireView().findViewById(R.id.switch_like);
        assertTrue(switchMessage.isChecked());
        assertFalse(switchLike.isChecked());

        switchLike.performClick();
        // Runs whatever the click posted to the main looper before the view model is read.
        ShadowLooper.idleMainLooper();

        // Like is on after the click, message stays on from the setting, and say-hi stays off
        // because it was never set.
        assertTrue(viewModel.isLikeEnabled());
        assertTrue(viewModel.isMessageEnabled());
        assertFalse(viewModel.isSayHiEnabled());
    }
}
