package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the property backend server the app talks to (BuildConfig API_URL, COMMON_URL,
 * UPLOAD_URL, HTML_URL under one host): every endpoint the repos and the file upload call, with the
 * state in memory, loaded from seed.json. Replies are {"stateCode":"200","message":..,"data":..};
 * a refused request gets another stateCode and a message. API_URL and UPLOAD_URL calls need the
 * header Login-Token of a live token (HTTP 401 otherwise, HTTP 403 once the account has logged in
 * again elsewhere). The SMS code and the image captcha stand in for the phone and the eyes:
 * lastSmsCode(phone) and lastCaptcha() read them.
 */
public class BackendServer {
    static final String API = "/api/v1/app/estate/";
    static final String COMMON = "/api/v1/common/";
    static final String UPLOAD = "/api/zuul/v1/common/";
    static final String HTML = "/propMgt/detailH5.html";
    static final String FILES = "/files/";
    static final String DOWNLOAD = "/download/";

    /** The app encodes passwords as Base64 over this alphabet, without padding. */
    private static final String ALPHABET = "KAMNWXZYSTUVOPQRabcdefgwxyzlmnopqrstuvhijk9876543210/+LBCD*FGIHJ";
    private static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final long SMS_CODE_LIFETIME = 5 * 60 * 1000L;
    /** Work order type -> the staff order type id the dispatch list is asked with. */
    private static final int COMPLAINT_STAFF_TYPE = 34;
    private static final int REPAIR_STAFF_TYPE = 35;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    private final ExecutorService executor;

    private final Seed data;
    /** token -> staff id, for every token ever handed out. */
    private final Map<String, String> tokens = new HashMap<>();
    /** staff id -> the one live token of that account. */
    private final Map<String, String> liveTokens = new HashMap<>();
    /** SMS key -> {phone, code, expiry}. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    /** captcha session -> code. */
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    /** file key -> {content type, bytes}. */
    private final Map<String, Object[]> files = new HashMap<>();
    private byte[] apk;
    private int nextId = 1001;
    /** Set by main: SMS codes and captchas are printed, as the phone and the screen would show them. */
    private volatile boolean printCodes;

    private BackendServer(HttpServer server) {
        this.server = server;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (String key : seedImageKeys()) {
            files.put(key, new Object[]{"image/png", placeholderPng(key)});
        }
        apk = buildApk();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes any free port.
     */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer backend = new BackendServer(httpServer);
            httpServer.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The value for the system property property.server, e.g. "http://127.0.0.1:8765".
     */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The last SMS code sent to this phone (what the phone would show), or null.
     */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /**
     * The code drawn into the last image captcha, or null.
     */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        backend.printCodes = true;
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    /** A refused request: the HTTP status and the stateCode/message of the reply. */
    private static class Halt extends RuntimeException {
        final int http;
        final String code;

        Halt(int http, String code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    /** A reply that is not JSON (a file, a page). */
    private static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static Halt fail(String message) {
        return new Halt(200, "500", message);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            Object reply;
            synchronized (this) {
                reply = route(ex, path, query, body);
            }
            if (reply instanceof Raw) {
                send(ex, 200, ((Raw) reply).type, ((Raw) reply).bytes);
            } else {
                sendJson(ex, 200, "200", "成功", (JsonElement) reply);
            }
        } catch (Halt h) {
            sendJson(ex, h.http, h.code, h.getMessage(), null);
        } catch (RuntimeException e) {
            sendJson(ex, 500, "500", "服务器内部错误：" + e, null);
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, int http, String code, String message, JsonElement payload) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("stateCode", code);
        resp.addProperty("message", message);
        if (payload != null) {
            resp.add("data", payload);
        }
        send(ex, http, "application/json;charset=utf-8", gson.toJson(resp).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int http, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private Object route(HttpExchange ex, String path, Map<String, String> query, byte[] body) {
        if (path.startsWith(API)) {
            return api(ex, path.substring(API.length()), query, body);
        }
        if (path.startsWith(COMMON)) {
            return common(ex, path.substring(COMMON.length()), query, body);
        }
        if (path.equals(UPLOAD + "upload")) {
            return upload(auth(ex), ex.getRequestHeaders().getFirst("Content-Type"), body);
        }
        if (path.equals(HTML)) {
            return detailPage(query);
        }
        if (path.startsWith(FILES) && files.containsKey(path.substring(FILES.length()))) {
            Object[] file = files.get(path.substring(FILES.length()));
            return new Raw((String) file[0], (byte[]) file[1]);
        }
        if (path.equals(DOWNLOAD + data.version.apk)) {
            return new Raw("application/vnd.android.package-archive", apk);
        }
        throw new Halt(404, "404", "接口不存在：" + path);
    }

    /**
     * The staff member owning the request's Login-Token: 401 without a known token, 403 when the
     * account has logged in again since.
     */
    private Seed.Staff auth(HttpExchange ex) {
        return staffOfToken(ex.getRequestHeaders().getFirst("Login-Token"));
    }

    private Seed.Staff staffOfToken(String token) {
        String staffId = token == null ? null : tokens.get(token);
        if (staffId == null) {
            throw new Halt(401, "401", "登录已失效，请重新登录");
        }
        if (!token.equals(liveTokens.get(staffId))) {
            throw new Halt(403, "403", "您的账号已在其他设备登录");
        }
        return staff(staffId);
    }

    private JsonObject json(byte[] body) {
        if (body.length == 0) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!element.isJsonObject()) {
            throw fail("请求格式错误");
        }
        return element.getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw fail("参数格式错误：" + value);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- times ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time " + time, e);
        }
    }

    private static String format(String time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis(time)));
    }

    // ---- lookups ----

    private Seed.Staff staff(String id) {
        for (Seed.Staff s : data.staff) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    private Seed.Staff staffByPhone(String phone) {
        for (Seed.Staff s : data.staff) {
            if (s.phone.equals(phone)) {
                return s;
            }
        }
        return null;
    }

    private Seed.Project project(String id) {
        for (Seed.Project p : data.projects) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The project, when the staff member manages it; refused otherwise. */
    private Seed.Project myProject(Seed.Staff me, String projectId) {
        if (projectId == null || !me.projects.contains(projectId)) {
            throw fail("无权访问该小区");
        }
        return project(projectId);
    }

    private String fileUrl(String key) {
        return key == null ? null : url() + FILES + key;
    }

    private JsonArray fileUrls(List<String> keys) {
        JsonArray urls = new JsonArray();
        for (String key : keys) {
            urls.add(fileUrl(key));
        }
        return urls;
    }

    private static JsonObject page(List<JsonObject> rows, int page, int num) {
        page = Math.max(page, 1);
        num = Math.max(num, 1);
        JsonArray datas = new JsonArray();
        long from = (long) (page - 1) * num;
        for (long i = from; i < Math.min(from + num, rows.size()); i++) {
            datas.add(rows.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.add("datas", datas);
        result.addProperty("page", page);
        result.addProperty("num", num);
        result.addProperty("count", rows.size());
        return result;
    }

    // ---- COMMON_URL: captcha, logins, password change ----

    private Object common(HttpExchange ex, String path, Map<String, String> query, byte[] body) {
        switch (path) {
            case "validCode":
                return captcha();
            case "smsCodeLogin/ESTATE_APP":
                return smsLogin(json(body));
            case "login/ESTATE_APP":
                return passwordLogin(query.get("valid-code"), query.get("session"), json(body));
            case "modifypwd/ESTATE_APP":
                return changePassword(auth(ex), json(body));
            default:
                throw new Halt(404, "404", "接口不存在：" + COMMON + path);
        }
    }

    private JsonObject captcha() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        captchas.put(session, code.toString());
        lastCaptcha = code.toString();
        if (printCodes) {
            System.out.println("captcha " + session + ": " + code);
        }
        JsonObject result = new JsonObject();
        result.addProperty("validCodeImage", Base64.getEncoder().encodeToString(captchaPng(code.toString())));
        result.addProperty("session", session);
        return result;
    }

    private byte[] captchaPng(String code) {
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F5FA));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)).brighter());
            g.setStroke(new BasicStroke(1.5f));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(0x80), random.nextInt(0x80), random.nextInt(0x80)));
            double angle = (random.nextDouble() - 0.5) * 0.5;
            int x = 10 + i * 26;
            g.rotate(angle, x + 10, 22);
            g.drawString(String.valueOf(code.charAt(i)), x, 33);
            g.rotate(-angle, x + 10, 22);
        }
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes a password the app encoded with its Base64 alphabet; null when it is not such text. */
    static String decodePassword(String encoded) {
        if (encoded == null || encoded.length() % 4 == 1) {
            return null;
        }
        StringBuilder standard = new StringBuilder();
        for (char c : encoded.toCharArray()) {
            int index = ALPHABET.indexOf(c);
            if (index < 0) {
                return null;
            }
            standard.append(STANDARD.charAt(index));
        }
        while (standard.length() % 4 != 0) {
            standard.append('=');
        }
        return new String(Base64.getDecoder().decode(standard.toString()), StandardCharsets.UTF_8);
    }

    /** A new token for the account; its older token now gets 403. */
    private JsonObject login(Seed.Staff s) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s.id);
        liveTokens.put(s.id, token);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("admin", s.admin);
        result.addProperty("mustModifyPwd", false);
        return result;
    }

    private JsonObject smsLogin(JsonObject body) {
        String phone = str(body, "phone");
        String code = str(body, "code");
        String key = str(body, "key");
        if (empty(phone) || empty(code)) {
            throw fail("请输入手机号和验证码");
        }
        String[] sent = key == null ? null : smsCodes.get(key);
        if (sent == null || !sent[0].equals(phone)) {
            throw fail("请先获取验证码");
        }
        if (System.currentTimeMillis() > Long.parseLong(sent[2])) {
            smsCodes.remove(key);
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent[1].equals(code.trim())) {
            throw fail("验证码错误");
        }
        smsCodes.remove(key);
        Seed.Staff s = staffByPhone(phone);
        if (s == null) {
            throw fail("该手机号未注册");
        }
        return login(s);
    }

    private JsonObject passwordLogin(String validCode, String session, JsonObject body) {
        String expected = session == null ? null : captchas.remove(session);
        if (expected == null || validCode == null || !expected.equalsIgnoreCase(validCode.trim())) {
            throw fail("图形验证码错误");
        }
        Seed.Staff s = staffByPhone(str(body, "userId"));
        String password = decodePassword(str(body, "password"));
        if (s == null || password == null || !password.equals(s.password)) {
            throw fail("账号或密码错误");
        }
        return login(s);
    }

    private JsonElement changePassword(Seed.Staff me, JsonObject body) {
        String old = decodePassword(str(body, "oldpwd"));
        String password = decodePassword(str(body, "password"));
        if (old == null || !old.equals(me.password)) {
            throw fail("旧密码错误");
        }
        if (empty(password)) {
            throw fail("请输入新密码");
        }
        me.password = password;
        return null;
    }

    // ---- API_URL ----

    private Object api(HttpExchange ex, String path, Map<String, String> query, byte[] body) {
        if (path.equals("validCode/phone")) {
            return smsCode(query.get("phone"));
        }
        Seed.Staff me = auth(ex);
        switch (path) {
            case "forgetpwd":
                return resetPassword(me, json(body));
            case "home/defaultProject":
                return me.defaultProject == null ? null : community(project(me.defaultProject));
            case "home/project/list":
                return communities(me);
            case "home/changeDefaultProject":
                return changeDefaultProject(me, json(body));
            case "home/management/list":
                return pendingTasks(me, myProject(me, query.get("itemId")));
            case "home/pushtags":
                return pushTags(me);
            case "home/management/order":
                return workOrders(me, query);
            case "home/management/order/detail": {
                Seed.WorkOrder order = workOrder(query.get("id"));
                myProject(me, order.projectId);
                return workOrderJson(order);
            }
            case "home/management/order/operate":
                return operateWorkOrder(me, json(body));
            case "home/certification/resident/count":
                return identificationCounts(data.buildings, data.residents, myProject(me, query.get("itemId")));
            case "home/certification/carport/count":
                return identificationCounts(data.garages, data.carports, myProject(me, query.get("itemId")));
            case "home/certification/resident/list":
                return identificationList(me, data.buildings, data.residents, query.get("itemId"), query.get("buildingId"));
            case "home/certification/carport/list":
                return identificationList(me, data.garages, data.carports, query.get("itemId"), query.get("garageId"));
            case "home/certification/resident/detail":
                return identificationDetail(me, data.buildings, application(data.residents, query.get("id")));
            case "home/certification/carport/detail":
                return identificationDetail(me, data.garages, application(data.carports, query.get("id")));
            case "home/certification/order/operate":
                return operateIdentification(me, json(body));
            case "contacts":
                return contacts(me, num(query.get("page"), 1), num(query.get("num"), 10));
            case "userInfo":
                return personInfo(me, str(json(body), "id"));
            case "appVersion/latest":
                return latestVersion();
            default:
                break;
        }
        String[] parts = path.split("/");
        if (parts.length == 3 && path.startsWith("home/announcement/")) {
            return announcements(me, myProject(me, parts[2]));
        }
        if (parts.length == 4 && path.startsWith("order/staff/list/")) {
            return staffList(me, myProject(me, parts[3]), query);
        }
        if (parts.length == 2 && parts[0].equals("getMsgTypeList")) {
            return messageTypes(myProject(me, parts[1]));
        }
        if (parts.length == 2 && parts[0].equals("publishmsg")) {
            return publishMessage(me, myProject(me, parts[1]), json(body));
        }
        if (parts.length == 3 && parts[0].equals("historymessage")) {
            return history(me, myProject(me, parts[1]), num(parts[2], 0), num(query.get("page"), 1), num(query.get("num"), 10));
        }
        if (parts.length == 3 && path.startsWith("message/group/")) {
            return messageGroups(me, myProject(me, parts[2]));
        }
        if (parts.length == 3 && path.startsWith("message/readAll/")) {
            return markAllRead(me, myProject(me, parts[2]), num(query.get("msgType"), 0));
        }
        if (parts.length == 3 && path.startsWith("message/delete/")) {
            return deleteMessage(me, parts[2]);
        }
        if (parts.length == 2 && parts[0].equals("message")) {
            return messageDetail(me, parts[1]);
        }
        throw new Halt(404, "404", "接口不存在：" + API + path);
    }

    // ---- SMS code and forgotten password ----

    private JsonElement smsCode(String phone) {
        if (empty(phone)) {
            throw fail("请输入手机号");
        }
        if (staffByPhone(phone) == null) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String key = UUID.randomUUID().toString().replace("-", "");
        smsCodes.put(key, new String[]{phone, code, String.valueOf(System.currentTimeMillis() + SMS_CODE_LIFETIME)});
        lastSmsCodes.put(phone, code);
        if (printCodes) {
            System.out.println("SMS to " + phone + ": " + code + " (key " + key + ")");
        }
        return gson.toJsonTree(key);
    }

    private JsonElement resetPassword(Seed.Staff me, JsonObject body) {
        String password = decodePassword(str(body, "newPwd"));
        String confirm = decodePassword(str(body, "ensurePwd"));
        if (empty(password)) {
            throw fail("请输入新密码");
        }
        if (!password.equals(confirm)) {
            throw fail("两次输入的密码不一致");
        }
        me.password = password;
        return null;
    }

    // ---- home ----

    private static JsonObject community(Seed.Project p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        return o;
    }

    private JsonArray communities(Seed.Staff me) {
        JsonArray list = new JsonArray();
        for (String id : me.projects) {
            list.add(community(project(id)));
        }
        return list;
    }

    private JsonElement changeDefaultProject(Seed.Staff me, JsonObject body) {
        me.defaultProject = myProject(me, str(body, "id")).id;
        return null;
    }

    private JsonArray pendingTasks(Seed.Staff me, Seed.Project p) {
        int complaints = 0;
        int repairs = 0;
        for (Seed.WorkOrder o : data.workOrders) {
            if (o.projectId.equals(p.id) && o.status == 0 && me.id.equals(o.assigneeId)) {
                if (o.type == 2) {
                    complaints++;
                } else {
                    repairs++;
                }
            }
        }
        int identifications = pendingApplications(data.buildings, data.residents, p)
                + pendingApplications(data.garages, data.carports, p);
        JsonArray list = new JsonArray();
        list.add(pendingTask("投诉管理", complaints));
        list.add(pendingTask("报修管理", repairs));
        list.add(pendingTask("认证管理", identifications));
        return list;
    }

    private static JsonObject pendingTask(String name, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("pendingCount", count);
        return o;
    }

    private JsonObject pushTags(Seed.Staff me) {
        JsonObject o = new JsonObject();
        JsonArray projectTags = new JsonArray();
        for (String id : me.projects) {
            projectTags.add(id);
        }
        o.add("projectTags", projectTags);
        o.addProperty("userTag", me.id);
        return o;
    }

    /** The project's notices (msgType 1) shown now, newest first. */
    private JsonArray announcements(Seed.Staff me, Seed.Project p) {
        JsonArray list = new JsonArray();
        for (Seed.Message m : visibleMessages(me, p, 1)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("title", m.title);
            o.addProperty("createTime", millis(effectiveTime(m)));
            list.add(o);
        }
        return list;
    }

    // ---- work orders ----

    private Seed.WorkOrder workOrder(String id) {
        for (Seed.WorkOrder o : data.workOrders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        throw fail("工单不存在");
    }

    private static boolean sentBy(Seed.WorkOrder o, String staffId) {
        for (Seed.Process p : o.process) {
            if (p.handleType == 1 && staffId.equals(p.handlerId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * isSend=0: the orders the staff member has received (is the assignee of); isSend=1: the
     * orders the staff member has dispatched to others. Newest first, paged by page/size.
     */
    private JsonObject workOrders(Seed.Staff me, Map<String, String> query) {
        boolean sent = num(query.get("isSend"), 0) == 1;
        int type = num(query.get("type"), 0);
        int status = num(query.get("status"), 0);
        Seed.Project p = myProject(me, query.get("itemId"));
        List<Seed.WorkOrder> orders = new ArrayList<>(data.workOrders);
        orders.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.WorkOrder o : orders) {
            if (o.projectId.equals(p.id) && o.type == type && o.status == status
                    && (sent ? sentBy(o, me.id) : me.id.equals(o.assigneeId))) {
                rows.add(workOrderJson(o));
            }
        }
        return page(rows, num(query.get("page"), 1), num(query.get("size"), 10));
    }

    private JsonObject workOrderJson(Seed.WorkOrder o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("type", o.category);
        j.addProperty("status", o.status);
        j.addProperty("name", o.name);
        j.addProperty("phone", o.phone);
        j.addProperty("address", o.address);
        j.addProperty("description", o.description);
        Seed.Staff assignee = staff(o.assigneeId);
        j.addProperty("handler", assignee == null ? null : assignee.name);
        j.addProperty("closeReason", o.closeReason);
        j.addProperty("dealSuggestion", o.dealSuggestion);
        j.addProperty("overDesc", o.overDesc);
        j.addProperty("createTime", millis(o.createTime));
        j.addProperty("modifyTime", millis(o.modifyTime != null ? o.modifyTime : o.handleTime != null ? o.handleTime : o.createTime));
        j.addProperty("handleTime", millis(o.handleTime != null ? o.handleTime : o.createTime));
        j.add("imgs", fileUrls(o.imgs));
        j.add("overImgs", fileUrls(o.overImgs));
        JsonArray process = new JsonArray();
        for (Seed.Process p : o.process) {
            JsonObject record = new JsonObject();
            record.addProperty("handleType", p.handleType);
            record.addProperty("handler", staff(p.handlerId).name);
            if (p.receiverId != null) {
                record.addProperty("receiver", staff(p.receiverId).name);
            }
            record.addProperty("handleTime", millis(p.handleTime));
            process.add(record);
        }
        j.add("process", process);
        return j;
    }

    /**
     * type 1 dispatch to assigneeId, 2 accept, 3 resolve (reason, suggestion, overImgs keys),
     * 4 close (desc). Only the order's assignee may operate it.
     */
    private JsonElement operateWorkOrder(Seed.Staff me, JsonObject body) {
        Seed.WorkOrder o = workOrder(str(body, "workOrderId"));
        myProject(me, o.projectId);
        if (!me.id.equals(o.assigneeId)) {
            throw fail("该工单不在您的处理范围内");
        }
        int type = num(str(body, "type"), 0);
        String now = now();
        Seed.Process record = new Seed.Process();
        record.handleType = type;
        record.handlerId = me.id;
        record.handleTime = now;
        switch (type) {
            case 1: {
                if (o.status != 0) {
                    throw fail("工单已在处理，不能派单");
                }
                Seed.Staff to = staff(str(body, "assigneeId"));
                if (to == null || !to.projects.contains(o.projectId)) {
                    throw fail("请选择派单人员");
                }
                o.assigneeId = to.id;
                record.receiverId = to.id;
                break;
            }
            case 2:
                if (o.status != 0) {
                    throw fail("工单已被接收");
                }
                o.status = 1;
                break;
            case 3: {
                if (o.status != 1) {
                    throw fail("请先接收工单");
                }
                String reason = str(body, "reason");
                String suggestion = str(body, "suggestion");
                if (empty(reason) || empty(suggestion)) {
                    throw fail("请填写处理结果和处理意见");
                }
                List<String> keys = fileKeys(str(body, "overImgs"));
                o.overDesc = reason;
                o.dealSuggestion = suggestion;
                o.overImgs = keys;
                o.status = 2;
                break;
            }
            case 4: {
                if (o.status != 0 && o.status != 1) {
                    throw fail("工单已结束，不能关闭");
                }
                String desc = str(body, "desc");
                if (empty(desc)) {
                    throw fail("请输入拒绝原因");
                }
                o.closeReason = desc;
                o.status = 3;
                break;
            }
            default:
                throw fail("未知的操作类型：" + type);
        }
        o.process.add(record);
        o.handleTime = now;
        o.modifyTime = now;
        return null;
    }

    /** The keys of a "k1,k2" list; each must be a stored file. */
    private List<String> fileKeys(String joined) {
        List<String> keys = new ArrayList<>();
        if (empty(joined)) {
            return keys;
        }
        for (String key : joined.split(",")) {
            key = key.trim();
            if (!files.containsKey(key)) {
                throw fail("图片不存在：" + key);
            }
            keys.add(key);
        }
        return keys;
    }

    /**
     * The project's staff handling the order type (typeId 34 complaint, 35 repair) whose name
     * contains the query, the caller left out; paged by page/num.
     */
    private JsonObject staffList(Seed.Staff me, Seed.Project p, Map<String, String> query) {
        int typeId = num(query.get("typeId"), 0);
        if (typeId != COMPLAINT_STAFF_TYPE && typeId != REPAIR_STAFF_TYPE) {
            throw fail("未知的工单类型：" + typeId);
        }
        String name = query.get("query");
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.Staff s : data.staff) {
            if (s != me && s.projects.contains(p.id) && s.orderTypes.contains(typeId)
                    && (empty(name) || s.name.contains(name.trim()))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s.id);
                o.addProperty("name", s.name);
                o.addProperty("avatar", fileUrl(s.icon));
                o.addProperty("department", s.dept);
                o.addProperty("position", s.post);
                rows.add(o);
            }
        }
        return page(rows, num(query.get("page"), 1), num(query.get("num"), 10));
    }

    // ---- identification ----

    private static int pendingApplications(List<Seed.Place> places, List<Seed.Application> applications, Seed.Project p) {
        int count = 0;
        for (Seed.Place place : places) {
            if (place.projectId.equals(p.id)) {
                count += pendingAt(applications, place).size();
            }
        }
        return count;
    }

    private static List<Seed.Application> pendingAt(List<Seed.Application> applications, Seed.Place place) {
        List<Seed.Application> pending = new ArrayList<>();
        for (Seed.Application a : applications) {
            if (a.placeId.equals(place.id) && a.status == 0) {
                pending.add(a);
            }
        }
        pending.sort((a, b) -> b.date.compareTo(a.date));
        return pending;
    }

    /** Each building (or parking lot) of the project with its count of pending requests. */
    private static JsonArray identificationCounts(List<Seed.Place> places, List<Seed.Application> applications, Seed.Project p) {
        JsonArray list = new JsonArray();
        for (Seed.Place place : places) {
            if (place.projectId.equals(p.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", place.id);
                o.addProperty("name", place.name);
                o.addProperty("count", String.valueOf(pendingAt(applications, place).size()));
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The pending requests of one building or parking lot. The list's date is the database
     * timestamp text ("yyyy-MM-dd HH:mm:ss.0"); the detail's is epoch milliseconds.
     */
    private JsonArray identificationList(Seed.Staff me, List<Seed.Place> places, List<Seed.Application> applications,
                                         String projectId, String placeId) {
        Seed.Project p = myProject(me, projectId);
        Seed.Place place = null;
        for (Seed.Place candidate : places) {
            if (candidate.id.equals(placeId) && candidate.projectId.equals(p.id)) {
                place = candidate;
            }
        }
        if (place == null) {
            throw fail("楼栋或车场不存在");
        }
        JsonArray list = new JsonArray();
        for (Seed.Application a : pendingAt(applications, place)) {
            JsonObject o = applicationJson(a);
            o.addProperty("date", a.date + ".0");
            list.add(o);
        }
        return list;
    }

    private static Seed.Application application(List<Seed.Application> applications, String id) {
        for (Seed.Application a : applications) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw fail("认证申请不存在");
    }

    /** Refused unless the request's building or parking lot is in a project of the staff member. */
    private void checkPlace(Seed.Staff me, List<Seed.Place> places, Seed.Application a) {
        for (Seed.Place place : places) {
            if (place.id.equals(a.placeId)) {
                myProject(me, place.projectId);
            }
        }
    }

    private JsonObject identificationDetail(Seed.Staff me, List<Seed.Place> places, Seed.Application a) {
        checkPlace(me, places, a);
        JsonObject o = applicationJson(a);
        o.addProperty("date", String.valueOf(millis(a.date)));
        return o;
    }

    private JsonObject applicationJson(Seed.Application a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("avatar", fileUrl(a.avatar));
        o.addProperty("phone", a.phone);
        o.addProperty("cardId", a.cardId);
        o.addProperty("house", a.house);
        o.addProperty("parkingSpaceNo", a.parkingSpaceNo);
        o.addProperty("state", a.state);
        return o;
    }

    /** type 0 resident, 1 parking; operateType 2 approve, 1 refuse (with desc). */
    private JsonElement operateIdentification(Seed.Staff me, JsonObject body) {
        int type = num(str(body, "type"), -1);
        if (type != 0 && type != 1) {
            throw fail("未知的认证类型：" + type);
        }
        Seed.Application a = application(type == 0 ? data.residents : data.carports, str(body, "authId"));
        checkPlace(me, type == 0 ? data.buildings : data.garages, a);
        if (a.status != 0) {
            throw fail("该申请已处理");
        }
        int operateType = num(str(body, "operateType"), 0);
        if (operateType == 2) {
            a.status = 2;
        } else if (operateType == 1) {
            if (empty(str(body, "desc"))) {
                throw fail("请输入拒绝原因");
            }
            a.status = 1;
            a.desc = str(body, "desc");
        } else {
            throw fail("未知的操作类型：" + operateType);
        }
        return null;
    }

    // ---- messages ----

    /** The time a message shows from: its schedule time when set, else its creation time. */
    private static String effectiveTime(Seed.Message m) {
        return m.scheduleTime != null ? m.scheduleTime : m.createTime;
    }

    /** The project's messages of a type the staff member sees now (due, not deleted), newest first. */
    private List<Seed.Message> visibleMessages(Seed.Staff me, Seed.Project p, int msgType) {
        String now = now();
        List<Seed.Message> list = new ArrayList<>();
        for (Seed.Message m : data.messages) {
            if (m.projectId.equals(p.id) && m.msgType == msgType && !m.deletedBy.contains(me.id)
                    && effectiveTime(m).compareTo(now) <= 0) {
                list.add(m);
            }
        }
        list.sort((a, b) -> effectiveTime(b).compareTo(effectiveTime(a)));
        return list;
    }

    private Seed.Message message(Seed.Staff me, String id) {
        for (Seed.Message m : data.messages) {
            if (m.id.equals(id) && me.projects.contains(m.projectId) && !m.deletedBy.contains(me.id)) {
                return m;
            }
        }
        throw fail("消息不存在");
    }

    private JsonObject messageRow(Seed.Staff me, Seed.Message m) {
        String time = effectiveTime(m);
        JsonObject o = new JsonObject();
        o.addProperty("msgId", m.id);
        o.addProperty("title", m.title);
        o.addProperty("content", m.content);
        o.addProperty("day", format(time, "yyyy-MM-dd"));
        o.addProperty("time", format(time, "HH:mm"));
        o.addProperty("createTime", time);
        o.addProperty("readStatus", m.readBy.contains(me.id) ? 1 : 0);
        o.addProperty("msgType", m.msgType);
        return o;
    }

    private JsonObject history(Seed.Staff me, Seed.Project p, int msgType, int page, int num) {
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.Message m : visibleMessages(me, p, msgType)) {
            rows.add(messageRow(me, m));
        }
        return page(rows, page, num);
    }

    /** One group per msgType 1..4: the latest message and the unread count. */
    private JsonArray messageGroups(Seed.Staff me, Seed.Project p) {
        JsonArray groups = new JsonArray();
        for (int msgType = 1; msgType <= 4; msgType++) {
            List<Seed.Message> messages = visibleMessages(me, p, msgType);
            JsonObject o = messages.isEmpty() ? new JsonObject() : messageRow(me, messages.get(0));
            if (messages.isEmpty()) {
                o.addProperty("title", "暂无消息");
                o.addProperty("msgType", msgType);
            }
            int unread = 0;
            for (Seed.Message m : messages) {
                if (!m.readBy.contains(me.id)) {
                    unread++;
                }
            }
            o.addProperty("noReadCount", unread);
            groups.add(o);
        }
        return groups;
    }

    private JsonElement markAllRead(Seed.Staff me, Seed.Project p, int msgType) {
        for (Seed.Message m : visibleMessages(me, p, msgType)) {
            m.readBy.add(me.id);
        }
        return null;
    }

    private JsonElement deleteMessage(Seed.Staff me, String id) {
        message(me, id).deletedBy.add(me.id);
        return null;
    }

    /** The message, now read by the staff member. */
    private JsonObject messageDetail(Seed.Staff me, String id) {
        Seed.Message m = message(me, id);
        m.readBy.add(me.id);
        JsonObject o = messageRow(me, m);
        o.addProperty("id", m.id);
        o.addProperty("type", m.msgType);
        o.addProperty("abst", m.abst);
        o.add("pictures", fileUrls(m.pictures));
        return o;
    }

    private JsonArray messageTypes(Seed.Project p) {
        JsonArray list = new JsonArray();
        for (Seed.MessageType t : data.messageTypes) {
            if (t.projectId.equals(p.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("name", t.name);
                list.add(o);
            }
        }
        return list;
    }

    /**
     * Body {msgType, subTypeId, title, abst, content, pictures "k1,k2", scheduleTime "y-M-d H:m:s"
     * or none (now), scope, receiver}.
     */
    private JsonElement publishMessage(Seed.Staff me, Seed.Project p, JsonObject body) {
        Seed.Message m = new Seed.Message();
        m.msgType = num(str(body, "msgType"), 1);
        if (m.msgType < 1 || m.msgType > 4) {
            throw fail("未知的消息类型：" + m.msgType);
        }
        m.subTypeId = str(body, "subTypeId");
        boolean typeKnown = false;
        for (Seed.MessageType t : data.messageTypes) {
            typeKnown |= t.projectId.equals(p.id) && t.id.equals(m.subTypeId);
        }
        if (!typeKnown) {
            throw fail("请选择消息类型");
        }
        m.title = str(body, "title");
        m.abst = str(body, "abst");
        m.content = str(body, "content");
        if (empty(m.title) || empty(m.abst) || empty(m.content)) {
            throw fail("请填写主题、摘要和消息内容");
        }
        m.pictures = fileKeys(str(body, "pictures"));
        String schedule = str(body, "scheduleTime");
        if (!empty(schedule)) {
            try {
                SimpleDateFormat in = new SimpleDateFormat("y-M-d H:m:s");
                in.setLenient(false);
                m.scheduleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(in.parse(schedule.trim()));
            } catch (ParseException e) {
                throw fail("发布时间格式错误");
            }
        }
        m.scope = num(str(body, "scope"), 0);
        m.receiver = str(body, "receiver");
        m.id = newId("m");
        m.projectId = p.id;
        m.authorId = me.id;
        m.createTime = now();
        data.messages.add(m);
        return null;
    }

    // ---- mine ----

    private JsonObject personJson(Seed.Staff s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("phone", s.phone);
        o.addProperty("name", s.name);
        o.addProperty("dept", s.dept);
        o.addProperty("post", s.post);
        o.addProperty("companyName", s.companyName);
        o.addProperty("icon", fileUrl(s.icon));
        return o;
    }

    /** The staff member with the id, or the caller when no id is given. */
    private JsonObject personInfo(Seed.Staff me, String id) {
        Seed.Staff s = empty(id) ? me : staff(id);
        if (s == null) {
            throw fail("用户不存在");
        }
        return personJson(s);
    }

    /** The staff sharing a project with the caller, paged by page/num. */
    private JsonObject contacts(Seed.Staff me, int page, int num) {
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.Staff s : data.staff) {
            boolean shared = false;
            for (String projectId : s.projects) {
                shared |= me.projects.contains(projectId);
            }
            if (shared) {
                rows.add(personJson(s));
            }
        }
        return page(rows, page, num);
    }

    private JsonObject latestVersion() {
        JsonObject o = new JsonObject();
        o.addProperty("versionCode", data.version.versionCode);
        o.addProperty("versionName", data.version.versionName);
        o.addProperty("updateInfo", data.version.updateInfo);
        o.addProperty("apkUrl", url() + DOWNLOAD + data.version.apk);
        return o;
    }

    // ---- files ----

    /** Stores the multipart part "file"; data is [{url, key, state:1}]. */
    private JsonArray upload(Seed.Staff me, String contentType, byte[] body) {
        String marker = "boundary=";
        int at = contentType == null ? -1 : contentType.indexOf(marker);
        if (at < 0) {
            throw fail("请使用multipart/form-data上传");
        }
        String boundary = contentType.substring(at + marker.length()).split(";")[0].trim().replace("\"", "");
        for (Map.Entry<Map<String, String>, byte[]> part : multipart(body, boundary).entrySet()) {
            Map<String, String> headers = part.getKey();
            String disposition = headers.getOrDefault("content-disposition", "");
            if (!disposition.contains("name=\"file\"")) {
                continue;
            }
            String fileName = param(disposition, "filename");
            String ext = fileName != null && fileName.lastIndexOf('.') > 0
                    ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
            String key = "upload/" + me.id + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
            files.put(key, new Object[]{contentType(ext, headers.getOrDefault("content-type", "application/octet-stream")), part.getValue()});
            JsonObject o = new JsonObject();
            o.addProperty("url", fileUrl(key));
            o.addProperty("key", key);
            o.addProperty("state", 1);
            JsonArray list = new JsonArray();
            list.add(o);
            return list;
        }
        throw fail("请选择要上传的文件");
    }

    /** The image type of a known picture extension, else the type the part was sent with. */
    private static String contentType(String ext, String sent) {
        switch (ext) {
            case ".png":
                return "image/png";
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".gif":
                return "image/gif";
            case ".webp":
                return "image/webp";
            default:
                return sent;
        }
    }

    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                return piece.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    /** The parts of a multipart body: lower-case headers -> content. */
    private static Map<Map<String, String>, byte[]> multipart(byte[] body, String boundary) {
        Map<Map<String, String>, byte[]> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 2 <= body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Map<String, String> headers = new HashMap<>();
            for (String line : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            byte[] content = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            parts.put(headers, content);
            start = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Every image key the seed names (avatars, order and message pictures). */
    private List<String> seedImageKeys() {
        List<String> keys = new ArrayList<>();
        for (Seed.Staff s : data.staff) {
            keys.add(s.icon);
        }
        for (Seed.WorkOrder o : data.workOrders) {
            keys.addAll(o.imgs);
            keys.addAll(o.overImgs);
        }
        for (Seed.Application a : data.residents) {
            keys.add(a.avatar);
        }
        for (Seed.Application a : data.carports) {
            keys.add(a.avatar);
        }
        for (Seed.Message m : data.messages) {
            keys.addAll(m.pictures);
        }
        return keys;
    }

    /** A small picture for a seed image: stripes in a colour taken from the key. */
    private static byte[] placeholderPng(String key) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = new Color(Color.HSBtoRGB((key.hashCode() & 0xFF) / 255f, 0.45f, 0.9f));
        g.setColor(color);
        g.fillRect(0, 0, 160, 120);
        g.setColor(color.darker());
        for (int x = -120; x < 160; x += 24) {
            g.fillPolygon(new int[]{x, x + 12, x + 132, x + 120}, new int[]{0, 0, 120, 120}, 4);
        }
        g.dispose();
        return png(image);
    }

    /** The update package served at apkUrl: a zip holding the version it stands for. */
    private byte[] buildApk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\r\nVersion-Code: " + data.version.versionCode
                        + "\r\nVersion-Name: " + data.version.versionName + "\r\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTML_URL ----

    /**
     * The message page the app opens in its WebView: ?userType=&detailUrl=<API_URL>message/<id>
     * [&voteUrl=]&lgtk=<token>. The page is rendered here, for the token's staff member.
     */
    private Raw detailPage(Map<String, String> query) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">");
        String detailUrl = query.get("detailUrl");
        String body;
        try {
            Seed.Staff me = staffOfToken(query.get("lgtk"));
            if (detailUrl == null || !detailUrl.contains("message/")) {
                throw fail("缺少消息地址");
            }
            Seed.Message m = message(me, detailUrl.substring(detailUrl.lastIndexOf("message/") + "message/".length()));
            m.readBy.add(me.id);
            html.append("<title>").append(escape(m.title)).append("</title>");
            StringBuilder content = new StringBuilder();
            content.append("<h3 id=\"title\">").append(escape(m.title)).append("</h3>");
            content.append("<p id=\"time\">").append(escape(format(effectiveTime(m), "yyyy-MM-dd HH:mm"))).append("</p>");
            content.append("<div id=\"content\">").append(escape(m.content).replace("\n", "<br>")).append("</div>");
            for (String key : m.pictures) {
                content.append("<img style=\"max-width:100%\" src=\"").append(escape(fileUrl(key))).append("\">");
            }
            body = content.toString();
        } catch (Halt h) {
            html.append("<title>提示</title>");
            body = "<p id=\"error\">" + escape(h.getMessage()) + "</p>";
        }
        html.append("</head><body>").append(body).append("</body></html>");
        return new Raw("text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
