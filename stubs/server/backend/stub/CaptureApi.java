// Stand-in of the app's backend server: the capture endpoints —
// the per-account channel switches, operators and their face checks, and pending file hashes.
package backend.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/*
 * Error codes besides BackendServer's:
 *   7  unknown verification (request_id and verify_token of no face check of this account), or one not passed
 */
final class CaptureApi {
    static final int E_VERIFICATION = 7;
    /** The appscene switches: 1 = through the operator's face check first, 0 = straight to the capture. */
    static final String[] SCENES = {"call_record", "live_record", "phone_file", "phone_graph", "phone_screen_record", "phone_video"};
    static final int DEFAULT_SCENE = 1;
    private static final Pattern SHA256_HEX = Pattern.compile("[0-9a-f]{64}");
    private static final Pattern ID_NUMBER = Pattern.compile("[0-9]{17}[0-9X]");

    /** A person who acts for the account, listed once a face check of theirs has passed. */
    static final class Operator {
        int id;
        long userId;
        String name;
        String personId;
        boolean verified;
    }

    /** A face check the server started: the SDK gets its verify token, end_cloud_auth marks it passed. */
    static final class CloudAuth {
        String requestId;
        String verifyToken;
        Operator operator;
        boolean passed;
    }

    /** A file hash registered before the file is uploaded (record_tmp_hash). */
    static final class PendingHash {
        long userId;
        int trans;
        String fileHash;
        String name;
        String fileName;
        String mappingId;
        int operatorId = -1;
        long created;
    }

    private final Store store;

    CaptureApi(Store store) {
        this.store = store;
    }

    Object api(String path, Store.User u, Map<String, Object> req) {
        switch (path) {
            case "/api/v2/app/center/appscene":
                return appScene(u);
            case "/api/v2/app/operator/operator_list":
                return operatorList(u);
            case "/api/v2/app/operator/cloud_auth":
                return cloudAuth(u, req);
            case "/api/v2/app/operator/end_cloud_auth":
                endCloudAuth(u, req);
                return null;
            default:
                recordTmpHash(u, req);
                return null;
        }
    }

    private static Map<String, Object> appScene(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String scene : SCENES) {
            m.put(scene, u.appScene.getOrDefault(scene, DEFAULT_SCENE));
        }
        return m;
    }

    /** OperatorInfo rows of the account's operators whose face check passed, in the order first verified. */
    private List<Object> operatorList(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Operator o : store.operators) {
            if (o.userId == u.id && o.verified) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(o.id));
                m.put("Name", o.name);
                m.put("operator_name", o.name);
                m.put("PersonId", o.personId);
                m.put("status", "1");
                list.add(m);
            }
        }
        return list;
    }

    /** CloudAuthResponse of a new face check for the named person (ID card number with its check digit). */
    private Object cloudAuth(Store.User u, Map<String, Object> req) {
        String name = BackendServer.required(req, "name");
        String personId = BackendServer.required(req, "id").toUpperCase();
        if (!validIdNumber(personId)) {
            throw new IllegalArgumentException("id is not a valid ID card number");
        }
        Operator operator = null;
        for (Operator o : store.operators) {
            if (o.userId == u.id && o.personId.equals(personId) && o.name.equals(name)) {
                operator = o;
            }
        }
        if (operator == null) {
            operator = new Operator();
            operator.id = store.operators.size() + 1;
            operator.userId = u.id;
            operator.name = name;
            operator.personId = personId;
            store.operators.add(operator);
        }
        CloudAuth auth = new CloudAuth();
        auth.requestId = store.randomHex(16);
        auth.verifyToken = store.randomHex(24);
        auth.operator = operator;
        store.cloudAuths.add(auth);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("request_id", auth.requestId);
        m.put("verify_token", auth.verifyToken);
        m.put("operator_id", operator.id);
        return m;
    }

    private void endCloudAuth(Store.User u, Map<String, Object> req) {
        CloudAuth auth = cloudAuthOf(u, BackendServer.required(req, "request_id"), BackendServer.required(req, "verify_token"));
        auth.passed = true;
        auth.operator.verified = true;
    }

    /**
     * Keeps the hash as pending for the account: trans 8..13, a lower-case SHA-256 hex, a name and a
     * file name; request_id and verify_token, when sent, must name a passed face check of the account, and
     * mapping_id, when sent, a call binding of the account.
     */
    private void recordTmpHash(Store.User u, Map<String, Object> req) {
        long trans = Json.num(req, "trans", 0);
        if (trans < 8 || trans > 13) {
            throw new IllegalArgumentException("unknown trans " + trans);
        }
        String hash = BackendServer.required(req, "file_hash");
        if (!SHA256_HEX.matcher(hash).matches()) {
            throw new IllegalArgumentException("file_hash is not a lower-case SHA-256 hex");
        }
        PendingHash p = new PendingHash();
        String requestId = Json.str(req, "request_id");
        if (requestId != null && !requestId.isEmpty()) {
            CloudAuth auth = cloudAuthOf(u, requestId, Json.str(req, "verify_token"));
            if (!auth.passed) {
                throw new Store.Fail(E_VERIFICATION, "the operator's face check has not passed");
            }
            p.operatorId = auth.operator.id;
        }
        p.userId = u.id;
        p.trans = (int) trans;
        p.fileHash = hash;
        p.name = BackendServer.required(req, "name");
        p.fileName = BackendServer.required(req, "file_name");
        p.mappingId = Json.str(req, "mapping_id");
        if (p.mappingId != null && !p.mappingId.isEmpty()
                && store.callBindings.stream().noneMatch(b -> b.userId == u.id && b.mappingId.equals(p.mappingId))) {
            throw new Store.Fail(CallApi.E_NO_BINDING, "no such call binding");
        }
        p.created = System.currentTimeMillis();
        store.pendingHashes.add(p);
    }

    private CloudAuth cloudAuthOf(Store.User u, String requestId, String verifyToken) {
        for (CloudAuth a : store.cloudAuths) {
            if (a.requestId.equals(requestId) && a.verifyToken.equals(verifyToken) && a.operator.userId == u.id) {
                return a;
            }
        }
        throw new Store.Fail(E_VERIFICATION, "no such face check");
    }

    /** 18 characters, the last a check digit over the first 17 (weights 2^(17-i) mod 11). */
    static boolean validIdNumber(String id) {
        if (!ID_NUMBER.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
