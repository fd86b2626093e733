/*
 * Stand-in for the app's REST backend, which cannot be had here: the catalogue - cities, home,
 * recommends, categories, books, search, schools, courses, mall goods, and the (unused) analytics
 * calls - all read from seed.json.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class CatalogueRoutes {

    private static final String[] GOODS_KEYS = {"id", "name", "price", "mainImg", "imgs", "detailImgs"};

    private final Store store;

    CatalogueRoutes(Store store) {
        this.store = store;
    }

    void register(StandInServer s) {
        s.route("GET", "home/cities", true, this::cities);
        s.route("GET", "home/cities/{cityName}", true, this::searchCity);
        s.route("GET", "home/banners/{cityId}", true, this::banners);
        s.route("GET", "home/recommends/{cityId}", true, this::recommends);
        s.route("POST", "home/viewHomePage", true, this::event);
        s.route("POST", "home/viewPage", true, this::event);
        s.route("GET", "recommendbooks/{type}", true, this::grid);
        s.route("GET", "recommendbooks/{type}/{id}", true, this::bookList);
        s.route("POST", "categories/{id}/books", true, this::categoryBooks);
        s.route("GET", "categories/{cityId}", true, this::topCategories);
        s.route("GET", "categories/children/{parentId}", true, this::childCategories);
        s.route("GET", "books/{cityId}/{id}", true, this::book);
        s.route("POST", "search", true, this::search);
        s.route("GET", "schools/{cityId}", true, this::schools);
        s.route("GET", "schools/{id}/dorms", true, this::dorms);
        s.route("GET", "course/list", true, this::courses);
        s.route("GET", "course/{id}", true, this::course);
        s.route("GET", "explore/mall/banners/{cityId}", true, this::mallBanners);
        s.route("GET", "explore/home/themes", true, this::themes);
        s.route("GET", "explore/mall/goods", true, this::mallGoods);
        s.route("GET", "explore/home/goods", true, this::homeGoods);
        s.route("GET", "explore/mall/goods/{id}", true, this::goodsDetail);
        s.route("GET", "explore/mall/goods/{id}/features", true, this::features);
    }

    private static JsonObject city(JsonObject c) {
        return Store.obj("id", c.get("id").getAsInt(), "name", c.get("name").getAsString());
    }

    private JsonElement cities(StandInServer.Req r) {
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        JsonArray hot = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            String initial = c.get("initial").getAsString();
            if (!groups.containsKey(initial)) groups.put(initial, new JsonArray());
            groups.get(initial).add(city(c));
            all.add(city(c));
            if (c.has("hot") && c.get("hot").getAsBoolean()) hot.add(city(c));
        }
        JsonArray normal = new JsonArray();
        for (String initial : groups.keySet()) normal.add(Store.obj("initial", initial, "cities", groups.get(initial)));
        return Store.obj("normalCity", normal, "hotCities", hot, "cities", all, "hotCityNum", hot.size(),
                "normalCityNum", all.size());
    }

    private static String plain(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private JsonElement searchCity(StandInServer.Req r) {
        String name = r.pathValue("cityName");
        JsonArray found = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("cities")) {
            String n = e.getAsJsonObject().get("name").getAsString();
            if (n.equals(name) || plain(n).equals(plain(name))) found.add(city(e.getAsJsonObject()));
        }
        return Store.obj("cities", found);
    }

    private JsonObject namedList(String kind, String id) {
        for (JsonElement e : store.seed.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement banners(StandInServer.Req r) {
        JsonObject d = store.cityData(r.pathValue("cityId"));
        JsonArray lists = new JsonArray();
        if (d.has("recommendLists")) {
            for (JsonElement id : d.getAsJsonArray("recommendLists")) {
                JsonObject l = namedList("rankLists", id.getAsString());
                lists.add(Store.obj("id", l.get("id").getAsInt(), "name", l.get("name").getAsString()));
            }
        }
        return Store.obj("banners", d.has("banners") ? d.get("banners") : new JsonArray(), "panicBuyUrl", Store.str(d, "panicBuyUrl"),
                "recommendItem", d.get("recommendItem"), "recommendLists", lists);
    }

    private JsonElement recommends(StandInServer.Req r) {
        JsonObject d = store.cityData(r.pathValue("cityId"));
        JsonArray txts = new JsonArray();
        if (d.has("topics")) {
            for (JsonElement id : d.getAsJsonArray("topics")) {
                JsonObject t = namedList("topics", id.getAsString());
                txts.add(Store.obj("id", t.get("id").getAsInt(), "name", t.get("name").getAsString(), "type", 2,
                        "books", store.booksOut(t.getAsJsonArray("books"))));
            }
        }
        return Store.obj("txts", txts, "imgs", d.has("featureImgs") ? d.get("featureImgs") : new JsonArray());
    }

    private JsonElement event(StandInServer.Req r) {
        return null;
    }

    private JsonElement grid(StandInServer.Req r) {
        JsonObject grids = store.seed.getAsJsonObject("grids");
        return Store.obj("book", store.booksOut(grids.has(r.pathValue("type")) ? grids.getAsJsonArray(r.pathValue("type")) : null));
    }

    private JsonElement bookList(StandInServer.Req r) {
        String type = r.pathValue("type");
        JsonObject l = "1".equals(type) ? namedList("topics", r.pathValue("id")) : "0".equals(type) ? namedList("rankLists", r.pathValue("id")) : null;
        if (l == null) throw StandInServer.refuse("书单不存在");
        return Store.obj("list", Store.obj("path", Store.str(l, "path"), "books", store.booksOut(l.getAsJsonArray("books"))));
    }

    private JsonElement categoryBooks(StandInServer.Req r) {
        String cityId = String.valueOf(r.bodyString("cityId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : store.books.values()) {
            if (b.get("cate").getAsString().equals(r.pathValue("id")) && store.offeredIn(b, cityId)) found.add(store.bookOut(b.get("id").getAsInt()));
        }
        return Store.paged("books", found, r.bodyString("page"), Math.max(1, Store.num(r.bodyString("pageSize"), 10)));
    }

    private static JsonObject category(JsonObject c, boolean withSubs) {
        JsonObject o = Store.obj("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(), "path", Store.str(c, "path"));
        if (withSubs) {
            JsonArray subs = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("subCates")) subs.add(category(s.getAsJsonObject(), false));
            o.add("subCates", subs);
        }
        return o;
    }

    private JsonElement topCategories(StandInServer.Req r) {
        JsonObject d = store.cityData(r.pathValue("cityId"));
        JsonArray list = new JsonArray();
        if (d.has("categories")) {
            for (JsonElement id : d.getAsJsonArray("categories")) list.add(category(store.categories.get(id.getAsInt()), false));
        }
        return Store.obj("categories", list);
    }

    private JsonElement childCategories(StandInServer.Req r) {
        JsonObject parent = store.categories.get(Store.num(r.pathValue("parentId"), -1));
        JsonArray list = new JsonArray();
        if (parent != null && parent.has("children")) {
            for (JsonElement c : parent.getAsJsonArray("children")) list.add(category(c.getAsJsonObject(), true));
        }
        return Store.obj("categories", list);
    }

    private JsonElement book(StandInServer.Req r) {
        int id = Store.num(r.pathValue("id"), -1);
        if (!store.books.containsKey(id)) throw StandInServer.refuse("书籍不存在");
        if (r.user != null) CartRoutes.remember(r.user, 0, id);
        return Store.obj("book", store.bookOut(id));
    }

    private JsonElement search(StandInServer.Req r) {
        String key = String.valueOf(r.bodyString("keyword")).trim().toLowerCase(Locale.ROOT);
        String cityId = String.valueOf(r.bodyString("cityId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : store.books.values()) {
            String text = (b.get("title").getAsString() + "\n" + b.get("author").getAsString() + "\n"
                    + b.get("publisher").getAsString()).toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && text.contains(key) && store.offeredIn(b, cityId)) found.add(store.bookOut(b.get("id").getAsInt()));
        }
        return Store.obj("books", Store.arr(Store.page(found, Math.max(1, Store.num(r.bodyString("page"), 1)), 10)));
    }

    private JsonElement schools(StandInServer.Req r) {
        JsonObject d = store.cityData(r.pathValue("cityId"));
        JsonArray list = new JsonArray();
        if (d.has("schools")) {
            for (JsonElement s : d.getAsJsonArray("schools")) {
                list.add(Store.obj("id", s.getAsJsonObject().get("id").getAsInt(), "name", Store.str(s.getAsJsonObject(), "name")));
            }
        }
        return Store.obj("schools", list);
    }

    private JsonElement dorms(StandInServer.Req r) {
        for (Map.Entry<String, JsonElement> city : store.seed.getAsJsonObject("cityData").entrySet()) {
            JsonObject d = city.getValue().getAsJsonObject();
            if (!d.has("schools")) continue;
            for (JsonElement s : d.getAsJsonArray("schools")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(r.pathValue("id"))) {
                    return Store.obj("dorms", s.getAsJsonObject().get("dorms"));
                }
            }
        }
        return Store.obj("dorms", new JsonArray());
    }

    private JsonElement courses(StandInServer.Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement g : store.seed.getAsJsonArray("courseGroups")) result.add(g);
        return Store.obj("result", result);
    }

    private JsonElement course(StandInServer.Req r) {
        JsonObject c = store.courses.get(Store.num(r.pathValue("id"), -1));
        if (c == null) throw StandInServer.refuse("课程不存在");
        return Store.obj("course", c);
    }

    private JsonElement mallBanners(StandInServer.Req r) {
        JsonObject d = store.cityData(r.pathValue("cityId"));
        return Store.obj("list", d.has("mallBanners") ? d.get("mallBanners") : new JsonArray());
    }

    private JsonElement themes(StandInServer.Req r) {
        return new JsonObject();
    }

    private JsonObject goodsOut(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : GOODS_KEYS) if (g.has(k)) o.add(k, g.get(k));
        return o;
    }

    private JsonElement mallGoods(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("mallGroups")) {
            JsonArray goods = new JsonArray();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("goods")) goods.add(goodsOut(store.goods.get(id.getAsInt())));
            list.add(Store.obj("name", Store.str(e.getAsJsonObject(), "name"), "goods", goods));
        }
        return Store.obj("list", list);
    }

    private JsonElement homeGoods(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : store.goods.values()) {
            list.add(Store.obj("img", Store.str(g, "mainImg"), "name", Store.str(g, "name"), "feature", "",
                    "price", Store.str(g, "price"), "num", 1));
        }
        return Store.obj("carbonEmissions", "0", "list", list);
    }

    private JsonObject goods(StandInServer.Req r) {
        JsonObject g = store.goods.get(Store.num(r.pathValue("id"), -1));
        if (g == null) throw StandInServer.refuse("商品不存在");
        return g;
    }

    private JsonElement goodsDetail(StandInServer.Req r) {
        JsonObject g = goods(r);
        if (r.user != null) CartRoutes.remember(r.user, 1, g.get("id").getAsInt());
        return Store.obj("goods", goodsOut(g));
    }

    private JsonElement features(StandInServer.Req r) {
        return Store.obj("features", goods(r).get("features"));
    }
}
