/*
 * Stand-in of the app's servers: an error answered as the app's BaseError reads it,
 * {"error", "error_type", "message"} with an HTTP 4xx status.
 */
package localserver;

import com.google.gson.JsonObject;

final class ApiError extends RuntimeException {
    final int status;
    final String type;

    ApiError(int status, String type, String message) {
        super(message);
        this.status = status;
        this.type = type;
    }

    JsonObject toJson() {
        return Json.object("error", getMessage(), "error_type", type, "message", getMessage());
    }
}
