/*
 * Stand-in of the app's servers: small helpers for building and reading JSON with Gson.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collection;

final class Json {
    static final Gson GSON = new Gson();

    private Json() {
    }

    /** Pairs of key and value; a null value leaves the key out, as the app's Gson does. */
    static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            JsonElement value = element(keysAndValues[i + 1]);
            if (!value.isJsonNull()) object.add((String) keysAndValues[i], value);
        }
        return object;
    }

    static JsonElement element(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) array.add(element(item));
            return array;
        }
        return GSON.toJsonTree(value);
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) return null;
        if (value.isJsonPrimitive()) return value.getAsString();
        if (value.isJsonObject() && value.getAsJsonObject().has("value")) return string(value.getAsJsonObject(), "value");
        return value.toString();
    }
}
