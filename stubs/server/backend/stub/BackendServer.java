// Stand-in of the app's backend server for this machine: plain JDK HTTP server on loopback.
package backend.stub;

/*
 * Every answer is HTTP 200 with {"code": 0, "msg": "ok", "data": <T or null>}; code != 0 is an error and msg says why.
 * Error codes:
 *   1  bad request (missing or malformed field, bad JSON)
 *   2  wrong, expired or already used captcha
 *   3  wrong or expired SMS code
 *   4  user name or phone already registered
 *   5  wrong user name or password (login), wrong old password (set_pw)
 *   6  phone not registered
 *   7  unknown face check, or one not passed (CaptureApi)
 *  20  token invalid (unknown)
 *  21  token expired
 *  22  token missing (no Authorization header)
 * Unknown paths get HTTP 404, unexpected server faults HTTP 500.
 * SMS and mail codes are printed to stdout instead of being sent.
 */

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
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class BackendServer {
    static final int E_BAD_REQUEST = 1;
    static final int E_CAPTCHA = 2;
    static final int E_SMS_CODE = 3;
    static final int E_TAKEN = 4;
    static final int E_LOGIN = 5;
    static final int E_NO_USER = 6;
    static final int E_TOKEN_INVALID = 20;
    static final int E_TOKEN_EXPIRED = 21;
    static final int E_TOKEN_MISSING = 22;

    /** The release the server publishes at start (app_up_info); its package is served under files/app/. */
    static final String LATEST_VERSION = "1.0.0";
    private static final String[] BANNERS = {"Evidence capture", "Hash and certify", "Safekeeping letters"};

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final AccountApi accounts = new AccountApi(store);
    private final RealNameApi realName = new RealNameApi(this);
    private final CaptureApi capture = new CaptureApi(store);
    private final InfoApi info = new InfoApi(store, this::baseUrl);
    private final RecordsApi records = new RecordsApi(store, this);
    private final CallApi calls = new CallApi(this, store);
    private volatile String latestVersion = LATEST_VERSION;

    private BackendServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, executor);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        BackendServer server = start(port);
        System.out.println("backend stand-in listening on " + server.baseUrl());
    }

    // Test hooks: only a test's own call uses these.

    /** The last SMS code issued to this phone (any type), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** The text of the last captcha drawn, or null. */
    public String lastCaptchaCode() {
        synchronized (store) {
            return store.lastCaptcha;
        }
    }

    /** Sets the balance of the user with this user name (or phone). */
    public void setBalance(String userName, Number balance) {
        synchronized (store) {
            Store.User u = user(userName);
            u.balance = new BigDecimal(balance.toString());
        }
    }

    /** Makes every SMS code issued so far expired. */
    public void expireSmsCodes() {
        synchronized (store) {
            store.smsCodes.replaceAll((key, c) -> new Store.Code(c.value, System.currentTimeMillis() - 1));
        }
    }

    /** An account as register makes it, for tests that start signed out with an account. */
    public void addUser(String userName, String phone, String passwd) {
        synchronized (store) {
            store.addUser(userName, phone, passwd);
        }
    }

    /** Publishes another release: app_up_info offers it and files/app/ serves its package. */
    public void publishVersion(String version) {
        latestVersion = version;
    }

    /** Sets the real-name state (real_name_flag) and the account type of this user. */
    public void setRealName(String userName, int realNameFlag, int type) {
        synchronized (store) {
            Store.User u = user(userName);
            u.realNameFlag = realNameFlag;
            u.type = type;
        }
    }

    /** Adds a record of this user as the upload job leaves it; gives its certificate id. */
    public String addRecord(String userName, int trans, int saveStatus, long createdMillis) {
        synchronized (store) {
            Store.User u = user(userName);
            Store.Record r = new Store.Record();
            r.certificateId = store.randomHex(16);
            r.userId = u.id;
            r.trans = trans;
            r.name = "record " + (store.records.size() + 1);
            r.saveStatus = saveStatus;
            r.created = createdMillis;
            r.saveTime = saveStatus == 0 ? formatTime(createdMillis) : "";
            store.records.add(r);
            return r.certificateId;
        }
    }

    /** Sets one appscene switch (CaptureApi.SCENES) of this user: 1 through the face check, 0 straight. */
    public void setAppScene(String userName, String scene, int value) {
        synchronized (store) {
            user(userName).appScene.put(scene, value);
        }
    }

    /** The newest hash this user registered with record_tmp_hash for this trans, or null. */
    public String pendingHash(String userName, int trans) {
        synchronized (store) {
            String hash = null;
            for (CaptureApi.PendingHash p : store.pendingHashes) {
                if (p.userId == user(userName).id && p.trans == trans) {
                    hash = p.fileHash;
                }
            }
            return hash;
        }
    }

    /** Publishes a notice: queryAllAffiches lists it first. */
    public void publishNotice(String title, String content) {
        synchronized (store) {
            info.publishNotice(title, content);
        }
    }

    /** The feedback this user has sent, oldest first. */
    public List<String> opinionsOf(String userName) {
        synchronized (store) {
            return info.opinionsOf(user(userName));
        }
    }

    /** Loses a record's stored file, or the whole record, as a server that no longer has them. */
    public void dropRecord(String certificateId, boolean fileOnly) {
        synchronized (store) {
            store.objects.keySet().removeIf(key -> key.startsWith("records/" + certificateId + "/"));
            if (!fileOnly) {
                store.records.removeIf(r -> r.certificateId.equals(certificateId));
            }
        }
    }

    private Store.User user(String userName) {
        Store.User u = store.findByLogin(userName);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userName);
        }
        return u;
    }

    /** Adds a charge of this user's (as certification makes one) and gives its id; the balance stays as it is. */
    public long addExpense(String userName, int trans, String fileName, Number fee, long createdMillis) {
        synchronized (store) {
            return AccountApi.addConsume(user(userName), trans, fileName, new BigDecimal(fee.toString()), createdMillis).id;
        }
    }

    /** Makes every token issued so far expired. */
    public void expireTokens() {
        synchronized (store) {
            long now = System.currentTimeMillis();
            for (Store.Token t : store.tokens.values()) {
                t.expires = now - 1;
            }
        }
    }

    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(method) && path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            if (path.startsWith(RecordsApi.OSS_PREFIX)) {
                records.oss(ex);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), RealNameApi.charsetOf(path));
            Map<String, Object> envelope = new LinkedHashMap<>();
            Object data;
            try {
                synchronized (store) {
                    data = api(method, path, ex.getRequestHeaders().getFirst("Authorization"), body);
                }
                if (data == NOT_FOUND) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope.put("code", 0);
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } catch (Store.Fail f) {
                envelope.put("code", f.code);
                envelope.put("msg", f.getMessage());
                envelope.put("data", null);
            } catch (IllegalArgumentException e) {
                envelope.put("code", E_BAD_REQUEST);
                envelope.put("msg", e.getMessage());
                envelope.put("data", null);
            }
            System.out.println("[http] " + method + " " + path + " -> " + envelope.get("code"));
            send(ex, 200, "application/json; charset=utf-8", Json.write(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (records.serve(ex, path)) {
            return;
        }
        int n = bannerNumber(path, ".png");
        if (n > 0) {
            send(ex, 200, "image/png", bannerPng(n));
            return;
        }
        n = bannerNumber(path, ".html");
        if (n > 0) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + BANNERS[n - 1] + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] upload;
        synchronized (store) {
            upload = realName.file(path);
            upload = upload != null ? upload : calls.file(path);
        }
        if (upload != null) {
            send(ex, 200, java.net.URLConnection.guessContentTypeFromName(path), upload);
            return;
        }
        if (path.equals("/files/app/" + apkName())) {
            send(ex, 200, "application/vnd.android.package-archive", apk());
            return;
        }
        if (info.serveFile(ex, path)) {
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** N of /files/banner/N.ext when it names one of the banners, else 0. */
    private static int bannerNumber(String path, String ext) {
        if (!path.startsWith("/files/banner/") || !path.endsWith(ext)) {
            return 0;
        }
        try {
            int n = Integer.parseInt(path.substring("/files/banner/".length(), path.length() - ext.length()));
            return n >= 1 && n <= BANNERS.length ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static final Object NOT_FOUND = new Object();

    /** Runs one API call and gives its data (null for "Object" answers). */
    private Object api(String method, String path, String token, String body) {
        if (path.equals("/api/v1/index/verify_code")) {
            return "GET".equals(method) ? verifyCode() : NOT_FOUND;
        }
        if (!"POST".equals(method)) {
            return NOT_FOUND;
        }
        if (path.equals(RealNameApi.UP_FILE)) {
            return realName.upFile(store.userOfToken(token), body);
        }
        Object parsed = Json.parse(body);
        if (!(parsed instanceof Map)) {
            throw new IllegalArgumentException("a JSON object is expected");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> req = (Map<String, Object>) parsed;
        switch (path) {
            case "/api/v2/index/phone_code":
                return phoneCode(req);
            case "/api/v2/app/user/register":
                return register(req);
            case "/api/v2/app/user/loginup":
                return loginUp(req);
            case "/api/v2/app/user/loginphone":
                return loginPhone(req);
            case "/api/v2/app/user/reset_pw":
                return resetPassword(req);
            case "/api/v2/app/user/get_user_info":
                return Store.details(store.userOfToken(token));
            case "/api/v2/app/user/set_pw":
                return setPassword(store.userOfToken(token), req);
            case "/api/v2/app/center/app_bana":
                store.userOfToken(token);
                return banners();
            case "/api/v2/app/center/app_up_info":
                store.userOfToken(token);
                return appVersion();
            case "/api/v2/app/record/record_list":
                return recordList(store.userOfToken(token), req);
            case "/api/v2/app/creal/real_info":
                return realName.realInfo(store.userOfToken(token));
            case "/api/v2/app/creal/real_person":
                return realName.realPerson(store.userOfToken(token), req);
            case "/api/v2/app/creal/company_person":
                return realName.companyPerson(store.userOfToken(token), req);
            case "/api/v2/app/center/appscene":
            case "/api/v2/app/operator/operator_list":
            case "/api/v2/app/operator/cloud_auth":
            case "/api/v2/app/operator/end_cloud_auth":
            case "/api/v2/app/record/record_tmp_hash":
                return capture.api(path, store.userOfToken(token), req);
            case "/api/v2/message/queryAllAffiches":
            case "/api/v2/app/center/appinfo":
            case "/api/v2/app/center/instructions":
            case "/api/v2/app/center/sub_opinion":
            case "/api/v2/app/center/fee_info":
                return info.api(path, token, req);
            case "/api/v2/app/record/record_hint":
            case "/api/v2/app/record/AppDataRecord":
            case "/api/v2/app/record/record_detail":
            case "/api/v2/app/record/up_remark":
            case "/api/v2/api/RequestUpload":
            case "/api/v2/api/RequestCertification":
            case "/api/v2/api/QueryCertification":
            case "/api/v2/api/RequestFile":
                return records.api(path, store.userOfToken(token), req);
            case "/api/v2/app/user/user_phone_verify":
            case "/api/v2/app/operator/bind_call":
            case "/api/v2/app/operator/unbind_call":
            case "/api/v2/app/operator/query_call":
                return calls.api(path, store.userOfToken(token), req);
            default:
                return accounts.handle(path, token, req);
        }
    }

    static String required(Map<String, Object> req, String key) {
        String v = Json.str(req, key);
        if (v == null || v.trim().isEmpty()) {
            throw new IllegalArgumentException(key + " is required");
        }
        return v.trim();
    }

    private static boolean given(String v) {
        return v != null && !v.trim().isEmpty();
    }

    private Store.User registered(String phone) {
        Store.User u = store.findByPhone(phone);
        if (u == null) {
            throw new Store.Fail(E_NO_USER, "this phone is not registered");
        }
        return u;
    }

    /** The captcha is checked (and used up) when the request carries one. */
    private void checkCaptchaIfSent(Map<String, Object> req) {
        String captchaId = Json.str(req, "captcha_id");
        if (given(captchaId)) {
            store.checkCaptcha(captchaId, Json.str(req, "verify_code"));
        }
    }

    private Object verifyCode() {
        String[] captcha = store.newCaptcha();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("image_data", "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(captcha[1])));
        m.put("captcha_id", captcha[0]);
        return m;
    }

    /** Type 0 register (phone not yet registered), 1 login and 2 reset password (phone registered). */
    private Object phoneCode(Map<String, Object> req) {
        String phone = required(req, "phone");
        long type = Json.num(req, "type", 0);
        if (type < 0 || type > 2) {
            throw new IllegalArgumentException("unknown code type " + type);
        }
        checkCaptchaIfSent(req);
        boolean registered = store.findByLogin(phone) != null;
        if (type == 0 && registered) {
            throw new Store.Fail(E_TAKEN, "this phone is already registered");
        }
        if (type != 0) {
            registered(phone);
        }
        store.newSmsCode(phone, type);
        return null;
    }

    /** A new account: type unset (-1), real name not verified (3), balance 0, pay type 1. */
    private Object register(Map<String, Object> req) {
        String phone = required(req, "phone");
        String phoneCode = required(req, "phone_code");
        String passwd = required(req, "passwd");
        String userName = Json.str(req, "user_name");
        if (!given(userName)) {
            userName = phone; // the phone-only sign-up sends no user name
        } else if (userName.trim().length() < 6) {
            throw new IllegalArgumentException("user_name needs at least 6 characters");
        }
        userName = userName.trim();
        checkCaptchaIfSent(req);
        if (store.findByLogin(phone) != null) {
            throw new Store.Fail(E_TAKEN, "this phone is already registered");
        }
        if (store.findByLogin(userName) != null) {
            throw new Store.Fail(E_TAKEN, "this user name is taken");
        }
        store.checkSmsCode(phone, 0, phoneCode);
        store.addUser(userName, phone, passwd);
        return null;
    }

    private Object loginUp(Map<String, Object> req) {
        String userName = required(req, "user_name");
        String passwd = required(req, "passwd");
        store.checkCaptcha(Json.str(req, "captcha_id"), Json.str(req, "verify_code"));
        Store.User u = store.findByLogin(userName);
        if (u == null || !store.checkPassword(u, passwd)) {
            throw new Store.Fail(E_LOGIN, "wrong user name or password");
        }
        return userInfo(u);
    }

    private Object loginPhone(Map<String, Object> req) {
        String phone = required(req, "phone");
        String phoneCode = required(req, "phone_code");
        Store.User u = registered(phone);
        store.checkSmsCode(phone, 1, phoneCode);
        return userInfo(u);
    }

    private Object resetPassword(Map<String, Object> req) {
        String phone = required(req, "phone");
        String phoneCode = required(req, "phone_code");
        String passwd = required(req, "passwd");
        Store.User u = registered(phone);
        store.checkSmsCode(phone, 2, phoneCode);
        store.setPassword(u, passwd);
        return null;
    }

    private Object setPassword(Store.User u, Map<String, Object> req) {
        String oldPasswd = required(req, "old_passwd");
        String newPasswd = required(req, "new_passwd");
        if (!store.checkPassword(u, oldPasswd)) {
            throw new Store.Fail(E_LOGIN, "wrong old password");
        }
        store.setPassword(u, newPasswd);
        return null;
    }

    /** UserInfo with a new token. */
    private Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("api_token", store.newToken(u));
        m.put("user_id", String.valueOf(u.id));
        m.put("username", u.userName);
        m.put("guacd", "");
        m.put("data", Store.details(u));
        m.put("company_id", "");
        m.put("pay", "");
        m.put("is_admin", "0");
        m.put("realname", "");
        return m;
    }

    /** QueryAppBannerReponse: the banners, each an image this server draws and a page it serves. */
    private Object banners() {
        List<Object> bana = new ArrayList<>();
        for (int n = 1; n <= BANNERS.length; n++) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("image_url", baseUrl() + "files/banner/" + n + ".png");
            b.put("bana_url", baseUrl() + "files/banner/" + n + ".html");
            bana.add(b);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bana", bana);
        m.put("count", bana.size());
        return m;
    }

    /** AppVersionResponse of the published release. */
    private Object appVersion() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("can_update", 1);
        m.put("download_url", baseUrl() + "files/app/" + apkName());
        m.put("force_update", 0);
        m.put("latest_verion", latestVersion);
        m.put("update_log", "Release " + latestVersion);
        return m;
    }

    /**
     * CertificateInfoResponse: the user's records newest first, filtered by trans (CSV), by day
     * (start_time and end_time in seconds, end_time the start of the last day, 0 = open) and by
     * saved (CSV of "1" saved, "0" unsaved), paged by start and length; count is this page's size.
     */
    private Object recordList(Store.User u, Map<String, Object> req) {
        Set<Integer> trans = new HashSet<>();
        for (String t : csv(Json.str(req, "trans"))) {
            trans.add(Integer.parseInt(t));
        }
        Set<String> saved = new HashSet<>(csv(Json.str(req, "saved")));
        long from = Json.num(req, "start_time", 0) * 1000;
        long endDay = Json.num(req, "end_time", 0);
        long to = endDay > 0 ? (endDay + 24 * 3600) * 1000 : Long.MAX_VALUE;
        int start = (int) Math.max(0, Json.num(req, "start", 0));
        long length = Json.num(req, "length", 10);
        if (length <= 0) {
            length = 10;
        }
        List<Store.Record> hits = new ArrayList<>();
        for (Store.Record r : store.records) {
            if (r.userId == u.id
                    && (trans.isEmpty() || trans.contains(r.trans))
                    && (saved.isEmpty() || saved.contains(r.saveStatus == 0 ? "1" : "0"))
                    && r.created >= from && r.created < to) {
                hits.add(r);
            }
        }
        hits.sort((a, b) -> Long.compare(b.created, a.created));
        List<Object> page = new ArrayList<>();
        for (int k = start; k < hits.size() && page.size() < length; k++) {
            page.add(Store.record(hits.get(k)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CertLists", page);
        m.put("count", page.size());
        return m;
    }

    private static List<String> csv(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) {
            for (String p : s.split(",")) {
                if (!p.trim().isEmpty()) {
                    l.add(p.trim());
                }
            }
        }
        return l;
    }

    static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // Images and files

    private byte[] captchaPng(String text) {
        BufferedImage im = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(236, 240, 245));
        g.fillRect(0, 0, 120, 44);
        for (int k = 0; k < 6; k++) {
            g.setColor(new Color(store.random.nextInt(160), store.random.nextInt(160), store.random.nextInt(160)));
            g.drawLine(store.random.nextInt(120), store.random.nextInt(44), store.random.nextInt(120), store.random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int k = 0; k < text.length(); k++) {
            Graphics2D c = (Graphics2D) g.create();
            c.translate(10 + k * 26, 33 + store.random.nextInt(5) - 2);
            c.rotate((store.random.nextDouble() - 0.5) * 0.5);
            c.setColor(new Color(store.random.nextInt(120), store.random.nextInt(120), store.random.nextInt(120)));
            c.drawString(String.valueOf(text.charAt(k)), 0, 0);
            c.dispose();
        }
        g.dispose();
        return png(im);
    }

    private static byte[] bannerPng(int n) {
        BufferedImage im = new BufferedImage(360, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color[] colors = {new Color(33, 111, 219), new Color(22, 160, 133), new Color(211, 84, 0)};
        g.setColor(colors[(n - 1) % colors.length]);
        g.fillRect(0, 0, 360, 150);
        g.setColor(new Color(255, 255, 255, 60));
        g.setStroke(new BasicStroke(14));
        g.drawOval(250, -40, 160, 160);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.drawString(BANNERS[n - 1], 24, 86);
        g.dispose();
        return png(im);
    }

    static byte[] png(BufferedImage im) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String apkName() {
        return "evidence-" + latestVersion + ".apk";
    }

    /** The published package: a small zip that stands for the release's APK. */
    private byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("RELEASE.txt"));
                zip.write(("Stand-in package of release " + latestVersion + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
