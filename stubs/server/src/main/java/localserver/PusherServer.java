/*
 * Stand-in of the app's realtime server: the Pusher protocol (7) over a WebSocket, as pusher-java-client speaks it.
 * The client connects to ws://host:port/app/{key}?protocol=7&client=java&version=...; it gets
 * pusher:connection_established with a socket_id, subscribes to public channels (pusher:subscribe ->
 * pusher_internal:subscription_succeeded), unsubscribes, and pings (pusher:ping -> pusher:pong). The other stand-ins
 * push server events to a channel with trigger(); the event data travels as a JSON string, as Pusher sends it.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

final class PusherServer extends WebSocketServer {
    private final String appKey;
    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    PusherServer(String host, int port, String appKey) {
        super(new InetSocketAddress(host, port));
        this.appKey = appKey;
        setReuseAddr(true);
    }

    void awaitStarted() throws java.io.IOException {
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new java.io.IOException("The Pusher server did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure != null) throw new java.io.IOException("The Pusher server did not start: " + failure, failure);
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends an event to every connection subscribed to the channel. */
    void trigger(String channel, String event, JsonElement data) {
        String message = Json.object("event", event, "channel", channel, "data", data.toString()).toString();
        for (Map.Entry<WebSocket, Set<String>> entry : subscriptions.entrySet()) {
            if (entry.getValue().contains(channel) && entry.getKey().isOpen()) entry.getKey().send(message);
        }
    }

    boolean hasSubscriber(String channel) {
        for (Set<String> channels : subscriptions.values()) if (channels.contains(channel)) return true;
        return false;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String key = path.startsWith("/app/") ? path.substring(5).split("\\?")[0] : null;
        // With no native.PUSHER_API_KEY set, any app key is accepted here, whereas Pusher closes
        // the connection with code 4001 for an app key it does not know.
        if (key == null || (appKey != null && !appKey.equals(key))) {
            socket.send(Json.object("event", "pusher:error",
                    "data", Json.object("code", 4001, "message", "App key " + key + " not in this cluster").toString()).toString());
            socket.close(4001, "App key not found");
            return;
        }
        subscriptions.put(socket, ConcurrentHashMap.newKeySet());
        String socketId = ThreadLocalRandom.current().nextInt(100000, 999999) + "." + ThreadLocalRandom.current().nextInt(100000, 999999);
        socket.send(Json.object("event", "pusher:connection_established",
                "data", Json.object("socket_id", socketId, "activity_timeout", 120).toString()).toString());
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
        String event = Json.string(frame, "event");
        JsonElement data = frame.get("data");
        JsonObject dataObject = data == null || data.isJsonNull() ? new JsonObject()
                : data.isJsonObject() ? data.getAsJsonObject() : JsonParser.parseString(data.getAsString()).getAsJsonObject();
        Set<String> channels = subscriptions.get(socket);
        if (channels == null) return;
        if ("pusher:ping".equals(event)) {
            socket.send(Json.object("event", "pusher:pong", "data", "{}").toString());
        } else if ("pusher:subscribe".equals(event)) {
            String channel = Json.string(dataObject, "channel");
            // Private and presence channels are always refused here with a pusher:error, whereas
            // Pusher subscribes a client to them when the subscribe carries a valid auth signature
            // (and channel_data for presence).
            if (channel == null || channel.startsWith("private-") || channel.startsWith("presence-")) {
                socket.send(Json.object("event", "pusher:error", "data",
                        Json.object("code", 4009, "message", "Only public channels are served here").toString()).toString());
                return;
            }
            channels.add(channel);
            socket.send(Json.object("event", "pusher_internal:subscription_succeeded", "channel", channel, "data", "{}").toString());
        } else if ("pusher:unsubscribe".equals(event)) {
            channels.remove(Json.string(dataObject, "channel"));
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        subscriptions.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception exception) {
        if (socket == null) {
            failure = exception;
            started.countDown();
        }
    }
}
