/*
 * Reads the device's total memory and low-RAM flag from the ActivityManager, falling back to a
 * default or to false when the service is unavailable.
 */
package com.mingle.twine.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory facts of the device.
 */
public class DevicesHelper {

    /**
     * Total memory in bytes, or the given default when the system does not tell.
     */
    public static long getTotalMemory(Context context, long defaultValue) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return defaultValue;
        }
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // A total of zero or less is treated as unknown and replaced by the caller's default.
        return memoryInfo.totalMem > 0 ? memoryInfo.totalMem : defaultValue;
    }

    public static boolean isLowMemoryDevice(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // isLowRamDevice reports how the device is configured, not how much memory is free now.
        return activityManager != null && activityManager.isLowRamDevice();
    }
}
