/*
 * Stand-in for the app's REST backend, which cannot be had here: balance, points, coupons
 * (API.md 5.6) and the update record of version/android (API.md 3.10, 5.7).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class MoneyRoutes {

    private final Store store;

    MoneyRoutes(Store store) {
        this.store = store;
    }

    void register(StandInServer s) {
        s.route("POST", "users/profiles/scores/exchange", false, this::exchange);
        s.route("POST", "users/profiles/money/apply", false, this::withdraw);
        s.route("GET", "users/profiles/moneys/records/jump/{id}", false, this::moneyRecord);
        s.route("GET", "users/profiles/moneys/records/{page}", false, this::moneyRecords);
        s.route("GET", "users/profiles/scores/records/{page}", false, this::scoreRecords);
        s.route("GET", "users/coupons/count", false, this::couponCount);
        s.route("GET", "version/android", true, this::version);
    }

    /** 100 points = 1 yuan: a score record (type 1) and a money record (type 1, done). */
    private JsonElement exchange(StandInServer.Req r) {
        Store.User u = r.user();
        int score = Store.num(r.bodyString("score"), 0);
        if (score < 1 || score > u.points) throw StandInServer.refuse("积分不足");
        u.points -= score;
        u.balance += score;
        u.scoreRecords.add(0, Store.obj("id", store.nextId(), "type", 1, "score", score, "currScore", u.points,
                "createTime", store.time(store.now())));
        store.moneyRecord(u, 1, score, 1, null);
        return null;
    }

    private JsonElement withdraw(StandInServer.Req r) {
        Store.User u = r.user();
        if (u.wechatOpenid == null) throw StandInServer.refuse("请先绑定微信");
        String text = r.bodyString("money");
        long cents;
        try {
            BigDecimal m = new BigDecimal(text.trim());
            if (m.scale() > 2) throw new NumberFormatException();
            cents = m.movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw StandInServer.refuse("金额有误");
        }
        if (cents < 1000 || cents > u.balance) throw StandInServer.refuse("提现金额有误");
        u.balance -= cents;
        store.moneyRecord(u, 2, cents, 0, "TX" + store.now() + store.nextId());
        return null;
    }

    private JsonElement moneyRecord(StandInServer.Req r) {
        for (JsonObject rec : r.user().moneyRecords) {
            if (rec.get("id").getAsString().equals(r.pathValue("id"))) return Store.obj("moneyRecord", rec);
        }
        throw StandInServer.refuse("记录不存在");
    }

    private JsonElement moneyRecords(StandInServer.Req r) {
        return Store.paged("moneyRecords", r.user().moneyRecords, r.pathValue("page"), 10);
    }

    private JsonElement scoreRecords(StandInServer.Req r) {
        return Store.paged("scoreRecords", r.user().scoreRecords, r.pathValue("page"), 10);
    }

    private JsonElement couponCount(StandInServer.Req r) {
        return Store.obj("count", store.unusedCoupons(r.user()));
    }

    private JsonElement version(StandInServer.Req r) {
        return Store.obj("record", store.settings.getAsJsonObject("update").deepCopy());
    }
}
