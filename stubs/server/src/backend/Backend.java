/*
 * Stand-in for the merchant backend, which can't be had here: a small HTTP server on 127.0.0.1
 * holding one merchant's data in memory, seeded from data.json and the area data files beside
 * this file (seed). Each endpoint answers in the JSON shape its caller in the app reads
 * ("resultCode" "00" on success, "msg" on failure, "data" ...), computed from the request and the
 * stored records. Pictures the app loads from here are served too: an upload where it was kept,
 * or the object the COS stand-in keeps in its folder (cos.dir) at a bucket address, else a
 * placeholder (picture.png). Started in-process by the tests and by the start command; the
 * app reaches it through the system property mpocket.server (see PocketApplication).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    /** One endpoint: the request's parameters in, the reply out (JSON, text, or a PNG's bytes). */
    public interface Route {
        Object handle(Map<String, String> params);
    }

    private final JSONObject store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    /** Uploaded pictures by the path they are served at. */
    private final Map<String, byte[]> pictures = new HashMap<>();
    /** Served for a picture path that holds no upload (the seeds' pictures): a plain square. */
    private static final byte[] PLACEHOLDER = bytes(Backend.class.getResourceAsStream("picture.png"));
    private HttpServer server;
    private String base;

    public Backend() {
        store = JSON.parseObject(read(Backend.class.getResourceAsStream("data.json")));
        CoreRoutes.register(this);
        CollectRoutes.register(this);
        IncomeRoutes.register(this);
        ServicesRoutes.register(this);
        RedPacketRoutes.register(this);
        PointsRoutes.register(this);
        LoanRoutes.register(this);
        OrderingRoutes.register(this);
        BrokerRoutes.register(this);
        BranchRoutes.register(this);
        MerchantRoutes.register(this);
        StartRoutes.register(this);
    }

    /** Starts on a free port of 127.0.0.1 and gives the base URL, e.g. http://127.0.0.1:40123. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        if (System.getProperty("cos.dir") == null) { // the COS stand-in's folder, whose objects are served here too
            System.setProperty("cos.dir", Files.createTempDirectory("cos").toString());
        }
        fill(store, String.valueOf(server.getAddress().getPort()));
        return base;
    }

    /** The base URL this server answers at, e.g. http://127.0.0.1:40123. */
    public String base() {
        return base;
    }

    /** Puts the port into the seeded addresses of this server ("127.0.0.1:{port}"). */
    private static void fill(Object node, String port) {
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                if (e.getValue() instanceof String) {
                    e.setValue(((String) e.getValue()).replace("{port}", port));
                } else {
                    fill(e.getValue(), port);
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                fill(o, port);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds the records of a data file beside this class (top-level arrays by kind) to the store. */
    public void seed(String resource) {
        JSONObject data = JSON.parseObject(read(Backend.class.getResourceAsStream(resource)));
        for (String kind : data.keySet()) {
            records(kind).addAll(data.getJSONArray(kind));
        }
    }

    /** path: the request's path after the host, e.g. /esb/merchant/updatePwd. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route whose reply the app AES-decrypts with key. */
    public void route(String path, String key, Route route) {
        route(path, route);
        keys.put(path, key);
    }

    /** Keeps the file part name of an upload request p, to be served at path. */
    public void keep(String path, Map<String, String> p, String name) {
        pictures.put(path, p.get(name + ".bytes").getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The stored records of one kind (a top-level array of data.json), changed in place. */
    public JSONArray records(String kind) {
        JSONArray list = store.getJSONArray(kind);
        if (list == null) {
            list = new JSONArray();
            store.put(kind, list);
        }
        return list;
    }

    /** The first record of kind whose field equals value, or null. */
    public JSONObject find(String kind, String field, String value) {
        for (Object o : records(kind)) {
            JSONObject r = (JSONObject) o;
            if (value != null && value.equals(r.getString(field))) {
                return r;
            }
        }
        return null;
    }

    /** The merchant a request is made for: by merchant_id, else by ids, else by login account. */
    public JSONObject merchant(Map<String, String> p) {
        JSONObject m = find("merchants", "merchant_id", p.get("merchant_id"));
        if (m == null) {
            m = find("merchants", "ids", p.get("ids"));
        }
        return m != null ? m : find("merchants", "login_account", p.get("login_account"));
    }

    public static JSONObject ok(Object data) {
        JSONObject r = reply("00", "成功");
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    public static JSONObject fail(String msg) {
        return reply("01", msg);
    }

    public static JSONObject reply(String code, String msg) {
        JSONObject r = new JSONObject(new LinkedHashMap<String, Object>());
        r.put("resultCode", code);
        r.put("msg", msg);
        return r;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = routes.get(path);
        if (route == null && (pictures.containsKey(path) || path.matches(".*\\.(png|jpe?g)"))) {
            route = p -> picture(path, p.get("sign"));
        }
        int status = 200;
        String body;
        byte[] image = null;
        if (route == null) {
            status = 404;
            body = fail("no such endpoint: " + path).toJSONString();
        } else {
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(read(ex.getRequestBody())));
            } else if (type.startsWith("multipart/form-data")) {
                params.putAll(multipart(ex.getRequestBody(), type.substring(type.indexOf("boundary=") + 9)));
            }
            Object reply;
            synchronized (this) {
                reply = route.handle(params);
            }
            image = reply instanceof byte[] ? (byte[]) reply : null;
            body = reply instanceof String ? (String) reply : JSON.toJSONString(reply);
            if (keys.containsKey(path)) {
                body = encrypt(body, keys.get(path));
            }
        }
        byte[] bytes = image != null ? image : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    /**
     * The parts of a multipart body: text fields by name; a file part gives its file name under its
     * name, its size in bytes under name + ".size" and its bytes (as ISO-8859-1 text) under name + ".bytes".
     */
    private static Map<String, String> multipart(InputStream in, String boundary) {
        Map<String, String> map = new HashMap<>();
        String body = new String(bytes(in), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.length() - 2);
            int file = part.indexOf("filename=\"");
            if (file >= 0 && file < head) {
                map.put(key, part.substring(file + 10, part.indexOf('"', file + 10)));
                map.put(key + ".size", String.valueOf(value.length()));
                map.put(key + ".bytes", value);
            } else {
                map.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /**
     * A picture the app loads from here: the upload kept at path, or under a bucket address
     * (merchant_payments access_path_pri/pub) the object the COS stand-in keeps in that bucket, else
     * the placeholder. One under a private address only with a sign made for that bucket.
     */
    private Object picture(String path, String sign) {
        boolean secret = false;
        boolean signed = false;
        File object = null;
        for (Object o : records("merchant_payments")) {
            JSONObject pay = (JSONObject) o;
            for (String kind : new String[]{"pri", "pub"}) {
                String at = pay.getString("access_path_" + kind).replaceFirst("^[^/]*", "") + "/";
                if (path.startsWith(at)) {
                    object = new File(new File(System.getProperty("cos.dir"), pay.getString("bucket_name_" + kind)), path.substring(at.length()));
                    secret |= kind.equals("pri");
                    signed |= kind.equals("pri") && signed(sign, pay);
                }
            }
        }
        if (secret && !signed) {
            return fail("签名无效");
        }
        if (pictures.containsKey(path)) {
            return pictures.get(path);
        }
        try {
            return object != null && object.isFile() ? Files.readAllBytes(object.toPath()) : PLACEHOLDER;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether sign is one BizService makes for pay's private bucket: a digest, then "a=appId&b=bucket&...", in Base64. */
    private static boolean signed(String sign, JSONObject pay) {
        try {
            byte[] s = Base64.getDecoder().decode(sign.replace(' ', '+')); // a "+" of the query reads as a space
            byte[] text = Arrays.copyOfRange(s, 20, s.length);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(pay.getString("secretKey").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return new String(text, StandardCharsets.UTF_8).startsWith("a=" + pay.getString("appId") + "&b=" + pay.getString("bucket_name_pri") + "&")
                    && Arrays.equals(Arrays.copyOf(s, 20), mac.doFinal(text));
        } catch (Exception e) {
            return false;
        }
    }

    private static String read(InputStream in) {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's login key: NetApi encrypts passwords with it (EncryptUtils.encryptByAes). */
    public static final String LOGIN_KEY = "REPLACE_ME_16BYT";

    /** A password as NetApi sends it, in clear; null when it doesn't decrypt. */
    public static String password(String sent) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(LOGIN_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** AES/ECB/PKCS5, Base64: what EncryptUtils.decryptByAES undoes. */
    static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
