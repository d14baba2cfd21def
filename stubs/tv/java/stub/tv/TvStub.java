// Stand-in for a TV on this machine (the real TV can't be had here). Everything binds to 127.0.0.1:
// - mDNS (jmdns, multicast on loopback only): advertises `_airkaneetv._tcp.local.` with the TXT keys
//   projection_code, bt_public_mac and mitv_id; the projection code is the TV's time-based code
//   (TOTP over base32((mac + tvId).uppercase()), 180 s, 4 characters of the phone's alphabet) and
//   the record follows it when it changes.
// - TCP 6601: frames [uint32 length][int32 header][payload]; the phone's handshake (header 2,
//   "eetv") is answered with the TV's name (header 0xff01, {"cmd":"tv_name","message":name});
//   heartbeats (header 1) are answered, and the TV sends its own every 5 s while heartbeats are on.
// - HTTP 6095: POST /airkan/virualassistant/logic?cmd=cmd_vpa (mirror request: 200 and a connection
//   back to the phone's ip:port when the code is this TV's current one, 502 otherwise), and the
//   pairing calls /requestAuth, /completeAuth and encrypted requests (/echo answers its parameters).
// Run: mvn -q -DskipTests test-compile exec:exec@tv   (prints the code; stops after 30 minutes)
package stub.tv;

import com.google.common.io.BaseEncoding;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public final class TvStub {
    public static final String SERVICE_TYPE = "_airkaneetv._tcp.local.";
    public static final int RC_PORT = 6601;
    public static final int HTTP_PORT = 6095;
    private static final String STEAM_CHARS = "23456789BCDFGHJKMNPQRTVWXY";
    private static final String HMAC_KEY = "YOUR_HMAC_KEY";
    private static final Gson GSON = new Gson();

    public final String name;
    public final String mac;
    public final String tvId;
    private final InetAddress host = InetAddress.getLoopbackAddress();
    private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "tv-stub");
        t.setDaemon(true);
        return t;
    });

    private JmDNS jmdns;
    private ServiceInfo service;
    private String advertisedCode;
    private ServerSocket rcServer;
    private HttpServer http;
    private volatile boolean heartbeats = true;
    private volatile boolean refuseMirror = false;
    private volatile boolean connectBack = true;
    private final List<Socket> phones = new CopyOnWriteArrayList<>();
    private final List<Socket> mirrors = new CopyOnWriteArrayList<>();
    /** Frames received from phones, in order: {header, payload}. */
    public final List<Object[]> received = new CopyOnWriteArrayList<>();
    /** Mirror requests received (the JSON bodies). */
    public final List<JsonObject> mirrorRequests = new CopyOnWriteArrayList<>();

    // pairing
    private final KeyPair tvKeys;
    private final String pairTag;
    private String verifyCode;
    private final Map<String, String> pairedPhones = new HashMap<>(); // device_id -> phone public key

    public TvStub(String name, String mac, String tvId) {
        this.name = name;
        this.mac = mac;
        this.tvId = tvId;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(4096);
            tvKeys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        pairTag = randomText(16);
    }

    /** Starts a TV; while another run on this machine holds its ports, waits for them, up to two minutes. */
    public static TvStub start(String name, String mac, String tvId) {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            TvStub tv = new TvStub(name, mac, tvId);
            try {
                tv.startRc();
                tv.startHttp();
                tv.startMdns();
                return tv;
            } catch (java.net.BindException e) {
                tv.stop();
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("TV stand-in cannot start on 127.0.0.1", e);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                tv.stop();
                throw new IllegalStateException("TV stand-in cannot start on 127.0.0.1", e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Meeting room TV";
        String mac = args.length > 1 ? args[1] : "AA:BB:CC:DD:EE:01";
        String tvId = args.length > 2 ? args[2] : "100001";
        long minutes = args.length > 3 ? Long.parseLong(args[3]) : 30;
        TvStub tv = start(name, mac, tvId);
        System.out.println("TV stand-in '" + name + "' on 127.0.0.1 (mDNS " + SERVICE_TYPE + ", tcp " + RC_PORT
                + ", http " + HTTP_PORT + "), code " + tv.code() + ", stops in " + minutes + " min");
        long end = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes);
        String shown = tv.code();
        while (System.currentTimeMillis() < end) {
            Thread.sleep(1000);
            if (!shown.equals(tv.code())) {
                shown = tv.code();
                System.out.println("code " + shown);
            }
        }
        tv.stop();
        System.exit(0);
    }

    // ---- the code ----

    /** The TV's current projection code. */
    public String code() {
        return codeAt(System.currentTimeMillis());
    }

    /** Seconds until the code changes. */
    public long secondsLeft() {
        return 180 - System.currentTimeMillis() / 1000 % 180;
    }

    /** The projection code at [millis]. */
    public String codeAt(long millis) {
        try {
            String secret = BaseEncoding.base32().encode((mac + tvId).toUpperCase().getBytes(StandardCharsets.UTF_8));
            Mac hmac = Mac.getInstance("HmacSHA1");
            hmac.init(new SecretKeySpec(BaseEncoding.base32().decode(secret), "HmacSHA1"));
            byte[] hash = hmac.doFinal(ByteBuffer.allocate(8).putLong(millis / 1000 / 180).array());
            int code = ByteBuffer.wrap(hash, hash[hash.length - 1] & 0xf, 4).getInt() & 0x7fffffff;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                sb.append(STEAM_CHARS.charAt(code % STEAM_CHARS.length()));
                code /= STEAM_CHARS.length();
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- mDNS ----

    private Map<String, String> txt() {
        Map<String, String> props = new LinkedHashMap<>();
        props.put("projection_code", advertisedCode);
        props.put("bt_public_mac", mac);
        props.put("mitv_id", tvId);
        return props;
    }

    private void startMdns() throws IOException {
        advertisedCode = code();
        jmdns = JmDNS.create(host, "tv-stub");
        service = ServiceInfo.create(SERVICE_TYPE, name, RC_PORT, 0, 0, txt());
        jmdns.registerService(service);
        timer.scheduleWithFixedDelay(() -> {
            String now = code();
            if (!now.equals(advertisedCode)) {
                advertisedCode = now;
                service.setText(txt());
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /** Stops advertising (the TV leaves the network), keeping the links open. */
    public void unadvertise() {
        if (jmdns != null) jmdns.unregisterAllServices();
    }

    // ---- TCP 6601 ----

    private void startRc() throws IOException {
        rcServer = new ServerSocket();
        rcServer.setReuseAddress(true);
        rcServer.bind(new InetSocketAddress(host, RC_PORT));
        Thread accept = new Thread(() -> {
            while (!rcServer.isClosed()) {
                try {
                    Socket phone = rcServer.accept();
                    phones.add(phone);
                    Thread reader = new Thread(() -> serve(phone), "tv-stub-rc");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "tv-stub-accept");
        accept.setDaemon(true);
        accept.start();
        timer.scheduleWithFixedDelay(() -> {
            if (heartbeats) for (Socket s : phones) send(s, 1, new byte[0]);
        }, 5, 5, TimeUnit.SECONDS);
    }

    private void serve(Socket phone) {
        try (DataInputStream in = new DataInputStream(phone.getInputStream())) {
            while (true) {
                int length = in.readInt();
                int header = in.readInt();
                byte[] payload = new byte[length - 4];
                in.readFully(payload);
                received.add(new Object[]{header, payload});
                if (header == 2 && "eetv".equals(new String(payload, StandardCharsets.US_ASCII))) {
                    sendName(name);
                } else if (header == 1 && heartbeats) {
                    send(phone, 1, new byte[0]);
                }
            }
        } catch (IOException e) {
            // the phone left
        } finally {
            phones.remove(phone);
            try {
                phone.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static synchronized void send(Socket s, int header, byte[] payload) {
        try {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            out.writeInt(payload.length + 4);
            out.writeInt(header);
            out.write(payload);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    /** Sends a frame to every connected phone. */
    public void sendFrame(int header, byte[] payload) {
        for (Socket s : phones) send(s, header, payload);
    }

    /** Writes raw bytes to every connected phone (frames split or joined as a test needs). */
    public void sendRaw(byte[] bytes) {
        for (Socket s : phones) {
            try {
                synchronized (TvStub.class) {
                    s.getOutputStream().write(bytes);
                    s.getOutputStream().flush();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /** Tells the phones the TV's (new) name. */
    public void sendName(String newName) {
        JsonObject o = new JsonObject();
        o.addProperty("cmd", "tv_name");
        o.addProperty("message", newName);
        sendFrame(0xff01, o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Heartbeats off: the TV stays silent, as a hung TV would. */
    public void setHeartbeats(boolean on) {
        heartbeats = on;
    }

    public int connectedPhones() {
        return phones.size();
    }

    /** Closes the links to the phones (the TV ends them). */
    public void dropPhones() {
        for (Socket s : phones) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- HTTP 6095 ----

    private void startHttp() throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, HTTP_PORT), 0);
        http.setExecutor(Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "tv-stub-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        Map<String, String> query = parseQuery(rawQuery);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        JsonObject reply;
        try {
            if ("/airkan/virualassistant/logic".equals(path)) {
                reply = logic(query.get("cmd"), new String(body, StandardCharsets.UTF_8));
            } else if ("/requestAuth".equals(path)) {
                reply = requestAuth(query.get("device_id"));
            } else if ("/completeAuth".equals(path)) {
                reply = completeAuth(query);
            } else {
                reply = encryptedRequest(path, query);
            }
        } catch (Exception e) {
            reply = result(500, "error: " + e.getMessage(), null);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().add("AIRKAN_HTTP_HEADER_SYMBOL", "mi-tv");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JsonObject result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("resp_data", data == null ? null : GSON.toJsonTree(data));
        return o;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) map.put(part.substring(0, i), part.substring(i + 1));
        }
        return map;
    }

    private JsonObject logic(String cmd, String body) {
        if (!"cmd_vpa".equals(cmd)) return result(404, "unknown cmd " + cmd, null);
        JsonObject req = GSON.fromJson(body, JsonObject.class);
        mirrorRequests.add(req);
        String code = req.has("code") && !req.get("code").isJsonNull() ? req.get("code").getAsString() : null;
        if (refuseMirror || !code().equals(code)) return result(502, "mirroring refused", null);
        String ip = req.get("ip").getAsString();
        int port = req.get("port").getAsInt();
        if (connectBack) timer.schedule(() -> connectBack(ip, port), 300, TimeUnit.MILLISECONDS);
        return result(200, "success", "accepted");
    }

    /** The TV connects back to the phone's mirror server, as a mirroring sink does. */
    private void connectBack(String ip, int port) {
        for (int i = 0; i < 20; i++) {
            try {
                mirrors.add(new Socket(ip, port));
                return;
            } catch (IOException e) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException ignored) {
                    return;
                }
            }
        }
    }

    /** The TV's user refuses mirroring: requests get 502. */
    public void setRefuseMirror(boolean refuse) {
        refuseMirror = refuse;
    }

    /** Off: the TV accepts a mirror request but never connects back (a hung receiver). */
    public void setConnectBack(boolean on) {
        connectBack = on;
    }

    public int mirrorSessions() {
        return mirrors.size();
    }

    /** Ends the mirroring sessions from the TV side. */
    public void endMirror() {
        for (Socket s : mirrors) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        mirrors.clear();
    }

    // ---- pairing ----

    /** The 6-digit code the TV shows while a phone pairs (null before /requestAuth). */
    public synchronized String verifyCode() {
        return verifyCode;
    }

    private synchronized JsonObject requestAuth(String deviceId) throws Exception {
        if (deviceId == null) return result(60001, "device_id missing", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("device_id", deviceId);
        data.put("tv_id", tvId);
        if (pairedPhones.containsKey(deviceId)) {
            data.put("public_key", "");
        } else {
            verifyCode = String.valueOf(100000 + new SecureRandom().nextInt(900000));
            System.out.println("pairing code " + verifyCode);
            String plain = "airkan" + pairTag + b64(tvKeys.getPublic().getEncoded());
            data.put("public_key", cbc(plain, verifyCode));
        }
        return result(60000, "ok", data);
    }

    /** AES-CBC under the key the verify code gives: HMAC-SHA256 (10000 rounds) of the code spread over 1000 bytes. */
    private static String cbc(String plain, String verify) throws Exception {
        byte[] seed = new byte[1024];
        byte[] v = verify.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 1000; i++) seed[i] = v[i % v.length];
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(HMAC_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] r = seed;
        for (int i = 0; i < 10000; i++) {
            mac.update(r);
            r = mac.doFinal();
        }
        String hash = b64(r);
        int mid = hash.length() / 2;
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hash.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(hash.substring(mid, mid + 16).getBytes(StandardCharsets.UTF_8)));
        return b64(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** Decrypts the "encrypt" of a query (its '=' padding stripped and counted in "tail"); null if it isn't "airkan…". */
    private String decryptQuery(Map<String, String> q) throws Exception {
        String enc = q.get("encrypt");
        if (enc == null) return null;
        enc = java.net.URLDecoder.decode(enc.replace("+", "%2B"), StandardCharsets.UTF_8);
        int tail = Integer.parseInt(q.getOrDefault("tail", "0"));
        enc = enc + "=".repeat(tail);
        Cipher c = Cipher.getInstance("RSA");
        c.init(Cipher.DECRYPT_MODE, tvKeys.getPrivate());
        String plain = new String(c.doFinal(Base64.getDecoder().decode(enc)), StandardCharsets.UTF_8);
        return plain.startsWith("airkan") ? plain.substring(6) : null;
    }

    private synchronized JsonObject completeAuth(Map<String, String> q) throws Exception {
        String plain = decryptQuery(q);
        if (plain == null) return result(60002, "cannot decrypt", null);
        Map<String, String> params = parseQuery(plain);
        String key = params.get("devicePublicKey");
        if (key == null) return result(60003, "no device key", null);
        pairedPhones.put(q.get("device_id"), key);
        verifyCode = null;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tv_id", tvId);
        return result(60000, "ok", data);
    }

    /** A paired phone's encrypted request: the answer is "path?params" of the request, encrypted for the phone. */
    private synchronized JsonObject encryptedRequest(String path, Map<String, String> q) throws Exception {
        String phoneKey = pairedPhones.get(q.get("device_id"));
        if (phoneKey == null) return result(60004, "not paired", null);
        String plain = decryptQuery(q);
        if (plain == null) return result(60002, "cannot decrypt", null);
        String answer = "airkan" + path.substring(1) + "?" + plain;
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(phoneKey)));
        Cipher c = Cipher.getInstance("RSA");
        c.init(Cipher.ENCRYPT_MODE, pub);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("encrypt_data", b64(c.doFinal(answer.getBytes(StandardCharsets.UTF_8))));
        return result(60000, "ok", data);
    }

    private static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    private static String randomText(int n) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(r.nextInt(chars.length())));
        return sb.toString();
    }

    public void stop() {
        timer.shutdownNow();
        if (jmdns != null) {
            try {
                jmdns.unregisterAllServices();
                jmdns.close();
            } catch (IOException ignored) {
            }
        }
        if (http != null) http.stop(0);
        dropPhones();
        endMirror();
        if (rcServer != null) {
            try {
                rcServer.close();
            } catch (IOException ignored) {
            }
        }
    }
}
