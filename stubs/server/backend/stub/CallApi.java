// Stand-in of the app's backend server: the call-recording calls. The real
// server hands these to a telephony provider that binds a privacy number and records the call; that
// provider cannot be had here, so this class stands in for it too: a binding's number to dial is the
// called number itself, and when the binding is closed (the app hangs up) a short recording of the
// call, a real WAV tone, is attached to it and served under files/call/.
package backend.stub;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Error codes besides BackendServer's:
 *   8  the caller is not the account's verified number
 *   9  no binding with this mapping_id of this account
 */
final class CallApi {
    static final long VERIFY_CALLER = 3;
    static final int E_CALLER = 8;
    static final int E_NO_BINDING = 9;
    private static final String FILES = "files/call/";
    private static final int RATE = 8000;

    /** A call between the account's number and another, as the provider binds it. */
    static final class Binding {
        long userId;
        String mappingId;
        String caller;
        String called;
        boolean bound = true;
        byte[] recording;
    }

    private final BackendServer server;
    private final Store store;

    CallApi(BackendServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    Object api(String path, Store.User u, Map<String, Object> req) {
        switch (path) {
            case "/api/v2/app/user/user_phone_verify":
                store.checkSmsCode(BackendServer.required(req, "phone"), VERIFY_CALLER, BackendServer.required(req, "phone_code"));
                u.callerPhone = BackendServer.required(req, "phone");
                return null;
            case "/api/v2/app/operator/bind_call":
                return bindCall(u, req);
            case "/api/v2/app/operator/unbind_call":
                Binding b = binding(u, req);
                if (b.bound) {
                    b.bound = false;
                    b.recording = recording(b);
                }
                return null;
            default:
                return queryCall(binding(u, req));
        }
    }

    /** CallBindResponse of a new binding; the caller must be the number the account verified (or its own phone). */
    private Object bindCall(Store.User u, Map<String, Object> req) {
        String caller = BackendServer.required(req, "caller");
        if (!caller.equals(u.callerPhone) && !caller.equals(u.phone)) {
            throw new Store.Fail(E_CALLER, "the caller's number is not verified");
        }
        Binding b = new Binding();
        b.userId = u.id;
        b.mappingId = store.randomHex(12);
        b.caller = caller;
        b.called = BackendServer.required(req, "called");
        store.callBindings.add(b);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authorization", store.randomHex(8));
        m.put("code", "0");
        m.put("mappingId", b.mappingId);
        m.put("min_num", b.called);
        m.put("sig", store.randomHex(8));
        m.put("success", true);
        return m;
    }

    /** QueryCallResponse: result "0" once the call ended ("1" while bound); url once the recording is attached. */
    private Object queryCall(Binding b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", b.bound ? "1" : "0");
        m.put("mappingId", b.mappingId);
        m.put("url", b.recording == null ? "" : server.baseUrl() + FILES + b.mappingId + ".wav");
        return m;
    }

    Binding binding(Store.User u, Map<String, Object> req) {
        String mappingId = BackendServer.required(req, "mapping_id");
        for (Binding b : store.callBindings) {
            if (b.userId == u.id && b.mappingId.equals(mappingId)) {
                return b;
            }
        }
        throw new Store.Fail(E_NO_BINDING, "no such call binding");
    }

    /** The bytes of files/call/MAPPING.wav, or null. */
    byte[] file(String path) {
        for (Binding b : store.callBindings) {
            if (b.recording != null && path.equals("/" + FILES + b.mappingId + ".wav")) {
                return b.recording;
            }
        }
        return null;
    }

    /** One second of 8 kHz 8-bit mono PCM in a WAV file: a tone whose pitch follows the called number's last digit. */
    private static byte[] recording(Binding b) {
        int samples = RATE;
        double pitch = 400 + 40 * (b.called.charAt(b.called.length() - 1) % 10);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, RATE, 4);
        le(out, RATE, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 100 * Math.sin(2 * Math.PI * pitch * i / RATE)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >>> (8 * i) & 0xff);
        }
    }
}
