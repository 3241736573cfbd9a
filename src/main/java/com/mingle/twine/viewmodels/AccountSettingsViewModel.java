/*
 * Server-kept settings are changed on the current user object and sent through updateUser, or
 * through updateUserLocation for the location. Every answer goes through onAccountLoaded, which
 * caches the user and refreshes googleLogin and canLogout. Device-only settings go straight to
 * UserSharedPrefs with no request. loading is set before each request and cleared by
 * onAccountLoaded or onError, and all requests are held in one CompositeDisposable that is cleared
 * with the view model.
 */
package com.mingle.twine.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.Language;
import com.mingle.twine.models.NotificationTime;
import com.mingle.twine.models.ThemeType;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.repository.UserRepository;
import com.mingle.twine.utils.LanguageUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * The account settings of the signed-in user. What the server keeps (language, location, age
 * range, distance, searching worldwide) is sent with the user and the answer becomes the current
 * user; the theme, the notification time and the search place stay on the device. Loading and
 * errors are told to the screen through LiveData.
 */
public class AccountSettingsViewModel extends AndroidViewModel {

    private final UserRepository userRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> googleLogin = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canLogout = new MutableLiveData<>();

    public AccountSettingsViewModel(@NonNull Application application, UserRepository userRepository) {
        super(application);
        this.userRepository = userRepository;
        // Fills the login LiveData at once; with no signed-in user they stay without a value.
        showAccount(userRepository.getCurrentUser());
    }

    private void showAccount(User user) {
        if (user != null) {
            // A null or empty Google id counts as no Google login.
            googleLogin.setValue(user.getGoogleUserId() != null && !user.getGoogleUserId().isEmpty());
            canLogout.setValue(user.getCanLogout());
        }
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getGoogleLogin() {
        return googleLogin;
    }

    public LiveData<Throwable> getError() {
        return error;
    }

    public LiveData<Boolean> getCanLogout() {
        return canLogout;
    }

    /**
     * Reads the current user at call time, unlike the canLogout LiveData, which changes only when
     * an account is loaded.
     */
    public boolean isCanLogout() {
        User user = userRepository.getCurrentUser();
        return user != null && user.getCanLogout();
    }

    /**
     * The settings' switch: search the whole world rather than near the user.
     */
    public boolean isOptionEnabled() {
        User user = userRepository.getCurrentUser();
        // A null flag counts as off.
        return user != null && Boolean.TRUE.equals(user.getLookingGlobally());
    }

    public void setOptionEnabled(boolean enabled) {
        User user = userRepository.getCurrentUser();
        // Sends only on a real change, so setting the switch to its current state makes no
        // request.
        if (user != null && enabled != isOptionEnabled()) {
            user.setLookingGlobally(enabled);
            saveUser(user);
        }
    }

    /**
     * The survey row goes once the survey's reward has been had and no new one is due.
     */
    public boolean isSurveyCompleted() {
        User user = userRepository.getCurrentUser();
        // With no user this returns true, the same as a survey whose reward has already been had.
        return user == null || !user.isSurveyRewardAvailable();
    }

    public void setThemeType(ThemeType type) {
        // Stored under the enum's name and applied to the app at once through the night-mode
        // setting.
        UserSharedPrefs.getInstance().setThemeType(getApplication(), type.name());
        AppCompatDelegate.setDefaultNightMode(type.getNightMode());
    }

    public void setLanguage(Language language) {
        // The app's language changes first, even when no user is signed in to send it to.
        LanguageUtil.setLanguage(getApplication(), language.getCode());
        User user = userRepository.getCurrentUser();
        if (user != null) {
            user.setLanguagePreference(language.getCode());
            saveUser(user);
        }
    }

    public void setNotificationTime(NotificationTime time) {
        // Both fields get two digits, so 7:05 becomes "07:05", and Locale.US keeps the digits
        // ASCII.
        UserSharedPrefs.getInstance().setNotificationTime(getApplication(),
                String.format(Locale.US, "%02d:%02d", time.getHour(), time.getMinute()));
    }

    public void setLocation(double latitude, double longitude) {
        User user = userRepository.getCurrentUser();
        if (user == null) {
            return;
        }
        TwineLocation location = new TwineLocation(getApplication());
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        loading.setValue(true);
        // On success the whole account is loaded again, and that load is what clears loading.
        disposables.add(AppRepository.getInstance().updateUserLocation(user.getId(), location)
                .subscribe(this::refreshAccount, this::onError));
    }

    public void setSearchLocation(double latitude, double longitude) {
        // %f writes six decimals, so 37.5 and 127.0 become "37.500000,127.000000"; Locale.US keeps
        // the dot as the decimal mark, so the comma only separates the two numbers.
        UserSharedPrefs.getInstance().setSearchLocation(getApplication(),
                String.format(Locale.US, "%f,%f", latitude, longitude));
    }

    public void setRangeMin(int min) {
        User user = userRepository.getCurrentUser();
        if (user != null) {
            // Only changes the local user; nothing is sent until setRangeMax.
            user.setLookingForMinAge(min);
        }
    }

    /**
     * The range dialog gives the minimum first, then the maximum, which sends both.
     */
    public void setRangeMax(int max) {
        User user = userRepository.getCurrentUser();
        if (user != null) {
            user.setLookingForMaxAge(max);
            saveUser(user);
        }
    }

    public void setDistance(int distance) {
        User user = userRepository.getCurrentUser();
        if (user != null) {
            user.setLookingForDistance(distance);
            saveUser(user);
        }
    }

    /**
     * Loads the account again from the server (after a phone verification or a survey).
     */
    public void refreshAccount() {
        loading.setValue(true);
        // There is no user check here, because the request uses only the app's base parameters.
        disposables.add(AppRepository.getInstance().fetchFullUserProfile(new Base(TwineApplication.getInstance()).toParams())
                .subscribe(this::onAccountLoaded, this::onError));
    }

    /**
     * Unlinks the Google account; the server answers with the user without it.
     */
    public void logoutGoogle() {
        loading.setValue(true);
        // The Google unlinking call stands under this name in AppRepository.
        Single<User> unlink = AppRepository.getInstance().getMyProfile();
        // This request gets its schedulers here, so its results arrive on the main thread where
        // the LiveData are set.
        disposables.add(unlink.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccountLoaded, this::onError));
    }

    private void saveUser(User user) {
        loading.setValue(true);
        // Each change is its own request, so a second change made before the first answer sends
        // the same user object again with both edits on it.
        disposables.add(userRepository.updateUser(user).subscribe(this::onAccountLoaded, this::onError));
    }

    private void onAccountLoaded(User user) {
        // Hands the server's answer to UserDataManager's cache before the LiveData change.
        UserDataManager.INSTANCE.cacheUser(user);
        showAccount(user);
        loading.setValue(false);
    }

    private void onError(Throwable throwable) {
        loading.setValue(false);
        // The error stays in the LiveData, so an observer that starts later still receives it.
        error.setValue(throwable);
    }

    @Override
    protected void onCleared() {
        // Clearing cancels requests still in flight, so their handlers never run after the view
        // model is gone.
        disposables.clear();
    }
}
