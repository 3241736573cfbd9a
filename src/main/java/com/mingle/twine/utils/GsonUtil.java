/*
 * Serialises objects to JSON and back through one Gson instance, which is thread-safe and so can
 * be shared by all callers.
 */
package com.mingle.twine.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the JSON that the app keeps locally (work data, pending transactions).
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
