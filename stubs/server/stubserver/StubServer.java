// Stand-in for the pharmacist app's backend (the real one is not available here): an in-process
// HTTP server on 127.0.0.1 with in-memory state seeded from stubs/server/seed.json. This file holds
// the lifecycle, the HTTP plumbing (query, form, JSON and multipart parsing, the reply envelope)
// and the route table; Backend holds the state and the rules.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs an HTTP server on the loopback address that sends every request through serve. serve logs
 * the raw method and path, normalises the path, and returns at once with any failure queued by
 * failNext or refuseNext. Otherwise it parses the query, form, JSON or multipart parameters into a
 * Req and picks a handler by exact route, or else by the first matching prefix route, whose
 * remainder becomes Req.tail. Handlers run under a lock on the current Backend, and their result
 * is wrapped in a code/message/data/requestId JSON envelope unless it is a Raw body. reset keeps
 * the port but swaps in a fresh Backend and route table and clears the log and queued failures.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Backend backend;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefix = new LinkedHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> failing = new LinkedHashMap<>();

    interface Handler { Object handle(Req r) throws Exception; }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        routes(backend);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Puts all state back to the seed, on the same port, so that each test starts from it. */
    public synchronized void reset() {
        Backend fresh = new Backend(backend.base);
        synchronized (requestLog) {
            exact.clear();
            prefix.clear();
            routes(fresh);
            backend = fresh;
            requestLog.clear();
            failing.clear();
        }
    }

    public String baseUrl() { return backend.base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for this phone (any purpose), or null. */
    public String lastCode(String phone) { synchronized (backend) { return backend.lastCode.get(phone); } }

    /** The last SMS code made for this phone and smsType (1 login, 2 register, 3 password, 4 old phone, 5 new phone), or null. */
    public String lastCode(String phone, int smsType) {
        synchronized (backend) { return backend.lastCode.get(phone + "#" + smsType); }
    }

    /** Ages the SMS code made for this phone and smsType past its lifetime, as waiting would. */
    public void expireCode(String phone, int smsType) {
        synchronized (backend) { backend.codes.computeIfPresent(phone + "#" + smsType, (k, c) -> new Backend.Code(c.code, 0)); }
    }

    /** The next request to this path (no query) fails as a server fault would: HTTP 500. */
    public void failNext(String path) { refuseNext(path, 0); }

    /** The next request to this path (no query) is refused in an HTTP 200 reply with this code; code 0 makes it an HTTP 500. */
    public void refuseNext(String path, int code) { synchronized (requestLog) { failing.put(path, code); } }

    /** Adds a message, given as seed.json's "messages" hold them, as the backend's own notices would. */
    public void addMessage(String json) { synchronized (backend) { backend.messages.add(JsonParser.parseString(json).getAsJsonObject()); } }

    /** Every request received so far, as "METHOD /path?query", oldest first. */
    public List<String> requests() { synchronized (requestLog) { return new ArrayList<>(requestLog); } }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- routes

    private void routes(Backend b) {
        on("GET /system/m/sms/code/*", b::smsCode);
        on("POST /system/api/pharmacist/login", b::login);
        on("POST /system/api/pharmacist/login-sms", b::loginSms);
        on("POST /system/api/pharmacist/reset-wj-pwd-code", b::resetWjPwdCode);
        on("POST /system/api/pharmacist/reset-pwd", b::resetPwd);
        on("POST /system/api/pharmacist/reset-pwd-code", b::resetPwdCode);
        on("POST /system/api/pharmacist/update-pwd", b::updatePwd);
        on("POST /system/api/pharmacist/change-phone", b::changePhone);
        on("GET /system/api/pharmacist/logout", b::logout);
        on("PUT /system/api/pharmacist/refresh", b::refresh);
        on("POST /system/api/pharmacist/cancel-account", b::cancelAccount);
        on("GET /system/p/version/latest/*", b::latestVersion);
        on("POST /system/m/ct/oss/upload", b::upload);
        on("POST /system/m/ct/oss/upload-batch", b::uploadBatch);
        on("POST /system/m/oss/upload-batch", b::uploadBatchKeys);

        on("GET /user/phar/doctor/info", b::profile);
        on("POST /user/phar/doctor/edit", b::editProfile);
        on("GET /user/phar/message/count", b::messageCount);
        on("GET /user/phar/message/list", b::messageList);
        on("GET /user/phar/message/info/*", b::messageInfo);
        on("GET /user/pharmacist/bank/card/info", b::bankCard);
        on("POST /user/pharmacist/bank/card/addOrUpdate", b::saveBankCard);

        on("GET /hospital/pharmacist/pres/list", b::presList);
        on("GET /hospital/pharmacist/pres/count", b::presCount);
        on("GET /hospital/pharmacist/pres/info/*", b::presInfo);
        on("GET /hospital/pharmacist/pres/check", b::presCheck);
        on("GET /hospital/pharmacist/pres/reviewerDataList", b::reviewerDataList);
        on("GET /hospital/fdd/auth/extSign/*", b::extSign);
        on("GET /hospital/phar/autograph/newInfo", b::signature);
        on("POST /hospital/doctor/autograph/addOrUpdate", b::saveSignature);
        on("POST /hospital/fdd/auth/pharRealNameAuth", b::realNameAuth);
        on("POST /hospital/fdd/auth/authCertApply", b::certApply);

        on("GET /cms/phar/news/info", b::newsInfo);
        on("GET /cms/doctor/news/info", b::newsInfo);
        on("POST /cms/doctor/know/addCount/*", b::addCount);
        on("GET /cms/phar/article/listCasePharmacist", b::recommended);
        on("GET /cms/phar/article/pageListPharmacist", b::myArticles);
        on("GET /cms/phar/article/listCatePharmacist", b::categories);
        on("POST /cms/phar/article/addPharmacistArticle", b::addArticle);
        on("POST /cms/phar/article/editPharmacistArticle", b::editArticle);
        on("GET /cms/phar/article/infoPharmacistArticle/*", b::articleInfo);
        on("POST /cms/phar/article/deleteArticle/*", b::deleteArticle);

        on("GET /shopstore/phar/banner/list", b::banners);
        on("GET /shopstore/phar/userGift/phar/card", b::businessCard);
        on("GET /shopstore/phar/userGift/invite/qrcode", b::qrcode);
        on("GET /shopstore/doctor/userGift/invite/qrcode", b::qrcode);

        // Files and pages the server hands out by URL.
        on("GET /files/*", b::file);
        on("GET /static/img/*", b::image);
        on("GET /static/pres/*", b::presPdf);
        on("GET /static/apk/*", b::apk);
        on("GET /h5/index.html", b::articlePage);
        on("GET /fdd/realname", b::realNamePage);
        on("GET /fdd/realname/done", b::realNameDone);
        on("GET /fdd/sign", b::signPage);
        on("GET /fdd/sign/done", b::signDone);
    }

    private void on(String route, Handler h) {
        if (route.endsWith("/*")) prefix.put(route.substring(0, route.length() - 1), h);
        else exact.put(route, h);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One parsed request. Parameters are looked up in the query, then the form/multipart fields, then the JSON body. */
    static final class Req {
        final String method, path;
        String tail = "";
        final Headers headers;
        final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        JsonObject json;
        final List<Upload> files = new ArrayList<>();

        Req(String method, String path, Headers headers) { this.method = method; this.path = path; this.headers = headers; }

        String p(String key) {
            String v = query.get(key);
            if (v == null) v = form.get(key);
            if (v == null && json != null && json.has(key) && !json.get(key).isJsonNull()) {
                JsonElement e = json.get(key);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        String p(String key, String def) { String v = p(key); return v == null ? def : v; }

        /** First non-blank value among the given names, or null. */
        String any(String... keys) {
            for (String k : keys) { String v = p(k); if (v != null && !v.isBlank()) return v.trim(); }
            return null;
        }

        int i(String key, int def) {
            String v = p(key);
            if (v == null || v.isBlank()) return def;
            try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
        }

        /** Token candidates: Authorization (with or without "Bearer "), a token header, a token parameter. */
        List<String> tokens() {
            List<String> out = new ArrayList<>();
            for (String h : new String[]{"Authorization", "token", "access_token", "X-Token"}) {
                String v = headers.getFirst(h);
                if (v != null && !v.isBlank()) out.add(v.replaceFirst("(?i)^bearer\\s+", "").trim());
            }
            String v = p("token");
            if (v != null && !v.isBlank()) out.add(v.trim());
            return out;
        }
    }

    static final class Upload {
        String filename, type;
        byte[] bytes;
    }

    /** What a handler returns to send a non-JSON body. */
    static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /** What a handler returns to set the success message. */
    static final class Ok {
        final Object data; final String message;
        Ok(Object data, String message) { this.data = data; this.message = message; }
    }

    /** A business error: the reply is HTTP 200 with this code and message and null data. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message, null, false, false); this.code = code; }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            java.net.URI uri = ex.getRequestURI();
            String rawQuery = uri.getRawQuery(), rawPath = uri.getRawPath();
            // A request line like "GET //h5/index.html" parses with "h5" as the authority.
            if (uri.getScheme() == null && uri.getRawAuthority() != null) rawPath = "//" + uri.getRawAuthority() + rawPath;
            requestLog.add(ex.getRequestMethod() + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery));
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Integer refusal;
            synchronized (requestLog) { refusal = failing.remove(path); }
            if (refusal != null) {
                send(ex, refusal == 0 ? 500 : 200, envelope(refusal == 0 ? 500 : refusal, "请求失败", null));
                return;
            }
            Req r = new Req(ex.getRequestMethod().toUpperCase(), path, ex.getRequestHeaders());
            parseQuery(rawQuery, r.query);
            parseBody(ex, r);

            Handler h = exact.get(r.method + " " + path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefix.entrySet()) {
                    String key = r.method + " " + path;
                    if (key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                        h = e.getValue();
                        r.tail = path.substring(e.getKey().length() - r.method.length() - 1);
                        break;
                    }
                }
            }
            Object result;
            int code = 200;
            String message = "操作成功";
            if (h == null) {
                boolean known = exact.keySet().stream().anyMatch(k -> k.endsWith(" " + r.path))
                    || prefix.keySet().stream().anyMatch(k -> (r.path + "/").startsWith(k.substring(k.indexOf(' ') + 1)));
                send(ex, known ? 405 : 404, envelope(known ? 405 : 404, known ? "请求方法不支持" : "接口不存在", null));
                return;
            }
            try {
                synchronized (backend) { result = h.handle(r); }
            } catch (ApiError e) {
                code = e.code;
                message = e.getMessage();
                result = null;
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, envelope(500, "服务器内部错误: " + e, null));
                return;
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                ex.getResponseHeaders().set("Content-Type", raw.type);
                ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
                return;
            }
            if (result instanceof Ok) {
                message = ((Ok) result).message;
                result = ((Ok) result).data;
            }
            send(ex, 200, envelope(code, message, result));
        }
    }

    private static String envelope(int code, String message, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        env.addProperty("requestId", UUID.randomUUID().toString());
        return GSON.toJson(env);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, ex.getRequestHeaders().getFirst("Content-Type"), r);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
                return;
            } catch (RuntimeException ignored) {
                // fall through to form parsing
            }
        }
        parseQuery(text, r.form);
    }

    private static void parseMultipart(byte[] body, String lower, String header, Req r) {
        int bi = lower.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = header.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) { pos = next; continue; }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = null, filename = null, ctype = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (filename != null) {
                Upload u = new Upload();
                u.filename = filename; u.type = ctype; u.bytes = content;
                r.files.add(u);
            } else if (name != null) {
                r.form.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
