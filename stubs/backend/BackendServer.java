/*
 * Stand-in for the lending app's backend (not the real one): one small HTTP server on loopback.
 * POST (or GET) /app.do with the form fields serverCode, version, uId, msgCode, reqMsg (JSON),
 * reqCheck, appType is answered by msgCode with a JSON envelope {msgCode, code, rspMsg, ...};
 * XL0000 (the update check, a GET) with serverCode s1 gets the flat update JSON. It also serves
 * the banner images (/img/NAME.png), small pages for the web views (/page/KIND/ID) and the payment
 * notification (/notify) that credits a pending recharge.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on a free loopback port. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer server = new BackendServer(http, Store.load());
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend start", e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        String type = "application/json; charset=UTF-8";
        byte[] out;
        int status = 200;
        try {
            synchronized (store) {
                if (path.matches("/img/\\w+\\.png")) {
                    InputStream in = BackendServer.class.getResourceAsStream("/backend/" + path.substring(5));
                    out = in == null ? null : readAll(in);
                    type = "image/png";
                } else if (path.startsWith("/page/")) {
                    out = CoreMessages.html(this, path.substring(6)).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=UTF-8";
                } else if (path.equals("/notify")) {
                    out = GSON.toJson(AccountMessages.notify(this, body)).getBytes(StandardCharsets.UTF_8);
                } else if (path.endsWith("/app.do")) {
                    Map<String, String> form = form(ex.getRequestURI().getRawQuery());
                    form.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    out = GSON.toJson(dispatch(form)).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = null;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = GSON.toJson(reply("", "-1", bus("9999", "服务器错误"))).getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) {
            status = 404;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> dispatch(Map<String, String> form) {
        String msgCode = form.containsKey("msgCode") ? form.get("msgCode") : "";
        if ("XL0000".equals(msgCode)) {
            return "s1".equals(form.get("serverCode")) ? CoreMessages.update(this) : none();
        }
        JsonObject req;
        try {
            JsonElement e = JsonParser.parseString(form.containsKey("reqMsg") ? form.get("reqMsg") : "{}");
            req = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            req = new JsonObject();
        }
        Map<String, Object> rsp = CoreMessages.handle(this, msgCode, req);
        if (rsp == null) {
            rsp = AccountMessages.handle(this, msgCode, req);
        }
        if (rsp == null) {
            rsp = MineMessages.handle(this, msgCode, req);
        }
        if (rsp == null) {
            rsp = InvestMessages.handle(this, msgCode, req);
        }
        if (rsp == null) {
            rsp = none();
        }
        rsp.put("msgCode", msgCode);
        return rsp;
    }

    /** Form or query fields. */
    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    // ---- the reply envelope and small helpers the handlers share

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> reply(String msgCode, String code, Object rspMsg) {
        return map("msgCode", msgCode, "serverCode", "s1", "code", code, "rspCheck", "", "rspMsg", rspMsg);
    }

    static Map<String, Object> ok(Object rspMsg) {
        return reply("", "0000", rspMsg);
    }

    /** Nothing to show: both code and rspMsg say "-1". */
    static Map<String, Object> none() {
        return reply("", "-1", "-1");
    }

    static Map<String, Object> bus(String busCode, String codeMsg) {
        return map("busCode", busCode, "codeMsg", codeMsg);
    }

    static Map<String, Object> result(String busCode, String codeMsg) {
        return ok(bus(busCode, codeMsg));
    }

    /** The answer to a token-bearing message whose token is not (or no longer) valid. */
    static Map<String, Object> relogin() {
        return result("9006", "登录已失效,请重新登录");
    }

    /** One page (pageIndex 1-based, pageSize) of the rows, or none() for an empty or past-the-end page. */
    static Map<String, Object> page(JsonObject req, List<?> rows) {
        List<?> p = slice(req, rows);
        return p.isEmpty() ? none() : ok(p);
    }

    static List<?> slice(JsonObject req, List<?> rows) {
        int size = Math.max(1, num(s(req, "pageSize"), 10));
        int index = Math.max(1, num(s(req, "pageIndex"), 1));
        int from = (index - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** A field of the request as text ("" when it is missing or null). */
    static String s(JsonObject req, String name) {
        JsonElement e = req.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(String v, int otherwise) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** A decimal amount; NaN when the text is not a number. */
    static double dec(String v) {
        try {
            return Double.parseDouble(v.replace(",", "").trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A number without trailing zeros: 30.0 gives "30", 1.5 gives "1.5". */
    static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    Store.User user(JsonObject req) {
        return store.byToken(s(req, "token"), s(req, "userId"));
    }

    /** A path on this server made absolute; other values are left as they are. */
    String abs(String path) {
        return path != null && path.startsWith("/") ? url() + path : path;
    }
}
