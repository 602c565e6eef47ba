/*
 * A STAND-IN for the genAppPortal cloud server - not the real server, which cannot be had.
 * Written from the app's own calls (control/WEBUTIL.java, JSONObjectLocal.java and the connection
 * class contract) to answer them on this machine with records kept in memory, seeded from
 * stubs/cloud-data.json (system property "cloudstub.data" overrides the location).
 * Every call is answered with HTTP 200 and a JSON object: CODE ("0" = success), MESSAGE, RESULT
 * (an array), and for listings PAGE, PAGE_MAX, TOTAL_RECORDS, TOTAL_PAGES. Paths match without
 * case and ignore a trailing "/". Commands for other machines (push, CMD, SQL triggers, cron jobs,
 * data flush, import) are only checked and recorded.
 */
package cloudstub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private CloudServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    /** Loads the data file and listens on 127.0.0.1:port (0 = a free port). */
    public static CloudServer start(int port) throws IOException {
        Store store = Store.load(Paths.get(System.getProperty("cloudstub.data", "stubs/cloud-data.json")));
        return new CloudServer(port, store);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** args[0] = port (default 8089); prints the URL and keeps running. */
    public static void main(String[] args) throws IOException {
        CloudServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Cloud stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void exchange(HttpExchange exchange) throws IOException {
        JsonObject out;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> params = new LinkedHashMap<>();
            Req.parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))
                Req.parse(body, params);
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            out = route(new Req(exchange.getRequestURI().getPath(), params, headers, body));
        } catch (RuntimeException e) {
            out = Store.reply("E-500", "Stand-in error: " + e);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Maps the path to an endpoint kind (see Defs) and the action (parameter or path segment). */
    private JsonObject route(Req r) {
        String p = r.path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        String[] seg = p.split("/");
        String area = seg.length > 2 ? seg[2] : "";
        String last = seg.length > 3 ? seg[seg.length - 1].toUpperCase(Locale.ROOT) : "";
        String action = r.get("action").trim().toUpperCase(Locale.ROOT), kind;
        if (p.equals("/v1/public") || p.equals("/v1/v1/public")) kind = "PUBLIC";
        else if (area.equals("get-appstore")) {
            kind = "GET";
            if (seg.length == 4) action = last;
        } else if (area.equals("shop2shop")) kind = "S2S";
        else if (area.equals("put-appstore")) kind = seg.length == 3 ? "PUT" : "PUSH";
        else if (area.equals("local-auth")) kind = "AUTH";
        else if (area.equals("local-terminal-put")) {
            kind = "TERM";
            if (action.isEmpty()) action = last;
        } else return Store.reply("E-404", "Unknown path " + r.path);
        synchronized (store) {
            return Actions.run(store, kind, action, r);
        }
    }
}
