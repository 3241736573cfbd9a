/*
 * Checks that OkhttpUtil.toRequestBodyMap turns a map of form fields into request bodies under the
 * same keys, reading each body back through an okio Buffer.
 */
package com.mingle.global.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

/** The form fields of a presigned upload post: every key is sent, in order, a null as an empty part. */
public class OkhttpUtilTest {

    @Test
    public void requestBodyMapKeepsEveryKeyInOrderAndSendsNullAsEmpty() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("key", "uploads/42/photo.jpg");
        // A null value must still produce an entry, which the checks below expect to be an empty
        // text body rather than a missing key.
        fields.put("policy", null);
        fields.put("x-amz-signature", "abc");

        LinkedHashMap<String, RequestBody> bodies = OkhttpUtil.toRequestBodyMap(fields);

        // The key list is compared, not a set, so the LinkedHashMap's insertion order must come
        // through unchanged.
        assertEquals(Arrays.asList("key", "policy", "x-amz-signature"), new ArrayList<>(bodies.keySet()));
        assertEquals("uploads/42/photo.jpg", read(bodies.get("key")));
        assertEquals("", read(bodies.get("policy")));
        assertEquals("text/plain; charset=utf-8", bodies.get("policy").contentType().toString());
    }

    private static String read(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
