// Stand-in for the pharmacist app's backend: the in-memory state (accounts, SMS codes, tokens,
// prescriptions, messages, articles, uploaded files, CMS texts) and the rules of every endpoint
// the app calls. Seeded from seed.json; nothing is persisted.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;
import stubserver.StubServer.Upload;

final class Backend {
    /** The code the app's network layer is to treat as "token invalid / login expired". */
    static final int TOKEN_INVALID = 401;
    /** pharRealNameAuth: the pharmacist is already real-name verified. */
    static final int ALREADY_VERIFIED = 1001;
    static final int FAIL = 500;

    static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;
    /** SMS code lifetime. */
    static final long CODE_TTL = 5 * MINUTE;
    static final long TICKET_TTL = 10 * MINUTE, ACCESS_TTL = 12 * 60 * MINUTE, REFRESH_TTL = 30 * DAY;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY_IN = DateTimeFormatter.ofPattern("yyyy-M-d");
    static final ZoneId ZONE = ZoneId.systemDefault();

    static final class Account {
        long id;
        String phone, name, avatar = "", signature = "", hospitalName = "", titleName = "", salt, pwHash;
        int medicinerType, sex;
        boolean verified, cancelled;
        JsonObject card;
    }

    static final class Session { long account; String access, refresh; long accessExp, refreshExp; }

    static final class Code { final String code; final long exp; Code(String c, long e) { code = c; exp = e; } }

    /** A single-use, short-lived token: a password-reset token, a qcode, or a mock FDD page ticket. */
    static final class Ticket { final String kind; final long account, ref, exp; Ticket(String k, long a, long r, long e) { kind = k; account = a; ref = r; exp = e; } }

    final String base;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 90000;

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    /** phone -> last code, and "phone#smsType" -> last code, for tests. */
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, Ticket> tickets = new HashMap<>();
    final Map<Long, JsonObject> prescriptions = new LinkedHashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, Raw> files = new HashMap<>();
    JsonArray categories, banners, versions;
    JsonObject pages;

    Backend(String base) {
        this.base = base;
        try {
            seed(JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    // ---------------------------------------------------------------- seed

    /** seed.json from -Dstubserver.seed, else stubs/server/seed.json under the working directory. */
    private static String readSeed() throws IOException {
        return Files.readString(Path.of(System.getProperty("stubserver.seed", "stubs/server/seed.json")));
    }

    private void seed(JsonObject s) {
        long now = now();
        for (JsonElement e : s.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("id").getAsLong();
            a.phone = str(o, "phone");
            a.name = str(o, "name");
            a.avatar = str(o, "avatar");
            a.signature = str(o, "signature");
            a.hospitalName = str(o, "hospitalName");
            a.titleName = str(o, "titleName");
            a.medicinerType = num(o, "medicinerType");
            a.sex = num(o, "sex");
            a.verified = o.has("verified") && o.get("verified").getAsBoolean();
            a.card = o.has("bankCard") ? o.getAsJsonObject("bankCard") : null;
            setPassword(a, str(o, "password"));
            accounts.put(a.id, a);
        }
        for (JsonElement e : s.getAsJsonArray("prescriptions")) {
            JsonObject o = e.getAsJsonObject();
            int copies = o.has("repeat") ? o.remove("repeat").getAsInt() : 1;
            for (int i = 0; i < copies; i++) {
                JsonObject p = o.deepCopy();
                long id = o.get("id").getAsLong() + i;
                p.addProperty("id", id);
                if (i > 0) p.addProperty("code", str(o, "code") + "-" + i);
                if (p.has("reviewer")) {
                    long days = p.has("reviewedDaysAgo") ? p.remove("reviewedDaysAgo").getAsLong() : 0;
                    p.addProperty("_reviewer", p.remove("reviewer").getAsLong());
                    p.addProperty("_reviewedAt", now - days * DAY - (i + 1) * 5 * MINUTE);
                }
                prescriptions.put(id, p);
            }
        }
        for (JsonElement e : s.getAsJsonArray("messages")) messages.add(e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("_owner", a.has("owner") ? a.remove("owner").getAsLong() : 0L);
            articles.put(str(a, "id"), a);
        }
        categories = s.getAsJsonArray("categories");
        banners = s.getAsJsonArray("banners");
        versions = s.getAsJsonArray("versions");
        pages = s.getAsJsonObject("pages");
    }

    // ---------------------------------------------------------------- helpers

    static long now() { return System.currentTimeMillis(); }

    static String fmt(long millis) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE).format(TIME); }

    static LocalDate dateOf(long millis) { return LocalDate.ofInstant(Instant.ofEpochMilli(millis), ZONE); }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }

    static long lng(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0L; }

    static ApiError err(String message) { return new ApiError(FAIL, message); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                : v instanceof Number ? new JsonPrimitive((Number) v)
                : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return o;
    }

    private String token(String prefix) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(Account a, String pwd) {
        a.salt = token("");
        a.pwHash = sha256(a.salt + pwd);
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw err("请输入正确的手机号");
    }

    private static void checkNewPassword(String pwd, String rpwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20) throw err("密码长度为6-20位");
        if (!pwd.equals(rpwd)) throw err("两次输入的密码不一致");
    }

    /** The logged-in account: the first presented token that is a live access token, else TOKEN_INVALID. */
    private Account me(Req r) {
        for (String t : r.tokens()) {
            Session s = byAccess.get(t);
            if (s != null && s.accessExp > now()) {
                Account a = accounts.get(s.account);
                if (a != null && !a.cancelled) return a;
            }
        }
        throw new ApiError(TOKEN_INVALID, "登录已过期，请重新登录");
    }

    private JsonObject issueTokens(Account a) {
        Session s = new Session();
        s.account = a.id;
        s.access = token("at-");
        s.refresh = token("rt-");
        s.accessExp = now() + ACCESS_TTL;
        s.refreshExp = now() + REFRESH_TTL;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return userInfo(s);
    }

    private static JsonObject userInfo(Session s) {
        return obj("access_token", s.access, "expires_in", ACCESS_TTL / 1000, "refresh_token", s.refresh,
            "scope", "app", "token_type", "bearer");
    }

    private void revokeAll(Account a) {
        byAccess.values().removeIf(s -> s.account == a.id);
        byRefresh.values().removeIf(s -> s.account == a.id);
    }

    private void issueCode(String phone, int smsType) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "#" + smsType, new Code(code, now() + CODE_TTL));
        lastCode.put(phone, code);
        lastCode.put(phone + "#" + smsType, code);
        // No SMS goes out: the code is only printed to this server's console and kept in codes and
        // lastCode, whereas the backend this imitates sends it to the phone as a text message.
        System.out.println("[stub-server] SMS code for " + phone + " (smsType " + smsType + "): " + code);
    }

    /** Checks and uses up a code sent to phone for one of the given purposes. */
    private void useCode(String phone, String code, int... smsTypes) {
        if (code == null || code.isBlank()) throw err("请输入验证码");
        boolean expired = false;
        for (int t : smsTypes) {
            String key = phone + "#" + t;
            Code c = codes.get(key);
            if (c == null || !c.code.equals(code.trim())) continue;
            codes.remove(key);
            if (c.exp < now()) { expired = true; continue; }
            return;
        }
        throw err(expired ? "验证码已过期，请重新获取" : "验证码错误");
    }

    private String newTicket(String kind, long account, long ref, long ttl) {
        String t = token(kind + "-");
        tickets.put(t, new Ticket(kind, account, ref, now() + ttl));
        return t;
    }

    /** A live ticket of this kind (and account, when account >= 0), else null. Removes it when take is set. */
    private Ticket ticket(String value, String kind, long account, boolean take) {
        Ticket t = value == null ? null : tickets.get(value);
        if (t == null || !t.kind.equals(kind) || account >= 0 && t.account != account) return null;
        if (t.exp < now()) { tickets.remove(value); return null; }
        if (take) tickets.remove(value);
        return t;
    }

    private static JsonObject page(List<JsonObject> rows, Req r) {
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, Math.min(100, r.i("limit", 10)));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        return obj("total", rows.size(), "list", list);
    }

    // ---------------------------------------------------------------- account: SMS, login, tokens

    Object smsCode(Req r) {
        String phone = r.tail.isEmpty() ? r.p("phone") : r.tail;
        checkPhone(phone);
        int type = r.i("smsType", 1);
        Account a = byPhone(phone);
        if (type == 5) {
            if (a != null) throw err("该手机号已被注册");
        } else if (type != 2) {
            if (a == null) throw err("该手机号未注册");
            if (a.cancelled) throw err("该账号已注销");
        }
        issueCode(phone, type);
        return null;
    }

    Object login(Req r) {
        String phone = r.any("phone"), pwd = r.p("pwd", "");
        Account a = phone == null ? null : byPhone(phone);
        if (a == null || !a.pwHash.equals(sha256(a.salt + pwd))) throw err("手机号或密码错误");
        if (a.cancelled) throw err("该账号已注销");
        return issueTokens(a);
    }

    /** With a code: SMS login. Without one (the register screen's form post): sends a register code. */
    Object loginSms(Req r) {
        String phone = r.any("phone"), code = r.any("code");
        checkPhone(phone);
        if (code == null) {
            issueCode(phone, 2);
            return obj("code", "");
        }
        Account a = byPhone(phone);
        if (a == null) throw err("该手机号未注册");
        if (a.cancelled) throw err("该账号已注销");
        useCode(phone, code, 1);
        return issueTokens(a);
    }

    Object refresh(Req r) {
        Session s = byRefresh.get(r.p("refreshToken", ""));
        Account a = s == null ? null : accounts.get(s.account);
        if (s == null || s.refreshExp < now() || a == null || a.cancelled) throw new ApiError(TOKEN_INVALID, "登录已过期，请重新登录");
        byAccess.remove(s.access);
        s.access = token("at-");
        s.accessExp = now() + ACCESS_TTL;
        byAccess.put(s.access, s);
        return userInfo(s); // the refresh token stays the same (the app keeps sending the first one)
    }

    /** Always succeeds, so a client with a dead token can still log out. */
    Object logout(Req r) {
        for (String t : r.tokens()) {
            Session s = byAccess.remove(t);
            if (s != null) byRefresh.remove(s.refresh);
        }
        return new JsonObject();
    }

    /** Logged out: checks a type-3 code and returns a reset token for reset-pwd. */
    Object resetWjPwdCode(Req r) {
        String phone = r.any("phone");
        checkPhone(phone);
        Account a = byPhone(phone);
        if (a == null || a.cancelled) throw err("该手机号未注册");
        useCode(phone, r.any("code"), 3);
        return newTicket("reset", a.id, 0, TICKET_TTL);
    }

    Object resetPwd(Req r) {
        Ticket t = ticket(r.any("code"), "reset", -1, false);
        if (t == null) throw err("验证已失效，请重新获取验证码");
        checkNewPassword(r.p("pwd"), r.p("rpwd"));
        tickets.remove(r.any("code"));
        Account a = accounts.get(t.account);
        setPassword(a, r.p("pwd"));
        revokeAll(a);
        return new JsonObject();
    }

    /** Logged in: checks a code sent to the user's own phone (type 3 or 4) and returns a qcode. */
    Object resetPwdCode(Req r) {
        Account me = me(r);
        String phone = r.p("phone", me.phone);
        if (!me.phone.equals(phone)) throw err("手机号与当前账号不一致");
        useCode(phone, r.any("code"), 3, 4);
        return newTicket("qcode", me.id, 0, TICKET_TTL);
    }

    Object updatePwd(Req r) {
        Account me = me(r);
        if (ticket(r.any("fcode"), "qcode", me.id, false) == null) throw err("验证已失效，请重新获取验证码");
        checkNewPassword(r.p("pwd"), r.p("rpwd"));
        tickets.remove(r.any("fcode"));
        setPassword(me, r.p("pwd"));
        revokeAll(me);
        return new JsonObject();
    }

    Object changePhone(Req r) {
        Account me = me(r);
        if (ticket(r.any("fcode"), "qcode", me.id, false) == null) throw err("验证已失效，请重新验证原手机号");
        String phone = r.any("phone");
        checkPhone(phone);
        if (phone.equals(me.phone)) throw err("新手机号不能与原手机号相同");
        if (byPhone(phone) != null) throw err("该手机号已被注册");
        useCode(phone, r.any("code"), 5);
        tickets.remove(r.any("fcode"));
        me.phone = phone;
        revokeAll(me);
        return new JsonObject();
    }

    Object cancelAccount(Req r) {
        Account me = me(r);
        me.cancelled = true;
        revokeAll(me);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- profile, card, signature, FDD

    Object profile(Req r) {
        Account a = me(r);
        return obj("id", a.id, "name", a.name, "avatar", a.avatar, "mobile", a.phone, "medicinerType", a.medicinerType,
            "authenticationStatus", a.verified ? 1 : 0, "autograph", a.signature, "sex", a.sex, "status", 1,
            "workInstName", a.hospitalName, "position", a.titleName, "password", "");
    }

    Object editProfile(Req r) {
        Account a = me(r);
        String avatar = r.any("avatar"), name = r.any("nickName", "name");
        if (name != null && name.length() > 20) throw err("名字不能超过20个字");
        if (avatar != null) a.avatar = avatar;
        if (name != null) a.name = name;
        return null;
    }

    Object bankCard(Req r) {
        Account a = me(r);
        JsonObject c = new JsonObject();
        for (String k : new String[]{"bankAddress", "bankName", "cardId", "fullName", "id", "idCardNo"}) {
            c.addProperty(k, a.card == null ? "" : str(a.card, k));
        }
        return c;
    }

    Object saveBankCard(Req r) {
        Account a = me(r);
        String cardId = r.any("cardId"), fullName = r.any("fullName"), bankName = r.any("bankName"), idCardNo = r.any("idCardNo");
        if (cardId == null || !cardId.replace(" ", "").matches("\\d{12,19}")) throw err("请输入正确的银行卡号");
        if (bankName == null) throw err("请输入开户银行");
        if (fullName == null) throw err("请输入持卡人姓名");
        if (idCardNo == null || !idCardNo.matches("\\d{17}[\\dXx]")) throw err("请输入正确的身份证号");
        String id = a.card == null ? String.valueOf(nextId++) : str(a.card, "id");
        a.card = obj("id", id, "cardId", cardId.replace(" ", ""), "bankName", bankName, "bankAddress",
            r.p("bankAddress", ""), "fullName", fullName, "idCardNo", idCardNo);
        return null;
    }

    Object signature(Req r) {
        Account a = me(r);
        return a.signature.isEmpty() ? null : a.signature;
    }

    Object saveSignature(Req r) {
        Account a = me(r);
        String url = r.any("autograph");
        if (url == null) throw err("请上传签名");
        a.signature = url;
        return null;
    }

    /** 200 with the URL of the mock verification page, or ALREADY_VERIFIED once the pharmacist is verified. */
    Object realNameAuth(Req r) {
        Account a = me(r);
        if (a.verified) throw new ApiError(ALREADY_VERIFIED, "您已完成实名认证");
        return base + "fdd/realname?ticket=" + newTicket("realname", a.id, 0, 30 * MINUTE);
    }

    Object certApply(Req r) {
        return String.valueOf(me(r).verified);
    }

    Object realNamePage(Req r) {
        Ticket t = ticket(r.p("ticket"), "realname", -1, false);
        if (t == null) return htmlPage(404, "链接已失效", "<p>请返回App重新发起实名认证。</p>");
        Account a = accounts.get(t.account);
        return htmlPage(200, "实名认证", "<p>姓名：" + Media.esc(a.name) + "</p><p>手机号：" + Media.esc(a.phone) + "</p>"
            + "<p><a id=\"confirm\" href=\"/fdd/realname/done?ticket=" + r.p("ticket") + "\">确认认证</a></p>");
    }

    Object realNameDone(Req r) {
        Ticket t = ticket(r.p("ticket"), "realname", -1, true);
        if (t == null) return htmlPage(404, "链接已失效", "<p>请返回App重新发起实名认证。</p>");
        accounts.get(t.account).verified = true;
        return htmlPage(200, "认证成功", "<p>请返回App点击“认证完成”。</p>");
    }

    // ---------------------------------------------------------------- prescriptions

    private static final String[] DETAIL_STRINGS = {"allergicHistory", "code", "diagnosis", "doctorAdvice", "doctorName",
        "doctorSignature", "familyhis", "fpFertility", "historyContent", "openTime", "patientName", "patientPhone",
        "patientSex", "reason", "pharSignature", "plfPharSignature"};
    private static final String[] DETAIL_BOOLS = {"isDiabetes", "isDislipidemia", "isDrink", "isFeritin", "isSmoking"};

    private JsonObject presRow(JsonObject p) {
        JsonObject herbal = p.has("herbalChild") ? p.getAsJsonObject("herbalChild") : new JsonObject();
        return obj("id", str(p, "id"), "code", str(p, "code"), "patientName", str(p, "patientName"),
            "doctorName", str(p, "doctorName"), "diagnosis", str(p, "diagnosis"), "openTime", str(p, "openTime"),
            "status", num(p, "status"), "type", String.valueOf(num(p, "presType")), "presType", num(p, "presType"),
            "frying", num(herbal, "frying"), "dosageForm", str(herbal, "dosageForm"), "dosageFormId", str(herbal, "dosageFormId"));
    }

    private JsonObject presDetail(JsonObject p) {
        JsonObject d = new JsonObject();
        for (String k : DETAIL_STRINGS) d.addProperty(k, str(p, k));
        for (String k : DETAIL_BOOLS) d.addProperty(k, p.has(k) && p.get(k).getAsBoolean());
        d.add("child", p.has("child") ? p.get("child").deepCopy() : new JsonArray());
        if (p.has("herbalChild")) d.add("herbalChild", p.get("herbalChild").deepCopy());
        Account reviewer = accounts.get(lng(p, "_reviewer"));
        d.addProperty("pharName", reviewer == null ? "" : reviewer.name);
        d.addProperty("pharType", reviewer == null ? 0 : reviewer.medicinerType);
        d.addProperty("imgUrl", base + "static/pres/" + lng(p, "id") + ".pdf?status=" + num(p, "status"));
        d.addProperty("patientAge", num(p, "patientAge"));
        d.addProperty("prId", lng(p, "id"));
        d.addProperty("presType", num(p, "presType"));
        d.addProperty("status", num(p, "status"));
        return d;
    }

    private JsonObject pres(String id) {
        try {
            JsonObject p = id == null ? null : prescriptions.get(Long.parseLong(id.trim()));
            if (p != null) return p;
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw err("处方不存在");
    }

    private List<JsonObject> reviewedBy(Account a, Predicate<JsonObject> also) {
        return prescriptions.values().stream()
            .filter(p -> lng(p, "_reviewer") == a.id && num(p, "status") != 1 && also.test(p))
            .sorted(Comparator.comparingLong((JsonObject p) -> lng(p, "_reviewedAt")).reversed())
            .collect(Collectors.toList());
    }

    /** status 1: the shared pending pool, newest first; 2/3: this pharmacist's passed/returned ones, latest review first. */
    Object presList(Req r) {
        Account me = me(r);
        int status = r.i("status", 1);
        List<JsonObject> rows = status == 1
            ? prescriptions.values().stream().filter(p -> num(p, "status") == 1)
                .sorted(Comparator.comparing((JsonObject p) -> str(p, "openTime")).reversed()).collect(Collectors.toList())
            : reviewedBy(me, p -> num(p, "status") == status);
        return page(rows.stream().map(this::presRow).collect(Collectors.toList()), r);
    }

    Object presCount(Req r) {
        Account me = me(r);
        LocalDate today = LocalDate.now(ZONE);
        int all = reviewedBy(me, p -> true).size();
        int todayCount = reviewedBy(me, p -> dateOf(lng(p, "_reviewedAt")).equals(today)).size();
        return obj("today", todayCount, "all", all);
    }

    Object presInfo(Req r) {
        me(r);
        return presDetail(pres(r.tail));
    }

    /** Pass (status 2) or return (status 3, reason required) a pending prescription. */
    Object presCheck(Req r) {
        Account me = me(r);
        JsonObject p = pres(r.p("id"));
        int status = r.i("status", 0);
        String reason = r.p("reason", "").trim();
        if (status != 2 && status != 3) throw err("审核状态不正确");
        if (num(p, "status") != 1) throw err("该处方已审核，请勿重复操作");
        if (status == 3 && reason.isEmpty()) throw err("请填写驳回原因");
        if (status == 2 && me.signature.isEmpty()) throw err("请先设置您的签名");
        p.addProperty("status", status);
        p.addProperty("reason", reason);
        p.addProperty("_reviewer", me.id);
        p.addProperty("_reviewedAt", now());
        p.addProperty("pharSignature", status == 2 ? me.signature : "");
        return status;
    }

    /** status 1: reviewed today; 2: all, limited to [startTime, endTime] (yyyy-M-d) when given. */
    Object reviewerDataList(Req r) {
        Account me = me(r);
        LocalDate today = LocalDate.now(ZONE);
        LocalDate from = parseDay(r.p("startTime")), to = parseDay(r.p("endTime"));
        boolean onlyToday = r.i("status", 2) == 1;
        List<JsonObject> rows = reviewedBy(me, p -> {
            LocalDate d = dateOf(lng(p, "_reviewedAt"));
            return (!onlyToday || d.equals(today)) && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        });
        return page(rows.stream().map(this::presRow).collect(Collectors.toList()), r);
    }

    private static LocalDate parseDay(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return LocalDate.parse(s.trim().split(" ")[0], DAY_IN);
        } catch (RuntimeException e) {
            throw err("日期格式不正确");
        }
    }

    /** URL of the mock e-sign page for a prescription this pharmacist passed. */
    Object extSign(Req r) {
        Account me = me(r);
        JsonObject p = pres(r.tail);
        if (num(p, "status") != 2 || lng(p, "_reviewer") != me.id) throw err("只能签署本人审核通过的处方");
        return base + "fdd/sign?ticket=" + newTicket("sign", me.id, lng(p, "id"), 30 * MINUTE);
    }

    Object signPage(Req r) {
        Ticket t = ticket(r.p("ticket"), "sign", -1, false);
        if (t == null) return htmlPage(404, "链接已失效", "<p>请返回App重新发起签署。</p>");
        JsonObject p = prescriptions.get(t.ref);
        return htmlPage(200, "处方签署", "<p>处方编号：" + Media.esc(str(p, "code")) + "</p><p>患者：" + Media.esc(str(p, "patientName"))
            + "</p><p><a id=\"confirm\" href=\"/fdd/sign/done?ticket=" + r.p("ticket") + "\">确认签署</a></p>");
    }

    Object signDone(Req r) {
        Ticket t = ticket(r.p("ticket"), "sign", -1, true);
        if (t == null) return htmlPage(404, "链接已失效", "<p>请返回App重新发起签署。</p>");
        JsonObject p = prescriptions.get(t.ref);
        Account a = accounts.get(t.account);
        p.addProperty("pharSignature", a.signature.isEmpty() ? base + "static/img/esign-" + a.id + ".png" : a.signature);
        p.addProperty("_signed", true);
        return htmlPage(200, "签署成功", "<p>请返回App。</p>");
    }

    Object presPdf(Req r) {
        String id = r.tail.replaceFirst("\\.pdf$", "");
        JsonObject p;
        try { p = pres(id); } catch (ApiError e) { return notFound(); }
        List<String> lines = new ArrayList<>(List.of("E-prescription " + str(p, "code"), "Opened: " + str(p, "openTime"),
            "Type: " + (num(p, "presType") == 1 ? "herbal" : "western"),
            "Status: " + new String[]{"", "pending", "passed", "returned"}[Math.max(0, Math.min(3, num(p, "status")))]));
        if (p.has("child")) for (JsonElement c : p.getAsJsonArray("child")) {
            lines.add("- " + str(c.getAsJsonObject(), "specs") + " x" + num(c.getAsJsonObject(), "total"));
        }
        return new Raw(200, "application/pdf", Media.pdf(lines));
    }

    // ---------------------------------------------------------------- messages

    private List<JsonObject> myMessages(Account a, Predicate<JsonObject> also) {
        return messages.stream().filter(m -> lng(m, "account") == a.id && also.test(m))
            .sorted(Comparator.comparing((JsonObject m) -> str(m, "createTime")).reversed()).collect(Collectors.toList());
    }

    private static JsonObject msgBean(JsonObject m) {
        return obj("id", str(m, "id"), "title", str(m, "title"), "content", str(m, "content"), "createTime", str(m, "createTime"),
            "status", num(m, "status"), "moduleType", num(m, "moduleType"), "parentId", str(m, "parentId"),
            "sendUserId", str(m, "sendUserId"), "sendUserImg", str(m, "sendUserImg"), "sendUserName", str(m, "sendUserName"));
    }

    Object messageCount(Req r) {
        Account me = me(r);
        return obj("sfCount", myMessages(me, m -> num(m, "type") == 2 && num(m, "status") != 1).size(),
            "xtCount", myMessages(me, m -> num(m, "type") == 1 && num(m, "status") != 1).size());
    }

    Object messageList(Req r) {
        Account me = me(r);
        int type = r.i("type", 0);
        return page(myMessages(me, m -> type == 0 || num(m, "type") == type).stream().map(Backend::msgBean)
            .collect(Collectors.toList()), r);
    }

    /** Returns the message and marks it read. */
    Object messageInfo(Req r) {
        Account me = me(r);
        JsonObject m = myMessages(me, x -> str(x, "id").equals(r.tail)).stream().findFirst().orElseThrow(() -> err("消息不存在"));
        m.addProperty("status", 1);
        return msgBean(m);
    }

    // ---------------------------------------------------------------- articles

    private JsonObject articleOut(JsonObject a) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        String cate = str(a, "cateId");
        o.addProperty("cateName", "");
        for (JsonElement c : categories) if (str(c.getAsJsonObject(), "id").equals(cate)) o.addProperty("cateName", str(c.getAsJsonObject(), "name"));
        return o;
    }

    private JsonObject ownArticle(Account me, String id) {
        JsonObject a = articles.get(id == null ? "" : id.trim());
        if (a == null) throw err("文章不存在");
        if (lng(a, "_owner") != me.id) throw err("无权操作该文章");
        return a;
    }

    private static final Comparator<JsonObject> BY_UPDATE = Comparator.comparing((JsonObject a) -> str(a, "updateTime")).reversed();

    Object recommended(Req r) {
        me(r);
        JsonArray out = new JsonArray();
        articles.values().stream().filter(a -> num(a, "isDraft") == 0 && num(a, "isReview") == 1).sorted(BY_UPDATE)
            .forEach(a -> out.add(obj("id", str(a, "id"), "name", str(a, "name"), "imgUrl", str(a, "imgUrl"),
                "seeCount", num(a, "seeCount"), "collectCount", num(a, "collectCount"))));
        return out;
    }

    Object categories(Req r) {
        me(r);
        return categories.deepCopy();
    }

    /** The user's drafts (isDraft=1) or submitted articles (isDraft=0), optionally by isReview (0 pending, 1 approved, 2 failed). */
    Object myArticles(Req r) {
        Account me = me(r);
        int draft = r.i("isDraft", 0), review = r.i("isReview", -1);
        return page(articles.values().stream()
            .filter(a -> lng(a, "_owner") == me.id && num(a, "isDraft") == draft && (draft == 1 || review < 0 || num(a, "isReview") == review))
            .sorted(BY_UPDATE).map(this::articleOut).collect(Collectors.toList()), r);
    }

    /** Applies the request's fields (either naming of each) and checks them; a submitted (non-draft) article goes back to review. */
    private void applyArticle(JsonObject a, Req r) {
        String[][] fields = {{"cateId", "cateId", "articleCate"}, {"name", "name", "title"}, {"content", "content", "description"},
            {"imgUrl", "imgUrl", "linkUrl"}, {"topUrl", "topUrl"}};
        for (String[] f : fields) {
            String v = r.p(f[1]);
            if (v == null && f.length > 2) v = r.p(f[2]);
            if (v != null) a.addProperty(f[0], v);
        }
        if (r.p("type") != null) a.addProperty("type", r.i("type", 1));
        a.addProperty("isDraft", r.i("isDraft", num(a, "isDraft")) == 1 ? 1 : 0);
        if (str(a, "cateId").isEmpty()) throw err("请选择文章分类");
        if (num(a, "isDraft") == 0) {
            if (str(a, "name").isEmpty()) throw err("请输入文章标题");
            if (str(a, "imgUrl").isEmpty()) throw err("请上传封面");
            if (str(a, "topUrl").isEmpty()) throw err("请上传图片或视频");
            if (str(a, "content").isEmpty()) throw err("请输入文章内容");
            a.addProperty("isReview", 0);
        }
        a.addProperty("updateTime", fmt(now()));
    }

    Object addArticle(Req r) {
        Account me = me(r);
        JsonObject a = obj("id", String.valueOf(nextId++), "cateId", "", "name", "", "imgUrl", "", "topUrl", "", "content", "",
            "type", 1, "isDraft", 0, "isReview", 0, "seeCount", 0, "collectCount", 0, "createTime", fmt(now()), "updateTime", "");
        a.addProperty("_owner", me.id);
        applyArticle(a, r);
        articles.put(str(a, "id"), a);
        return articleOut(a);
    }

    Object editArticle(Req r) {
        Account me = me(r);
        JsonObject a = ownArticle(me, r.any("id", "articleId"));
        JsonObject edited = a.deepCopy();
        applyArticle(edited, r);
        articles.put(str(a, "id"), edited);
        return articleOut(edited);
    }

    Object articleInfo(Req r) {
        Account me = me(r);
        JsonObject a = articles.get(r.tail);
        if (a == null || lng(a, "_owner") != me.id && !(num(a, "isDraft") == 0 && num(a, "isReview") == 1)) throw err("文章不存在");
        return articleOut(a);
    }

    Object deleteArticle(Req r) {
        Account me = me(r);
        articles.remove(str(ownArticle(me, r.tail), "id"));
        return new JsonObject();
    }

    Object addCount(Req r) {
        JsonObject a = articles.get(r.tail);
        if (a != null) a.addProperty("seeCount", num(a, "seeCount") + 1);
        return null;
    }

    Object articlePage(Req r) {
        JsonObject a = articles.get(r.p("artId", r.p("id", "")));
        if (a == null) return htmlPage(404, "文章不存在", "");
        StringBuilder body = new StringBuilder("<p>" + Media.esc(str(a, "content")) + "</p>");
        for (String url : str(a, "topUrl").split(",")) {
            if (url.isBlank()) continue;
            body.append(num(a, "type") == 2 ? "<video controls src=\"" : "<img style=\"max-width:100%\" src=\"").append(Media.esc(url))
                .append(num(a, "type") == 2 ? "\"></video>" : "\">");
        }
        return htmlPage(200, str(a, "name"), body.toString());
    }

    // ---------------------------------------------------------------- CMS, version, banners, card

    /** Info pages by type: 13, 21 user agreement, 22 account-cancelling agreement, 27 about us. */
    Object newsInfo(Req r) {
        String type = r.p("type", "");
        if (!pages.has(type)) throw err("内容不存在");
        JsonObject p = pages.getAsJsonObject(type);
        return obj("id", str(p, "id"), "title", str(p, "title"), "subTitle", str(p, "subTitle"), "content", str(p, "content"));
    }

    /** The newest record for /{platform}/{env}, or null. */
    Object latestVersion(Req r) {
        String[] parts = r.tail.split("/");
        String platform = parts[0], env = parts.length > 1 ? parts[1] : "";
        JsonObject best = null;
        for (JsonElement e : versions) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "platform").equals(platform) && str(v, "env").equals(env)
                && (best == null || str(v, "versionDate").compareTo(str(best, "versionDate")) > 0)) best = v;
        }
        return best == null ? null : best.deepCopy();
    }

    Object banners(Req r) {
        String type = r.p("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : banners) {
            JsonObject b = e.getAsJsonObject();
            if (type != null && !type.equals(str(b, "type"))) continue;
            out.add(obj("id", str(b, "id"), "name", str(b, "name"), "imgUrl", str(b, "imgUrl"), "sort", num(b, "sort"),
                "jumpType", num(b, "jumpType"), "jumpId", str(b, "jumpId")));
        }
        return out;
    }

    Object businessCard(Req r) {
        Account a = me(r);
        return obj("id", String.valueOf(a.id), "name", a.name, "avatar", a.avatar, "hospitalName", a.hospitalName,
            "titleName", a.titleName, "qrcode", base + "shopstore/phar/userGift/invite/qrcode?type=1");
    }

    Object qrcode(Req r) {
        return new Raw(200, "image/png", Media.png("qr-" + r.p("type", "1") + "-" + r.path));
    }

    // ---------------------------------------------------------------- uploads and files

    private JsonObject store(Upload u, String dir) {
        String ext = "";
        int dot = u.filename == null ? -1 : u.filename.lastIndexOf('.');
        if (dot >= 0) ext = u.filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String type = u.type != null && !u.type.isBlank() ? u.type : contentType(ext);
        String path = "files/" + dir.replaceAll("[^A-Za-z0-9_-]", "") + "/" + (nextId++) + ext;
        files.put(path, new Raw(200, type, u.bytes));
        String url = base + path;
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte x : MessageDigest.getInstance("MD5").digest(u.bytes)) md5.append(String.format("%02x", x));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return obj("key", url, "md5", md5.toString(), "url", url);
    }

    private static String contentType(String ext) {
        switch (ext.toLowerCase()) {
            case ".png": return "image/png";
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".mp4": return "video/mp4";
            case ".pdf": return "application/pdf";
            default: return "application/octet-stream";
        }
    }

    private List<Upload> uploads(Req r) {
        me(r);
        if (r.files.isEmpty()) throw err("请选择要上传的文件");
        return r.files;
    }

    /** One file (any part name) -> {key, md5, url}; key == url. */
    Object upload(Req r) {
        return new Ok(store(uploads(r).get(0), r.p("dir", "other")), "上传成功");
    }

    /** Every file part, in order -> [{key, md5, url}]. */
    Object uploadBatch(Req r) {
        JsonArray out = new JsonArray();
        for (Upload u : uploads(r)) out.add(store(u, r.p("dir", "other")));
        return new Ok(out, "上传成功");
    }

    /** Every file part, in order -> ["key", ...]. */
    Object uploadBatchKeys(Req r) {
        JsonArray out = new JsonArray();
        for (Upload u : uploads(r)) out.add(store(u, r.p("dir", "other")).get("key"));
        return new Ok(out, "上传成功");
    }

    Object file(Req r) {
        Raw f = files.get("files/" + r.tail);
        return f == null ? notFound() : f;
    }

    Object image(Req r) {
        return r.tail.endsWith(".png") ? new Raw(200, "image/png", Media.png(r.tail)) : notFound();
    }

    Object apk(Req r) {
        return r.tail.endsWith(".apk") ? new Raw(200, "application/vnd.android.package-archive", Media.apk(r.tail)) : notFound();
    }

    private static Raw notFound() { return new Raw(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8)); }

    private static Raw htmlPage(int status, String title, String body) {
        return new Raw(status, "text/html;charset=UTF-8", Media.html(title, body));
    }
}
