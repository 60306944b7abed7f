// Stub backend server for the app's runs and tests (a stand-in for the school's servers): one loopback port per
// server type (BASE, BRANCH, CITY) and one for the fixed outside hosts; state in memory, seeded from stubs/server/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public enum Type { BASE, BRANCH, CITY, FIXED }

    /** Answers one request; returns a String, byte[] or any object that Gson turns into JSON. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<Type, HttpServer> servers = new LinkedHashMap<>();
    public final Store store = new Store();

    public StubServer() {
        // One line an area; each area registers the paths it answers.
        StartArea.register(this);
        SharedArea.register(this);
        AccountArea.register(this);
        StudyArea.register(this);
        ResourceArea.register(this);
        LiveArea.register(this);
        QaArea.register(this);
        AskArea.register(this);
    }

    /** Path as the app sends it, with or without its leading slash; "*" at the end matches any rest. */
    public void route(String path, Route route) {
        String key = path.startsWith("/") ? path : "/" + path;
        if (routes.put(key, route) != null) {
            throw new IllegalStateException("two areas answer " + key);
        }
    }

    public StubServer start() throws IOException {
        for (Type type : Type.values()) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> serve(type, exchange));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            servers.put(type, server);
        }
        // The app reads this setting before it calls any fixed outside address.
        System.setProperty("bzt.fixedHost", url(Type.FIXED));
        return this;
    }

    public void stop() {
        for (HttpServer server : servers.values()) {
            server.stop(0);
        }
    }

    /** http://127.0.0.1:port of a server type, without a trailing slash. */
    public String url(Type type) {
        return "http://127.0.0.1:" + servers.get(type).getAddress().getPort();
    }

    private void serve(Type type, HttpExchange exchange) throws IOException {
        byte[] out;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        try {
            Request request = new Request(this, type, exchange, readAll(exchange.getRequestBody()));
            Route route = find(request.path);
            if (route == null) {
                status = 404;
                out = ("no stub for " + request.path).getBytes(StandardCharsets.UTF_8);
            } else {
                // one request at a time changes or reads the data, which the tests read too
                synchronized (store) {
                    Object result = route.handle(request);
                    if (result instanceof byte[]) {
                        out = (byte[]) result;
                        contentType = "application/octet-stream";
                    } else if (result instanceof String) {
                        out = ((String) result).getBytes(StandardCharsets.UTF_8);
                    } else {
                        out = Json.GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(String path) {
        Route route = routes.get(path);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer().start();
        for (Type type : Type.values()) {
            System.out.println(type + " " + server.url(type));
        }
    }
}
