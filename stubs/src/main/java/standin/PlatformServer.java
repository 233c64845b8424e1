/*
 * Stand-in for the platform's server (sign-in, billing, config, notices, events), used by tests and
 * the README. Not the real server: it answers from its own in-memory state. Bound to 127.0.0.1 on a
 * free port.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformServer {
    public static class Account {
        public String password, userId, userSn;
        public int freeCoinAmt, paidCoinAmt, unread, showTime = 5;
    }

    private static class Fail extends Exception {
        final int status;

        Fail(int status, String message) { super(message); this.status = status; }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> account name
    private final Map<String, JSONObject> switches = new HashMap<>();
    private final Set<String> purchased = new HashSet<>();
    private final List<JSONObject> events = new ArrayList<>(), orders = new ArrayList<>();
    private final List<String> languages = List.of("zh-CN", "zh-TW", "en-US");
    private boolean adsEnabled;
    private int counter;

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static PlatformServer start() throws IOException {
        PlatformServer s = new PlatformServer();
        s.server.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public synchronized Account createAccount(String account, String password) {
        Account a = new Account();
        a.password = password;
        a.userId = "U" + ++counter;
        a.userSn = "SN" + counter;
        accounts.put(account, a);
        return a;
    }

    public synchronized Account account(String account) { return accounts.get(account); }

    public synchronized List<JSONObject> events() { return new ArrayList<>(events); }

    public synchronized List<JSONObject> orders() { return new ArrayList<>(orders); }

    public synchronized JSONObject serviceSwitches(String serviceId) {
        return switches.computeIfAbsent(serviceId, k -> new JSONObject(
                Map.of("singular", false, "matomo", false, "customEventRecord", true)));
    }

    public synchronized void setAdsEnabled(boolean enabled) { adsEnabled = enabled; }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String out;
        try {
            synchronized (this) {
                out = new JSONObject().put("data", route(ex, body)).toString();
            }
        } catch (Fail | JSONException e) {
            status = e instanceof Fail ? ((Fail) e).status : 400;
            out = "{\"error\":" + JSONObject.quote(e.getMessage()) + "}";
        }
        send(ex, status, out);
    }

    private JSONObject route(HttpExchange ex, String body) throws Fail, JSONException {
        String base = baseUrl();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        switch (ex.getRequestMethod() + " " + ex.getRequestURI().getPath()) {
            case "GET /health":
                return new JSONObject().put("status", "ok");
            case "GET /sdk/config": {
                String s = q.get("serviceId");
                JSONObject pages = new JSONObject();
                String[] p = {"topUp", "top-up", "transactionRecord", "transactions", "faq", "faq/{lang}",
                        "webSite", "live-chat", "notice", "notice/{lang}", "notification", "notification"};
                for (int i = 0; i < p.length; i += 2) pages.put(p[i], base + "/pages/" + p[i + 1]);
                return new JSONObject().put("services", new JSONObject().put(s, serviceSwitches(s)))
                        .put("ads", new JSONObject().put("enabled", adsEnabled).put("url", base + "/pages/ads"))
                        .put("languages", new JSONArray(languages)).put("pages", pages);
            }
            case "POST /auth/login": {
                JSONObject in = new JSONObject(body);
                String name = in.optString("account"), password = in.optString("password");
                if (name.isEmpty() || password.isEmpty()) {
                    throw new Fail(400, "account and password must not be empty");
                }
                Account a = accounts.get(name);
                boolean isNew = a == null;
                if (isNew) {
                    a = createAccount(name, password);
                } else if (!a.password.equals(password)) {
                    throw new Fail(401, "Wrong account or password");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, name);
                return new JSONObject().put("token", token).put("isNewLoginName", isNew)
                        .put("userId", a.userId).put("userSn", a.userSn);
            }
            case "POST /auth/logout":
                if (tokens.remove(bearer(ex)) == null) throw new Fail(401, "Invalid Token");
                return new JSONObject();
            case "GET /auth/validate": {
                Account a = accounts.get(user(ex));
                return new JSONObject().put("userId", a.userId).put("userSn", a.userSn);
            }
            case "GET /user/profile": {
                String name = user(ex);
                Account a = accounts.get(name);
                return new JSONObject().put("userEmail", name + "@mail.example").put("pictureUrl", "")
                        .put("userName", name).put("nickName", name)
                        .put("freeCoinAmt", a.freeCoinAmt).put("paidCoinAmt", a.paidCoinAmt);
            }
            case "GET /user/notification": {
                Account a = accounts.get(user(ex));
                return new JSONObject().put("unread", a.unread).put("showTime", a.showTime);
            }
            case "POST /payment/orders": {
                Account a = accounts.get(user(ex));
                JSONObject order = new JSONObject(body), item = order.optJSONObject("item");
                String id = order.optString("orderId");
                if (id.isEmpty() || item == null) throw new Fail(400, "orderId and item are required");
                double amount = item.optDouble("unitPrice") * item.optInt("quantity");
                order.put("userId", a.userId).put("status", "unpaid").put("amount", amount);
                orders.add(order);
                return new JSONObject().put("orderId", id).put("status", "unpaid").put("amount", amount)
                        .put("paymentUrl", base + "/pages/pay?orderId=" + URLEncoder.encode(id, StandardCharsets.UTF_8));
            }
            case "GET /order/purchase": {
                String key = accounts.get(user(ex)).userId + "|" + q.get("categoryId") + "|" + q.get("itemId");
                return new JSONObject().put("purchased", purchased.contains(key));
            }
            case "POST /events":
                events.add(new JSONObject(body));
                return new JSONObject();
            default:
                throw new Fail(404, "Not found");
        }
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h == null ? "" : h.replaceFirst("^Bearer ", "");
    }

    private String user(HttpExchange ex) throws Fail {
        String name = tokens.get(bearer(ex));
        if (name == null) throw new Fail(401, "Invalid Token");
        return name;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                String[] kv = p.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
