// Stand-in of the app's backend server for this machine: the accounts, tokens, codes and records it keeps in memory.
package backend.stub;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** In-memory state; callers hold the Store's lock while they use it. */
final class Store {
    static final long TOKEN_TTL_MS = 7L * 24 * 3600 * 1000;
    static final long CODE_TTL_MS = 5L * 60 * 1000;
    static final long CAPTCHA_TTL_MS = 5L * 60 * 1000;
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    /** A business error: the server answers it as {"code": code, "msg": msg}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        long id;
        String userName;
        String phone;
        String email = "";
        String organizationName = "";
        String salt;
        String hash;
        long type = -1;
        long realNameFlag = 3;
        int payType = 1;
        BigDecimal balance = BigDecimal.ZERO;
        /** The account's charges (consume_list), oldest first. */
        final List<Consume> consumes = new ArrayList<>();
        final Map<String, Integer> appScene = new HashMap<>();
        /** The number the account verified as its own for call recording (user_phone_verify). */
        String callerPhone;
    }

    static final class Token {
        final User user;
        long expires;

        Token(User user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    /** A captcha text or an SMS code with its expiry. */
    static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    /** An evidence record of a user (CertificateInfo on the wire). */
    static final class Record {
        String certificateId;
        long userId;
        int trans;
        String name = "";
        String fileName = "";
        String fileHash = "";
        long fileLength;
        String remark = "";
        String certUrl = "";
        String trxId = "";
        String operator = "";
        int operatorId = -1;
        String caller = "";
        String called = "";
        String mappingId = "";
        int saveStatus = 1;
        int source = 2;
        String saveTime = "";
        long created;
        String path = "";
        int rounds = -1;
        byte[] letter;
    }

    /** STS-style upload credentials: their token lets the bearer put objects under path until expires. */
    static final class Sts {
        final String path;
        final long expires;
        String token;

        Sts(String path, long expires) {
            this.path = path;
            this.expires = expires;
        }
    }

    final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Code> captchas = new HashMap<>();
    final Map<String, Code> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final List<Record> records = new ArrayList<>();
    String lastCaptcha;
    final Map<String, Sts> sts = new HashMap<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    private long nextUserId = 10001;
    final List<CaptureApi.Operator> operators = new ArrayList<>();
    final List<CaptureApi.CloudAuth> cloudAuths = new ArrayList<>();
    final List<CaptureApi.PendingHash> pendingHashes = new ArrayList<>();
    final List<CallApi.Binding> callBindings = new ArrayList<>();

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte x : bytes) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    /** A user by user name (any case) or by phone. */
    User findByLogin(String login) {
        if (login == null || login.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (u.userName.equalsIgnoreCase(login) || login.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User findByPhone(String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String userName, String phone, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.userName = userName;
        u.phone = phone;
        setPassword(u, password);
        users.add(u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = randomHex(16);
        u.hash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return password != null && MessageDigest.isEqual(
                u.hash.getBytes(StandardCharsets.US_ASCII),
                hash(u.salt, password).getBytes(StandardCharsets.US_ASCII));
    }

    private static String hash(String salt, String password) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.US_ASCII), 10000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String newToken(User u) {
        String t = randomHex(24);
        tokens.put(t, new Token(u, System.currentTimeMillis() + TOKEN_TTL_MS));
        return t;
    }

    /** The user of an Authorization header: 22 missing, 20 unknown, 21 expired. */
    User userOfToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            throw new Fail(BackendServer.E_TOKEN_MISSING, "token missing, please log in");
        }
        Token t = tokens.get(token.trim());
        if (t == null) {
            throw new Fail(BackendServer.E_TOKEN_INVALID, "token invalid, please log in");
        }
        if (t.expires <= System.currentTimeMillis()) {
            throw new Fail(BackendServer.E_TOKEN_EXPIRED, "token expired, please log in again");
        }
        return t.user;
    }

    /** Makes a new captcha text and remembers it under the returned id. */
    String[] newCaptcha() {
        StringBuilder text = new StringBuilder();
        for (int k = 0; k < 4; k++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        String id = randomHex(16);
        captchas.put(id, new Code(text.toString(), System.currentTimeMillis() + CAPTCHA_TTL_MS));
        lastCaptcha = text.toString();
        return new String[] {id, lastCaptcha};
    }

    /** Uses up the captcha of this id; fails when it is unknown, expired or answered wrong. */
    void checkCaptcha(String id, String answer) {
        Code c = id == null ? null : captchas.remove(id);
        if (c == null || c.expires <= System.currentTimeMillis()
                || answer == null || !c.value.equalsIgnoreCase(answer.trim())) {
            throw new Fail(BackendServer.E_CAPTCHA, "wrong or expired captcha");
        }
    }

    /** Issues a random 6-digit SMS code for (phone, type) and "sends" it to the log. */
    void newSmsCode(String phone, long type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        lastSms.put(phone, code);
        System.out.println("[sms] to " + phone + " (type " + type + "): code " + code);
    }

    /** Uses up the SMS code of (phone, type); fails when it is missing, expired or wrong. */
    void checkSmsCode(String phone, long type, String code) {
        String key = phone + "|" + type;
        Code c = smsCodes.get(key);
        if (c == null || c.expires <= System.currentTimeMillis()) {
            smsCodes.remove(key);
            throw new Fail(BackendServer.E_SMS_CODE, "no valid SMS code, please get a new one");
        }
        if (code == null || !c.value.equals(code.trim())) {
            throw new Fail(BackendServer.E_SMS_CODE, "wrong SMS code");
        }
        smsCodes.remove(key);
    }

    /** UserInfo.UserDetailsInfo on the wire. */
    static Map<String, Object> details(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", u.balance);
        m.put("email", u.email);
        m.put("organization_name", u.organizationName);
        m.put("pay_type", u.payType);
        m.put("phone", u.phone);
        m.put("real_name_flag", u.realNameFlag);
        m.put("type", u.type);
        m.put("user_name", u.userName);
        return m;
    }

    /** CertificateInfo on the wire. */
    static Map<String, Object> record(Record r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("certificate_id", r.certificateId);
        m.put("certificate_name", r.name);
        m.put("certificate_trans", r.trans);
        m.put("trans", r.trans);
        m.put("userId", String.valueOf(r.userId));
        m.put("save_status", r.saveStatus);
        m.put("source", r.source);
        m.put("save_time", r.saveTime);
        m.put("create_time", BackendServer.formatTime(r.created));
        m.put("file_hash", r.fileHash);
        m.put("file_name", r.fileName);
        m.put("file_length", r.fileLength);
        m.put("remark", r.remark);
        m.put("cert_url", r.certUrl);
        m.put("trx_id", r.trxId);
        m.put("operator", r.operator);
        m.put("operator_id", r.operatorId);
        m.put("caller", r.caller);
        m.put("called", r.called);
        m.put("mappingId", r.mappingId);
        return m;
    }

    /** A charge on an account (ConsumeInfo on the wire). */
    static final class Consume {
        long id;
        String name = "";
        String fileName = "";
        int type;
        long created;
        String operator = "";
        BigDecimal fee = BigDecimal.ZERO;
        BigDecimal balance = BigDecimal.ZERO;
        String remarks = "";
    }
}
