/*
 * Stand-in of the app's servers: a small router from "METHOD /path/*" patterns (one * per path segment) to handlers.
 */
package localserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router {
    interface Handler {
        /** Returns the JSON answer; null answers an empty object. */
        Object handle(Call call, String[] args);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    Router add(String route, Handler handler) {
        String[] parts = route.split(" ", 2);
        routes.add(new Route(parts[0], Pattern.compile(parts[1].replace("*", "([^/]+)")), handler));
        return this;
    }

    void dispatch(Call call, String path) {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(call.method) && matcher.matches()) {
                String[] args = new String[matcher.groupCount()];
                for (int i = 0; i < args.length; i++) args[i] = matcher.group(i + 1);
                Object answer = route.handler.handle(call, args);
                call.json(200, answer == null ? new JsonObject() : Json.element(answer));
                return;
            }
        }
        throw new ApiError(404, "not_found", "No such endpoint: " + call.method + " " + path);
    }
}
