package com.mingle.ndk;

import android.content.Context;

import com.mingle.twine.net.credentials.LocalServers;

/**
 * Stand-in for com.mingle.ndk.Native, the app's native library that holds its hidden values and
 * can't be had here. It decodes nothing: getValue(NAME) answers the made-up local value
 * native.NAME of the local server settings (LocalServers), or null when there is none.
 */
public class Native {
    private static final Native instance = new Native();

    public static void init(Context context) {
    }

    public static Native getInstance() {
        return instance;
    }

    public String getValue(String name) {
        return LocalServers.get("native." + name);
    }
}
