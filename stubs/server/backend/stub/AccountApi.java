// Stand-in of the app's backend server for this machine: the account calls (bind and change the phone, bind an
// e-mail, change the login name) and the expense list.
package backend.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Handlers called by BackendServer.api() with the Store's lock held. */
final class AccountApi {
    /** user_phone_code type that binds a phone to the signed-in account. */
    static final long BIND_PHONE = 4;

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /** NOT_FOUND when this is not one of the account calls, else the call's answer data (null for "Object"). */
    Object handle(String path, String token, Map<String, Object> req) {
        switch (path) {
            case "/api/v2/app/user/user_phone_code":
                return userPhoneCode(store.userOfToken(token), req);
            case "/api/v2/app/user/set_phone_num":
                return setPhoneNum(store.userOfToken(token), req);
            case "/api/v2/cust/updateMobile":
                return updateMobile(req);
            case "/api/v1/common/verify_mail":
                return verifyMail(store.userOfToken(token), req);
            case "/api/v2/app/user/set_email":
                return setEmail(store.userOfToken(token), req);
            case "/api/v2/cust/setLoginName":
                return setLoginName(req);
            case "/api/v2/app/user/consume_list":
                return consumeList(store.userOfToken(token), req);
            case "/api/v2/app/user/consume_detail":
                return consumeDetail(store.userOfToken(token), req);
            default:
                return BackendServer.NOT_FOUND;
        }
    }

    private static String required(Map<String, Object> req, String key) {
        String v = Json.str(req, key);
        if (v == null || v.trim().isEmpty()) {
            throw new IllegalArgumentException(key + " is required");
        }
        return v.trim();
    }

    /** Fails when another account already has this phone. */
    private void phoneFree(Store.User u, String phone) {
        Store.User owner = store.findByLogin(phone);
        if (owner != null && owner != u) {
            throw new Store.Fail(BackendServer.E_TAKEN, "this phone is already registered");
        }
    }

    /** An account by the custId (user_id) that the cust/* calls send instead of a token. */
    private Store.User byCustId(Map<String, Object> req) {
        long id = Json.num(req, "custId", -1);
        for (Store.User u : store.users) {
            if (u.id == id) {
                return u;
            }
        }
        throw new Store.Fail(BackendServer.E_NO_USER, "no such account");
    }

    /** Type 4: a code to bind a phone that no other account has; type 3: a code to verify the number the account calls from. */
    private Object userPhoneCode(Store.User u, Map<String, Object> req) {
        String phone = required(req, "phone");
        long type = Json.num(req, "type", -1);
        if (type != BIND_PHONE && type != CallApi.VERIFY_CALLER) {
            throw new IllegalArgumentException("unknown code type");
        }
        if (type == BIND_PHONE) {
            phoneFree(u, phone);
        }
        store.newSmsCode(phone, type);
        return null;
    }

    private Object setPhoneNum(Store.User u, Map<String, Object> req) {
        String phone = required(req, "phone");
        String code = required(req, "phone_code");
        phoneFree(u, phone);
        store.checkSmsCode(phone, BIND_PHONE, code);
        u.phone = phone;
        return null;
    }

    /** The new number needs the code that phone_code type 0 sent to it (the number is not registered). */
    private Object updateMobile(Map<String, Object> req) {
        Store.User u = byCustId(req);
        String mobile = required(req, "mobile");
        String code = required(req, "verifyCode");
        phoneFree(u, mobile);
        store.checkSmsCode(mobile, 0, code);
        u.phone = mobile;
        return null;
    }

    /** Mail codes share the SMS codes' store and expiry, keyed by the address; the mail goes to the log. */
    private Object verifyMail(Store.User u, Map<String, Object> req) {
        String email = required(req, "email");
        long types = Json.num(req, "types", 4);
        String code = String.format("%06d", store.random.nextInt(1000000));
        store.smsCodes.put(email + "|" + types, new Store.Code(code, System.currentTimeMillis() + Store.CODE_TTL_MS));
        store.lastSms.put(email, code);
        System.out.println("[mail] to " + email + " for " + u.userName + ": code " + code);
        return null;
    }

    private Object setEmail(Store.User u, Map<String, Object> req) {
        String email = required(req, "email");
        store.checkSmsCode(email, 4, required(req, "email_code"));
        u.email = email;
        return null;
    }

    private Object setLoginName(Map<String, Object> req) {
        Store.User u = byCustId(req);
        String name = required(req, "loginName");
        Store.User owner = store.findByLogin(name);
        if (owner != null && owner != u) {
            throw new Store.Fail(BackendServer.E_TAKEN, "this user name is taken");
        }
        u.userName = name;
        return null;
    }

    /** Appends a charge to the account's expense list; its balance is the account's balance after the charge. */
    static Store.Consume addConsume(Store.User u, int trans, String fileName, BigDecimal fee, long createdMillis) {
        Store.Consume c = new Store.Consume();
        c.id = u.consumes.size() + 1;
        c.name = "Certification";
        c.fileName = fileName;
        c.type = trans;
        c.created = createdMillis;
        c.operator = u.userName;
        c.fee = fee;
        c.balance = u.balance;
        u.consumes.add(c);
        return c;
    }

    /**
     * ConsumeResponse: the account's charges newest first, from start_time to the end of the day that
     * end_time (seconds, 0 = open) starts, paged by start and length; count is this page's size.
     */
    private Object consumeList(Store.User u, Map<String, Object> req) {
        long from = Json.num(req, "start_time", 0) * 1000;
        long endDay = Json.num(req, "end_time", 0);
        long to = endDay > 0 ? (endDay + 24 * 3600) * 1000 : Long.MAX_VALUE;
        long start = Math.max(0, Json.num(req, "start", 0));
        long length = Json.num(req, "length", 10);
        List<Store.Consume> hits = new ArrayList<>();
        for (Store.Consume c : u.consumes) {
            if (c.created >= from && c.created < to) {
                hits.add(c);
            }
        }
        hits.sort((a, b) -> Long.compare(b.created, a.created));
        List<Object> page = new ArrayList<>();
        for (long k = start; k < hits.size() && page.size() < (length > 0 ? length : 10); k++) {
            page.add(consume(hits.get((int) k)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("consum_info", page);
        m.put("count", page.size());
        return m;
    }

    private Object consumeDetail(Store.User u, Map<String, Object> req) {
        long id = Json.num(req, "id", -1);
        for (Store.Consume c : u.consumes) {
            if (c.id == id) {
                return consume(c);
            }
        }
        throw new IllegalArgumentException("no expense " + id);
    }

    /** ConsumeInfo on the wire. */
    private static Map<String, Object> consume(Store.Consume c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("file_name", c.fileName);
        m.put("type", c.type);
        m.put("create_time", c.created / 1000);
        m.put("operator", c.operator);
        m.put("fee", c.fee);
        m.put("balance", c.balance);
        m.put("remarks", c.remarks);
        return m;
    }
}
