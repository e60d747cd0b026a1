// Stand-in for the app's own servers (settings, channel and movie feeds, search, the token-protected
// channel list, programme schedules) and the image hosts, which can't be had here: one in-JVM HTTP
// server on 127.0.0.1 serving stubs/data. The app's URLs stay as written; the JVM's
// http.proxyHost/http.proxyPort send every request here, and it routes on the request's host and
// path.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubBackend {

    private static final Path DATA = Paths.get("stubs/data");
    private static HttpServer server;

    /** Settings answered instead of stubs/data/settings.json while not null. */
    public static String settings;

    /** Channel feed answered instead of stubs/data/channels.json while not null. */
    public static String channels;

    /** Starts the server once per JVM and points the JVM's HTTP proxy at it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubBackend::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestURI().getHost();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject settings = json(StubBackend.settings != null ? StubBackend.settings : read("settings.json"));
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = null;

        // Any path ending in .png, on any host, gets the same stubs/data/placeholder.png, whereas
        // a real image host answers each path with its own image.
        if (path.endsWith(".png")) {
            type = "image/png";
            body = Files.readAllBytes(DATA.resolve("placeholder.png"));
        } else if ("get.backend.example".equals(host) && path.equals("/cricket/tvjson/bdtvfree.json")) {
            body = settings.toString().getBytes(StandardCharsets.UTF_8);
        } else if ("tvguide.example".equals(host) && path.matches("/tvjsons/(channels|movies)\\.json")) {
            String feed = path.endsWith("/channels.json") && channels != null ? channels : read(path.substring("/tvjsons/".length()));
            body = feed.getBytes(StandardCharsets.UTF_8);
        } else if ("tvguide.example".equals(host) && path.matches("/tvjsons/schedule/[^/]+\\.json")) {
            String id = path.substring("/tvjsons/schedule/".length(), path.length() - ".json".length());
            JsonElement schedule = json(read("schedule.json")).get(id);
            body = schedule == null ? null : schedule.toString().getBytes(StandardCharsets.UTF_8);
        } else if ("cricket.backend.example".equals(host) && path.equals("/cricket/index.php/apin/tvsearch")) {
            body = search(form.get("type"), form.get("searchq")).getBytes(StandardCharsets.UTF_8);
        } else if ("app.jagobd.com".equals(host)
                && path.equals("/jagobd_app/" + settings.get("url").getAsString())) {
            boolean allowed = settings.get("token").getAsString().equals(exchange.getRequestHeaders().getFirst("jbd-token"))
                    && "get_all_channel_free".equals(form.get("tag"));
            code = allowed ? 200 : 403;
            body = (allowed ? read("bangla.json") : "{}").getBytes(StandardCharsets.UTF_8);
        }

        if (body == null) {
            code = 404;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The entries of the "tv" (channel) or "movie" feed whose title holds the query, any case. */
    private static String search(String type, String query) throws IOException {
        JsonArray found = new JsonArray();
        String feed = "tv".equals(type) ? "channels.json" : "movie".equals(type) ? "movies.json" : null;
        if (feed != null && query != null) {
            for (JsonElement cluster : json(read(feed)).getAsJsonArray("data")) {
                for (JsonElement entry : cluster.getAsJsonObject().getAsJsonArray("contents")) {
                    String title = entry.getAsJsonObject().get("title").getAsString();
                    if (title.toLowerCase().contains(query.toLowerCase())) {
                        found.add(entry);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", found);
        return answer.toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
