// Stand-in backend, goods (phone_shop_goods/*): the shop's goods by type, on/off sale, delete,
// price entries (ordinary and line-car), and the distributor's list of shops with their goods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.XmtourServer.money;
import static stubserver.XmtourServer.no;
import static stubserver.XmtourServer.num;
import static stubserver.XmtourServer.s;

final class GoodsRoutes {

    private final XmtourServer s;

    GoodsRoutes(XmtourServer s) {
        this.s = s;
        s.on("phone_shop_goods/goodsList", false, this::goodsList);
        s.on("phone_shop_goods/goodsStateChange", false, r -> {
            if (!"1".equals(r.p("state")) && !"0".equals(r.p("state"))) throw no("请选择上架或下架");
            for (JsonObject g : chosen(r)) g.addProperty("state", r.p("state"));
            return null;
        });
        s.on("phone_shop_goods/goodsDelete", false, r -> {
            for (JsonObject g : chosen(r)) s.arr("goods").remove(g);
            return null;
        });
        s.on("phone_shop_goods/goodsPrice", false, r -> {
            JsonObject g = goods(r, r.p("goods_id"));
            JsonObject p = price(g, r.p("price_id"));
            JsonObject d = new JsonObject();
            JsonObject i = pick(p, "price_id", "title", "start_date", "end_date", "date_type", "day_stock",
                    "settle_price", "facade_price", "sale_price", "stock_count");
            for (String k : new String[]{"goods_id", "goods_type", "cover", "thumb"}) i.addProperty(k, s(g, k));
            d.add("price_info", i);
            return d;
        });
        s.on("phone_shop_goods/goodsUpdate", false, this::goodsUpdate);
        s.on("phone_shop_goods/lineCarPrice", false, r -> {
            JsonObject d = new JsonObject();
            d.add("price_info", pick(carPrice(r), "price_id", "start_date", "end_date", "date_type", "type_name",
                    "sale_price", "stock", "comms_num", "comms_type", "feeBase"));
            return d;
        });
        s.on("phone_shop_goods/carPriceUpdate", false, this::carPriceUpdate);
        s.on("phone_shop_goods/distributor_goodsList", false, this::distributorGoods);
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) c.addProperty(k, s(o, k));
        return c;
    }

    private List<JsonObject> mine(XmtourServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : s.list("goods")) if (r.acc().equals(s(g, "owner"))) l.add(g);
        return l;
    }

    private JsonObject goods(XmtourServer.Req r, String id) {
        for (JsonObject g : mine(r)) if (id.equals(s(g, "goods_id"))) return g;
        throw no("商品不存在");
    }

    private static JsonObject price(JsonObject g, String id) {
        for (JsonElement e : g.getAsJsonArray("prices")) {
            if (id.equals(s(e.getAsJsonObject(), "price_id"))) return e.getAsJsonObject();
        }
        throw no("价格不存在");
    }

    private JsonObject carPrice(XmtourServer.Req r) {
        for (JsonObject g : mine(r)) {
            for (JsonElement e : g.getAsJsonArray("prices")) {
                if (r.p("price_id").equals(s(e.getAsJsonObject(), "price_id"))) return e.getAsJsonObject();
            }
        }
        throw no("价格不存在");
    }

    private List<JsonObject> chosen(XmtourServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : r.p("goods_ids").split(",")) if (!id.trim().isEmpty()) l.add(goods(r, id.trim()));
        if (l.isEmpty()) throw no("请选择商品");
        return l;
    }

    private static double low(JsonObject g) {
        double m = Double.MAX_VALUE;
        for (JsonElement e : g.getAsJsonArray("prices")) m = Math.min(m, num(s(e.getAsJsonObject(), "sale_price"), ""));
        return m == Double.MAX_VALUE ? 0 : m;
    }

    private Object goodsList(XmtourServer.Req r) {
        List<JsonObject> mine = mine(r);
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject g : mine) types.add(s(g, "goods_type"));
        String type = types.contains(r.p("goods_type")) || types.isEmpty() ? r.p("goods_type") : types.iterator().next();
        JsonArray top = new JsonArray();
        for (String t : types) {
            JsonObject o = new JsonObject();
            o.addProperty("goods_type", t);
            o.addProperty("type_name", s(s.db().getAsJsonObject("goods_types"), t));
            top.add(o);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : mine) {
            if (!type.equals(s(g, "goods_type"))) continue;
            JsonObject o = pick(g, "goods_id", "goods_type", "title", "thumb", "cover", "star", "sale_count", "state");
            o.addProperty("type", s(g, "goods_type"));
            o.addProperty("price", money(low(g)));
            JsonArray pl = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("prices")) {
                JsonObject p = e.getAsJsonObject();
                String name = s(p, "title").isEmpty() ? s(p, "type_name") : s(p, "title");
                JsonObject x = new JsonObject();
                x.addProperty("price_id", s(p, "price_id"));
                x.addProperty("price_info", name + " ¥" + s(p, "sale_price") + "(" + s(p, "start_date") + "至" + s(p, "end_date") + ")");
                pl.add(x);
            }
            o.add("price_list", pl);
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("top_list", top);
        d.add("list", XmtourServer.json(XmtourServer.page(rows, r, 8)));
        d.add("page", XmtourServer.pageInfo(rows.size(), r, 8));
        return d;
    }

    private static String stock(String v) {
        try {
            int n = Integer.parseInt(v.trim());
            if (n == -1 || n >= 1) return String.valueOf(n);
        } catch (NumberFormatException ignored) { }
        throw no("库存只能填写-1(不限)或大于0的整数");
    }

    private Object goodsUpdate(XmtourServer.Req r) {
        JsonObject g = goods(r, r.p("goods_id"));
        JsonObject p = price(g, r.p("price_id"));
        if (r.p("title").isEmpty()) throw no("请输入标题");
        String day = stock(r.p("day_stock")), all = stock(r.p("stock_count"));
        if (day.equals("-1") && all.equals("-1")) throw no("日库存和总库存不能同时不限");
        String[] prices = {"settle_price", "facade_price", "sale_price"};
        double[] v = new double[3];
        for (int i = 0; i < 3; i++) {
            v[i] = num(r.p(prices[i]), "价格格式不正确");
            if (v[i] < 0) throw no("价格格式不正确");
        }
        p.addProperty("title", r.p("title"));
        p.addProperty("day_stock", day);
        p.addProperty("stock_count", all);
        for (int i = 0; i < 3; i++) p.addProperty(prices[i], money(v[i]));
        if (!r.p("thumb").isEmpty()) g.addProperty("thumb", s.abs(r.p("thumb")));
        if (!r.p("cover").isEmpty()) g.addProperty("cover", s.abs(r.p("cover")));
        return null;
    }

    private Object carPriceUpdate(XmtourServer.Req r) {
        JsonObject p = carPrice(r);
        double sale = num(r.p("sale_price"), "价格格式不正确");
        if (sale < 0) throw no("价格格式不正确");
        String type = r.p("comms_type");
        if (!type.equals("1") && !type.equals("2")) throw no("请选择佣金方式");
        double comms = num(r.p("comms_num"), "佣金格式不正确");
        if (comms < 0 || (type.equals("2") && comms > 100) || (type.equals("1") && comms > sale)) throw no("佣金超出范围");
        String stock = stock(r.p("stock"));
        p.addProperty("sale_price", money(sale));
        p.addProperty("comms_type", type);
        p.addProperty("comms_num", type.equals("1") ? money(comms) : String.valueOf((int) comms));
        p.addProperty("stock", stock);
        return null;
    }

    /** Approved shops with their goods on sale (optionally of one type), with stars and the commission per price. */
    private Object distributorGoods(XmtourServer.Req r) {
        int dir = "1".equals(r.p("money_sort")) ? 1 : "2".equals(r.p("money_sort")) ? -1 : 0;
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject a : s.list("accounts")) {
            if (!"1".equals(s(a, "kind")) || !"1".equals(s(a, "status"))) continue;
            List<JsonObject> gl = new ArrayList<>();
            for (JsonObject g : s.list("goods")) {
                if (s(a, "acc").equals(s(g, "owner")) && "1".equals(s(g, "state"))
                        && (r.p("goods_type").isEmpty() || r.p("goods_type").equals(s(g, "goods_type")))) {
                    gl.add(g);
                }
            }
            if (gl.isEmpty()) continue;
            if (dir != 0) gl.sort(Comparator.comparingDouble(g -> dir * low(g)));
            JsonArray ga = new JsonArray();
            for (JsonObject g : gl) {
                JsonObject o = pick(g, "goods_id", "goods_type", "title", "thumb");
                o.addProperty("low_money", money(low(g)));
                JsonArray pa = new JsonArray();
                for (JsonElement e : g.getAsJsonArray("prices")) {
                    JsonObject p = e.getAsJsonObject();
                    double sale = num(s(p, "sale_price"), ""), c = s(p, "comms_num").isEmpty() ? 0 : num(s(p, "comms_num"), "");
                    JsonObject x = new JsonObject();
                    x.addProperty("date", s(p, "start_date") + "至" + s(p, "end_date"));
                    x.addProperty("date_type", s(p, "date_type"));
                    x.addProperty("init_day_stock", s(p, s(p, "day_stock").isEmpty() ? "stock" : "day_stock"));
                    x.addProperty("sale_price", s(p, "sale_price"));
                    x.addProperty("money", money("2".equals(s(p, "comms_type")) ? sale * c / 100 : c));
                    pa.add(x);
                }
                o.add("price_array", pa);
                ga.add(o);
            }
            JsonObject shop = new JsonObject();
            shop.addProperty("shop_id", s(a, "shop_id"));
            shop.addProperty("shop_name", s(a, "shop_name"));
            shop.addProperty("avg_score", InfoRoutes.avgScore(s, s(a, "acc")));
            shop.addProperty("low", low(gl.get(0)));
            shop.add("goods_array", ga);
            shops.add(shop);
        }
        if (dir != 0) shops.sort(Comparator.comparingDouble(o -> dir * o.get("low").getAsDouble()));
        for (JsonObject o : shops) o.remove("low");
        JsonObject d = new JsonObject();
        d.add("list", XmtourServer.json(XmtourServer.page(shops, r, 8)));
        return d;
    }
}
