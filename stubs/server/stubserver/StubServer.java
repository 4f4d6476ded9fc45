// Stand-in for the app's backend server (not the real one): a small loopback HTTP server with in-memory state seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every WebService path in the app's envelope {code, data, error} (failures: HTTP 200 with a 4xx code),
 * plus the OSS STS token, media objects, the ad file, the feedback page and avatar uploads.
 */
public class StubServer {
    static final String SEED = "stubs/server/stubserver/seed.json";
    static final String BUCKET = "atk-mp4";
    static final String AVATARS = "alpha-publisher-thumbnail/thumbnail/";

    static class User {
        long id; int idNum; String email, password, name, icon = "", lang = "en";
        int donates, uv, alphaValue, vc, registDate, followerCount, hp = 100, level, camp;
        double balance;
        final Set<Long> follows = new LinkedHashSet<>();
        final Set<Long> paid = new HashSet<>();
        final Map<String, String> pushTokens = new HashMap<>();
    }

    static class Event {
        final String action; final long ts; final String data; final long owner;
        Event(String action, long ts, String data, long owner) { this.action = action; this.ts = ts; this.data = data; this.owner = owner; }
    }

    static class Tx {
        final long userId, authorId; final JsonObject plan; final long amount; boolean done;
        Tx(long userId, long authorId, JsonObject plan, long amount) { this.userId = userId; this.authorId = authorId; this.plan = plan; this.amount = amount; }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();      // purpose + ":" + email -> code
    private final Map<String, String> lastCodes = new HashMap<>();  // email -> last code sent
    private final JsonArray tags = new JsonArray();
    private final Map<Long, JsonObject> articles = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> plans = new HashMap<>();
    private final List<JsonObject> mails = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<String, Tx> txs = new HashMap<>();
    private final Set<String> paidNonces = new HashSet<>();    // registered by test code, each accepted once
    private final Map<String, Long> ossKeys = new HashMap<>();      // issued AccessKeyId -> expiry ms
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, long[]> elapsed = new HashMap<>();    // req_id -> {user id, screen, play}
    private String feedbackHtml = "", welcomeMail = "";
    private long nextUser = 1, nextArticle = 1, nextComment = 1, nextMail = 1, nextRecord = 1, lastTs;

    private StubServer(int port) throws IOException {
        seed(loadSeed());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The last code emailed to this address (sign-up, password reset or email verification), or null. */
    public synchronized String lastCode(String email) { return lastCodes.get(email); }

    /** Test code only: the nonce of a payment it made; subscribe accepts it once and refuses every other nonce. */
    public synchronized void registerPaidNonce(String nonce) { paidNonces.add(nonce); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("[stub] server listening at " + s.url());
    }

    // ---- seed ----

    private static JsonObject loadSeed() throws IOException {
        Path p = Paths.get(SEED);
        if (!Files.exists(p)) {  // not run from the repo root: look beside target/test-classes
            try {
                p = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("../../" + SEED).normalize();
            } catch (Exception ignored) { }
        }
        if (Files.exists(p)) return new JsonParser().parse(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IOException("seed file not found: " + p.toAbsolutePath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private void seed(JsonObject s) {
        long now = System.currentTimeMillis();
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsLong(); u.idNum = o.get("id_num").getAsInt();
            u.email = str(o, "email"); u.password = str(o, "password"); u.name = str(o, "name");
            u.lang = str(o, "lang"); u.icon = str(o, "icon"); u.hp = o.get("hp").getAsInt();
            u.balance = o.get("balance").getAsDouble(); u.vc = o.get("vc").getAsInt();
            u.alphaValue = o.get("alpha_value").getAsInt(); u.level = o.get("level").getAsInt(); u.camp = o.get("camp").getAsInt();
            u.registDate = (int) (now / 1000) - 86400 * 30;
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id + 1);
        }
        tags.addAll(s.getAsJsonArray("tags"));
        for (JsonElement e : s.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            long id = o.get("id").getAsLong();
            JsonObject contents = new JsonObject();
            contents.addProperty("media_url", str(o, "www_url"));
            contents.addProperty("media_local_path", "");
            contents.add("subtitles", o.get("subtitles"));
            JsonObject a = newArticle(id, users.get(o.get("author_id").getAsLong()), str(o, "title"), str(o, "keywords"),
                    str(o, "doc_type"), o.get("tag").getAsLong(), str(o, "lang"), str(o, "www_url"), gson.toJson(contents),
                    true, now / 1000.0 - o.get("created_ago").getAsLong());
            for (String k : new String[]{"price", "free_percent", "ranking_value", "weight", "editorschoice", "resource_type"}) a.add(k, o.get(k));
            a.addProperty("is_original", 1);
            articles.put(id, a);
            nextArticle = Math.max(nextArticle, id + 1);
        }
        for (JsonElement e : s.getAsJsonArray("plans")) {
            JsonObject o = e.getAsJsonObject();
            plans.computeIfAbsent(o.get("author_id").getAsLong(), k -> new ArrayList<>()).add(o);
        }
        for (long author : plans.keySet()) addEvent("plan", actionPlan(author), 0);
        for (Map.Entry<String, JsonElement> f : s.getAsJsonObject("files").entrySet())
            files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        feedbackHtml = str(s, "feedback_html");
        welcomeMail = str(s, "welcome_mail");
    }

    private JsonObject newArticle(long id, User author, String title, String keywords, String docType, long tag, String lang,
                                  String wwwUrl, String contents, boolean publish, double createTime) {
        JsonObject a = new JsonObject();
        a.addProperty("author", display(author));
        a.addProperty("weight", 0); a.addProperty("view_count", 0); a.addProperty("on_publish", publish ? 1 : 0);
        a.addProperty("price", 0.0); a.addProperty("is_original", 0); a.addProperty("finished", 1);
        a.addProperty("tag", tag); a.addProperty("www_url", wwwUrl); a.addProperty("ranking_value", 10);
        a.addProperty("free_percent", 100); a.addProperty("id", id); a.addProperty("contents", contents);
        a.addProperty("lang", lang); a.addProperty("doc_type", docType); a.addProperty("title", title);
        a.addProperty("create_time", createTime); a.addProperty("author_id", author.id); a.addProperty("thumbnail", "");
        a.addProperty("resource_type", "link"); a.addProperty("editorschoice", 0);
        a.addProperty("keywords", keywords);  // server side only; dropped from answers
        return a;
    }

    // ---- JSON views ----

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String display(User u) { return u.name == null || u.name.isEmpty() ? String.valueOf(u.idNum) : u.name; }

    /** AutherProfile: the public view (no email, no balance). */
    private JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("lang", u.lang); o.addProperty("donates", u.donates); o.addProperty("name", u.name);
        o.addProperty("uv", u.uv); o.addProperty("email", ""); o.addProperty("alpha_value", u.alphaValue);
        o.addProperty("vc", u.vc); o.addProperty("regist_date", u.registDate); o.addProperty("follower_count", u.followerCount);
        o.addProperty("balance", 0.0); o.addProperty("id", u.id); o.addProperty("icon", u.icon);
        o.addProperty("hp", u.hp); o.addProperty("id_num", u.idNum);
        return o;
    }

    /** Personal: the owner's own view, with the token of this session. */
    private JsonObject personal(User u, String token) {
        JsonObject o = profile(u);
        o.addProperty("email", u.email); o.addProperty("balance", u.balance); o.addProperty("token", token);
        o.addProperty("level", u.level); o.addProperty("camp", u.camp);
        return o;
    }

    /** User: an entry of the followings list. */
    private JsonObject listUser(User u) {
        JsonObject o = profile(u);
        o.remove("lang"); o.remove("hp"); o.remove("id_num");
        o.addProperty("name", display(u));
        return o;
    }

    private JsonObject mailUser(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u == null ? "System" : u.name);
        o.addProperty("id", u == null ? 0L : u.id);
        o.addProperty("icon", u == null ? "" : u.icon);
        return o;
    }

    private JsonObject articleOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("keywords");
        o.add("auther_profile", profile(users.get(a.get("author_id").getAsLong())));
        return o;
    }

    private JsonObject articlesOut(List<JsonObject> list) {
        JsonArray arr = new JsonArray();
        for (JsonObject a : list) arr.add(articleOut(a));
        JsonObject o = new JsonObject();
        o.add("contents", arr);
        return o;
    }

    private JsonObject actionPlan(long author) {
        JsonArray arr = new JsonArray();
        for (JsonObject p : plans.get(author)) {
            JsonObject o = new JsonObject();
            o.addProperty("localID", author + "-" + p.get("id").getAsLong());
            o.addProperty("id", p.get("id").getAsLong()); o.addProperty("price", str(p, "price")); o.addProperty("name", str(p, "name"));
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", String.valueOf(author)); o.addProperty("action", "plan");
        o.addProperty("ts", System.currentTimeMillis()); o.addProperty("chn", 0); o.add("plans", arr);
        return o;
    }

    /** Change events carry strictly increasing millisecond stamps, so "newer than ts" never drops one. */
    private long nextTs() {
        lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
        return lastTs;
    }

    /** owner 0: every client sees the event; otherwise only that user. */
    private void addEvent(String action, JsonObject data, long owner) {
        events.add(new Event(action, nextTs(), gson.toJson(data), owner));
    }

    private boolean visible(JsonObject a, User me) {
        return a.get("on_publish").getAsInt() == 1 || (me != null && a.get("author_id").getAsLong() == me.id);
    }

    // ---- HTTP ----

    static class Reply extends RuntimeException {
        final int code;
        Reply(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    private static Reply fail(int code, String msg) { return new Reply(code, msg); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (!raw(ex, path, query, body)) send(ex, 200, "application/json", api(ex, path, body));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object out) throws IOException {
        byte[] bytes = out instanceof byte[] ? (byte[]) out : String.valueOf(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Non-JSON paths: STS token, feedback page, avatar upload/download, media objects and the ad file. */
    private boolean raw(HttpExchange ex, String path, Map<String, String> q, byte[] body) throws IOException {
        String m = ex.getRequestMethod();
        if (path.equals("/users/oss/sts/token")) {
            JsonObject o = new JsonObject();
            Long uid = q.get("token") == null ? null : tokens.get(q.get("token"));
            if (uid == null) {
                o.addProperty("StatusCode", 401); o.addProperty("ErrorCode", "InvalidToken"); o.addProperty("ErrorMessage", "sign in required");
            } else {
                String key = "STS." + UUID.randomUUID().toString().replace("-", "");
                Instant exp = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS);
                ossKeys.put(key, exp.toEpochMilli());
                o.addProperty("StatusCode", 200); o.addProperty("AccessKeyId", key);
                o.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
                o.addProperty("SecurityToken", UUID.randomUUID().toString()); o.addProperty("Expiration", exp.toString());
            }
            send(ex, 200, "application/json", o.toString());
            return true;
        }
        if (path.equals("/html/feedback")) {
            send(ex, 200, "text/html; charset=utf-8", feedbackHtml);
            return true;
        }
        String key = path.substring(1);
        if (key.startsWith(AVATARS) && key.length() > AVATARS.length()) {
            if (m.equals("PUT")) {
                files.put(key, body);
                send(ex, 200, "text/plain", "");
            } else if (files.containsKey(key)) {
                send(ex, 200, "image/jpeg", files.get(key));
            } else {
                send(ex, 404, "text/plain", "no such file");
            }
            return true;
        }
        if (key.startsWith(BUCKET + "/")) key = key.substring(BUCKET.length() + 1);
        if (!m.equals("GET") || !(files.containsKey(key) || key.contains("."))) return false;  // no API path has a dot
        if (!files.containsKey(key)) {
            send(ex, 404, "text/plain", "no such file");
            return true;
        }
        String keyId = q.get("OSSAccessKeyId");
        if (keyId != null) {
            Long exp = ossKeys.get(keyId);
            long expires = q.containsKey("Expires") ? Long.parseLong(q.get("Expires")) : 0;
            // Only the key id and the Expires time are checked. The Signature parameter is never
            // compared, whereas OSS refuses a URL whose signature does not match.
            if (exp == null || exp < System.currentTimeMillis() || expires * 1000 < System.currentTimeMillis()) {
                send(ex, 403, "text/plain", "AccessDenied: unknown or expired signature");
                return true;
            }
        }
        send(ex, 200, key.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", files.get(key));
        return true;
    }

    private User auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Basic ")) return null;
        try {
            String cred = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
            if (!cred.startsWith("M:")) return null;
            Long id = tokens.get(cred.substring(2));
            return id == null ? null : users.get(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static User need(User me) {
        if (me == null) throw fail(401, "Please sign in first");
        return me;
    }

    private static String sessionToken(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        String cred = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
        return cred.substring(2);
    }

    private static String text(JsonObject b, String k) {
        String v = str(b, k);
        if (v == null || v.trim().isEmpty()) throw fail(400, k + " is required");
        return v.trim();
    }

    private static long lng(JsonObject b, String k) {
        return b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsLong() : 0;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw fail(400, "bad number: " + s);
        }
    }

    private String api(HttpExchange ex, String path, byte[] raw) {
        JsonObject res = new JsonObject();
        try {
            JsonObject body = new JsonObject();
            if (raw.length > 0) {
                try {
                    JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw fail(400, "body is not JSON");
                }
            }
            JsonElement data = route(ex, ex.getRequestMethod(), path, body);
            res.addProperty("code", 200);
            res.add("data", data == null ? new JsonObject() : data);
        } catch (Reply r) {
            res.addProperty("code", r.code);
            res.addProperty("error", r.getMessage());
        }
        return res.toString();
    }

    private Matcher match(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private JsonElement route(HttpExchange ex, String method, String path, JsonObject b) {
        User me = auth(ex);
        boolean post = method.equals("POST"), get = method.equals("GET");
        Matcher m;
        if (post && path.equals("/users/check_email")) return sendCode("signup", text(b, "email").toLowerCase(), false);
        if (post && path.equals("/users/signup")) return signUp(b);
        if (post && path.equals("/users/signin")) return signIn(b);
        if (post && path.equals("/users/password/forget")) return sendCode("reset", text(b, "email").toLowerCase(), true);
        if (post && path.equals("/users/password/reset")) return resetPassword(b);
        if (post && match(path, "/users/check/[^/]+/token") != null) { need(me); return null; }
        if (post && path.equals("/users/verify/email/request")) return verifyRequest(need(me), b);
        if (post && path.equals("/users/verify/email/confirm")) return verifyConfirm(need(me), b);
        if (get && path.equals("/users/profile")) {
            JsonObject o = new JsonObject();
            o.add("profile", personal(need(me), sessionToken(ex)));
            o.add("banner", new JsonObject());
            return o;
        }
        if (post && path.equals("/users/profile")) {
            need(me);
            if (str(b, "name") != null) me.name = str(b, "name");
            if (str(b, "icon") != null) me.icon = str(b, "icon");
            return null;
        }
        if (post && (m = match(path, "/users/push_token/([^/]+)/update")) != null) {
            need(me).pushTokens.put(m.group(1), text(b, "token"));
            return null;
        }
        if (get && path.equals("/user_contents/tags")) {
            JsonObject o = new JsonObject();
            o.add("tags", tags);
            return o;
        }
        if (post && path.equals("/user_contents/content/re")) return repost(need(me), b);
        if (post && path.equals("/user_contents/contents/find")) return find(me, b);
        if (get && (m = match(path, "/user_contents/content/batch/([0-9,]*)")) != null) {
            List<JsonObject> list = new ArrayList<>();
            for (String id : m.group(1).split(",")) {
                JsonObject a = id.isEmpty() ? null : articles.get(num(id));
                if (a != null && visible(a, me)) list.add(a);
            }
            return articlesOut(list);
        }
        if (get && (m = match(path, "/user_contents/content/events/change2/(-?\\d+)")) != null) {
            long ts = num(m.group(1));
            JsonArray arr = new JsonArray();
            for (Event e : events) {
                if (e.ts > ts && (e.owner == 0 || (me != null && e.owner == me.id))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("action", e.action); o.addProperty("ts", e.ts); o.addProperty("data", e.data);
                    arr.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("events", arr);
            return o;
        }
        if (get && (m = match(path, "/user_contents/content/([a-z]+)/(-?\\d+)")) != null) {
            if (!m.group(1).equals("since")) throw fail(404, "unknown content query: " + m.group(1));
            double ts = num(m.group(2));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : articles.values())
                if (a.get("create_time").getAsDouble() > ts && visible(a, me)) list.add(a);
            list.sort((x, y) -> Double.compare(x.get("create_time").getAsDouble(), y.get("create_time").getAsDouble()));
            return articlesOut(list);
        }
        if (post && (m = match(path, "/users/relation/(follow|unfollow)/(-?\\d+)")) != null) return follow(need(me), m.group(1).equals("follow"), num(m.group(2)));
        if (get && path.equals("/users/relation/followings")) {
            JsonArray arr = new JsonArray();
            for (long id : need(me).follows) arr.add(listUser(users.get(id)));
            JsonObject o = new JsonObject();
            o.add("users", arr);
            return o;
        }
        if (post && (m = match(path, "/user_contents/contents/(-?\\d+)/comment")) != null) return comment(need(me), article(num(m.group(1)), me), b);
        if (post && (m = match(path, "/user_contents/contents/(-?\\d+)/(attack|defence)")) != null)
            return vote(need(me), article(num(m.group(1)), me), m.group(2), b);
        if (get && (m = match(path, "/users/mailbox/(-?\\d+)/since")) != null) {
            need(me);
            long last = num(m.group(1));
            JsonArray arr = new JsonArray();
            for (JsonObject mail : mails) {
                long sender = mail.getAsJsonObject("sender").get("id").getAsLong();
                long to = mail.getAsJsonObject("reciever").get("id").getAsLong();
                if (mail.get("id").getAsLong() > last && (sender == me.id || to == me.id)) arr.add(mail);
            }
            JsonObject o = new JsonObject();
            o.add("mails", arr);
            return o;
        }
        if (post && (m = match(path, "/users/mailbox/(-?\\d+)/dismiss")) != null) {
            need(me);
            long id = num(m.group(1));
            for (JsonObject mail : mails)
                if (mail.get("id").getAsLong() == id && mail.getAsJsonObject("reciever").get("id").getAsLong() == me.id) {
                    mail.addProperty("hide", true);
                    mail.addProperty("read", true);
                    return null;
                }
            throw fail(404, "no such mail");
        }
        if (post && (m = match(path, "/users/mailbox/(-?\\d+)")) != null) {
            User to = users.get(num(m.group(1)));
            if (to == null) throw fail(404, "no such user");
            int type = (int) lng(b, "content_type");
            mail(need(me), to, text(b, "message"), str(b, "ref") == null ? "" : str(b, "ref"), type);
            return null;
        }
        if (post && (m = match(path, "/user_contents/content/(-?\\d+)/payment")) != null) return pay(need(me), article(num(m.group(1)), me));
        if (get && match(path, "/users/payment/[^/]+") != null) {
            need(me);
            throw fail(402, "No completed purchase was found for this product");
        }
        if (get && path.equals("/users/balance")) {
            JsonObject o = new JsonObject();
            o.addProperty("balance", need(me).balance);
            return o;
        }
        if (post && path.equals("/users/timeelapsed")) {
            String req = text(b, "req_id");
            elapsed.put(req, new long[]{me == null ? 0 : me.id, lng(b, "screenDuration"), lng(b, "playDuration")});
            return null;
        }
        if (post && path.equals("/users/subscribe/do")) return subscribe(need(me), b);
        if (post && (m = match(path, "/users/subscribe/([^/]+)/check")) != null) return checkSubscription(need(me), m.group(1));
        throw fail(404, "not found: " + method + " " + path);
    }

    // ---- accounts ----

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private JsonElement sendCode(String purpose, String email, boolean mustExist) {
        if (!email.contains("@")) throw fail(400, "invalid email address");
        User u = byEmail(email);
        if (mustExist && u == null) throw fail(404, "No account uses this email");
        if (!mustExist && u != null) throw fail(409, "This email is already registered");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + email, code);
        lastCodes.put(email, code);
        System.out.println("[stub] email code for " + email + ": " + code);
        return null;
    }

    private void useCode(String purpose, String email, String code) {
        String want = codes.get(purpose + ":" + email);
        if (want == null || !want.equals(code)) throw fail(400, "Wrong or expired code");
        codes.remove(purpose + ":" + email);
    }

    private JsonElement signUp(JsonObject b) {
        String email = text(b, "email").toLowerCase(), password = text(b, "password"), code = text(b, "code");
        if (byEmail(email) != null) throw fail(409, "This email is already registered");
        if (password.length() < 5) throw fail(400, "Password must have at least 5 characters");
        useCode("signup", email, code);
        User u = new User();
        u.id = nextUser++;
        u.idNum = 100000 + (int) u.id;
        u.email = email;
        u.password = password;
        u.registDate = (int) (System.currentTimeMillis() / 1000);
        users.put(u.id, u);
        mail(null, u, welcomeMail, "", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id_number", u.idNum);
        return o;
    }

    private JsonElement signIn(JsonObject b) {
        String login = text(b, "email"), password = text(b, "password");
        User u = login.matches("\\d+") ? null : byEmail(login);
        if (u == null) for (User x : users.values()) if (String.valueOf(x.idNum).equals(login)) u = x;
        if (u == null || !u.password.equals(password)) throw fail(401, "Wrong account or password");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return personal(u, token);
    }

    private JsonElement resetPassword(JsonObject b) {
        String email = text(b, "email").toLowerCase(), password = text(b, "password");
        User u = byEmail(email);
        if (u == null) throw fail(404, "No account uses this email");
        if (password.length() < 5) throw fail(400, "Password must have at least 5 characters");
        useCode("reset", email, text(b, "code"));
        u.password = password;
        tokens.values().removeIf(id -> id == u.id);
        return null;
    }

    private JsonElement verifyRequest(User me, JsonObject b) {
        String email = text(b, "email").toLowerCase();
        User other = byEmail(email);
        if (other != null && other != me) throw fail(409, "This email is already registered");
        if (!email.contains("@")) throw fail(400, "invalid email address");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put("verify:" + me.id + ":" + email, code);
        lastCodes.put(email, code);
        System.out.println("[stub] email code for " + email + ": " + code);
        return null;
    }

    private JsonElement verifyConfirm(User me, JsonObject b) {
        String email = text(b, "email").toLowerCase();
        useCode("verify:" + me.id, email, text(b, "code"));
        User other = byEmail(email);
        if (other != null && other != me) throw fail(409, "This email is already registered");
        me.email = email;
        return null;
    }

    private JsonElement follow(User me, boolean follow, long target) {
        User t = users.get(target);
        if (t == null) throw fail(404, "no such user");
        if (t == me) throw fail(400, "You cannot follow yourself");
        if (follow && me.follows.add(target)) t.followerCount++;
        if (!follow && me.follows.remove(target)) t.followerCount--;
        return null;
    }

    private void mail(User from, User to, String message, String ref, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextMail++); o.addProperty("message", message); o.addProperty("ref", ref);
        o.addProperty("content_type", type); o.addProperty("post_time", System.currentTimeMillis());
        o.addProperty("read", false); o.addProperty("hide", false);
        o.add("sender", mailUser(from)); o.add("reciever", mailUser(to));
        mails.add(o);
    }

    // ---- content ----

    private JsonObject article(long id, User me) {
        JsonObject a = articles.get(id);
        if (a == null || !visible(a, me)) throw fail(404, "no such content");
        return a;
    }

    private JsonElement repost(User me, JsonObject b) {
        String title = text(b, "title"), url = text(b, "www_url");
        long tag = num(text(b, "tag"));
        boolean known = false;
        for (JsonElement t : tags) known |= t.getAsJsonObject().get("id").getAsLong() == tag;
        if (!known) throw fail(400, "unknown tag");
        String lang = str(b, "lang") == null ? "en" : str(b, "lang");
        String content = str(b, "content") == null ? "" : str(b, "content");
        // contents keeps the shape Article.articleSubtitlesContent() reads: the text is one subtitle line
        JsonObject line = new JsonObject();
        line.addProperty(lang.equals("cn") || lang.equals("jp") || lang.equals("sp") ? lang : "en", content);
        JsonObject item = new JsonObject();
        item.addProperty("duration", 0.0); item.addProperty("character", 0); item.add("subtitles", line);
        JsonArray subs = new JsonArray();
        subs.add(item);
        JsonObject contents = new JsonObject();
        contents.addProperty("media_url", url); contents.addProperty("media_local_path", ""); contents.add("subtitles", subs);
        boolean publish = b.has("is_publish") && b.get("is_publish").getAsBoolean();
        long id = nextArticle++;
        JsonObject a = newArticle(id, me, title, str(b, "keywords") == null ? "" : str(b, "keywords"), "repo", tag, lang, url,
                gson.toJson(contents), publish, System.currentTimeMillis() / 1000.0);
        if (str(b, "thumbnail") != null) a.addProperty("thumbnail", str(b, "thumbnail"));
        articles.put(id, a);
        return null;
    }

    private JsonElement find(User me, JsonObject b) {
        int size = (int) lng(b, "page_size"), page = (int) lng(b, "page_id");
        if (size <= 0 || page <= 0) throw fail(400, "page_size and page_id must be positive");
        String kw = str(b, "title") == null ? "" : str(b, "title").trim().toLowerCase();
        String docType = str(b, "doc_type") == null ? "" : str(b, "doc_type");
        long category = lng(b, "category_id");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (a.get("on_publish").getAsInt() != 1) continue;
            if (!docType.isEmpty() && !docType.equals("optn") && !docType.equals(str(a, "doc_type"))) continue;
            if (category != 0 && a.get("tag").getAsLong() != category) continue;
            if (kw.isEmpty() || str(a, "title").toLowerCase().contains(kw) || str(a, "keywords").toLowerCase().contains(kw)) hits.add(a);
        }
        hits.sort((x, y) -> Double.compare(y.get("create_time").getAsDouble(), x.get("create_time").getAsDouble()));
        int from = Math.min(hits.size(), (page - 1) * size);
        return articlesOut(hits.subList(from, Math.min(hits.size(), from + size)));
    }

    private JsonElement comment(User me, JsonObject a, JsonObject b) {
        JsonObject c = new JsonObject();
        c.addProperty("id", nextComment++); c.addProperty("content", text(b, "txt"));
        c.addProperty("cid", a.get("id").getAsLong()); c.addProperty("create_time", System.currentTimeMillis() / 1000);
        c.add("content_type", b.has("contentType") ? b.get("contentType") : JsonNull.INSTANCE);
        c.add("choice", b.has("choice") ? b.get("choice") : JsonNull.INSTANCE);
        c.add("poster", profile(me));
        addEvent("comment", c, 0);
        return null;
    }

    /** attack lowers, defence raises the content's ranking and its author's hp by amount. */
    private JsonElement vote(User me, JsonObject a, String choice, JsonObject b) {
        long amount = lng(b, "amount");
        if (amount <= 0) throw fail(400, "amount must be positive");
        int sign = choice.equals("attack") ? -1 : 1;
        long id = a.get("id").getAsLong(), now = System.currentTimeMillis();
        User author = users.get(a.get("author_id").getAsLong());
        a.addProperty("ranking_value", a.get("ranking_value").getAsLong() + sign * amount);
        author.hp = (int) Math.max(0, author.hp + sign * amount);
        JsonObject energy = new JsonObject();
        energy.addProperty("id", UUID.randomUUID().toString()); energy.addProperty("user_id", me.id);
        energy.addProperty("target_id", id); energy.addProperty("amount", amount);
        energy.addProperty("chn", sign < 0 ? 0 : 1); energy.addProperty("ts", now);
        addEvent("energy", energy, me.id);
        JsonObject vote = new JsonObject();
        vote.addProperty("eid", nextRecord++); vote.addProperty("content_id", String.valueOf(id));
        vote.addProperty("comment_id", ""); vote.addProperty("user_id", String.valueOf(me.id));
        vote.addProperty("choice", choice); vote.addProperty("cid", id); vote.addProperty("ts", now);
        addEvent("vote", vote, 0);
        JsonObject blood = new JsonObject();
        blood.addProperty("ts", now); blood.addProperty("user_id", author.id); blood.addProperty("hp", author.hp);
        addEvent("user_blood", blood, 0);
        JsonObject ref = new JsonObject();
        ref.addProperty("id", id);
        addEvent("front_page", ref, 0);
        return null;
    }

    private JsonElement pay(User me, JsonObject a) {
        double price = a.get("price").getAsDouble();
        long id = a.get("id").getAsLong();
        if (price <= 0 || me.paid.contains(id) || a.get("author_id").getAsLong() == me.id) return null;
        if (me.balance < price) throw fail(402, "Your balance is not enough");
        me.balance -= price;
        users.get(a.get("author_id").getAsLong()).balance += price;
        me.paid.add(id);
        return null;
    }

    // ---- subscriptions ----

    private JsonElement subscribe(User me, JsonObject b) {
        String nonce = str(b, "nonce");
        if (nonce == null || !paidNonces.contains(nonce)) throw fail(402, "The payment was not completed");
        long authorId = lng(b, "author_id"), planId = lng(b, "plan_id");
        JsonObject plan = null;
        for (JsonObject p : plans.getOrDefault(authorId, new ArrayList<>())) if (p.get("id").getAsLong() == planId) plan = p;
        if (plan == null) throw fail(404, "no such plan");
        long amount = lng(b, "amount");
        if (new java.math.BigDecimal(str(plan, "price")).movePointRight(2).intValue() != amount) throw fail(400, "The amount does not match the plan");
        paidNonces.remove(nonce);
        String tx = UUID.randomUUID().toString().replace("-", "");
        txs.put(tx, new Tx(me.id, authorId, plan, amount));
        JsonObject o = new JsonObject();
        o.addProperty("tx", tx);
        return o;
    }

    private JsonElement checkSubscription(User me, String txId) {
        Tx tx = txs.get(txId);
        if (tx == null || tx.userId != me.id) throw fail(404, "no such transaction");
        if (tx.done) return null;
        long now = System.currentTimeMillis() / 1000, start = now;
        for (Event e : events) {
            if (!e.action.equals("subscription") || e.owner != me.id) continue;
            JsonObject r = new JsonParser().parse(e.data).getAsJsonObject();
            if (r.get("follow_id").getAsLong() == tx.authorId) start = Math.max(start, r.get("expire").getAsLong());
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextRecord++); r.addProperty("expire", start + tx.plan.get("days").getAsLong() * 86400);
        r.addProperty("user_id", me.id); r.addProperty("follow_id", tx.authorId);
        r.addProperty("fee", tx.amount / 100.0); r.addProperty("ts", now);
        tx.done = true;
        addEvent("subscription", r, me.id);
        return null;
    }
}
