// Stand-in for the app's backend (the xmtour/ HTTP API that APPRestClient posts to): keeps
// accounts, orders, goods, reviews, income, cash-outs and uploads in memory, seeded from
// seed.json, and answers {return_code, return_info, return_data} as the app's beans read them.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class XmtourServer {

    interface Route { Object run(Req r); }

    /** A refusal: answered with its code and message, no return_data. */
    static class Refuse extends RuntimeException {
        final String code;
        Refuse(String code, String msg) { super(msg); this.code = code; }
    }

    /** One request: its parameters, the logged-in account (null on open paths), the uploaded file. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject acc;
        byte[] file;
        String fileName;
        String cookie;
        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String acc() { return s(acc, "acc"); }
    }

    static final Gson GSON = new Gson();
    private static final SecureRandom RND = new SecureRandom();

    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> sessions = new HashMap<>();   // token -> acc
    private final Map<String, String> live = new HashMap<>();       // acc -> its live token
    private final Map<String, String> codes = new HashMap<>();      // phone -> last SMS code
    private final Map<String, byte[]> images = new HashMap<>();
    private int uploads;

    private XmtourServer(int port, String seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/xmtour/";
        db = new JsonParser().parse(seed.replace("${base}", base)).getAsJsonObject();
        prepare();
        routes();
        new OrderRoutes(this);
        new GoodsRoutes(this);
        new InfoRoutes(this);
        http.createContext("/xmtour/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "xmtour-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    // ---------------------------------------------------------------- public API for tests

    public static XmtourServer start(int port) {
        try (InputStream in = XmtourServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            return new XmtourServer(port, new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        XmtourServer s = args.length > 1
                ? new XmtourServer(port, new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8))
                : start(port);
        System.out.println("xmtour stand-in at " + s.baseUrl());
        synchronized (s) { try { s.wait(); } catch (InterruptedException ignored) { } }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** The last SMS code "sent" to this phone, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** Forgets every session: the next request with an old cookie gets return_code -1. */
    public synchronized void dropSessions() { sessions.clear(); live.clear(); }

    /** The account (live state object) by acc or phone, or null. */
    public synchronized JsonObject account(String acc) {
        for (JsonObject a : list("accounts")) {
            if (acc.equals(s(a, "acc")) || acc.equals(s(a, "phone"))) return a;
        }
        return null;
    }

    /** The order (live state object) by order_code, or null. */
    public synchronized JsonObject order(String code) { return find("orders", "order_code", code); }

    /** The whole state: accounts, orders, goods, comments, incomes, cashouts ... (live objects). */
    public JsonObject db() { return db; }

    // ---------------------------------------------------------------- state helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    JsonArray arr(String name) { return db.getAsJsonArray(name); }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (value.equals(s(o, key))) return o;
        return null;
    }

    String base() { return base; }

    static Refuse no(String msg) { return new Refuse("0", msg); }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    static double num(String v, String msg) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { throw no(msg); }
    }

    static String money(double v) { return String.format("%.2f", v); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return now().substring(0, 10); }

    /** Rows of one page (page counted from 1, limit rows per page). */
    static <T> List<T> page(List<T> all, Req r, int defLimit) {
        int limit = limit(r, defLimit);
        int page = Math.max(1, r.p("page").isEmpty() ? 1 : (int) num(r.p("page"), "参数错误"));
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** The list's page block: its row count and the number of pages of limit rows. */
    static JsonObject pageInfo(int rows, Req r, int defLimit) {
        int limit = limit(r, defLimit);
        JsonObject page = new JsonObject();
        page.addProperty("row_cnt", rows);
        page.addProperty("page_cnt", (rows + limit - 1) / limit);
        return page;
    }

    static int limit(Req r, int defLimit) {
        return Math.max(1, r.p("limit").isEmpty() ? defLimit : (int) num(r.p("limit"), "参数错误"));
    }

    static JsonArray json(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** An uploaded picture's relative "img/..." path made absolute, so it shows where the app loads it as is. */
    String abs(String v) { return v.startsWith("img/") ? base + v : v; }

    static String md5(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void on(String path, boolean noSession, Route r) {
        routes.put(path, r);
        if (noSession) open.add(path);
    }

    boolean checkCode(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    /** Fills defaults, ids and first timeline entries, and draws a placeholder for every seeded picture. */
    private void prepare() {
        JsonObject defA = db.getAsJsonObject("account_defaults");
        for (JsonObject a : list("accounts")) {
            for (Map.Entry<String, JsonElement> e : defA.entrySet()) {
                if (!a.has(e.getKey())) a.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        JsonObject defO = db.getAsJsonObject("order_defaults");
        int id = 1;
        for (JsonObject o : list("orders")) {
            for (Map.Entry<String, JsonElement> e : defO.entrySet()) {
                if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
            }
            o.addProperty("order_id", id++);
            if (!o.has("log")) {
                JsonArray log = new JsonArray();
                JsonObject l = new JsonObject();
                l.addProperty("state_name", "已下单");
                l.addProperty("state_time", s(o, "create_time"));
                l.addProperty("desc", "买家已付款 ¥" + s(o, "pay_money"));
                log.add(l);
                o.add("log", log);
            }
        }
        Set<String> names = new HashSet<>();
        Matcher m = Pattern.compile(Pattern.quote(base) + "img/([\\w.]+)").matcher(db.toString());
        while (m.find()) names.add(m.group(1));
        for (JsonObject c : list("comments")) names.addAll(Arrays.asList(s(c, "pic").split(",")));
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("menus").entrySet()) {
            for (JsonElement x : e.getValue().getAsJsonArray()) names.add("menu" + s(x.getAsJsonObject(), "no") + ".png");
        }
        names.add("chart.png");
        names.remove("");
        for (String n : names) images.put(n, png(n));
    }

    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- core routes

    private void routes() {
        on("phone_shop_login/doLogin", true, r -> {
            if (r.p("acc").isEmpty() || r.p("pwd").isEmpty()) throw no("账号或密码不能为空");
            JsonObject a = account(r.p("acc"));
            if (a != null && "0".equals(s(a, "status"))) throw no("账号审核中，请耐心等待审核结果");
            if (a == null || !r.p("pwd").equalsIgnoreCase(s(a, "pwd"))) throw no("账号或密码错误");
            byte[] t = new byte[16];
            RND.nextBytes(t);
            String token = new java.math.BigInteger(1, t).toString(16);
            sessions.put(token, s(a, "acc"));
            live.put(s(a, "acc"), token);
            r.cookie = "XMSESSION=" + token + "; Path=/";
            return userData(a);
        });
        on("phone_shop_index/getDistributorVersion", true, r -> db.get("version"));
        on("phone_shop_login/uploadImg", true, r -> {
            if (r.file == null || r.file.length == 0) throw no("请选择图片");
            String ext = r.fileName != null && r.fileName.contains(".")
                    ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".png";
            String name = "up" + (++uploads) + "_" + Long.toHexString(RND.nextLong() & 0xffffffL) + ext;
            images.put(name, r.file);
            JsonObject o = new JsonObject();
            o.addProperty("pic_url", "img/" + name);
            return o;
        });
        on("phone_shop_login/sendVerfCode", true, r -> {
            if (!r.p("phone").matches("\\d{11}")) throw no("请输入正确的手机号");
            String code = String.format("%06d", RND.nextInt(1000000));
            codes.put(r.p("phone"), code);
            System.out.println("[SMS] " + r.p("phone") + " 验证码 " + code);
            return null;
        });
        on("phone_shop_login/pwdChange", true, r -> {
            JsonObject a = account(r.p("phone"));
            if (a == null || !r.p("phone").equals(s(a, "phone"))) throw no("该手机号未注册");
            if (!checkCode(r.p("phone"), r.p("code"))) throw no("验证码错误");
            if (r.p("pwd").length() < 6) throw no("密码长度不能少于6位");
            a.addProperty("pwd", md5(r.p("pwd")));
            return null;
        });
        on("phone_shop_login/registShop", true, r -> {
            for (String k : new String[]{"shop_name", "legal_name", "contact_name", "phone", "license_url"}) {
                if (r.p(k).isEmpty()) throw no("请将信息填写完整");
            }
            JsonObject a = apply(r.p("phone"), "1");
            a.addProperty("shop_name", r.p("shop_name"));
            a.addProperty("name", r.p("shop_name"));
            a.addProperty("legal_name", r.p("legal_name"));
            a.addProperty("person_name", r.p("contact_name"));
            a.addProperty("license_url", abs(r.p("license_url")));
            return null;
        });
        on("phone_shop_login/regist_distributor", true, r -> {
            if (!Arrays.asList("1", "2", "4", "99").contains(r.p("type"))) throw no("请选择分销商类型");
            String rec = r.p("recommend_code");
            if (!rec.isEmpty() && find("accounts", "cret_code", rec) == null) throw no("推荐码不存在");
            JsonObject a = apply(r.p("phone"), "2");
            a.addProperty("distributor_type", r.p("type"));
            a.addProperty("type", r.p("type"));
            a.addProperty("recommend_code", rec);
            return null;
        });
        on("phone_shop_index/index", false, r -> index(r.acc));
    }

    /** Records an application under review for a new phone. */
    private JsonObject apply(String phone, String kind) {
        if (!phone.matches("\\d{11}")) throw no("请输入正确的手机号");
        if (account(phone) != null) throw no("该手机号已注册");
        JsonObject a = db.getAsJsonObject("account_defaults").deepCopy();
        a.addProperty("acc", phone);
        a.addProperty("phone", phone);
        a.addProperty("kind", kind);
        a.addProperty("status", "0");
        a.addProperty("apply_time", now());
        arr("accounts").add(a);
        return a;
    }

    static final String[] USER_KEYS = {"acc", "kind", "phone", "shop_id", "shop_name", "shop_addr", "shop_type",
            "cret_code", "distributor_type", "distributor_url", "flag", "type"};

    JsonObject userData(JsonObject a) {
        JsonObject u = new JsonObject();
        for (String k : USER_KEYS) u.addProperty(k, s(a, k));
        return u;
    }

    /** Orders of an account: the shop's own, or those a distributor sold. */
    List<JsonObject> ordersOf(JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        String key = "2".equals(s(a, "kind")) ? "distributor" : "owner";
        for (JsonObject o : list("orders")) if (s(a, "acc").equals(s(o, key))) l.add(o);
        l.sort((x, y) -> s(y, "create_time").compareTo(s(x, "create_time")));
        return l;
    }

    int count(JsonObject a, String status) {
        int n = 0;
        for (JsonObject o : ordersOf(a)) if (status.equals(s(o, "status"))) n++;
        return n;
    }

    double income(JsonObject a, String day) {
        double sum = 0;
        for (JsonObject i : list("incomes")) {
            if (s(a, "acc").equals(s(i, "acc")) && s(i, "time").startsWith(day)) sum += num(s(i, "income"), "");
        }
        return sum;
    }

    private JsonObject index(JsonObject a) {
        JsonObject stat = new JsonObject();
        int accept = count(a, "wait_accept"), off = count(a, "wait_off");
        stat.addProperty("wait_off_num", String.valueOf(off));
        stat.addProperty("wait_accept_num", String.valueOf(accept));
        stat.addProperty("today_income", money(income(a, today())));
        stat.addProperty("sum_income", money(income(a, "")));
        int unreplied = 0;
        for (JsonObject c : list("comments")) {
            if (s(a, "acc").equals(s(c, "owner")) && !"1".equals(s(c, "is_replay"))) unreplied++;
        }
        JsonArray menu = new JsonArray();
        for (JsonElement e : db.getAsJsonObject("menus").getAsJsonArray(s(a, "kind"))) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String no = s(m, "no");
            int n = no.equals("11") ? accept : no.equals("12") || no.equals("22") ? off : no.equals("15") ? unreplied : 0;
            m.addProperty("num", String.valueOf(n));
            m.addProperty("icon", base + "img/menu" + no + ".png");
            menu.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("stat", stat);
        d.add("menu_list", menu);
        return d;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/xmtour/".length());
            if (path.startsWith("img/")) {
                serveImage(ex, path);
                return;
            }
            if (path.endsWith(".do")) path = path.substring(0, path.length() - 3);
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) multipart(body, ct, r);
            else form(new String(body, StandardCharsets.UTF_8), r.p);
            JsonObject out = new JsonObject();
            int status = 200;
            synchronized (this) {
                Route route = routes.get(path);
                String code = "1", info = "成功";
                Object data = null;
                if (route == null) {
                    status = 404;
                    code = "0";
                    info = "接口不存在";
                } else {
                    if (!open.contains(path)) {
                        String token = cookie(ex);
                        String acc = token == null ? null : sessions.get(token);
                        if (acc == null) {
                            code = "-1";
                            info = "登录超时,请重新登录";
                        } else if (!token.equals(live.get(acc))) {
                            code = "-2";
                            info = "账号已在其他设备登录";
                        } else {
                            r.acc = account(acc);
                        }
                    }
                    if (code.equals("1")) {
                        try {
                            data = route.run(r);
                        } catch (Refuse e) {
                            code = e.code;
                            info = e.getMessage();
                        }
                    }
                }
                out.addProperty("return_code", code);
                out.addProperty("return_info", info);
                if (code.equals("1")) out.add("return_data", data == null ? new JsonObject() : GSON.toJsonTree(data));
            }
            if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", r.cookie);
            send(ex, status, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    ("{\"return_code\":\"0\",\"return_info\":\"服务器错误\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveImage(HttpExchange ex, String path) throws IOException {
        String name = path;
        while (name.startsWith("img/")) name = name.substring(4);
        byte[] b;
        synchronized (this) { b = images.get(name); }
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "image/png", b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static String cookie(HttpExchange ex) {
        List<String> hs = ex.getRequestHeaders().get("Cookie");
        if (hs == null) return null;
        for (String h : hs) {
            for (String c : h.split(";")) {
                c = c.trim();
                if (c.startsWith("XMSESSION=")) return c.substring(10);
            }
        }
        return null;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String ct, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] bnd = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, bnd, 0);
        while (pos >= 0) {
            int start = pos + bnd.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int hEnd = indexOf(body, sep, start);
            int next = indexOf(body, bnd, hEnd + 4);
            if (hEnd < 0 || next < 0) break;
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                if (headers.contains("name=\"file\"") || r.file == null) {
                    r.file = content;
                    r.fileName = file.group(1);
                }
            } else if (name.find()) {
                r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
