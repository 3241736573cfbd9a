/*
 * Stand-in of the app's servers: one HTTP request and its answer. Parameters are read from the URL query first, then
 * from a JSON body (Retrofit sends @QueryMap in the query and @Body as JSON).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final HttpExchange exchange;
    final String method;
    private final Map<String, List<String>> query = new LinkedHashMap<>();
    private byte[] bytes;
    private JsonObject body;

    Call(HttpExchange exchange) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int equals = pair.indexOf('=');
                String key = decode(equals < 0 ? pair : pair.substring(0, equals));
                String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    byte[] bytes() {
        if (bytes == null) {
            try {
                bytes = exchange.getRequestBody().readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return bytes;
    }

    /** The JSON body, or an empty object when there is none. */
    JsonObject body() {
        if (body == null) {
            String text = new String(bytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = null;
            if (text.startsWith("{")) {
                try {
                    parsed = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "invalid_json", "The body is not JSON: " + e.getMessage());
                }
            }
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        return body;
    }

    String param(String name) {
        List<String> values = query.get(name);
        if (values != null && !values.isEmpty()) return values.get(0);
        return Json.string(body(), name);
    }

    /** The first of several names that is given. */
    String param(String... names) {
        for (String name : names) {
            String value = param(name);
            if (value != null) return value;
        }
        return null;
    }

    String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) throw new ApiError(422, "missing_parameter", name + " is required");
        return value;
    }

    int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "invalid_parameter", name + " is not a number");
        }
    }

    Boolean bool(String... names) {
        String value = param(names);
        return value == null ? null : "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** A repeated query key (name[]=a&name[]=b), or a JSON array under name. */
    List<String> list(String name) {
        List<String> values = new ArrayList<>();
        for (String key : new String[]{name + "[]", name}) {
            if (query.containsKey(key)) {
                for (String value : query.get(key)) {
                    for (String part : value.split(",")) if (!part.isEmpty()) values.add(part.trim());
                }
            }
        }
        JsonElement element = body().get(name);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : (JsonArray) element) values.add(item.getAsString());
        }
        return values;
    }

    List<Integer> ids(String name) {
        List<Integer> ids = new ArrayList<>();
        for (String value : list(name)) {
            try {
                ids.add(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                throw new ApiError(422, "invalid_parameter", name + " holds a non-number: " + value);
            }
        }
        return ids;
    }

    void json(int status, JsonElement json) {
        send(status, "application/json; charset=utf-8", LocalServers.utf8(json.toString()));
    }

    void send(int status, String contentType, byte[] data) {
        try {
            if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
            boolean head = "HEAD".equals(method);
            exchange.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
            if (!head && data.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
