/*
 * Stand-in for the app's REST backend, which cannot be had here: the in-memory state every area
 * of the stand-in server shares (seed catalogue, users, sessions, orders) and small helpers.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/** State of the stand-in backend. Every access happens while holding this object's lock. */
final class Store {

    static final Gson GSON = new Gson();
    static final String[] BOOK_KEYS = {"id", "path", "title", "author", "publisher", "intro", "price",
            "marketPrice", "supply"};

    final Random random = new Random();
    JsonObject seed;
    JsonObject settings;
    final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    final Map<Integer, JsonObject> features = new HashMap<>();
    final Map<Integer, Integer> featureGoods = new HashMap<>();
    final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, long[]> codes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    private long clockOffset;
    private int nextId = 1000;

    /** Reads seed.json from the class path, puts the base URL in for "{base}" and indexes it. */
    void load(String base) throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("standin/server/seed.json is not on the class path");
        String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
        in.close();
        seed = JsonParser.parseString(text).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : seed.getAsJsonArray("books")) books.put(id(e), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            goods.put(id(e), e.getAsJsonObject());
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("features")) {
                features.put(id(f), f.getAsJsonObject());
                featureGoods.put(id(f), id(e));
            }
        }
        for (JsonElement g : seed.getAsJsonArray("courseGroups")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) courses.put(id(c), c.getAsJsonObject());
        }
        indexCategories(seed.getAsJsonArray("categories"));
        if (seed.has("demoUser")) addDemoUser(seed.getAsJsonObject("demoUser"));
    }

    private void indexCategories(JsonArray list) {
        if (list == null) return;
        for (JsonElement e : list) {
            categories.put(id(e), e.getAsJsonObject());
            indexCategories(e.getAsJsonObject().getAsJsonArray("children"));
            indexCategories(e.getAsJsonObject().getAsJsonArray("subCates"));
        }
    }

    private void addDemoUser(JsonObject d) {
        User u = newUser(d.get("phone_number").getAsString(), d.get("user_name").getAsString(),
                d.get("password").getAsString());
        u.nickName = d.get("nick_name").getAsString();
        u.balance = cents(d.get("change").getAsString());
        u.points = d.get("point").getAsInt();
        u.wechatUid = str(d, "wechat_uid");
        u.wechatOpenid = str(d, "wechat_app_openid");
        for (JsonElement c : d.getAsJsonArray("coupons")) u.coupons.add(new Coupon(id(c), cents(str(c.getAsJsonObject(), "price"))));
        for (JsonElement s : d.getAsJsonArray("scoreRecords")) {
            JsonObject r = s.getAsJsonObject();
            u.scoreRecords.add(0, obj("id", nextId(), "type", r.get("type").getAsInt(), "score", r.get("score").getAsInt(),
                    "currScore", r.get("currScore").getAsInt(), "createTime", r.get("createTime").getAsString()));
        }
    }

    // ---- time, ids, codes ----

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    void advance(long millis) {
        clockOffset += millis;
    }

    String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    int nextId() {
        return ++nextId;
    }

    long setting(String key) {
        return settings.get(key).getAsLong();
    }

    /** The live SMS code for (phone, type), or null when none was sent or it is too old. */
    String liveCode(String phone, String type) {
        long[] c = codes.get(phone + "/" + type);
        if (c == null || now() - c[1] > setting("codeLifeSeconds") * 1000) return null;
        return String.format(Locale.ROOT, "%06d", c[0]);
    }

    // ---- users ----

    User newUser(String phone, String userName, String passwordHash) {
        User u = new User();
        u.id = String.valueOf(nextId());
        u.userName = userName != null ? userName : "ys" + u.id;
        u.nickName = "云书用户" + (phone != null && phone.length() > 4 ? phone.substring(phone.length() - 4) : u.id);
        u.phone = phone;
        u.password = passwordHash;
        u.createTime = time(now());
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return token;
    }

    User findUser(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (User u : users.values()) {
            String v = "phone".equals(field) ? u.phone : "user_name".equals(field) ? u.userName
                    : "wechat_uid".equals(field) ? u.wechatUid : "wechat_app_openid".equals(field) ? u.wechatOpenid
                    : "qq".equals(field) ? u.qq : "weibo".equals(field) ? u.weibo : null;
            if (value.equals(v)) return u;
        }
        return null;
    }

    int unusedCoupons(User u) {
        int n = 0;
        for (Coupon c : u.coupons) if (!c.used) n++;
        return n;
    }

    void moneyRecord(User u, int type, long cents, int dealStatus, String tradeNo) {
        u.moneyRecords.add(0, obj("id", nextId(), "type", type, "money", yuanNum(cents), "createTime", time(now()),
                "tradeNo", tradeNo, "currMoney", yuanNum(u.balance), "dealStatus", dealStatus));
    }

    // ---- catalogue ----

    JsonObject cityData(String cityId) {
        JsonObject all = seed.getAsJsonObject("cityData");
        return all.has(cityId) ? all.getAsJsonObject(cityId) : new JsonObject();
    }

    /** A book as the app's Book model reads it (the seed's own keys left out). */
    JsonObject bookOut(int id) {
        JsonObject b = books.get(id);
        JsonObject o = new JsonObject();
        if (b == null) return o;
        for (String k : BOOK_KEYS) if (b.has(k)) o.add(k, b.get(k));
        return o;
    }

    JsonArray booksOut(JsonArray ids) {
        JsonArray a = new JsonArray();
        if (ids != null) for (JsonElement e : ids) if (books.containsKey(e.getAsInt())) a.add(bookOut(e.getAsInt()));
        return a;
    }

    /** The feature when it is one of that goods' features; else null. */
    JsonObject feature(int goodsId, int featureId) {
        Integer owner = featureGoods.get(featureId);
        return owner != null && owner == goodsId ? features.get(featureId) : null;
    }

    boolean offeredIn(JsonObject book, String cityId) {
        for (JsonElement c : book.getAsJsonArray("cities")) if (c.getAsString().equals(cityId)) return true;
        return false;
    }

    // ---- helpers ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Key/value pairs to a JSON object; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    /** Yuan text ("25.00", "25", "25.5") to cents; null or unparsable gives -1. */
    static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static double yuanNum(long cents) {
        return cents / 100.0;
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** One 1-based page of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** {key: one page of all, pager}; a page text that does not parse is page 1. */
    static JsonObject paged(String key, List<JsonObject> all, String pageText, int size) {
        int page = Math.max(1, num(pageText, 1));
        int totals = all.size();
        return obj(key, arr(page(all, page, size)), "pager", obj("currPage", page, "pageSize", size,
                "pages", (totals + size - 1) / size, "start", Math.max(0, (page - 1) * size), "totals", totals));
    }

    // ---- records ----

    static final class Coupon {
        final int id;
        final long price;
        boolean used;

        Coupon(int id, long price) {
            this.id = id;
            this.price = price;
        }
    }

    static final class CartLine {
        int id, type, relationId, featureId, number;
        String path, title, author, publisher, color, price;
    }

    static final class User {
        String id, userName, nickName, phone, password, city, cityId, createTime;
        String wechatUid, wechatOpenid, qq, weibo;
        final JsonObject profiles = new JsonObject();
        int gender, points;
        long balance;
        final List<Coupon> coupons = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<CartLine> cart = new ArrayList<>();
        final List<JsonObject> wishes = new ArrayList<>();
        final List<int[]> history = new ArrayList<>();
        final List<JsonObject> moneyRecords = new ArrayList<>();
        final List<JsonObject> scoreRecords = new ArrayList<>();
    }

    static final class Order {
        String tradeNo, userId, cityId, orderType = "1", message = "", address = "", name = "", phone = "";
        String payTimes, company, expressNumber, isYunExpress;
        long created, expireAt;
        int status;
        final List<JsonObject> books = new ArrayList<>();
        final List<JsonObject> goods = new ArrayList<>();
        long bookFreight, goodsFreight;
        JsonObject promotion;
        boolean havePayParam;
        long change, reduction, coupon;
        int couponId;
        final List<JsonObject> steps = new ArrayList<>();
    }
}
