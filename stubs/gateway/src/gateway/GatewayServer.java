/*
 * Stand-in for the app's back-end server (the "gateway" behind api/ApiUrls), written from the app's callers:
 * POST <base>gateway with form fields whose `method` picks the call, POST <base>file/upload/ (multipart) and
 * GET <base>file/viewfile/<path>. State lives in memory; back-office data comes from stubs/gateway/seed.json.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GatewayServer {

    /** Answers one gateway call from its form fields; the object returned is sent as JSON (Gson). */
    public interface Handler {
        Object handle(Map<String, String> f);
    }

    /** A registered user; Gson writes it as the profile (QueryUserBean.DataBean), without the password. */
    public static class User {
        public transient String password;
        public String mobile, loginName, userType, userName, sex, idCard, tel, addr, eid, userPic;
        public String isAcceptMsg = "0";
    }

    public static final String SEED = "stubs/gateway/seed.json";

    public final Map<String, Handler> handlers = new HashMap<>();
    public final Map<String, User> users = new HashMap<>();          // mobile -> user
    public final Map<String, String> tokens = new HashMap<>();       // token -> mobile
    public final Map<String, String> captchas = new HashMap<>();     // mobile -> last code sent
    public final Map<String, byte[]> files = new LinkedHashMap<>();  // path -> content
    public final List<String> calls = new ArrayList<>();             // methods received, in order
    public final JsonObject seed;
    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final HttpServer server;

    public GatewayServer(int port) throws IOException {
        this(port, SEED);
    }

    public GatewayServer(int port, String seedPath) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/eh-web-api/", this::serve);
        handlers.put("com.shuige.message.getCaptcha", this::getCaptcha);
        handlers.put("com.shuige.message.checkCaptcha", this::checkCaptcha);
        handlers.put("com.shuige.user.register", this::register);
        handlers.put("com.shuige.user.login", this::login);
        handlers.put("com.shuige.user.checkToken", this::checkToken);
        handlers.put("com.shuige.user.findPass", this::findPass);
        handlers.put("com.shuige.user.modifyPass", this::modifyPass);
        handlers.put("com.shuige.user.getByUserId", this::getByUserId);
        handlers.put("com.shuige.version.getVersion", this::getVersion);
        handlers.put("com.shuige.message.msgList", this::msgList);
        handlers.put("com.shuige.user.getEID", this::getEid);
        handlers.put("com.shuige.message.on", f -> push(f, "0"));
        handlers.put("com.shuige.message.off", f -> push(f, "1"));
        new TaxiDesk(this, server);
        new TaxiMenuDesk(this);
        new ProfileDesk(this);
        new EnterpriseDesk(this);
        new AddressDesk(this);
        new SealDesk(this);
        new BillDesk(this);
        new ExpressDesk(this);
        new InvoiceDesk(this);   // last: it passes the calls that are not its own to the desks before it
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/eh-web-api/";
    }

    public synchronized String captchaFor(String mobile) {
        return captchas.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        GatewayServer s = new GatewayServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.start();
        System.out.println(s.baseUrl());
    }

    // ---- answers ----

    public static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0");
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** Whether a form value is missing or blank. */
    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** A seed object's string field, or null. */
    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    public static Map<String, Object> tokenInvalid() {
        return fail("1001", "token invalid");
    }

    /** The user the call's token belongs to, or null. */
    public User user(Map<String, String> f) {
        String mobile = tokens.get(f.get("token"));
        return mobile == null ? null : users.get(mobile);
    }

    /** Runs one gateway call; a call that sends a token is answered only for a known token. */
    public synchronized Object call(Map<String, String> f) {
        calls.add(f.get("method"));
        Handler h = handlers.get(f.get("method"));
        if (h == null) return fail("404", "unknown method: " + f.get("method"));
        if (f.containsKey("token") && !tokens.containsKey(f.get("token"))) return tokenInvalid();
        return h.handle(f);
    }

    // ---- account ----

    Object getCaptcha(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (mobile == null || mobile.isEmpty()) return fail("1002", "mobile required");
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        System.out.println("[gateway] SMS captcha for " + mobile + ": " + code);
        return ok("captcha sent", null);
    }

    private boolean captchaOk(Map<String, String> f) {
        String sent = captchas.get(f.get("mobile"));
        return sent != null && sent.equals(f.get("captcha"));
    }

    Object checkCaptcha(Map<String, String> f) {
        return captchaOk(f) ? ok("captcha correct", null) : fail("1002", "captcha wrong");
    }

    Object register(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (!captchaOk(f)) return fail("1002", "captcha wrong");
        if (users.containsKey(mobile)) return fail("1003", "mobile already registered");
        User u = new User();
        u.mobile = mobile;
        u.loginName = mobile;
        u.password = f.get("password");
        u.userType = f.get("userType");
        users.put(mobile, u);
        captchas.remove(mobile);
        return ok("registered", Collections.singletonMap("loginName", mobile));
    }

    private Map<String, Object> session(String token, User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("userType", u.userType);
        d.put("userName", u.userName);
        return d;
    }

    Object login(Map<String, String> f) {
        User u = users.get(f.get("mobile"));
        if (u == null) return fail("1004", "user not registered");
        if (!Objects.equals(u.password, f.get("password"))) return fail("1005", "wrong password");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.mobile);
        return ok("login ok", session(token, u));
    }

    Object checkToken(Map<String, String> f) {
        User u = user(f);
        return u == null ? tokenInvalid() : ok("token valid", session(f.get("token"), u));
    }

    Object findPass(Map<String, String> f) {
        User u = users.get(f.get("mobile"));
        if (u == null) return fail("1004", "user not registered");
        if (!captchaOk(f)) return fail("1002", "captcha wrong");
        u.password = f.get("password");
        captchas.remove(u.mobile);
        return ok("password reset", null);
    }

    Object modifyPass(Map<String, String> f) {
        User u = user(f);
        if (u == null) return tokenInvalid();
        if (!Objects.equals(u.password, f.get("oldPassword"))) return fail("1005", "wrong old password");
        u.password = f.get("password");
        return ok("password changed", null);
    }

    Object getByUserId(Map<String, String> f) {
        User u = user(f);
        return u == null ? tokenInvalid() : ok("ok", u);
    }

    Object getVersion(Map<String, String> f) {
        JsonObject v = seed.getAsJsonObject("version");
        String sysVersion = v.get("sysVersion").getAsString();
        String path = "app/" + v.get("apkName").getAsString();
        if (!files.containsKey(path)) files.put(path, zip("version.txt", sysVersion));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sysVersion", sysVersion);
        d.put("downloadUrl", baseUrl() + "file/viewfile/" + path);
        d.put("updateContent", v.get("updateContent").getAsString());
        d.put("addTime", v.get("addTime").getAsString());
        return ok("ok", d);
    }

    // ---- messages and the "me" tab ----

    /** The seeded messages of the asked type (all for a blank type), ten a page from pagenum 1. */
    Object msgList(Map<String, String> f) {
        String type = f.getOrDefault("msgType", "");
        List<JsonObject> matching = new ArrayList<>();
        for (com.google.gson.JsonElement m : seed.getAsJsonArray("messages")) {
            if (type.isEmpty() || type.equals(m.getAsJsonObject().get("msgType").getAsString())) matching.add(m.getAsJsonObject());
        }
        int from = (Integer.parseInt(f.getOrDefault("pagenum", "1")) - 1) * 10;
        return ok("ok", Collections.singletonMap("list", matching.subList(Math.min(from, matching.size()), Math.min(from + 10, matching.size()))));
    }

    /** EID authentication of the token's user, for the name and ID card of the user's profile. */
    Object getEid(Map<String, String> f) {
        User u = user(f);
        if (u == null) return tokenInvalid();
        if (u.userName == null || !u.userName.equals(f.get("userName")) || u.idCard == null || !u.idCard.equals(f.get("idCard"))) {
            return fail("1006", "name and ID card do not match the profile");
        }
        u.eid = "EID" + Math.abs((u.userName + u.idCard).hashCode());
        return ok("EID authenticated", null);
    }

    /** Push messages on ("0") or off ("1") for the token's user. */
    Object push(Map<String, String> f, String state) {
        User u = user(f);
        if (u == null) return tokenInvalid();
        u.isAcceptMsg = state;
        return ok("ok", state);
    }

    private static byte[] zip(String name, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry(name));
            z.write(text.getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- files ----

    /** Keeps a file in memory and returns its path under file/viewfile/. */
    public synchronized String storeFile(String name, byte[] content) {
        String path = "upload/" + (files.size() + 1) + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, content);
        return path;
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    synchronized Object upload(String contentType, byte[] body) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String headers = part.substring(0, h);
            byte[] content = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILENAME.matcher(headers);
            Matcher name = NAME.matcher(headers);
            if (file.find()) parts.put(file.group(1), content);
            else if (name.find()) fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
        if (fields.containsKey("token") && !tokens.containsKey(fields.get("token"))) return tokenInvalid();
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, byte[]> p : parts.entrySet()) {
            data.add(Collections.singletonMap("path", storeFile(p.getKey(), p.getValue())));
        }
        return ok("uploaded", data);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/eh-web-api/".length());
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("gateway")) {
                json(ex, call(form(new String(body, StandardCharsets.UTF_8))));
            } else if (path.startsWith("file/upload")) {
                json(ex, upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (path.startsWith("file/viewfile/") && files.containsKey(path.substring(14))) {
                String name = path.substring(14);
                String type = URLConnection.guessContentTypeFromName(name);
                send(ex, 200, type == null ? "application/octet-stream" : type, files.get(name));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            m.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
