// Stand-in for the app's API server, which can't be had here: serves POST /api/<path> for any host from the
// in-memory Store (seeded from stubs/seed.json). Start: see README ("Stand-in API server").
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubApiServer {

    public final Store store;
    private final HttpServer http;
    /** The form fields of the last request, as they arrived (tests read it). */
    public volatile Map<String, String> lastForm;

    /** Port 0 takes a free port; the seed file is the system property "stub.seed", else stubs/seed.json. */
    public StubApiServer(String host, int port) throws Exception {
        store = new Store(System.getProperty("stub.seed", "stubs/seed.json"));
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", ex -> {
            byte[] body;
            String type = "application/json; charset=utf-8";
            try (InputStream in = ex.getRequestBody()) {
                String path = ex.getRequestURI().getPath();
                Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
                form.putAll(parseForm(new String(readAll(in), StandardCharsets.UTF_8)));
                lastForm = form;
                String host0 = ex.getRequestHeaders().getFirst("Host");
                byte[] file = store.files.get(path);
                if (file != null) {
                    body = file;
                    type = "image/jpeg";
                } else if (path.startsWith("/api/")) {
                    body = store.handle(path.substring(4), form, "http://" + host0).getBytes(StandardCharsets.UTF_8);
                } else {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Runs on 127.0.0.1, port from the first argument or the property "stub.port" (default 8089), until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        StubApiServer server = new StubApiServer("127.0.0.1", port);
        System.out.println("Stand-in API server: http://127.0.0.1:" + server.port() + "/api (run the app with -Dapi.url=that)");
        Thread.currentThread().join();
    }
}
