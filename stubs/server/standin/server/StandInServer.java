/*
 * Stand-in for the app's REST backend, which cannot be had here. An in-process HTTP server
 * (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that answers every call of the app's Retrofit
 * interfaces (see API.md) from in-memory state and the seed catalogue seed.json beside it.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * The stand-in backend. Tests and the start create one, {@link #start()} it, set the system
 * property {@code yunshu.apiBaseUrl} to {@link #baseUrl()} before the app loads its update URL; it
 * serves until the JVM ends. Every answer is HTTP 200 JSON {@code {resultCode, message, data}}
 * (200 ok, 402 not logged in, 406 stale cart line, 999 refused); an unknown route is HTTP 404.
 * Under {@code img/} any name answers a small PNG; {@link #APK_PATH} answers the update's file.
 *
 * <p>The public methods below the HTTP part are the test-side steps that the real service does
 * outside the app (SMS, payment, shipping, refunds, clock, releases) plus direct setup.
 */
public final class StandInServer {

    /** Path, under the base URL, of the file the update record's {@code update_url} names. */
    private static final String APK_PATH = "files/yunshu-update.apk";

    interface Handler {
        JsonElement handle(Req req);
    }

    /** A refusal: the envelope gets this code and message and no data. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static Refusal refuse(String message) {
        return new Refusal(999, message);
    }

    /** One request as the handlers see it: decoded path values, the JSON body, the token's user. */
    static final class Req {
        final Map<String, String> path = new HashMap<>();
        JsonObject body = new JsonObject();
        Store.User user;
        String token;

        String pathValue(String name) {
            return path.get(name);
        }

        String bodyString(String key) {
            return Store.str(body, key);
        }

        Store.User user() {
            if (user == null) throw new Refusal(402, "请先登录");
            return user;
        }
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.segs = path.split("/");
            this.open = open;
            this.handler = handler;
        }

        /** Match rank: 'L' for a literal segment, 'V' for a variable; null when it does not match. */
        String rank(String method, List<String> parts) {
            if (!this.method.equals(method) || segs.length != parts.size()) return null;
            StringBuilder r = new StringBuilder();
            for (int i = 0; i < segs.length; i++) {
                boolean var = segs[i].startsWith("{");
                if (!var && !segs[i].equals(parts.get(i))) return null;
                r.append(var ? 'V' : 'L');
            }
            return r.toString();
        }
    }

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final OrderRoutes orderRoutes;
    private String baseUrl;
    private byte[] png;

    public StandInServer() {
        new AccountRoutes(store).register(this);
        new CatalogueRoutes(store).register(this);
        new CartRoutes(store).register(this);
        orderRoutes = new OrderRoutes(store);
        orderRoutes.register(this);
        new MoneyRoutes(store).register(this);
    }

    /** Adds a route; {@code open} routes need no token (API.md section 5). */
    void route(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, path, open, handler));
    }

    /** Binds 127.0.0.1 on a free port, loads the seed and serves; returns {@link #baseUrl()}. */
    public synchronized String start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        synchronized (store) {
            store.load(baseUrl);
        }
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, 0xB0BEC5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", this::serve);
        http.start();
        return baseUrl;
    }

    /** "http://127.0.0.1:PORT/" once started. */
    public String baseUrl() {
        return baseUrl;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String rel = ex.getRequestURI().getRawPath().substring(1);
            if ("GET".equals(method) && rel.startsWith("img/")) {
                send(ex, 200, "image/png", png);
                return;
            }
            if ("GET".equals(method) && rel.equals(APK_PATH)) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "stand-in update package".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<String> parts = new ArrayList<>();
            for (String s : rel.split("/", -1)) parts.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
            Route best = null;
            String bestRank = null;
            for (Route r : routes) {
                String rank = r.rank(method, parts);
                if (rank != null && (bestRank == null || rank.compareTo(bestRank) < 0)) {
                    best = r;
                    bestRank = rank;
                }
            }
            if (best == null) {
                send(ex, 404, "text/plain; charset=UTF-8", "no such route".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req();
            for (int i = 0; i < best.segs.length; i++) {
                if (best.segs[i].startsWith("{")) req.path.put(best.segs[i].substring(1, best.segs[i].length() - 1), parts.get(i));
            }
            String text = new String(Store.readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            req.token = ex.getRequestHeaders().getFirst("token");
            JsonObject env;
            synchronized (store) {
                try {
                    if (!text.isEmpty()) {
                        JsonElement b = JsonParser.parseString(text);
                        if (b.isJsonObject()) req.body = b.getAsJsonObject();
                    }
                    String uid = req.token == null ? null : store.tokens.get(req.token);
                    req.user = uid == null ? null : store.users.get(uid);
                    if (!best.open) req.user();
                    String claimed = req.path.containsKey("user_id") ? req.pathValue("user_id") : req.bodyString("user_id");
                    if (req.user != null && claimed != null && !claimed.equals(req.user.id)) {
                        throw new Refusal(402, "请先登录");
                    }
                    env = Store.obj("resultCode", 200, "message", "成功", "data", best.handler.handle(req));
                } catch (Refusal r) {
                    env = Store.obj("resultCode", r.code, "message", r.getMessage());
                } catch (RuntimeException e) {
                    env = Store.obj("resultCode", 999, "message", "请求有误");
                }
            }
            send(ex, 200, "application/json; charset=UTF-8", Store.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    // ---- test-side API (not HTTP routes) ----

    /** The code the last {@code user/vcode/{phone}/{type}} sent, while it is live; else null. */
    public String lastSmsCode(String phone, String type) {
        synchronized (store) {
            return store.liveCode(phone, type);
        }
    }

    /**
     * Creates a user directly. {@code passwordHash} is stored as given (what the app's
     * {@code MoneyFormatter.encryptPassword} makes of the password); {@code balance} in yuan
     * ("25.00"); one unused coupon per {@code couponPrices} entry (yuan). Returns the user id.
     */
    public String createUser(String phone, String userName, String passwordHash, String balance, int points,
                             String... couponPrices) {
        synchronized (store) {
            Store.User u = store.newUser(phone, userName, passwordHash);
            u.balance = Store.cents(balance);
            u.points = points;
            for (String p : couponPrices) u.coupons.add(new Store.Coupon(store.nextId(), Store.cents(p)));
            return u.id;
        }
    }

    /** The ids of the user's unused coupons, oldest first: what the order's coupon page offers. */
    public List<Integer> unusedCouponIds(String userId) {
        synchronized (store) {
            List<Integer> ids = new ArrayList<>();
            for (Store.Coupon c : store.users.get(userId).coupons) if (!c.used) ids.add(c.id);
            return ids;
        }
    }

    /** The user as {@code GET user/userInfo} answers it (balance, points, unused coupons); null when unknown. */
    public JsonObject user(String userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : AccountRoutes.userJson(store, u, null);
        }
    }

    /** The order's status as the app would read it now (expiry applied); throws when unknown. */
    public int orderStatus(String tradeNo) {
        synchronized (store) {
            return orderRoutes.order(tradeNo).status;
        }
    }

    /** The channel reports an order paid: only an unpaid order with pay parameters (0 -> 1). */
    public void markPaid(String tradeNo) {
        synchronized (store) {
            orderRoutes.markPaid(tradeNo);
        }
    }

    /** Ships a paid order (1 -> 2): carrier, number and the parcel's steps, oldest first. */
    public void ship(String tradeNo, String company, String expressNumber, String... steps) {
        synchronized (store) {
            orderRoutes.ship(tradeNo, company, expressNumber, steps);
        }
    }

    /** Delivered (2 -> 3). */
    public void complete(String tradeNo) {
        synchronized (store) {
            orderRoutes.complete(tradeNo);
        }
    }

    /** Refunds an after-sale order (-2 -> -3): the balance used comes back with a money record. */
    public void refund(String tradeNo) {
        synchronized (store) {
            orderRoutes.refund(tradeNo);
        }
    }

    /**
     * Moves the server's clock forward: SMS codes age (life and resend gap) and unpaid orders
     * pass their pay time (they then read as -1 "已超时").
     */
    public void advanceClock(long millis) {
        synchronized (store) {
            store.advance(millis);
        }
    }

    /**
     * Sets the update record's {@code new_version_code} and {@code new_version}; the seed has the
     * manifest's versionCode 20 ("2.0"), so only a greater code offers an update.
     */
    public void setUpdateVersion(int versionCode, String versionName) {
        synchronized (store) {
            JsonObject update = store.settings.getAsJsonObject("update");
            update.addProperty("new_version_code", String.valueOf(versionCode));
            update.addProperty("new_version", versionName);
        }
    }
}
