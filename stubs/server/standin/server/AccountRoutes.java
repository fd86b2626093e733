/*
 * Stand-in for the app's REST backend, which cannot be had here: accounts - users, tokens, SMS
 * codes, identify, sign-up, login, logout, user info, location, phone change, linked accounts and
 * addresses (API.md 5.2, 5.3).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AccountRoutes {

    private static final String[] ADDRESS_KEYS = {"consignee_name", "consignee_phone", "consignee_student_no",
            "school", "school_id", "campus", "campus_id", "dorm"};

    private final Store store;

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(StandInServer s) {
        s.route("GET", "user/vcode/{phone}/{type}", true, this::sendCode);
        s.route("POST", "user/identify-user", true, this::identifyUser);
        s.route("POST", "user/identify-vcode", true, this::identifyCode);
        s.route("POST", "user/signUp", true, this::signUp);
        s.route("POST", "user/login", true, this::login);
        s.route("POST", "user/logout", false, this::logout);
        s.route("GET", "user/userInfo/{user_id}", false, this::userInfo);
        s.route("PUT", "user/userInfo", false, this::editUserInfo);
        s.route("PUT", "user/location", false, this::location);
        s.route("POST", "user/change-phone", false, this::changePhone);
        s.route("POST", "user/bind", true, this::bind);
        s.route("DELETE", "user/disbind/{user_id}/{field}", false, this::disbind);
        s.route("POST", "user/consignee", false, this::insertAddress);
        s.route("PUT", "user/consignee", false, this::editAddress);
        s.route("PUT", "user/defaultConsignee", false, this::setDefault);
        s.route("PUT", "user/delConsignee", false, this::deleteAddress);
        s.route("GET", "user/consignees/{user_id}", false, this::addresses);
    }

    static JsonObject userJson(Store store, Store.User u, String token) {
        return Store.obj("user_id", u.id, "user_name", u.userName, "nick_name", u.nickName, "phone_number", u.phone,
                "gender", u.gender, "change", Store.yuan(u.balance), "point", u.points, "coupon", store.unusedCoupons(u),
                "city", u.city, "city_id", u.cityId, "wechat_app_openid", u.wechatOpenid, "wechat_uid", u.wechatUid,
                "qq", u.qq, "weibo", u.weibo, "create_time", u.createTime, "token", token);
    }

    private JsonElement loginJson(Store.User u) {
        return Store.obj("token", store.issueToken(u), "user_id", u.id, "user_name", u.userName, "phone_number", u.phone,
                "wechat_uid", u.wechatUid, "weibo", u.weibo, "qq", u.qq);
    }

    /** Refuses unless vcode is the live SMS code sent to the phone for that type. */
    private void checkCode(String phone, String type, String vcode) {
        String code = phone == null ? null : store.liveCode(phone, type);
        if (code == null || !code.equals(vcode)) throw StandInServer.refuse("验证码错误");
    }

    /** The user with the request's WeChat uid, else the one with its WeChat openid. */
    private Store.User wechatUser(StandInServer.Req r) {
        Store.User u = store.findUser("wechat_uid", r.bodyString("wechat_uid"));
        return u != null ? u : store.findUser("wechat_app_openid", r.bodyString("wechat_app_openid"));
    }

    private JsonElement sendCode(StandInServer.Req r) {
        String phone = r.pathValue("phone");
        if (!phone.matches("\\d{11}")) throw StandInServer.refuse("手机号码格式不正确");
        String key = phone + "/" + r.pathValue("type");
        long[] last = store.codes.get(key);
        if (last != null && store.now() - last[1] < store.setting("resendGapSeconds") * 1000) {
            throw StandInServer.refuse("请勿重复发送");
        }
        store.codes.put(key, new long[]{store.random.nextInt(1000000), store.now()});
        return null;
    }

    private JsonElement identifyUser(StandInServer.Req r) {
        int op = Store.num(r.bodyString("oper_type"), 0);
        Store.User u = op == 201 ? store.findUser("phone", r.bodyString("phone_number"))
                : op == 202 ? wechatUser(r)
                : op == 204 ? store.findUser("weibo", r.bodyString("weibo"))
                : op == 205 ? store.findUser("qq", r.bodyString("qq")) : null;
        if (u == null) throw StandInServer.refuse("该账号未绑定");
        return null;
    }

    private JsonElement identifyCode(StandInServer.Req r) {
        checkCode(r.bodyString("phone_number"), r.bodyString("type"), r.bodyString("vcode"));
        return null;
    }

    private JsonElement signUp(StandInServer.Req r) {
        String phone = r.bodyString("phone_number");
        if (phone == null || store.findUser("phone", phone) != null) throw StandInServer.refuse("该手机号已注册");
        checkCode(phone, "2", r.bodyString("vcode"));
        store.codes.remove(phone + "/2");
        return loginJson(store.newUser(phone, null, r.bodyString("password")));
    }

    private JsonElement login(StandInServer.Req r) {
        int type = Store.num(r.bodyString("login_type"), 0);
        Store.User u = null;
        if (type == 11 || type == 21) {
            u = type == 11 ? store.findUser("user_name", r.bodyString("user_name")) : store.findUser("phone", r.bodyString("phone_number"));
            if (u != null && (u.password == null || !u.password.equals(r.bodyString("password")))) u = null;
        } else if (type == 31) {
            u = store.findUser("wechat_app_openid", r.bodyString("wechat_app_openid"));
        } else if (type == 41) {
            u = store.findUser("weibo", r.bodyString("weibo"));
        } else if (type == 51) {
            u = store.findUser("qq", r.bodyString("qq"));
        }
        if (u == null) throw StandInServer.refuse("账号或密码错误");
        return loginJson(u);
    }

    private JsonElement logout(StandInServer.Req r) {
        store.tokens.remove(r.token);
        return null;
    }

    private JsonElement userInfo(StandInServer.Req r) {
        return userJson(store, r.user(), r.token);
    }

    private JsonElement editUserInfo(StandInServer.Req r) {
        Store.User u = r.user();
        if (r.bodyString("nick_name") != null) u.nickName = r.bodyString("nick_name");
        if (r.bodyString("gender") != null) u.gender = Store.num(r.bodyString("gender"), u.gender);
        return null;
    }

    private JsonElement location(StandInServer.Req r) {
        Store.User u = r.user();
        if (r.bodyString("city") != null) u.city = r.bodyString("city");
        if (r.bodyString("city_id") != null) u.cityId = r.bodyString("city_id");
        return null;
    }

    private JsonElement changePhone(StandInServer.Req r) {
        Store.User u = r.user();
        String phone = r.bodyString("phone_number");
        checkCode(phone, "4", r.bodyString("vcode"));
        Store.User other = store.findUser("phone", phone);
        if (other != null && other != u) throw StandInServer.refuse("该手机号已被使用");
        u.phone = phone;
        store.codes.remove(phone + "/4");
        return null;
    }

    private JsonElement bind(StandInServer.Req r) {
        Store.User u = r.user != null ? r.user : store.users.get(String.valueOf(r.bodyString("user_id")));
        if (u == null) throw new StandInServer.Refusal(402, "请先登录");
        int type = Store.num(r.bodyString("type"), 0);
        String platform = type == 2 ? "wechat" : type == 4 ? "weibo" : type == 5 ? "qq" : null;
        String id = type == 2 ? r.bodyString("wechat_uid") : platform == null ? null : r.bodyString(platform);
        String own = type == 2 ? u.wechatUid : type == 4 ? u.weibo : type == 5 ? u.qq : null;
        Store.User other = type == 2 ? wechatUser(r) : store.findUser(platform, id);
        if (id == null || id.isEmpty() || own != null || (other != null && other != u)) {
            throw StandInServer.refuse("绑定失败，该账号已绑定");
        }
        if (type == 2) {
            u.wechatUid = id;
            u.wechatOpenid = r.bodyString("wechat_app_openid");
        } else if (type == 4) {
            u.weibo = id;
        } else {
            u.qq = id;
        }
        for (String k : new String[]{"nickname", "avatar_url", "gender"}) {
            if (r.bodyString(platform + "_" + k) != null) u.profiles.addProperty(platform + "_" + k, r.bodyString(platform + "_" + k));
        }
        return null;
    }

    private JsonElement disbind(StandInServer.Req r) {
        Store.User u = r.user();
        for (String field : r.pathValue("field").split("-")) {
            if ("wechat_uid".equals(field)) u.wechatUid = null;
            else if ("wechat_app_openid".equals(field)) u.wechatOpenid = null;
            else if ("qq".equals(field)) u.qq = null;
            else if ("weibo".equals(field)) u.weibo = null;
            else throw StandInServer.refuse("解绑失败");
        }
        return null;
    }

    // ---- addresses ----

    private JsonObject address(Store.User u, String id) {
        for (JsonObject a : u.addresses) if (Store.str(a, "user_consignee_id").equals(id)) return a;
        throw StandInServer.refuse("地址不存在");
    }

    private void fill(JsonObject a, StandInServer.Req r) {
        for (String k : ADDRESS_KEYS) {
            if (r.bodyString(k) != null) a.addProperty(k, r.bodyString(k));
            else a.remove(k);
        }
        setDefault(r.user(), a, Store.num(r.bodyString("is_default"), 0) == 1);
    }

    private static void setDefault(Store.User u, JsonObject a, boolean on) {
        if (on) for (JsonObject other : u.addresses) other.addProperty("is_default", 0);
        a.addProperty("is_default", on ? 1 : 0);
    }

    private JsonElement insertAddress(StandInServer.Req r) {
        JsonObject a = Store.obj("user_consignee_id", String.valueOf(store.nextId()));
        r.user().addresses.add(0, a);
        fill(a, r);
        return null;
    }

    private JsonElement editAddress(StandInServer.Req r) {
        fill(address(r.user(), String.valueOf(r.bodyString("user_consignee_id"))), r);
        return null;
    }

    private JsonElement setDefault(StandInServer.Req r) {
        setDefault(r.user(), address(r.user(), String.valueOf(r.bodyString("user_consignee_id"))), true);
        return null;
    }

    private JsonElement deleteAddress(StandInServer.Req r) {
        r.user().addresses.remove(address(r.user(), String.valueOf(r.bodyString("user_consignee_id"))));
        return null;
    }

    /** The default first, then newest first. */
    private JsonElement addresses(StandInServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : r.user().addresses) {
            if (a.get("is_default").getAsInt() == 1) list.add(0, a); else list.add(a);
        }
        return Store.obj("list", Store.arr(list));
    }

    /** The user's default address as an order copies it: {address, name, phone}; empty when none. */
    static String[] defaultAddress(Store.User u) {
        for (JsonObject a : u.addresses) if (a.get("is_default").getAsInt() == 1) return orderAddress(a);
        return new String[]{"", "", ""};
    }

    /** School + campus + dorm without separators, receiver name and phone. */
    static String[] orderAddress(JsonObject a) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"school", "campus", "dorm"}) if (Store.str(a, k) != null) sb.append(Store.str(a, k));
        String name = Store.str(a, "consignee_name");
        String phone = Store.str(a, "consignee_phone");
        return new String[]{sb.toString(), name == null ? "" : name, phone == null ? "" : phone};
    }
}
