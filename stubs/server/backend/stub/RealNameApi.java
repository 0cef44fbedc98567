// Stand-in of the app's backend server for this machine: real-name verification (uploaded ID and licence photos,
// the personal or company record of each account, and the account's type and real_name_flag it sets).
package backend.stub;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Called by BackendServer under the Store's lock. */
final class RealNameApi {
    static final String UP_FILE = "/api/v2/index/up_file";
    private static final String FILES = "files/upload/";

    /** An uploaded image: its owner, its bytes and the name it is served under. */
    private static final class Upload {
        long userId;
        byte[] bytes;
        String name;
    }

    private final BackendServer server;
    private final Map<Long, Upload> uploads = new HashMap<>();
    /** The record each account submitted last (RealOrgInfo on the wire), by user id. */
    private final Map<Long, Map<String, Object>> records = new HashMap<>();
    private long nextFileId = 1;

    RealNameApi(BackendServer server) {
        this.server = server;
    }

    /** up_file bodies are multipart (binary): they are read as Latin-1 so that each char stays one byte. */
    static Charset charsetOf(String path) {
        return UP_FILE.equals(path) ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8;
    }

    /** AttachUploadReponse: stores the part named "upfile" and gives its id and the URL that serves it. */
    Object upFile(Store.User u, String body) {
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) {
            throw new IllegalArgumentException("a multipart body is expected");
        }
        String boundary = body.substring(0, eol);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"upfile\"")) {
                continue;
            }
            String content = part.substring(head + 4, part.length() - 2); // the part ends with CRLF
            if (content.isEmpty()) {
                throw new IllegalArgumentException("upfile is empty");
            }
            Upload up = new Upload();
            up.userId = u.id;
            up.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            long id = nextFileId++;
            up.name = id + extension(part.substring(0, head));
            uploads.put(id, up);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("file_id", id);
            m.put("url", server.baseUrl() + FILES + up.name);
            return m;
        }
        throw new IllegalArgumentException("upfile is required");
    }

    private static String extension(String headers) {
        int at = headers.indexOf("filename=\"");
        String name = at < 0 ? "" : headers.substring(at + 10, headers.indexOf('"', at + 10));
        int dot = name.lastIndexOf('.');
        return dot < 0 ? ".jpg" : name.substring(dot).toLowerCase();
    }

    /** The bytes of files/upload/NAME, or null. */
    byte[] file(String path) {
        for (Upload up : uploads.values()) {
            if (path.equals("/" + FILES + up.name)) {
                return up.bytes;
            }
        }
        return null;
    }

    /** RealOrgInfo of the account, or null before any submission. */
    Object realInfo(Store.User u) {
        return records.get(u.id);
    }

    /** RealPersonRequest: a person's record; the account becomes a verified person (type 1). */
    Object realPerson(Store.User u, Map<String, Object> req) {
        Map<String, Object> r = person(u, req);
        for (String key : new String[] {"phone", "license_no", "license_expire", "organization_name", "license_image_url"}) {
            r.put(key, "");
        }
        r.put("license_type", -1L);
        return verified(u, r, 1);
    }

    /** CompanyPersonRequest: the agent's record with the company's licence; the account becomes a verified company (type 0). */
    Object companyPerson(Store.User u, Map<String, Object> req) {
        Map<String, Object> r = person(u, req);
        r.put("phone", phone(req));
        r.put("license_type", type(req, "license_type"));
        r.put("license_no", BackendServer.required(req, "license_no"));
        r.put("license_expire", validity(req, "license_expire"));
        String organization = BackendServer.required(req, "organization_name");
        r.put("organization_name", organization);
        r.put("license_image_url", photo(u, req, "license_image_id", "license_image_url"));
        u.organizationName = organization;
        return verified(u, r, 0);
    }

    private Object verified(Store.User u, Map<String, Object> r, int type) {
        records.put(u.id, r);
        u.type = type;
        u.realNameFlag = 1;
        return null;
    }

    /** The fields a person and a company's agent share. */
    private Map<String, Object> person(Store.User u, Map<String, Object> req) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("real_name", BackendServer.required(req, "real_name"));
        r.put("id_no", BackendServer.required(req, "id_no"));
        r.put("id_type", type(req, "id_type"));
        r.put("id_expire", validity(req, "id_expire"));
        r.put("id_front_url", photo(u, req, "id_front_id", "id_front_url"));
        r.put("id_back_url", photo(u, req, "id_back_id", "id_back_url"));
        return r;
    }

    /** 0 (ID card, or the licence's credit code) or 1 (other). */
    private static long type(Map<String, Object> req, String key) {
        long t = Json.num(req, key, -1);
        if (t != 0 && t != 1) {
            throw new IllegalArgumentException(key + " must be 0 or 1");
        }
        return t;
    }

    /** "start~end" or "start~长期" (no end). */
    private static String validity(Map<String, Object> req, String key) {
        String v = BackendServer.required(req, key);
        String[] parts = v.split("~", -1);
        if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            throw new IllegalArgumentException(key + " must be start~end or start~长期");
        }
        return v;
    }

    private static String phone(Map<String, Object> req) {
        String phone = BackendServer.required(req, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new IllegalArgumentException("phone is not a mobile number");
        }
        return phone;
    }

    /** The URL of an upload of this user, or with id -1 the photo the stored record has in that place. */
    private String photo(Store.User u, Map<String, Object> req, String idKey, String urlKey) {
        long id = Json.num(req, idKey, 0);
        if (id == -1) {
            Map<String, Object> stored = records.get(u.id);
            String url = stored == null ? "" : (String) stored.get(urlKey);
            if (url.isEmpty()) {
                throw new IllegalArgumentException(idKey + ": there is no stored photo to keep");
            }
            return url;
        }
        Upload up = uploads.get(id);
        if (up == null || up.userId != u.id) {
            throw new IllegalArgumentException(idKey + " names no upload of yours");
        }
        return server.baseUrl() + FILES + up.name;
    }
}
