// Stand-in of the app's backend server for this machine: evidence records, their OSS-style object store, certification
// with its safekeeping letter and fee, and the downloads of what it stores.
package backend.stub;

/*
 * Error codes of these endpoints (beside BackendServer's):
 *  36  the record's file is not in the object store
 *  37  no such record of this user
 *  38  certification still running: ask again
 *  39  the stored file's SHA-256 is not the hash the record was made with
 *  40  the balance does not cover the fee
 * The object store answers the OSS SDK at the endpoint RequestUpload gives: a host name that is not the provider's
 * is taken as the bucket's own domain, so objects are /<key>, every key under records/<id>/, with the STS token.
 */

import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

final class RecordsApi {
    static final int E_NO_FILE = 36;
    static final int E_NO_RECORD = 37;
    static final int E_CERTIFYING = 38;
    static final int E_HASH = 39;
    static final int E_BALANCE = 40;

    static final String BUCKET = "evidence";
    static final String OSS_PREFIX = "/records/";
    static final String HINT = "请确认证据内容真实、完整，上传后将计费存证";
    /** QueryCertification answers "still running" (38) this many times before the letter is drawn. */
    static final int CONFIRM_ROUNDS = 1;
    private static final long STS_TTL_MS = 3600_000L;

    private final Store store;
    private final BackendServer server;

    RecordsApi(Store store, BackendServer server) {
        this.store = store;
        this.server = server;
    }

    /** The fee table that fee_info shows. */
    static BigDecimal fee(int trans) {
        return InfoApi.FEES.getOrDefault(trans, BigDecimal.ZERO);
    }

    /** The record and file endpoints (JSON in, data out); the caller holds the store's lock. */
    Object api(String path, Store.User u, Map<String, Object> req) {
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "record_hint":
                return map("hint", HINT);
            case "AppDataRecord":
                return appDataRecord(u, req);
            case "RequestUpload":
                return requestUpload(record(u, req));
            case "RequestCertification":
                return requestCertification(u, record(u, req));
            case "QueryCertification":
                return queryCertification(u, record(u, req));
            case "record_detail":
                return Store.record(record(u, req));
            case "RequestFile":
                return requestFile(record(u, req));
            default: // up_remark
                record(u, req).remark = nonNull(Json.str(req, "Remark"));
                return null;
        }
    }

    private Store.Record record(Store.User u, Map<String, Object> req) {
        String id = Json.str(req, "CertificationID");
        for (Store.Record r : store.records) {
            if (r.userId == u.id && r.certificateId.equals(id)) {
                return r;
            }
        }
        throw new Store.Fail(E_NO_RECORD, "no such record");
    }

    /** A new record awaiting its file (save_status 1, source 2 = app), made from the capture's file info. */
    @SuppressWarnings("unchecked")
    private Object appDataRecord(Store.User u, Map<String, Object> req) {
        Object file = Json.get(req, "FileContent");
        if (!(file instanceof Map)) {
            throw new IllegalArgumentException("FileContent is required");
        }
        Map<String, Object> info = (Map<String, Object>) file;
        String hash = Json.str(info, "FileHash");
        if (hash == null || !hash.trim().toLowerCase().matches("[0-9a-f]{64}")) {
            throw new IllegalArgumentException("FileContent.FileHash must be a SHA-256 in hex");
        }
        long trans = Json.num(req, "Trans", 0);
        if (trans < 8 || trans > 13) {
            throw new IllegalArgumentException("unknown trans " + trans);
        }
        Store.Record r = new Store.Record();
        r.certificateId = store.randomHex(16);
        r.userId = u.id;
        r.trans = (int) trans;
        r.name = nonNull(Json.str(req, "Name"));
        r.fileHash = hash.trim().toLowerCase();
        r.fileName = nonNull(Json.str(info, "FileName"));
        r.fileLength = Json.num(info, "FileLength", 0);
        r.remark = nonNull(Json.str(req, "Remark"));
        r.operatorId = (int) Json.num(req, "OperatorId", -1);
        r.created = System.currentTimeMillis();
        r.path = OSS_PREFIX.substring(1) + r.certificateId + "/";
        store.records.add(r);
        return map("CertificationID", r.certificateId);
    }

    /** STS-style credentials that let the bearer put objects under the record's path, on this server. */
    private Object requestUpload(Store.Record r) {
        Store.Sts sts = new Store.Sts(r.path, System.currentTimeMillis() + STS_TTL_MS);
        String key = "STS." + store.randomHex(8);
        store.sts.put(key, sts);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Bucket", BUCKET);
        m.put("EndPoint", "http://localhost:" + server.port());
        m.put("Expired", iso.format(new Date(sts.expires)));
        m.put("Key", key);
        m.put("Path", r.path);
        m.put("Secret", store.randomHex(16));
        m.put("Token", sts.token = store.randomHex(24));
        return m;
    }

    /** The stored object of the record (the newest under its path), or 36. */
    private byte[] object(Store.Record r) {
        byte[] found = null;
        for (Map.Entry<String, byte[]> e : store.objects.entrySet()) {
            if (e.getKey().startsWith(r.path)) {
                found = e.getValue();
            }
        }
        if (found == null) {
            throw new Store.Fail(E_NO_FILE, "the server has no file of this record");
        }
        return found;
    }

    /** Checks the stored file against the record's hash and the balance against the fee, then starts certifying. */
    private Object requestCertification(Store.User u, Store.Record r) {
        if (r.saveStatus != 0) {
            if (!sha256(object(r)).equals(r.fileHash)) {
                throw new Store.Fail(E_HASH, "the uploaded file does not match the record's hash");
            }
            if (u.balance.compareTo(fee(r.trans)) < 0) {
                throw new Store.Fail(E_BALANCE, "the balance does not cover the fee of " + fee(r.trans));
            }
            r.rounds = CONFIRM_ROUNDS;
        }
        return map("CertificationUrl", r.certUrl);
    }

    /** 38 while running; at the end: saved, the letter drawn, the fee charged once with its expense entry. */
    private Object queryCertification(Store.User u, Store.Record r) {
        if (r.saveStatus != 0) {
            object(r);
            if (r.rounds < 0) {
                throw new Store.Fail(E_NO_RECORD, "this record was not sent to certification");
            }
            if (r.rounds-- > 0) {
                throw new Store.Fail(E_CERTIFYING, "certification is running");
            }
            long now = System.currentTimeMillis();
            r.saveStatus = 0;
            r.saveTime = BackendServer.formatTime(now);
            r.trxId = sha256((r.certificateId + r.fileHash).getBytes(StandardCharsets.UTF_8));
            r.letter = letterPng(u, r);
            r.certUrl = server.baseUrl() + "files/letter/" + r.certificateId + ".png";
            u.balance = u.balance.subtract(fee(r.trans));
            AccountApi.addConsume(u, r.trans, r.fileName, fee(r.trans), now);
        }
        return map("CertificationUrl", r.certUrl);
    }

    private Object requestFile(Store.Record r) {
        object(r);
        String url = server.baseUrl() + "files/object/" + r.certificateId;
        Map<String, Object> m = map("files", url);
        m.put("url", url);
        return m;
    }

    /** GET files/letter/<id>.png and files/object/<id>; false when the path is none of these. */
    boolean serve(HttpExchange ex, String path) throws IOException {
        synchronized (store) {
            for (Store.Record r : store.records) {
                if (path.equals("/files/letter/" + r.certificateId + ".png") && r.letter != null) {
                    BackendServer.send(ex, 200, "image/png", r.letter);
                    return true;
                }
                if (path.equals("/files/object/" + r.certificateId)) {
                    BackendServer.send(ex, 200, "application/octet-stream", object(r));
                    return true;
                }
            }
        }
        return false;
    }

    // The OSS-style object store

    /** PUT an object; multipart: POST ?uploads, PUT ?partNumber&uploadId, POST ?uploadId, GET ?uploadId (parts). */
    void oss(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String method = ex.getRequestMethod();
        synchronized (store) {
            // Only the x-oss-security-token header and the key's prefix are checked here; the
            // request signature is never verified, and the Secret that RequestUpload hands out is
            // never used. Real OSS also checks each request's Authorization signature, which is
            // made with the access key secret.
            if (!allowed(ex.getRequestHeaders().getFirst("x-oss-security-token"), key)) {
                BackendServer.send(ex, 403, "application/xml", error("AccessDenied", "no valid security token for " + key));
                return;
            }
            String uploadId = query.get("uploadId");
            TreeMap<Integer, byte[]> parts = uploadId == null ? null : store.uploads.get(uploadId);
            if (uploadId != null && parts == null) {
                BackendServer.send(ex, 404, "application/xml", error("NoSuchUpload", "no upload " + uploadId));
            } else if ("PUT".equals(method) && uploadId != null) {
                // The part number is neither range-checked nor validated, unlike OSS, which
                // accepts only parts 1 to 10000. A missing partNumber throws here rather than
                // giving an OSS error reply.
                parts.put(Integer.parseInt(query.get("partNumber")), body);
                sendEtag(ex, body, new byte[0]);
            } else if ("PUT".equals(method)) {
                store.objects.put(key, body);
                sendEtag(ex, body, new byte[0]);
            } else if ("POST".equals(method) && query.containsKey("uploads")) {
                String id = store.randomHex(16);
                store.uploads.put(id, new TreeMap<>());
                BackendServer.send(ex, 200, "application/xml", xml("InitiateMultipartUploadResult", "Bucket", BUCKET, "Key", key, "UploadId", id));
            } else if ("POST".equals(method)) {
                // Completion joins every part stored under the upload, in part-number order, and
                // ignores the part list in the request body. OSS builds the object only from the
                // parts named in the CompleteMultipartUpload body and checks their ETags.
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                for (byte[] part : parts.values()) {
                    whole.write(part);
                }
                store.objects.put(key, whole.toByteArray());
                store.uploads.remove(uploadId);
                // The ETag here is the MD5 of the whole joined object, unlike OSS, where the ETag
                // of an object made by multipart upload is not the MD5 of its content.
                String etag = "\"" + md5Hex(whole.toByteArray()) + "\"";
                sendEtag(ex, whole.toByteArray(), xml("CompleteMultipartUploadResult", "Location", key, "Bucket", BUCKET, "Key", key, "ETag", etag));
            } else if ("GET".equals(method) && uploadId != null) {
                StringBuilder list = new StringBuilder();
                for (Map.Entry<Integer, byte[]> p : parts.entrySet()) {
                    list.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><ETag>\"").append(md5Hex(p.getValue()))
                            .append("\"</ETag><Size>").append(p.getValue().length).append("</Size><LastModified>")
                            .append("2000-01-01T00:00:00.000Z</LastModified></Part>");
                }
                String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>" + key
                        + "</Key><UploadId>" + uploadId + "</UploadId><IsTruncated>false</IsTruncated>";
                BackendServer.send(ex, 200, "application/xml", (head + list + "</ListPartsResult>").getBytes(StandardCharsets.UTF_8));
            } else if ("DELETE".equals(method) && uploadId != null) {
                store.uploads.remove(uploadId);
                BackendServer.send(ex, 204, "application/xml", new byte[0]);
            } else {
                // A GET without uploadId ends up here and is refused, so objects cannot be
                // downloaded through this endpoint as OSS GetObject would allow. Downloads go
                // through serve instead.
                BackendServer.send(ex, 405, "application/xml", error("MethodNotAllowed", method + " " + key));
            }
        }
    }

    /** A live token of RequestUpload whose path the key lies under. */
    private boolean allowed(String token, String key) {
        for (Store.Sts s : store.sts.values()) {
            if (s.token != null && s.token.equals(token) && key.startsWith(s.path) && s.expires > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int eq = p.indexOf('=');
                m.put(eq < 0 ? p : p.substring(0, eq), eq < 0 ? "" : p.substring(eq + 1));
            }
        }
        return m;
    }

    private void sendEtag(HttpExchange ex, byte[] content, byte[] body) throws IOException {
        ex.getResponseHeaders().set("ETag", "\"" + md5Hex(content) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", store.randomHex(12));
        BackendServer.send(ex, 200, "application/xml", body);
    }

    private static byte[] xml(String root, String... fields) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><").append(root).append('>');
        for (int k = 0; k < fields.length; k += 2) {
            b.append('<').append(fields[k]).append('>').append(fields[k + 1]).append("</").append(fields[k]).append('>');
        }
        return b.append("</").append(root).append('>').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] error(String code, String message) {
        // RequestId is always "0" and HostId is the bucket name, while OSS gives each request its
        // own id and puts the host name in HostId.
        return xml("Error", "Code", code, "Message", message, "RequestId", "0", "HostId", BUCKET);
    }

    // Helpers

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static String sha256(byte[] data) {
        return hex("SHA-256", data);
    }

    private static String md5Hex(byte[] data) {
        return hex("MD5", data).toUpperCase();
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            return Store.hex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The safekeeping letter: the record's name, ids, hash and time on a plain certificate. */
    private static byte[] letterPng(Store.User u, Store.Record r) {
        BufferedImage im = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(250, 246, 234));
        g.fillRect(0, 0, 600, 400);
        g.setColor(new Color(33, 111, 219));
        g.drawRect(12, 12, 575, 375);
        g.setFont(new Font(Font.SERIF, Font.BOLD, 28));
        g.drawString("Safekeeping Letter", 170, 70);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        String[] lines = {"Owner: " + u.userName, "Evidence: " + r.name, "Certificate: " + r.certificateId,
                "SHA-256: " + r.fileHash.substring(0, 32), "         " + r.fileHash.substring(32),
                "Transaction: " + r.trxId.substring(0, 32), "Saved at: " + r.saveTime};
        for (int k = 0; k < lines.length; k++) {
            g.drawString(lines[k], 40, 130 + k * 32);
        }
        g.dispose();
        return BackendServer.png(im);
    }
}
