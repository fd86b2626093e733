/*
 * Stand-in for the app's REST backend, which cannot be had here: the cart, the wish list and the
 * browsing history (API.md 5.4).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CartRoutes {

    private final Store store;

    CartRoutes(Store store) {
        this.store = store;
    }

    void register(StandInServer s) {
        s.route("POST", "shopping_carts", false, this::list);
        s.route("POST", "shopping_cart", false, this::add);
        s.route("PUT", "shopping_carts/{id}/{num}", false, this::editNum);
        s.route("DELETE", "shopping_carts/{ids}", false, this::delete);
        s.route("GET", "basket/{user_id}/wishes/{currPage}/{pageSize}", false, this::wishes);
        s.route("POST", "basket/wish", false, this::addWish);
        s.route("PUT", "basket/delWish", false, this::delWish);
        s.route("POST", "histories", false, this::history);
    }

    /** Puts a book (type 0) or goods (type 1) at the top of the user's history, once per item. */
    static void remember(Store.User u, int type, int id) {
        for (Iterator<int[]> it = u.history.iterator(); it.hasNext(); ) {
            int[] h = it.next();
            if (h[0] == type && h[1] == id) it.remove();
        }
        u.history.add(0, new int[]{type, id});
    }

    /** A line's stock now: the book's supply or the feature's stockNum. */
    int stock(Store.CartLine l) {
        JsonObject src = l.type == 0 ? store.books.get(l.relationId) : store.features.get(l.featureId);
        return src == null ? 0 : src.get(l.type == 0 ? "supply" : "stockNum").getAsInt();
    }

    static Store.CartLine line(Store.User u, String id) {
        for (Store.CartLine l : u.cart) if (String.valueOf(l.id).equals(id)) return l;
        return null;
    }

    private JsonObject cartJson(Store.CartLine l) {
        return Store.obj("id", l.id, "type", l.type, "relationId", l.relationId, "path", l.path, "title", l.title,
                "author", l.author, "publisher", l.publisher, "color", l.color, "price", l.price, "number", l.number,
                "supply", stock(l), "status", 1);
    }

    private JsonElement list(StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.CartLine l : r.user().cart) rows.add(cartJson(l));
        return Store.paged("carts", rows, r.bodyString("page"), 10);
    }

    private JsonElement add(StandInServer.Req r) {
        Store.User u = r.user();
        int type = Store.num(r.bodyString("type"), -1);
        int relationId = Store.num(r.bodyString("relationId"), -1);
        int featureId = type == 0 ? 0 : Store.num(r.bodyString("featureId"), -1);
        int num = Store.num(r.bodyString("num"), 1);
        if (num < 1) throw StandInServer.refuse("数量有误");
        Store.CartLine same = null;
        for (Store.CartLine l : u.cart) if (l.type == type && l.relationId == relationId && l.featureId == featureId) same = l;
        Store.CartLine l = new Store.CartLine();
        l.type = type;
        l.relationId = relationId;
        l.featureId = featureId;
        if (type == 0) {
            JsonObject b = store.books.get(relationId);
            if (b == null || b.get("supply").getAsInt() <= 0) throw StandInServer.refuse("库存不足");
            l.path = Store.str(b, "path");
            l.title = Store.str(b, "title");
            l.author = Store.str(b, "author");
            l.publisher = Store.str(b, "publisher");
            l.price = Store.str(b, "price");
        } else if (type == 1) {
            JsonObject f = store.feature(relationId, featureId);
            if (f == null) throw StandInServer.refuse("请选择商品规格");
            if (f.get("stockNum").getAsInt() < num + (same == null ? 0 : same.number)) throw StandInServer.refuse("库存不足");
            l.path = Store.str(f, "img");
            l.title = Store.str(store.goods.get(relationId), "name");
            l.color = Store.str(f, "color");
            l.price = Store.str(f, "price");
        } else {
            throw StandInServer.refuse("商品类型有误");
        }
        if (same != null) {
            same.number += num;
        } else {
            l.id = store.nextId();
            l.number = num;
            u.cart.add(0, l);
        }
        return null;
    }

    private JsonElement editNum(StandInServer.Req r) {
        Store.CartLine l = line(r.user(), r.pathValue("id"));
        int num = Store.num(r.pathValue("num"), 0);
        if (l == null || num < 1 || num > stock(l)) throw StandInServer.refuse("数量有误");
        l.number = num;
        return null;
    }

    private JsonElement delete(StandInServer.Req r) {
        Store.User u = r.user();
        List<Store.CartLine> gone = new ArrayList<>();
        for (String id : r.pathValue("ids").split(",")) {
            // idempotent: a line already gone from this user's cart is answered like a removed one
            Store.CartLine l = line(u, id.trim());
            if (l != null) gone.add(l);
        }
        u.cart.removeAll(gone);
        return null;
    }

    private JsonElement wishes(StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : r.user().wishes) {
            JsonObject b = store.bookOut(w.get("id").getAsInt());
            b.addProperty("wish_id", Store.str(w, "wish_id"));
            rows.add(b);
        }
        return Store.paged("list", rows, r.pathValue("currPage"), Math.max(1, Store.num(r.pathValue("pageSize"), 10)));
    }

    private JsonElement addWish(StandInServer.Req r) {
        Store.User u = r.user();
        int id = Store.num(r.bodyString("id"), -1);
        if (!store.books.containsKey(id)) throw StandInServer.refuse("书籍不存在");
        for (JsonObject w : u.wishes) if (w.get("id").getAsInt() == id) return null;
        u.wishes.add(0, Store.obj("wish_id", String.valueOf(store.nextId()), "id", id));
        return null;
    }

    private JsonElement delWish(StandInServer.Req r) {
        Store.User u = r.user();
        for (JsonObject w : u.wishes) {
            if (Store.str(w, "wish_id").equals(r.bodyString("wish_id"))) {
                u.wishes.remove(w);
                return null;
            }
        }
        throw StandInServer.refuse("心愿不存在");
    }

    private JsonElement history(StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        int n = 0;
        for (int[] h : r.user().history) {
            n++;
            if (h[0] == 0) {
                JsonObject b = store.books.get(h[1]);
                rows.add(Store.obj("id", n, "type", 0, "relationId", h[1], "path", Store.str(b, "path"),
                        "title", Store.str(b, "title"), "author", Store.str(b, "author"), "publisher", Store.str(b, "publisher"),
                        "price", Store.str(b, "price"), "number", 1, "supply", b.get("supply").getAsInt()));
            } else {
                JsonObject g = store.goods.get(h[1]);
                JsonObject f = g.getAsJsonArray("features").get(0).getAsJsonObject();
                rows.add(Store.obj("id", n, "type", 1, "relationId", h[1], "path", Store.str(g, "mainImg"),
                        "title", Store.str(g, "name"), "color", Store.str(f, "color"), "price", Store.str(f, "price"),
                        "number", 1, "supply", f.get("stockNum").getAsInt()));
            }
        }
        return Store.paged("histories", rows, r.bodyString("page"), 10);
    }
}
