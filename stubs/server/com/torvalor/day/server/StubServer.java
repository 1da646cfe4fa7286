// Replacement for the app's backend (a stand-in; the real server cannot be had here). An in-process
// JDK HttpServer on 127.0.0.1 that answers the paths ApiConstant names, with state in memory and
// every reply in the envelope BaseModel reads: {"code":…,"message":…,"data":…}.
package com.torvalor.day.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvalor.day.common.ApiConstant;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StubServer {

    /** A route's work: returns the reply's data, or throws Fail. */
    public interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** A failure reply: another code than 200 and null data. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A signed-up user of the app. */
    public static class User {
        public final String id;
        /** The bound phone; binding another one moves the account to it. */
        public String phone;
        public String token;
        public String name;
        public String password;
        public boolean teacher;
        public boolean weChat;
        public String areaCode = "110101";
        public String cityCode = "010";
        /** Profile fields, under MineBaseInForModel's names (nickname, headPortraitUrl, sex, …). */
        public final JsonObject info = new JsonObject();
        /** The teacher application as sent (ApplyTeacherInForModel's names), with "status" and the refusal's "reason". */
        public JsonObject application;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
            this.name = "用户" + phone.substring(phone.length() - 4);
        }
    }

    /** One request: its query string and form fields, JSON body, uploaded file and the signed-in user. */
    public static class Req {
        public final Map<String, String> query;
        public final String body;
        public final User user;
        public final byte[] file;

        Req(Map<String, String> query, String body, User user, byte[] file) {
            this.query = query;
            this.body = body;
            this.user = user;
            this.file = file;
        }

        public String q(String key) {
            return query.get(key);
        }

        public String need(String key, String message) throws Fail {
            String v = query.get(key);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(400, message);
            }
            return v.trim();
        }

        public int qi(String key, int def) {
            try {
                return Integer.parseInt(query.get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    public static final int PORT = 8866;
    public static final String TOKEN_HEAD = "Bearer ";

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Handler> open = new HashMap<>();
    final Map<String, Handler> signedIn = new HashMap<>();
    final Map<String, Handler> raw = new HashMap<>();
    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    /** The SMS codes "sent", by phone: printed to the log and kept here. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The app version the update check announces. */
    public int versionCode = 1;
    public boolean forcedUpgrade;
    /** Courses by id, each as the app's CreateKeChengModel JSON (chapters included). */
    public final Map<String, JsonObject> courses = new ConcurrentHashMap<>();
    /** Collected course ids by user id. */
    public final Map<String, java.util.Set<String>> collects = new ConcurrentHashMap<>();
    /** Sign-ups by course id, then user id: {userId, name, type, createDate}. */
    public final Map<String, Map<String, JsonObject>> signUps = new ConcurrentHashMap<>();
    /** Orders by id: {id, courseId, userId, money, paid, createDate}. */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Clock-ins in order: {id, courseId, chapterId, userId, answer, picUrl, location, startTime, clockTime (ms), status ("pass", "wait" or "refused"), remark, createDate}. */
    public final java.util.List<JsonObject> clockIns = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The question bank and the review of answers (QuestionRoutes.answerWaits pushes a waiting answer). */
    public QuestionRoutes questions;
    /** Map tracks by id, as MineGuiJiModel.ListBean JSON ("userId" the owner; points and shared teachers with ids). */
    public final Map<String, JsonObject> tracks = new ConcurrentHashMap<>();
    /** Uploaded files by name, served back under files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Each request's path and query string as it arrived, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** What the server offers of its own (banner pictures, the APK), served under files/ beside the uploads. */
    public final Map<String, byte[]> served = new ConcurrentHashMap<>();
    /** Paths whose next request fails once (a server error), as tests set them. */
    public final Set<String> failOnce = ConcurrentHashMap.newKeySet();
    /** The profile area's routes, with the staff-side entries (approve or refuse a teacher application). */
    public final UserRoutes users;
    /** Staff-side entries of taking part in a course (mark an order paid). */
    public JoinRoutes join;
    private final Random random = new Random();
    private int nextUserId = 1000;
    private int nextId = 1;
    private HttpServer http;
    private WebSocketServer push;

    public static StubServer start() {
        return start(PORT);
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        s.push = s.new Push(port + 1);
        s.push.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        try {
            push.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The push channel: the app connects with the header "Bearer: tokenHead+token". */
    class Push extends WebSocketServer {
        Push(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            User u = userOf(handshake.getFieldValue("Bearer"));
            if (u == null) {
                conn.send(gson.toJson(envelope(401, "登录已过期，请重新登录", null)));
                conn.close();
            } else {
                conn.setAttachment(u);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }

    /** Sends a push frame to every connection of a user; answers how many got it. */
    public int push(User u, int code, Object data) {
        int n = 0;
        for (WebSocket c : push.getConnections()) {
            if (c.getAttachment() == u) {
                c.send(gson.toJson(envelope(code, "success", data)));
                n++;
            }
        }
        return n;
    }

    StubServer() {
        open.put(ApiConstant.getCode(), this::sendCode);
        open.put(ApiConstant.getloginWithAuthCode(), this::loginWithCode);
        signedIn.put(ApiConstant.getUpLoadImg(), this::upload);
        open.put(ApiConstant.getCourseType(), r -> data("course_types.json"));
        open.put(ApiConstant.getPosition(), r -> data("regions.json"));
        new HomeRoutes(this);
        join = new JoinRoutes(this);
        new CourseRoutes(this);
        new TrackRoutes(this);
        new QuestionRoutes(this);
        users = new UserRoutes(this);
        raw.put(path(ApiConstant.API_APP_URL()), r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version_code", versionCode);
            m.put("version_name", versionCode + ".0");
            m.put("update_log", "修复已知问题");
            m.put("forcedUpgrade", forcedUpgrade);
            m.put("apk_file_url", ApiConstant.API_BASE_URL() + "files/app.apk");
            return m;
        });
    }

    /** A route for signed-in users. */
    public void route(String path, Handler h) {
        signedIn.put(path, h);
    }

    /** A route open to everyone. */
    public void openRoute(String path, Handler h) {
        open.put(path, h);
    }

    /** One page of a list by the app's pageNum (from 1) and pageSize, with its counts. */
    public static Map<String, Object> page(Req r, java.util.List<?> all) {
        int num = Math.max(1, r.qi("pageNum", 1));
        int size = Math.max(1, r.qi("pageSize", 10));
        int from = Math.min(all.size(), (num - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", num);
        m.put("pageSize", size);
        m.put("totalPage", (all.size() + size - 1) / size);
        m.put("total", all.size());
        m.put("list", new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return m;
    }

    /** A new id, unique in this server. */
    public synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    /** A field of a JSON object as text; "" when absent or null. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Now, in the app's date format. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The user of an id, or null. */
    User userById(String id) {
        return usersByPhone.values().stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    static String nick(User u) {
        return u.info.has("nickname") ? u.info.get("nickname").getAsString() : u.name;
    }

    static String head(User u) {
        return u.info.has("headPortraitUrl") ? u.info.get("headPortraitUrl").getAsString() : "";
    }

    /** A data file of stubs/server/data. */
    static JsonArray data(String name) {
        try {
            return JsonParser.parseString(Files.readString(Path.of("stubs/server/data", name))).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an uploaded file; the reply is the URL that serves it. */
    private Object upload(Req r) throws Fail {
        if (r.file == null || r.file.length == 0) {
            throw new Fail(400, "上传失败");
        }
        String name = nextId() + ".jpg";
        files.put(name, r.file);
        return ApiConstant.API_BASE_URL() + "files/" + name;
    }

    /** The path part of a URL that the app gives whole. */
    static String path(String url) {
        return url.startsWith("http") ? url.substring(ApiConstant.API_BASE_URL().length()) : url;
    }

    // ---- log in ----

    private Object sendCode(Req r) throws Fail {
        String phone = r.need("telephone", "请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    /** Checks and uses up the SMS code sent to a phone. */
    public void checkCode(String phone, String code) throws Fail {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private Object loginWithCode(Req r) throws Fail {
        String phone = r.need("telephone", "请输入手机号");
        checkCode(phone, r.q("authCode"));
        return session(userFor(phone));
    }

    /** The user of a phone; a new phone gets an account. */
    public synchronized User userFor(String phone) {
        return usersByPhone.computeIfAbsent(phone, p -> new User(String.valueOf(nextUserId++), p));
    }

    /** Gives the user a new token and answers the LoginModel the app stores. */
    public Map<String, Object> session(User u) {
        if (u.token != null) {
            usersByToken.remove(u.token);
        }
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        usersByToken.put(u.token, u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("isBindWeChat", u.weChat);
        m.put("token", u.token);
        m.put("tokenHead", TOKEN_HEAD);
        m.put("phone", u.phone);
        m.put("isTeacher", u.teacher);
        m.put("userName", u.name);
        m.put("areaCode", u.areaCode);
        m.put("cityCode", u.cityCode);
        m.put("invitationCode", "INV" + u.id);
        m.put("weChatOpenId", u.weChat ? "openid-" + u.id : "");
        m.put("weChatAccount", u.weChat ? u.name : "");
        return m;
    }

    /** The signed-in user of a token, with or without its head, or null. */
    User userOf(String auth) {
        if (auth == null) {
            return null;
        }
        return usersByToken.get(auth.startsWith(TOKEN_HEAD) ? auth.substring(TOKEN_HEAD.length()) : auth);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath().substring(1);
        requests.add(ex.getRequestURI().toString());
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] in = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        String body = null;
        if (type != null && type.startsWith("multipart/")) {
            file = filePart(in, type);
        } else {
            body = new String(in, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(body));
            }
        }
        if (p.startsWith("files/")) {
            byte[] f = files.getOrDefault(p.substring(6), served.get(p.substring(6)));
            ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : f.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (f != null) {
                    os.write(f);
                }
            }
            return;
        }
        Object reply;
        try {
            if (failOnce.remove(p)) {
                throw new Fail(500, "服务器繁忙，请稍后再试");
            }
            Handler h;
            User user = userOf(ex.getRequestHeaders().getFirst("Authorization"));
            if ((h = raw.get(p)) != null) {
                send(ex, 200, gson.toJson(h.handle(new Req(query, body, user, file))));
                return;
            } else if ((h = open.get(p)) != null) {
                reply = envelope(200, "success", h.handle(new Req(query, body, user, file)));
            } else if ((h = signedIn.get(p)) != null) {
                if (user == null) {
                    throw new Fail(401, "登录已过期，请重新登录");
                }
                reply = envelope(200, "success", h.handle(new Req(query, body, user, file)));
            } else {
                send(ex, 404, "{\"code\":404,\"message\":\"not found\",\"data\":null}");
                return;
            }
        } catch (Fail f) {
            reply = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(500, "服务器错误", null);
        }
        send(ex, 200, gson.toJson(reply));
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The bytes of the one multipart part, "file". */
    static byte[] filePart(byte[] in, String type) {
        String b = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String s = new String(in, StandardCharsets.ISO_8859_1);
        int start = s.indexOf("\r\n\r\n", s.indexOf(b)) + 4;
        int end = s.indexOf("\r\n" + b, start);
        return s.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("[stub-server] listening on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }
}
