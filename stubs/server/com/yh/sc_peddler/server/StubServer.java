// Stands for the app's back-end: a plain local HTTP server answering the routes of the app's
// ApiInterface (under <root>S1/ and, for the report server, <root>webroot/decision/) from an
// in-memory Store seeded from a JSON file (stubs/server/seed.json by default).
package com.yh.sc_peddler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Usage: {@code StubServer s = StubServer.start(0, null); s.rootUrl(); s.store(); s.stop();}
 * or {@code java com.yh.sc_peddler.server.StubServer PORT [SEED]}. The app is pointed at it with
 * the System property "sc_peddler.server" = rootUrl().
 */
public class StubServer {

    /** One route: reads the request and the store, returns a JsonElement (or a String of HTML). */
    public interface Handler {
        Object handle(Req r);
    }

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    /** How many requests have come in. */
    public final AtomicInteger served = new AtomicInteger();
    final Map<String, Long> tokens = Collections.synchronizedMap(new HashMap<String, Long>());
    volatile long lastUserId;
    private ExecutorService pool;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed file (null = the default seed). */
    public static StubServer start(int port, String seedPath) throws IOException {
        Store store = Store.load(seedPath != null ? seedPath : defaultSeed());
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StubServer s = new StubServer(http, store);
        Routes.register(s);
        http.createContext("/", ex -> s.serve(ex));
        s.pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(s.pool);
        http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println(s.rootUrl());
    }

    private static String defaultSeed() {
        String p = System.getProperty("sc_peddler.seed");
        if (p != null) {
            return p;
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, DEFAULT_SEED);
            if (f.isFile()) {
                return f.getPath();
            }
        }
        return DEFAULT_SEED;
    }

    /** e.g. "http://127.0.0.1:41234/" - the value for the "sc_peddler.server" property. */
    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void on(String route, Handler h) {
        routes.put(route, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        served.incrementAndGet();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.substring(path.lastIndexOf('/') + 1);
            if (path.contains("/view/")) {
                route = "view";
            }
            Handler h = routes.get(route);
            if (h == null) {
                code = 404;
                out = ("{\"flag\":false,\"status\":false,\"msg\":\"no route " + route + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Req r = new Req(this, route, ex);
                Object res = h.handle(r);
                if (res instanceof String) {
                    type = "text/html; charset=utf-8";
                    out = ((String) res).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = String.valueOf(res == null ? JsonNull.INSTANCE : res).getBytes(StandardCharsets.UTF_8);
                }
                if (r.newToken != null) {
                    ex.getResponseHeaders().add("Authorization", r.newToken);
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            out = ("{\"flag\":false,\"status\":false,\"msg\":\"" + e + "\"}").replace('\n', ' ').getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- the request ----

    /** Query, form and multipart fields in one map; the JSON body; the caller. */
    public static class Req {
        final StubServer server;
        final Store store;
        final String route;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();
        final String token;
        JsonElement json;
        String newToken;

        Req(StubServer server, String route, HttpExchange ex) throws IOException {
            this.server = server;
            this.store = server.store;
            this.route = route;
            this.token = ex.getRequestHeaders().getFirst("Authorization");
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length == 0) {
                return;
            }
            if (ct.contains("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (ct.contains("multipart/")) {
                parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseQuery(String q) throws UnsupportedEncodingException {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                add(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** Text parts become fields; file parts are kept by name (files: part name -> file name). */
        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) {
                    continue;
                }
                String head = part.substring(0, sep);
                String value = part.substring(sep + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName != null) {
                    files.put(name, fileName);
                    add(name, fileName);
                } else if (name != null) {
                    add(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private void add(String k, String v) {
            List<String> l = params.get(k);
            if (l == null) {
                l = new ArrayList<>();
                params.put(k, l);
            }
            l.add(v);
        }

        /** A field as text ("" when absent). */
        public String s(String k) {
            List<String> l = params.get(k);
            if (l == null || l.isEmpty()) {
                JsonObject b = body();
                return b.has(k) && b.get(k).isJsonPrimitive() ? b.get(k).getAsString() : "";
            }
            return l.get(0);
        }

        public long l(String k) {
            try {
                return (long) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int i(String k, int def) {
            String v = s(k);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** All values of a field (repeated fields, comma lists, or a JSON array in the body). */
        public List<String> list(String k) {
            List<String> out = new ArrayList<>();
            List<String> l = params.get(k);
            if (l == null && body().has(k) && body().get(k).isJsonArray()) {
                for (JsonElement e : body().getAsJsonArray(k)) {
                    out.add(e.getAsString());
                }
                return out;
            }
            if (l != null) {
                for (String v : l) {
                    for (String p : v.replace("[", "").replace("]", "").split(",")) {
                        if (!p.trim().isEmpty()) {
                            out.add(p.trim());
                        }
                    }
                }
            }
            return out;
        }

        /** The JSON body as an object (empty when none). */
        public JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A multipart field that holds JSON (e.g. "param"). */
        public JsonObject part(String k) {
            String v = s(k);
            return v.isEmpty() ? new JsonObject() : new JsonParser().parse(v).getAsJsonObject();
        }

        /** The caller: by the Authorization token, else the userId field, else the last one logged in. */
        public JsonObject user() {
            Long id = token == null ? null : server.tokens.get(token);
            if (id == null) {
                long p = l("userId") != 0 ? l("userId") : l("userid");
                id = p != 0 ? p : server.lastUserId;
            }
            return store.byId("users", id);
        }

        public long uid() {
            JsonObject u = user();
            return u == null ? 0 : u.get("id").getAsLong();
        }

        String login(JsonObject user) {
            newToken = UUID.randomUUID().toString();
            long id = user.get("id").getAsLong();
            server.tokens.put(newToken, id);
            server.lastUserId = id;
            return newToken;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    // ---- answers ----

    /** CommonResult {flag, msg, data}. */
    static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", true);
        o.addProperty("msg", msg);
        o.add("data", json(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", false);
        o.addProperty("msg", msg);
        return o;
    }

    /** CommonResult2 (and the status/message beans) {status, message, data}. */
    static JsonObject ok2(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", "操作成功");
        o.add("data", json(data));
        return o;
    }

    static JsonObject fail2(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", msg);
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) {
                a.add(json(o));
            }
            return a;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** {k1: v1, k2: v2, ...}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** A page (1-based) of a list; page size 0 = everything. */
    static JsonArray page(List<JsonObject> l, int page, int size) {
        JsonArray a = new JsonArray();
        int from = size <= 0 ? 0 : Math.max(0, page - 1) * size;
        int to = size <= 0 ? l.size() : Math.min(l.size(), from + size);
        for (int i = from; i < to; i++) {
            a.add(l.get(i));
        }
        return a;
    }

    static JsonArray arr(List<JsonObject> l) {
        return page(l, 1, 0);
    }
}
