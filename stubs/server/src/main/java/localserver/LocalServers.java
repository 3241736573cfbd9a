/*
 * Stand-in of the app's servers on this machine: the API server, the inbox server, the upload storage and CDN, the
 * version file and the Pusher realtime server. Everything is served on loopback and kept in memory; nothing is
 * persisted. Where each one stands is read from stubs/local-servers.properties (another file with
 * -Dlocal.servers=PATH); the sample users come from server/sample-users.json next to that file.
 *
 * Start it from a test with LocalServers.start() (a second start in the same JVM reuses the running instance) and
 * stop it with LocalServers.stop(), or run it alone:
 *     mvn -q compile exec:java -Dexec.mainClass=localserver.LocalServers
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServers {
    private static LocalServers running;

    final Properties settings;
    final URI apiUrl;
    final URI cdnUrl;
    final URI inboxUrl;
    final URI versionUrl;
    final URI uploadUrl;
    final URI giphyUrl;
    final Store store;
    final Storage storage;
    final PusherServer pusher;
    private final Router apiRouter;
    private final Router inboxRouter;
    private final Router giphyRouter;
    private final List<HttpServer> httpServers = new ArrayList<>();
    private ExecutorService executor;

    private LocalServers(Properties settings, File settingsDir) throws IOException {
        this.settings = settings;
        apiUrl = url("api.url", "http://localhost:8765/");
        cdnUrl = url("cdn.url", apiUrl + "cdn/");
        inboxUrl = url("inbox.url", apiUrl + "inbox/");
        versionUrl = url("version.url", apiUrl + "version/app_version.jsh");
        uploadUrl = url("upload.url", apiUrl + "upload/");
        giphyUrl = url("giphy.url", apiUrl + "giphy/");
        pusher = new PusherServer(settings.getProperty("pusher.host", "localhost"),
                Integer.parseInt(settings.getProperty("pusher.port", "8766")),
                settings.getProperty("native.PUSHER_API_KEY"));
        storage = new Storage(this);
        store = new Store(this);
        store.loadSamples(new File(settingsDir, "server/sample-users.json"));
        apiRouter = new ApiHandler(store).routes();
        inboxRouter = new InboxHandler(store).routes();
        giphyRouter = new GiphyHandler(storage).routes();
    }

    private URI url(String key, String fallback) {
        return URI.create(settings.getProperty(key, fallback).trim());
    }

    /**
     * Starts every server named in the settings file, once per JVM: a second call returns the running instance.
     */
    public static synchronized LocalServers start() {
        if (running != null) return running;
        File file = new File(System.getProperty("local.servers", "stubs/local-servers.properties"));
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
            LocalServers servers = new LocalServers(properties, file.getAbsoluteFile().getParentFile());
            servers.listen();
            running = servers;
            return servers;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the local servers from " + file + ": " + e, e);
        }
    }

    public static synchronized void stop() {
        if (running == null) return;
        for (HttpServer server : running.httpServers) server.stop(0);
        running.executor.shutdownNow();
        running.pusher.close();
        running = null;
    }

    public static void main(String[] args) throws InterruptedException {
        LocalServers servers = start();
        Runtime.getRuntime().addShutdownHook(new Thread(LocalServers::stop));
        System.out.println("Local stand-in of the app's servers: API " + servers.apiUrl + ", inbox " + servers.inboxUrl
                + ", CDN " + servers.cdnUrl + ", version " + servers.versionUrl + ", Pusher ws://"
                + servers.settings.getProperty("pusher.host", "localhost") + ":" + servers.pusher.getPort()
                + " (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    private void listen() throws IOException {
        executor = Executors.newFixedThreadPool(8);
        Map<String, URI> hosts = new LinkedHashMap<>();
        for (URI uri : new URI[]{apiUrl, cdnUrl, inboxUrl, versionUrl, uploadUrl, giphyUrl}) {
            hosts.put(uri.getHost() + ":" + uri.getPort(), uri);
        }
        try {
            for (URI uri : hosts.values()) {
                HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 50);
                server.createContext("/", this::handle);
                server.setExecutor(executor);
                server.start();
                httpServers.add(server);
            }
            pusher.start();
            pusher.awaitStarted();
        } catch (IOException e) {
            for (HttpServer server : httpServers) server.stop(0);
            executor.shutdownNow();
            throw e;
        }
    }

    private static boolean serves(URI uri, HttpExchange exchange, String path) {
        return exchange.getLocalAddress().getPort() == uri.getPort() && path.startsWith(uri.getPath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        String path = exchange.getRequestURI().getRawPath();
        try {
            if (serves(versionUrl, exchange, path) && path.equals(versionUrl.getPath())) {
                call.json(200, Json.object("versionCode", Integer.parseInt(settings.getProperty("version.code", "1"))));
            } else if (serves(cdnUrl, exchange, path)) {
                storage.serve(call, path.substring(cdnUrl.getPath().length()));
            } else if (serves(uploadUrl, exchange, path)) {
                storage.upload(call);
            } else if (serves(giphyUrl, exchange, path)) {
                giphyRouter.dispatch(call, "/" + path.substring(giphyUrl.getPath().length()));
            } else if (serves(inboxUrl, exchange, path)) {
                synchronized (store) {
                    inboxRouter.dispatch(call, "/" + path.substring(inboxUrl.getPath().length()));
                }
            } else if (exchange.getLocalAddress().getPort() == apiUrl.getPort()) {
                synchronized (store) {
                    apiRouter.dispatch(call, path.startsWith(apiUrl.getPath()) ? "/" + path.substring(apiUrl.getPath().length()) : path);
                }
            } else {
                throw new ApiError(404, "not_found", "Nothing is served at " + path);
            }
        } catch (ApiError e) {
            call.json(e.status, e.toJson());
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.json(500, new ApiError(500, "internal_error", String.valueOf(e)).toJson());
        } finally {
            exchange.close();
        }
    }

    // Dates as the app parses them (yyyy-MM-dd'T'HH:mm:ssZ), in UTC.
    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static String timeMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Reads the dates above, other ISO offsets (+09:00, Z) with or without milliseconds, or a time in ms. */
    static long parseTime(String text) {
        try {
            if (text.matches("\\d+")) return Long.parseLong(text);
            return OffsetDateTime.parse(text.trim(), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]"))
                    .toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new ApiError(422, "invalid_parameter", "Not a date: " + text);
        }
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
