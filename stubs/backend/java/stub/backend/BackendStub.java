// Stand-in for the app's backend (the real one can't be had here): the HTTP server, request
// parsing, the {code, msg, data} envelope, the token check and the routing table. State lives in
// Store; the per-area handlers are CompanyApi, DeviceApi and AlbumApi.
//
// Token rule: a request is signed in when its "Cookie" header carries a serviceToken that is
// non-empty and not "null", and a cUserId that is non-empty and not "null"; the user is the
// cUserId. A token marked expired (expireToken / expireTokenOf, or GET /stub/token/expire) is
// refused. Refused requests get code 100. App config, screen templates, /tv/getTvIp, uploads to
// presigned URLs, stored files and the /stub/ hooks need no token.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int MAX_BODY = 64 * 1024 * 1024;

    /** A handler answers one request; it may throw ApiFail for a refusal. */
    interface Handler { Reply handle(Req r) throws Exception; }

    private record Route(String method, boolean needsToken, Handler handler) { }

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        new CompanyApi(store).register(this);
        new DeviceApi(store).register(this);
        new AlbumApi(store).register(this);
        registerStubHooks();
    }

    /**
     * Starts a stand-in on 127.0.0.1:port (0 = any free port). While another run on this machine
     * holds the port, it waits for it, up to two minutes.
     */
    public static BackendStub start(int port) {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                BackendStub stub = new BackendStub(port);
                stub.server.start();
                return stub;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
            }
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        BackendStub stub = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + stub.port());
    }

    // ---- hooks for tests and the other stand-ins (also reachable as /stub/... over HTTP) ----

    /** Registers a TV for /tv/getTvIp: projection code -> address (tvId, mac, name may be null). */
    public void registerTv(String code, String ip, String tvId, String mac, String name) {
        synchronized (store) { store.registerTv(code, ip, tvId, mac, name, null, null, null, null); }
    }

    public void unregisterTv(String code) {
        synchronized (store) { store.tvsByCode.remove(Store.normCode(code)); }
    }

    /** Marks a serviceToken expired: requests carrying it get code 100. */
    public void expireToken(String token) {
        synchronized (store) { store.expiredTokens.add(token); }
    }

    /** Expires the token the given user last sent; false if that user was never seen. */
    public boolean expireTokenOf(String cUserId) {
        synchronized (store) {
            String t = store.lastToken.get(cUserId);
            if (t == null) return false;
            store.expiredTokens.add(t);
            return true;
        }
    }

    /** How long an added video/composite stays in review before a result query passes it. */
    public void setReviewDelayMillis(long ms) {
        synchronized (store) { store.reviewDelayMs = Math.max(0, ms); }
    }

    /** Makes the review of items with this img_md5 (or of this content URL) fail. */
    public void rejectReview(String md5OrUrl) {
        synchronized (store) { store.rejectReview(md5OrUrl); }
    }

    private void registerStubHooks() {
        route("*", "/stub/tv/register", false, r -> {
            String code = r.str("code"), ip = r.str("ip");
            if (code == null || ip == null) throw new ApiFail(102, "code and ip are required");
            store.registerTv(code, ip, r.str("tv_id"), r.str("mac"), r.str("name"), r.str("ap_ssid"),
                    r.str("ap_ip"), r.integer("tv911_version"), r.bool("support_timed_shutdown"));
            return Reply.ok(Store.normCode(code));
        });
        route("*", "/stub/tv/unregister", false,
                r -> Reply.ok(store.tvsByCode.remove(Store.normCode(r.req("code"))) != null));
        route("*", "/stub/token/expire", false, r -> {
            String token = r.str("token");
            if (token == null) token = store.lastToken.get(r.req("user"));
            if (token == null) throw new ApiFail(102, "unknown user");
            store.expiredTokens.add(token);
            return Reply.ok(true);
        });
        route("*", "/stub/review/delay", false, r -> {
            store.reviewDelayMs = Math.max(0, r.lng("ms") == null ? 0 : r.lng("ms"));
            return Reply.ok(store.reviewDelayMs);
        });
        route("*", "/stub/review/reject", false, r -> {
            store.rejectReview(r.str("md5") != null ? r.str("md5") : r.req("content"));
            return Reply.ok(true);
        });
    }

    // ---- routing ----

    /** method "*" accepts any method; needsToken false = no sign-in needed. */
    void route(String method, String path, boolean needsToken, Handler h) {
        routes.put(path, new Route(method, needsToken, h));
    }

    private Route find(String path) {
        Route r = routes.get(path);
        // Paths without a leading slash resolve under the base URL's path, so a base URL with a
        // path prefix yields e.g. /prefix/tv/setTimeForTvs: try the path without leading segments.
        for (int i = 0; r == null && i < 8; i++) {
            int cut = path.indexOf('/', 1);
            if (cut < 0) break;
            path = path.substring(cut);
            r = routes.get(path);
        }
        return r;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex, store);
            Route route = find(req.path);
            synchronized (store) {
                if (route != null) {
                    if (!route.method.equals("*") && !route.method.equals(req.method)) {
                        reply = Reply.http(405, "method " + req.method + " not allowed for " + req.path);
                    } else if (route.needsToken && req.user == null) {
                        reply = Reply.fail(100, "service token invalid or expired");
                    } else {
                        reply = route.handler.handle(req);
                    }
                } else {
                    // Anything else may be a stored file or a template picture (AlbumApi).
                    reply = AlbumApi.serveStatic(store, req);
                    if (reply == null) reply = Reply.http(404, "no such endpoint: " + req.path);
                }
            }
        } catch (ApiFail f) {
            reply = Reply.fail(f.code, f.getMessage());
        } catch (Exception e) {
            reply = Reply.http(400, "bad request: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- request and reply ----

    /** A refusal: answered as the envelope {code, msg, data:null}. */
    static final class ApiFail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiFail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status; this.type = type; this.body = body;
        }

        static Reply ok(Object data) { return envelope(200, "success", data); }

        static Reply okMsg(Object data, String msg) { return envelope(200, msg, data); }

        static Reply fail(int code, String msg) { return envelope(code, msg, null); }

        static Reply envelope(int code, String msg, Object data) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            return json(200, o);
        }

        static Reply json(int status, Object o) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply http(int status, String msg) {
            return envelopeWithStatus(status, msg);
        }

        private static Reply envelopeWithStatus(int status, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("code", status);
            o.addProperty("msg", msg);
            o.add("data", JsonNull.INSTANCE);
            return json(status, o);
        }
    }

    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final byte[] body;
        final String user;   // cUserId of a signed-in request, else null
        final String host;   // Host header as sent (with port when not the default)
        private final Map<String, List<String>> params = new LinkedHashMap<>();

        Req(HttpExchange ex, Store store) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath();
            this.path = p.replaceFirst("^/\\s+/", "/").trim();
            try (InputStream in = ex.getRequestBody()) {
                this.body = in.readNBytes(MAX_BODY);
                if (in.read() != -1) throw new ApiFail(413, "body larger than " + MAX_BODY + " bytes");
            }
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h != null && !h.isBlank() ? h.trim() : "127.0.0.1:" + ex.getLocalAddress().getPort();
            parseForm(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            this.user = signedInUser(ex.getRequestHeaders().getFirst("Cookie"), store);
        }

        private static String signedInUser(String cookie, Store store) {
            if (cookie == null) return null;
            String token = null, uid = null;
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                if (eq < 0) continue;
                String k = part.substring(0, eq).trim(), v = part.substring(eq + 1).trim();
                if (k.equals("serviceToken")) token = v;
                if (k.equals("cUserId")) uid = v;
            }
            if (token == null || token.isEmpty() || token.equals("null")) return null;
            if (uid == null || uid.isEmpty() || uid.equals("null")) return null;
            if (store.expiredTokens.contains(token)) return null;
            synchronized (store) { store.lastToken.put(uid, token); }
            return uid;
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        /** First value of a query/form parameter; null when absent, empty or "null". */
        String str(String name) {
            List<String> v = params.get(name);
            if (v == null || v.isEmpty()) return null;
            String s = v.get(0);
            return s.isEmpty() || s.equals("null") ? null : s;
        }

        String req(String name) {
            String s = str(name);
            if (s == null) throw new ApiFail(102, "missing parameter " + name);
            return s;
        }

        /** All values of a repeated parameter, each also split on commas. */
        List<String> all(String name) {
            List<String> out = new ArrayList<>();
            for (String v : params.getOrDefault(name, List.of())) {
                for (String s : v.split(",")) if (!s.isBlank() && !s.equals("null")) out.add(s.trim());
            }
            return out;
        }

        Long lng(String name) {
            String s = str(name);
            if (s == null) return null;
            try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) {
                throw new ApiFail(102, "parameter " + name + " is not a number: " + s);
            }
        }

        Integer integer(String name) {
            Long l = lng(name);
            return l == null ? null : l.intValue();
        }

        Boolean bool(String name) {
            String s = str(name);
            return s == null ? null : (s.equalsIgnoreCase("true") || s.equals("1"));
        }

        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) throw new ApiFail(102, "empty body");
            return JsonParser.parseString(s);
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }
}
