// Stand-in backend, profiles (phone_shop_info/*, queryArea), income (phone_user_asset/*),
// cash-out (phone_cashout/*) and reviews (phone_shop_order_comment/*): stores what is saved and
// computes totals from the account's income, cash-out and review records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.XmtourServer.money;
import static stubserver.XmtourServer.no;
import static stubserver.XmtourServer.num;
import static stubserver.XmtourServer.s;

final class InfoRoutes {

    private static final String[] CASH_STATES = {"审核中", "审核通过", "审核未通过", "提现成功", "提现失败"};

    private final XmtourServer s;

    InfoRoutes(XmtourServer s) {
        this.s = s;
        s.on("phone_shop_login/queryArea", true, r -> s.db().get("areas"));
        s.on("phone_shop_info/myInfo", false, this::myInfo);
        s.on("phone_shop_info/saveInfo", false, r -> {
            if (r.p("name").isEmpty()) throw no("请输入店铺名称");
            store(r, "name", "biz_time", "person_name", "contact_tel", "prov_name", "city_name", "addr");
            if (!r.p("lng").isEmpty() && !r.p("lat").isEmpty()) store(r, "lng", "lat");
            pics(r, "pic_facia");
            // The screen sends only the pictures added in this visit: they join the shop's pictures.
            if (!r.p("pics").isEmpty()) {
                JsonArray all = r.acc.has("pics") ? r.acc.getAsJsonArray("pics") : new JsonArray();
                all.addAll(paths(r.p("pics")));
                r.acc.add("pics", all);
            }
            r.acc.addProperty("shop_name", r.p("name"));
            r.acc.addProperty("shop_addr", r.p("city_name") + r.p("addr"));
            return null;
        });
        s.on("phone_shop_info/saveGuideInfo_base", false, r -> {
            if (r.p("person_name").isEmpty()) throw no("请输入姓名");
            if (!r.p("shop_id").isEmpty() && shop(r.p("shop_id")) == null) throw no("所属店铺不存在");
            store(r, "person_name", "experience", "about_me");
            for (String k : new String[]{"sex", "park_id", "guide_level", "guide_language", "is_default_accept"}) {
                if (!r.p(k).isEmpty()) r.acc.addProperty(k, r.p(k));
            }
            if (!r.p("shop_id").isEmpty()) r.acc.addProperty("guide_shop_id", r.p("shop_id"));
            return null;
        });
        s.on("phone_shop_info/saveGuideInfo_travels", false, r -> {
            JsonArray in, out = new JsonArray();
            try {
                in = new JsonParser().parse(r.p("guideTravelsStr")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw no("游记数据格式不正确");
            }
            for (JsonElement e : in) {
                JsonObject t = new JsonObject();
                t.addProperty("content", s(e.getAsJsonObject(), "content"));
                t.add("pics", paths(s(e.getAsJsonObject(), "pics")));
                out.add(t);
            }
            r.acc.add("travels", out);
            return null;
        });
        s.on("phone_shop_info/saveGuideInfo_pic", false, r -> {
            pics(r, "cover", "facade_url");
            if (!r.p("pics").isEmpty()) r.acc.add("pics", paths(r.p("pics")));
            return null;
        });
        s.on("phone_shop_info/saveUserInfo_distributor", false, r -> {
            if (r.p("plate").isEmpty() && "1".equals(s(r.acc, "distributor_type"))) throw no("请输入车牌号");
            store(r, "plate");
            pics(r, "idcard_pic1", "idcard_pic2", "travel_pic", "travel_pic1");
            return null;
        });
        s.on("phone_shop_info/saveCarInfo_distributor", false, r -> {
            if (r.p("plate").isEmpty() || r.p("plate_addr").isEmpty() || r.p("city_code").isEmpty()) {
                throw no("请将数据填写完整");
            }
            store(r, "plate", "plate_addr", "city_code");
            r.acc.addProperty("addr_code", r.p("plate_addr"));
            return null;
        });
        s.on("phone_shop_info/saveBankInfo_distributor", false, r -> {
            for (String k : new String[]{"person_name", "bank_name", "bank_open", "bank_no"}) {
                if (r.p(k).isEmpty()) throw no("请将银行卡信息填写完整");
            }
            if (!r.p("bank_no").replace(" ", "").matches("\\d{12,19}")) throw no("银行卡号格式不正确");
            store(r, "person_name", "bank_name", "bank_open");
            r.acc.addProperty("bank_no", r.p("bank_no").replace(" ", ""));
            return null;
        });
        s.on("phone_shop_info/saveInfo_distributor", false, r -> {
            for (String k : new String[]{"distributor_name", "id_card", "plate_brand", "plate_model", "plate_color", "plate_regis_date"}) {
                if (r.p.containsKey(k)) r.acc.addProperty(k, r.p(k));
            }
            return null;
        });
        s.on("phone_shop_info/recommend", false, r -> {
            JsonObject rec = r.p("recommend_code").isEmpty() && s(r.acc, "recommend_code").isEmpty() ? null
                    : s.find("accounts", "cret_code", r.p("recommend_code").isEmpty() ? s(r.acc, "recommend_code") : r.p("recommend_code"));
            JsonObject d = new JsonObject();
            d.addProperty("recommend_code", s(rec, "cret_code"));
            d.addProperty("recommend_name", rec == null ? "" : s(rec, "shop_name").isEmpty() ? s(rec, "person_name") : s(rec, "shop_name"));
            d.addProperty("recommend_phone", s(rec, "phone"));
            return d;
        });
        s.on("phone_shop_info/savePhone", false, r -> {
            String phone = r.p("phone");
            if (!phone.matches("\\d{11}")) throw no("请输入正确的手机号");
            if (!s.checkCode(phone, r.p("code")) && !s.checkCode(s(r.acc, "phone"), r.p("code"))) throw no("验证码错误");
            JsonObject other = s.account(phone);
            if (other != null && other != r.acc) throw no("该手机号已被其他账号使用");
            r.acc.addProperty("phone", phone);
            return null;
        });

        s.on("phone_user_asset/assetInComeCount", false, this::incomeCount);
        s.on("phone_user_asset/assetInComeCountDay", false, this::incomeDays);
        s.on("phone_cashout/cashOutInfo", false, this::cashInfo);
        s.on("phone_cashout/cashOut", false, this::cashOut);

        s.on("phone_shop_order_comment/commnetList", false, this::comments);
        s.on("phone_shop_order_comment/commnetReplay", false, r -> {
            JsonObject c = s.find("comments", "id", r.p("id"));
            if (c == null || !r.acc().equals(s(c, "owner"))) throw no("评价不存在");
            if ("1".equals(s(c, "is_replay"))) throw no("该评价已回复");
            if (r.p("replay_content").isEmpty()) throw no("请输入回复内容");
            c.addProperty("replay_content", r.p("replay_content"));
            c.addProperty("replay_time", XmtourServer.now());
            c.addProperty("is_replay", "1");
            return null;
        });
    }

    // ---------------------------------------------------------------- profiles

    private void store(XmtourServer.Req r, String... keys) {
        for (String k : keys) r.acc.addProperty(k, r.p(k));
    }

    /** Stores the picture fields that were sent (uploads come back as "img/..."; kept as full URLs). */
    private void pics(XmtourServer.Req r, String... keys) {
        for (String k : keys) if (!r.p(k).isEmpty()) r.acc.addProperty(k, s.abs(r.p(k)));
    }

    private JsonArray paths(String list) {
        JsonArray a = new JsonArray();
        for (String p : list.split(",")) {
            if (p.trim().isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("path", s.abs(p.trim()));
            a.add(o);
        }
        return a;
    }

    private JsonObject shop(String id) {
        for (JsonObject a : s.list("accounts")) {
            if ("1".equals(s(a, "kind")) && "1".equals(s(a, "status")) && id.equals(s(a, "shop_id"))) return a;
        }
        return null;
    }

    /** The names of the comma-joined codes, looked up in one of the seed's choice lists. */
    private String names(String codes, String list, String key, String name) {
        StringBuilder sb = new StringBuilder();
        List<String> l = Arrays.asList(codes.split(","));
        for (JsonElement e : s.arr(list)) {
            if (l.contains(s(e.getAsJsonObject(), key))) sb.append(sb.length() > 0 ? "," : "").append(s(e.getAsJsonObject(), name));
        }
        return sb.toString();
    }

    /** One object for the three beans that read myInfo (UserDataBean, GuideBean, DisInfoBean). */
    private Object myInfo(XmtourServer.Req r) {
        JsonObject o = XmtourServer.copy(r.acc, "pwd", "status", "drivers", "vehicles");
        JsonObject shop = shop(s(r.acc, "guide_shop_id"));
        o.addProperty("shop_name", shop == null ? s(r.acc, "shop_name") : s(shop, "shop_name"));
        o.addProperty("park_name", names(s(r.acc, "park_id"), "park_list", "id", "title"));
        o.addProperty("guide_level_name", names(s(r.acc, "guide_level"), "guide_level_list", "enum_code", "enum_name"));
        o.addProperty("guide_language_name", names(s(r.acc, "guide_language"), "guide_language_list", "enum_code", "enum_name"));
        for (String k : new String[]{"park_list", "guide_level_list", "guide_language_list"}) o.add(k, s.arr(k).deepCopy());
        JsonArray shops = new JsonArray();
        for (JsonObject a : s.list("accounts")) {
            if ("1".equals(s(a, "kind")) && "1".equals(s(a, "status"))) {
                JsonObject x = new JsonObject();
                x.addProperty("shop_id", s(a, "shop_id"));
                x.addProperty("shop_name", s(a, "shop_name"));
                shops.add(x);
            }
        }
        o.add("shop_list", shops);
        return o;
    }

    // ---------------------------------------------------------------- income

    private List<JsonObject> incomes(JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : s.list("incomes")) if (s(a, "acc").equals(s(i, "acc"))) l.add(i);
        return l;
    }

    private Object incomeCount(XmtourServer.Req r) {
        Map<String, double[]> by = new TreeMap<>();
        for (JsonObject i : incomes(r.acc)) {
            double[] v = by.computeIfAbsent(s(i, "title"), k -> new double[2]);
            v[0] += s(i, "num").isEmpty() ? 1 : num(s(i, "num"), "");
            v[1] += num(s(i, "income"), "");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> e : by.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("title", e.getKey());
            o.addProperty("num", String.valueOf((int) e.getValue()[0]));
            o.addProperty("income", money(e.getValue()[1]));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("sum_income", money(s.income(r.acc, "")));
        d.addProperty("today_income", money(s.income(r.acc, XmtourServer.today())));
        d.addProperty("income_chart_url", s.base() + "img/chart.png");
        d.add("list", list);
        return d;
    }

    private Object incomeDays(XmtourServer.Req r) {
        Map<String, double[]> by = new TreeMap<>((x, y) -> y.compareTo(x));
        for (JsonObject i : incomes(r.acc)) {
            double[] v = by.computeIfAbsent(s(i, "time").substring(0, 10), k -> new double[2]);
            v[0]++;
            v[1] += num(s(i, "income"), "");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> e : by.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("num", String.valueOf((int) e.getValue()[0]));
            o.addProperty("income", money(e.getValue()[1]));
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", XmtourServer.json(XmtourServer.page(rows, r, 6)));
        return d;
    }

    // ---------------------------------------------------------------- cash-out

    private List<JsonObject> cashouts(JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.list("cashouts")) if (s(a, "acc").equals(s(c, "acc"))) l.add(c);
        l.sort((x, y) -> s(y, "create_time").compareTo(s(x, "create_time")));
        return l;
    }

    /** [balance (income less paid out), locked (requests under way), cashable]. */
    private double[] balance(JsonObject a) {
        double paid = 0, locked = 0;
        for (JsonObject c : cashouts(a)) {
            double v = num(s(c, "total_money"), "");
            if ("3".equals(s(c, "state"))) paid += v;
            if ("0".equals(s(c, "state")) || "1".equals(s(c, "state"))) locked += v;
        }
        double total = s.income(a, "") - paid;
        return new double[]{total, locked, total - locked};
    }

    private Object cashInfo(XmtourServer.Req r) {
        JsonObject a = r.acc;
        double[] b = balance(a);
        double low = num(s.db().get("cashout_low").getAsString(), "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cashouts(a)) {
            JsonObject o = XmtourServer.copy(c, "acc");
            o.addProperty("state_name", CASH_STATES[Integer.parseInt(s(c, "state"))]);
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total_balance", money(b[0]));
        d.addProperty("auditing_money", money(b[1]));
        d.addProperty("cashable_money", money(b[2]));
        d.addProperty("cashable", b[2] >= low ? "1" : "0");
        d.addProperty("cashout_low", money(low));
        d.addProperty("cashout_bank_name", s(a, "bank_name"));
        d.addProperty("cashout_bank_open", s(a, "bank_open"));
        d.addProperty("cashout_bank_no", s(a, "bank_no"));
        d.add("page", XmtourServer.pageInfo(rows.size(), r, 4));
        d.add("list", XmtourServer.json(XmtourServer.page(rows, r, 4)));
        return d;
    }

    private Object cashOut(XmtourServer.Req r) {
        if (!s.checkCode(s(r.acc, "phone"), r.p("code"))) throw no("验证码错误");
        for (String k : new String[]{"bank_name", "bank_no", "bank_open"}) {
            if (r.p(k).isEmpty()) throw no("请将银行卡信息填写完整");
        }
        double v = num(r.p("total_money"), "请输入正确的提现金额");
        double[] b = balance(r.acc);
        double low = num(s.db().get("cashout_low").getAsString(), "");
        if (v < low) throw no("最低提现金额为" + money(low) + "元");
        if (v > b[2] + 1e-9) throw no("可提现余额不足");
        JsonObject c = new JsonObject();
        c.addProperty("acc", r.acc());
        c.addProperty("bank_name", r.p("bank_name"));
        c.addProperty("bank_no", r.p("bank_no").replace(" ", ""));
        c.addProperty("bank_open", r.p("bank_open"));
        c.addProperty("total_money", money(v));
        c.addProperty("pre_balance", money(b[2] - v));
        c.addProperty("create_time", XmtourServer.now());
        c.addProperty("state", "0");
        c.addProperty("msg", "");
        s.arr("cashouts").add(c);
        r.acc.addProperty("bank_name", r.p("bank_name"));
        r.acc.addProperty("bank_no", r.p("bank_no").replace(" ", ""));
        r.acc.addProperty("bank_open", r.p("bank_open"));
        return null;
    }

    // ---------------------------------------------------------------- reviews

    private static List<JsonObject> commentsOf(XmtourServer s, String acc) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.list("comments")) if (acc.equals(s(c, "owner"))) l.add(c);
        l.sort((x, y) -> s(y, "create_time").compareTo(s(x, "create_time")));
        return l;
    }

    static String avgScore(XmtourServer s, String acc) {
        double sum = 0;
        List<JsonObject> l = commentsOf(s, acc);
        for (JsonObject c : l) sum += num(s(c, "score"), "");
        return String.format("%.1f", l.isEmpty() ? 0 : sum / l.size());
    }

    private Object comments(XmtourServer.Req r) {
        List<JsonObject> l = commentsOf(s, r.acc());
        int[] level = new int[6];
        for (JsonObject c : l) level[Math.max(1, Math.min(5, (int) Math.round(num(s(c, "score"), ""))))]++;
        JsonObject d = new JsonObject();
        for (int i = 1; i <= 5; i++) d.addProperty("level" + i, String.valueOf(level[i]));
        d.addProperty("total_score", avgScore(s, r.acc()));
        d.addProperty("cnt", String.valueOf(l.size()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : XmtourServer.page(l, r, 5)) rows.add(XmtourServer.copy(c, "owner"));
        d.add("list", XmtourServer.json(rows));
        return d;
    }
}
