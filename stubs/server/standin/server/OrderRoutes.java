/*
 * Stand-in for the app's REST backend, which cannot be had here: orders and payment (API.md 5.5) -
 * building from a book, the cart, goods, a course or a promotion, confirm/detail/list, reduction and
 * coupon, pay parameters of the channels (which never pay by themselves), direct pay, close, refund
 * request, and the test-side steps paid/ship/complete/refund.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OrderRoutes {

    private final Store store;

    OrderRoutes(Store store) {
        this.store = store;
    }

    void register(StandInServer s) {
        s.route("POST", "orders", false, this::build);
        s.route("POST", "orders/list", false, this::list);
        s.route("GET", "orders/{tradeNo}", false, this::detail);
        s.route("GET", "orders/confirm/{tradeNo}/{cityId}", false, this::detail);
        s.route("GET", "orders/reduction/{tradeNo}", false, this::reduction);
        s.route("POST", "orders/{tradeNo}/express", false, this::express);
        s.route("PUT", "orders/{tradeNo}/message", false, this::message);
        s.route("PUT", "orders/{tradeNo}/address/{aid}", false, this::address);
        s.route("PUT", "orders/{tradeNo}/cancel", false, this::cancel);
        s.route("PUT", "orders/{tradeNo}/close", false, this::close);
        s.route("GET", "orders/{tradeNo}/success", false, this::success);
        s.route("POST", "trade/wxPayParams", false, this::wxPay);
        s.route("POST", "trade/AliPayParams", false, this::aliPay);
        s.route("POST", "trade/MimePayParams", false, this::mimePay);
        s.route("POST", "changePay/success", false, this::changePay);
    }

    static String describe(int status) {
        switch (status) {
            case 0: return "待付款";
            case 1: return "待发货";
            case 2: return "运输中";
            case 3: return "交易完成";
            case -1: return "已超时";
            case -2: return "售后中";
            case -3: return "已退款";
            default: return "交易关闭";
        }
    }

    /** The order with its expiry applied (an unpaid order past its pay time turns -1). */
    Store.Order order(String tradeNo) {
        Store.Order o = store.orders.get(tradeNo);
        if (o == null) throw new IllegalArgumentException("no order " + tradeNo);
        if (o.status == 0 && store.now() > o.expireAt) o.status = -1;
        return o;
    }

    private Store.Order own(StandInServer.Req r, String tradeNo) {
        Store.Order o = store.orders.get(tradeNo);
        if (o == null || !o.userId.equals(r.user().id)) throw StandInServer.refuse("订单不存在");
        return order(tradeNo);
    }

    // ---- building ----

    private static JsonObject bookLine(JsonObject b, String price, int num) {
        return Store.obj("id", b.get("id").getAsInt(), "path", Store.str(b, "path"), "title", Store.str(b, "title"),
                "author", Store.str(b, "author"), "publisher", Store.str(b, "publisher"), "price", price, "num", num);
    }

    private static JsonObject goodsLine(String img, String name, String feature, String price, int num) {
        return Store.obj("img", img, "name", name, "feature", feature == null ? "" : feature, "price", price, "num", num);
    }

    private JsonElement build(StandInServer.Req r) {
        Store.User u = r.user();
        String type = String.valueOf(r.bodyString("type"));
        String ids = String.valueOf(r.bodyString("ids"));
        Store.Order o = new Store.Order();
        if ("bookOnly".equals(type)) {
            JsonObject b = store.books.get(Store.num(ids, -1));
            if (b == null || b.get("supply").getAsInt() <= 0) throw StandInServer.refuse("库存不足");
            o.books.add(bookLine(b, Store.str(b, "price"), 1));
        } else if ("shoppingCart".equals(type)) {
            List<Store.CartLine> lines = new ArrayList<>();
            int bookLines = 0;
            for (String id : ids.split(",")) {
                Store.CartLine l = CartRoutes.line(u, id.trim());
                if (l == null) throw new StandInServer.Refusal(406, "购物车商品已失效，请刷新");
                if (l.type == 0) bookLines++;
                lines.add(l);
            }
            if (bookLines > 6) throw StandInServer.refuse("每次最多领取6本书");
            for (Store.CartLine l : lines) {
                if (l.type == 0) o.books.add(bookLine(store.books.get(l.relationId), l.price, l.number));
                else o.goods.add(goodsLine(l.path, l.title, l.color, l.price, l.number));
            }
            u.cart.removeAll(lines);
        } else if ("onlyGoods".equals(type)) {
            int goodsId = Store.num(ids, -1);
            int featureId = Store.num(r.bodyString("featureId"), -1);
            int num = Store.num(r.bodyString("num"), 1);
            JsonObject f = store.feature(goodsId, featureId);
            if (f == null || num < 1 || f.get("stockNum").getAsInt() < num) {
                throw StandInServer.refuse("库存不足");
            }
            o.goods.add(goodsLine(Store.str(f, "img"), Store.str(store.goods.get(goodsId), "name"), Store.str(f, "color"),
                    Store.str(f, "price"), num));
        } else if ("course".equals(type)) {
            JsonObject c = store.courses.get(Store.num(ids, -1));
            if (c == null) throw StandInServer.refuse("课程不存在");
            o.goods.add(goodsLine(Store.str(c, "home_picture"), Store.str(c, "main_title"), "", Store.str(c, "price"), 1));
            o.orderType = "5";
        } else if ("panicBuy".equals(type) || "newItem".equals(type)) {
            JsonObject p = null;
            for (JsonElement e : store.seed.getAsJsonArray("promotions")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsString().equals(ids) && type.equals(Store.str(c, "kind"))) p = c;
            }
            if (p == null) throw StandInServer.refuse("活动不存在");
            int number = p.get("number").getAsInt();
            o.goods.add(goodsLine(Store.str(p, "path"), Store.str(p, "name"), "", Store.str(p, "sellPrice"), number));
            o.promotion = Store.obj("path", Store.str(p, "path"), "name", Store.str(p, "name"),
                    "sellPrice", Store.str(p, "sellPrice"), "number", number);
        } else {
            throw StandInServer.refuse("订单类型有误");
        }
        o.bookFreight = o.books.isEmpty() ? 0 : Store.cents(store.settings.get("bookFreight").getAsString());
        o.goodsFreight = o.goods.isEmpty() ? 0
                : Store.cents(store.settings.get("course".equals(type) ? "courseFreight" : "goodsFreight").getAsString());
        o.userId = u.id;
        o.cityId = r.bodyString("cityId");
        o.created = store.now();
        o.expireAt = o.created + store.setting("payMinutes") * 60000;
        o.tradeNo = "YS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + store.nextId();
        String[] a = AccountRoutes.defaultAddress(u);
        o.address = a[0];
        o.name = a[1];
        o.phone = a[2];
        store.orders.put(o.tradeNo, o);
        return Store.obj("tradeNumber", o.tradeNo);
    }

    // ---- reading ----

    private static long sum(List<JsonObject> lines, boolean money) {
        long n = 0;
        for (JsonObject l : lines) {
            int num = l.get("num").getAsInt();
            n += money ? Store.cents(Store.str(l, "price")) * num : num;
        }
        return n;
    }

    private static long items(Store.Order o) {
        return sum(o.books, true) + sum(o.goods, true);
    }

    private static long total(Store.Order o) {
        return items(o) + o.bookFreight + o.goodsFreight;
    }

    /** The freight, when the items reach the settings' free-freight threshold; else 0. */
    private long reductionNow(Store.Order o) {
        return items(o) >= Store.cents(store.settings.get("freeFreightThreshold").getAsString())
                ? o.bookFreight + o.goodsFreight : 0;
    }

    private static long rest(Store.Order o) {
        return total(o) - o.reduction - o.coupon - o.change;
    }

    private static JsonObject section(List<JsonObject> lines, long freight, String name) {
        if (lines.isEmpty()) return null;
        return Store.obj("datas", Store.arr(lines), "totalFee", Store.yuan(sum(lines, true)),
                "expressPrice", Store.yuan(freight), "name", name, "number", (int) sum(lines, false));
    }

    private JsonObject orderJson(Store.Order o) {
        Store.User u = store.users.get(o.userId);
        JsonObject last = o.steps.isEmpty() ? null : o.steps.get(o.steps.size() - 1);
        return Store.obj("tradeNumber", o.tradeNo, "orderStatus", o.status, "orderDescribe", describe(o.status),
                "orderType", o.orderType, "creatTime", store.time(o.created),
                "payTimes", o.payTimes == null ? "" : o.payTimes, "expireTime", store.time(o.expireAt),
                "nowTime", store.time(store.now()), "message", o.message,
                "address", o.address, "name", o.name, "phone", o.phone,
                "totalFee", Store.yuanNum(total(o)), "totalPrice", Store.yuan(total(o)),
                "realFee", Store.yuanNum(o.havePayParam ? Math.max(0, rest(o)) : total(o)),
                "changeFee", Store.yuanNum(o.change), "myTotalChange", Store.yuanNum(u.balance),
                "numbers", String.valueOf(sum(o.books, false) + sum(o.goods, false)), "havePayParam", o.havePayParam,
                "books", section(o.books, o.bookFreight, "云书书籍"), "goods", section(o.goods, o.goodsFreight, "云书商城"),
                "bookList", Store.arr(o.books), "goodsList", Store.arr(o.goods), "promotion", o.promotion,
                "lastExpress", last == null ? "" : Store.str(last, "data"), "lastDate", last == null ? "" : Store.str(last, "time"),
                "company", o.company, "expressNumber", o.expressNumber, "isYunExpress", o.isYunExpress);
    }

    private JsonElement list(StandInServer.Req r) {
        String uid = r.user().id;
        int want = Store.num(r.bodyString("orderStatus"), 100);
        List<JsonObject> rows = new ArrayList<>();
        List<Store.Order> all = new ArrayList<>(store.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Order o = order(all.get(i).tradeNo);
            if (o.userId.equals(uid) && (want == 100 || o.status == want)) rows.add(orderJson(o));
        }
        return Store.paged("orders", rows, r.bodyString("page"), 10);
    }

    private JsonElement detail(StandInServer.Req r) {
        return Store.obj("order", orderJson(own(r, r.pathValue("tradeNo"))));
    }

    private JsonElement reduction(StandInServer.Req r) {
        Store.Order o = own(r, r.pathValue("tradeNo"));
        long red = o.havePayParam ? o.reduction : reductionNow(o);
        int unused = store.unusedCoupons(r.user());
        JsonObject j = Store.obj("haveReduction", red > 0 ? "1" : "0", "reductionPrice", Store.yuanNum(red),
                "reductionDesc", red > 0 ? Store.str(store.settings, "reductionDesc") : null,
                "haveCoupon", unused > 0 || o.couponId != 0 ? "1" : "0", "couponCount", String.valueOf(unused));
        if (o.havePayParam) {
            j.addProperty("couponId", String.valueOf(o.couponId));
            j.addProperty("couponPrice", o.coupon);
        }
        return j;
    }

    private JsonElement express(StandInServer.Req r) {
        Store.Order o = own(r, r.pathValue("tradeNo"));
        JsonObject phones = store.settings.getAsJsonObject("expressPhones");
        return Store.obj("express", Store.obj("expressNo", o.expressNumber, "expressCompany", o.company,
                "expressPhone", o.company != null && phones.has(o.company) ? phones.get(o.company).getAsString() : "",
                "isYunExpress", o.isYunExpress, "expresses", Store.arr(o.steps)));
    }

    private JsonElement message(StandInServer.Req r) {
        String m = r.bodyString("message");
        own(r, r.pathValue("tradeNo")).message = m == null ? "" : m;
        return null;
    }

    private JsonElement address(StandInServer.Req r) {
        Store.Order o = own(r, r.pathValue("tradeNo"));
        for (JsonObject a : r.user().addresses) {
            if (Store.str(a, "user_consignee_id").equals(r.pathValue("aid"))) {
                String[] v = AccountRoutes.orderAddress(a);
                o.address = v[0];
                o.name = v[1];
                o.phone = v[2];
                return null;
            }
        }
        throw StandInServer.refuse("地址不存在");
    }

    private JsonElement cancel(StandInServer.Req r) {
        Store.Order o = own(r, r.pathValue("tradeNo"));
        if (o.status < 1 || o.status > 3 || "5".equals(o.orderType)) throw StandInServer.refuse("该订单不能申请退款");
        o.status = -2;
        return null;
    }

    private JsonElement close(StandInServer.Req r) {
        Store.Order o = own(r, r.pathValue("tradeNo"));
        if (o.status != 0) throw StandInServer.refuse("该订单不能关闭");
        o.status = -4;
        return null;
    }

    private JsonElement success(StandInServer.Req r) {
        Store.Order o = own(r, r.pathValue("tradeNo"));
        if (o.status == 0 || o.status == -1 || o.status == -4) throw StandInServer.refuse("订单未支付");
        return Store.obj("order", Store.obj("tradeNumber", o.tradeNo, "name", o.name, "phone", o.phone,
                "address", o.address, "message", o.message));
    }

    // ---- paying ----

    /**
     * The PayBody checks; on first use stores change, coupon and reduction (all in cents) - for a
     * direct pay (P4) only when they leave nothing to pay, so a refused P4 stores nothing.
     */
    private Store.Order priced(StandInServer.Req r, boolean direct) {
        Store.User u = r.user();
        Store.Order o = own(r, String.valueOf(r.bodyString("tradeNo")));
        if (o.status != 0) throw StandInServer.refuse("订单已失效");
        if (o.havePayParam) return o;
        long change = Store.num(r.bodyString("change"), -1);
        long couponPrice = Store.num(r.bodyString("couponPrice"), -1);
        long red = Store.num(r.bodyString("reduction"), -1);
        String couponId = r.bodyString("couponId") == null ? "0" : r.bodyString("couponId");
        if (change < 0 || change > u.balance) throw StandInServer.refuse("余额不足");
        Store.Coupon coupon = null;
        for (Store.Coupon c : u.coupons) if (!c.used && String.valueOf(c.id).equals(couponId)) coupon = c;
        if (coupon == null ? (!"0".equals(couponId) || couponPrice != 0) : coupon.price != couponPrice) {
            throw StandInServer.refuse("优惠券不可用");
        }
        if (red != 0 && red != reductionNow(o)) throw StandInServer.refuse("优惠金额有误");
        if (direct && total(o) - red - (coupon == null ? 0 : coupon.price) - change > 0) {
            throw StandInServer.refuse("支付金额有误");
        }
        o.change = change;
        o.reduction = red;
        o.coupon = coupon == null ? 0 : coupon.price;
        o.couponId = coupon == null ? 0 : coupon.id;
        o.havePayParam = true;
        return o;
    }

    private JsonElement wxPay(StandInServer.Req r) {
        Store.Order o = priced(r, false);
        String id = o.tradeNo + store.nextId();
        // The fixed appid and partnerid and a sign that is only the hex hash code of this id are
        // not what WeChat Pay's APP payment expects (the merchant's app and merchant ids and a
        // signature made over the parameters with the merchant key), so the WeChat client cannot
        // pay with them; the order stays unpaid until markPaid moves it from 0 to 1.
        return Store.obj("params", Store.obj("appid", "wx-standin", "partnerid", "1900000000", "prepayid", "wx" + id,
                "noncestr", Long.toHexString(store.random.nextLong()), "timestamp", String.valueOf(store.now() / 1000),
                "package", "Sign=WXPay", "sign", Integer.toHexString(id.hashCode())));
    }

    private JsonElement aliPay(StandInServer.Req r) {
        Store.Order o = priced(r, false);
        return Store.obj("charge", Store.obj("id", "ch_" + o.tradeNo + store.nextId(), "object", "charge",
                "channel", "alipay", "order_no", o.tradeNo, "amount", Math.max(0, rest(o)), "currency", "cny", "paid", false));
    }

    private JsonElement mimePay(StandInServer.Req r) {
        Store.Order o = priced(r, false);
        return Store.obj("params", Store.obj("theUserId", o.userId, "tradeNo", o.tradeNo));
    }

    private JsonElement changePay(StandInServer.Req r) {
        Store.Order o = priced(r, true);
        if (rest(o) > 0) throw StandInServer.refuse("支付金额有误");
        pay(o);
        return null;
    }

    /** 0 -> 1: pay time, the balance used leaves with a money record, the coupon is used. */
    private void pay(Store.Order o) {
        Store.User u = store.users.get(o.userId);
        if (o.change > u.balance) throw StandInServer.refuse("余额不足");
        for (Store.Coupon c : u.coupons) {
            if (c.id == o.couponId) {
                if (c.used) throw StandInServer.refuse("优惠券不可用");
                c.used = true;
            }
        }
        o.status = 1;
        o.payTimes = store.time(store.now());
        if (o.change > 0) {
            u.balance -= o.change;
            store.moneyRecord(u, 0, o.change, 1, o.tradeNo);
        }
    }

    // ---- test-side steps ----

    void markPaid(String tradeNo) {
        Store.Order o = order(tradeNo);
        if (o.status != 0 || !o.havePayParam) throw new IllegalStateException("order " + tradeNo + " has no pay parameters or is not unpaid");
        pay(o);
    }

    void ship(String tradeNo, String company, String expressNumber, String... steps) {
        Store.Order o = order(tradeNo);
        if (o.status != 1) throw new IllegalStateException("order " + tradeNo + " is not waiting for shipping");
        o.status = 2;
        o.company = company;
        o.expressNumber = expressNumber;
        o.isYunExpress = "false";
        for (int i = 0; i < steps.length; i++) {
            o.steps.add(Store.obj("data", steps[i], "time", store.time(store.now() - (steps.length - 1 - i) * 60000L)));
        }
    }

    void complete(String tradeNo) {
        Store.Order o = order(tradeNo);
        if (o.status != 2) throw new IllegalStateException("order " + tradeNo + " is not in transport");
        o.status = 3;
    }

    void refund(String tradeNo) {
        Store.Order o = order(tradeNo);
        if (o.status != -2) throw new IllegalStateException("order " + tradeNo + " is not in after-sale");
        o.status = -3;
        if (o.change > 0) {
            Store.User u = store.users.get(o.userId);
            u.balance += o.change;
            store.moneyRecord(u, 3, o.change, 1, o.tradeNo);
        }
    }
}
