// Stand-in of the app's backend server for this machine: notices, the app-info and instruction
// pages, feedback and the fee table.
package backend.stub;

import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** Runs under the Store's lock, as BackendServer's api() does. */
final class InfoApi {
    /** What one certification costs per trans (8 call recording ... 13 file): fee_info shows it, the charges take it. */
    static final Map<Integer, BigDecimal> FEES = new LinkedHashMap<>();
    static {
        FEES.put(8, new BigDecimal("3.00"));
        FEES.put(9, new BigDecimal("2.50"));
        FEES.put(10, new BigDecimal("2.00"));
        FEES.put(11, new BigDecimal("1.00"));
        FEES.put(12, new BigDecimal("4.00"));
        FEES.put(13, new BigDecimal("1.50"));
    }
    /** The fee_info keys of trans 8 to 13. */
    private static final String[] FEE_KEYS = {"app_call_record_fee", "app_phone_screen_record_fee", "app_record_fee",
            "app_phone_graph_fee", "app_video_fee", "app_file_fee"};
    /** appinfo types 0 to 4; type 5 is the logo. */
    private static final String[] INFO_PAGES = {"Privacy policy", "Service agreement", "Support agreement", "User manual", "FAQ"};
    /** The channels of trans 8 to 13. */
    private static final String[] CHANNELS = {"phone-call recording", "screen recording", "on-site audio recording",
            "photo", "video", "file storage"};

    private static final class Notice {
        long id;
        String title;
        String content;
        long sent;
    }

    private static final class Opinion {
        long userId;
        String text;
        long time;
    }

    private final Store store;
    private final Supplier<String> baseUrl;
    private final List<Notice> notices = new ArrayList<>();
    private final List<Opinion> opinions = new ArrayList<>();

    InfoApi(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    Object api(String path, String token, Map<String, Object> req) {
        switch (path) {
            case "/api/v2/message/queryAllAffiches":
                return affiches(req);
            case "/api/v2/app/center/appinfo":
                store.userOfToken(token);
                return appInfo(req);
            case "/api/v2/app/center/instructions":
                store.userOfToken(token);
                return instructions(req);
            case "/api/v2/app/center/sub_opinion":
                return opinion(store.userOfToken(token), req);
            case "/api/v2/app/center/fee_info":
                store.userOfToken(token);
                return fees();
            default:
                throw new IllegalArgumentException("no such endpoint: " + path);
        }
    }

    void publishNotice(String title, String content) {
        Notice n = new Notice();
        n.id = notices.size() + 1;
        n.title = title;
        n.content = content;
        n.sent = System.currentTimeMillis();
        notices.add(n);
    }

    List<String> opinionsOf(Store.User u) {
        List<String> l = new ArrayList<>();
        for (Opinion o : opinions) {
            if (o.userId == u.id) {
                l.add(o.text);
            }
        }
        return l;
    }

    /** QueryAllAffichesResponse: the notices newest first, paged by start and length; the total of all. */
    private Object affiches(Map<String, Object> req) {
        int start = (int) Math.max(0, Json.num(req, "start", 0));
        long length = Json.num(req, "length", 10);
        List<Object> page = new ArrayList<>();
        for (int k = notices.size() - 1 - start; k >= 0 && page.size() < length; k--) {
            Notice n = notices.get(k);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(n.id));
            m.put("sendTitle", n.title);
            m.put("sendContent", n.content);
            m.put("sendDate", BackendServer.formatTime(n.sent));
            m.put("publisher", "Evidence service");
            m.put("messageType", "0");
            m.put("rownum", String.valueOf(start + page.size() + 1));
            page.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", page);
        m.put("itotalDisplayRecords", notices.size());
        return m;
    }

    /** AppinfoResponse: the URL of the page of types 0 to 4, or of the logo (type 5). */
    private Object appInfo(Map<String, Object> req) {
        long type = Json.num(req, "type", -1);
        if (type < 0 || type > 5) {
            throw new IllegalArgumentException("unknown app info type " + type);
        }
        return url(type == 5 ? "files/info/logo.png" : "files/info/" + type + ".html");
    }

    /** InstructionsResponse: the URL of the page of the channel of trans 8 to 13. */
    private Object instructions(Map<String, Object> req) {
        long trans = Json.num(req, "trans", 0);
        if (trans < 8 || trans > 13) {
            throw new IllegalArgumentException("unknown trans " + trans);
        }
        return url("files/instructions/" + trans + ".html");
    }

    private Object url(String file) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", baseUrl.get() + file);
        return m;
    }

    private Object opinion(Store.User u, Map<String, Object> req) {
        Opinion o = new Opinion();
        o.userId = u.id;
        o.text = BackendServer.required(req, "opinion");
        o.time = System.currentTimeMillis();
        opinions.add(o);
        return null;
    }

    /** FeeStandardResponse: the display text of each fee. */
    private Object fees() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int trans = 8; trans <= 13; trans++) {
            m.put(FEE_KEYS[trans - 8], FEES.get(trans).toPlainString() + " 元/次");
        }
        return m;
    }

    /** Serves the pages and the logo whose URLs the API gives; false for other paths. */
    boolean serveFile(HttpExchange ex, String path) throws IOException {
        String title = null;
        if (path.equals("/files/info/logo.png")) {
            BackendServer.send(ex, 200, "image/png", logoPng());
            return true;
        }
        for (int type = 0; type < INFO_PAGES.length; type++) {
            if (path.equals("/files/info/" + type + ".html")) {
                title = INFO_PAGES[type];
            }
        }
        for (int trans = 8; trans <= 13; trans++) {
            if (path.equals("/files/instructions/" + trans + ".html")) {
                title = "How to use " + CHANNELS[trans - 8];
            }
        }
        if (title == null) {
            return false;
        }
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
        BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static byte[] logoPng() {
        BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(80, 182, 135));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        g.drawString("EV", 20, 62);
        g.dispose();
        return BackendServer.png(im);
    }
}
