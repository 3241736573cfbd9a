/*
 * Checks and requests Android runtime permissions, keeping one boolean per permission in private
 * preferences that stays true until the app first asks. requestPermissionIfNeed uses that flag to
 * choose between asking the system and reporting a denial without showing a dialog. When it does
 * ask, the system's answer goes to the activity rather than to the callback. requestPermission
 * instead registers a one-off result launcher and reports the answer to the callback itself.
 * Callbacks may implement either the long or the short method names, because the long ones call
 * the short ones by default.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runtime permission helpers. Whether a permission was ever asked for is kept in preferences,
 * because the system's rationale flag is false both before the first request and after a
 * permanent denial.
 */
public class AppPermissionUtils {

    /**
     * Preferences file holding one boolean per permission, keyed by the permission string itself.
     */
    private static final String PREFS_NAME = "app_permission_prefs";

    /**
     * The result of a request. Callers implement either name pair; the onPermission* methods hand
     * on to the short ones.
     */
    public interface RequestPermissionCallback {
        /**
         * Both request methods call only the long names. An implementation that overrides neither
         * pair gets no notice, because the short defaults do nothing.
         */
        default void onPermissionGranted() {
            onGranted();
        }

        default void onPermissionDenied() {
            onDenied();
        }

        default void onGranted() {
        }

        default void onDenied() {
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only for a non-empty result in which every permission was granted.
     */
    public static boolean isAllGranted(int[] grantResults) {
        // The system returns empty results when a request was interrupted, so an empty array
        // counts as not granted rather than as all granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isFirstTimeAskingPermission(Context context, String permission) {
        // A permission with no stored entry reads as true, so a fresh install or cleared app data
        // counts as never asked.
        return getPrefs(context).getBoolean(permission, true);
    }

    public static void setFirstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        getPrefs(context).edit().putBoolean(permission, isFirstTime).apply();
    }

    public static boolean wasPermissionRequested(Context context, String permission) {
        return isFirstTimeAskingPermission(context, permission);
    }

    public static void setPermissionRequested(Context context, String permission, boolean requested) {
        setFirstTimeAskingPermission(context, permission, requested);
    }

    /**
     * Asks the system for the permissions; the result goes to the activity's
     * onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Granted already: reports granted. Never asked yet: asks, and the answer goes to the
     * activity's onRequestPermissionsResult under the request code. Asked before and still not
     * granted: reports denied.
     */
    public static void requestPermissionIfNeed(Activity activity, String permission, int requestCode, RequestPermissionCallback callback) {
        if (hasPermission(activity, permission)) {
            callback.onPermissionGranted();
        } else if (isFirstTimeAskingPermission(activity, permission)) {
            // The flag is cleared before asking, so from the next call on a denial is reported
            // without a dialog, even if the user only dismissed this one. The answer to this
            // request never reaches the callback.
            setFirstTimeAskingPermission(activity, permission, false);
            requestPermissions(activity, new String[]{permission}, requestCode);
        } else {
            callback.onPermissionDenied();
        }
    }

    /**
     * Asks for the permission (unless granted already) and reports the answer to the callback.
     */
    public static void requestPermission(ComponentActivity activity, String permission, int requestCode, RequestPermissionCallback callback) {
        if (hasPermission(activity, permission)) {
            callback.onPermissionGranted();
            return;
        }
        // The lambda needs the launcher to unregister itself, but the launcher exists only after
        // register returns, so it is passed through a holder that is filled right after.
        final AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
        // Registering on the registry without a lifecycle owner is allowed at any time, but
        // nothing unregisters it automatically, so the callback does that first. The key joins
        // request code and permission; for example, 7 and CAMERA give
        // "permission_7_android.permission.CAMERA".
        launcher.set(activity.getActivityResultRegistry().register("permission_" + requestCode + "_" + permission,
                new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher.get().unregister();
                    if (granted) {
                        callback.onPermissionGranted();
                    } else {
                        callback.onPermissionDenied();
                    }
                }));
        // Launching right after registering brings up the system dialog; the callback runs once
        // the user answers.
        launcher.get().launch(permission);
    }

    public static void openAppSettings(Activity activity) {
        TwineUtils.openAppSettings(activity);
    }

    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
