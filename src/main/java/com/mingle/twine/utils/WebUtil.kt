/*
 * Finds the current process name by matching its pid against the ActivityManager's running
 * processes. On Android P and later, it gives WebView a data directory suffix equal to that name
 * when the name differs from the package name.
 */
package com.mingle.twine.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

object WebUtil {
    private fun getProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }
        try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Returns null when the list is null or empty, when no entry has this pid, or when the
            // lookup throws.
            if (manager.runningAppProcesses != null && manager.runningAppProcesses.isNotEmpty()) {
                for (info in manager.runningAppProcesses) {
                    if (info.pid == Process.myPid()) {
                        return info.processName
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // Gives WebView a separate data directory when running in a process other than the main one.
    @JvmStatic
    fun setWebViewDataDirectorySuffix(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val pkgName = context.packageName
            val processName = getProcessName(context)
            // A null name means the lookup failed, and the default WebView directory is left as it
            // is.
            if (processName != null && pkgName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}
