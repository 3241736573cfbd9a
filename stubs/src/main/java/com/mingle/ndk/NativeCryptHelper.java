package com.mingle.ndk;

/**
 * Stand-in for com.mingle.ndk.NativeCryptHelper, the native decryption of the app's hidden values,
 * which can't be had here. It is no decoder: whatever it is given, it returns the same fixed local
 * marker.
 */
public class NativeCryptHelper {
    private static final String LOCAL_MARKER = "local-native-crypt-value";

    public static String decrypt(String value) {
        return LOCAL_MARKER;
    }
}
