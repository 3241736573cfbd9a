package com.mingle.global.utils;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Plain GET of the URL's body as text. A response other than 2xx gives null; a failed
     * connection is thrown (unchecked) to the caller.
     */
    public static String getStringFromUrl(String url) {
        final Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            final ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
