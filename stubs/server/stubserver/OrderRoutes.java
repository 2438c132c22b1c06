// Stand-in backend, orders (phone_shop_order/*) and car orders (phone_car_order/*): lists computed
// from the order states, and the transitions accept / refuse / verify / ship / refund review.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.XmtourServer.json;
import static stubserver.XmtourServer.no;
import static stubserver.XmtourServer.s;

final class OrderRoutes {

    /**
     * status, shown state, buttons in the order list (OrderButtonUtils.addOrderManagement: 1 details,
     * 2 call buyer, 4 reject, 5 verify, 6 refund review, 7 ship), list type (1 unfinished, 2 done, 3 cancelled).
     */
    private static final String[][] STATES = {
            {"wait_accept", "待接单", "124", "1"},
            {"wait_off", "待核销", "125", "1"},
            {"wait_ship", "待发货", "127", "1"},
            {"shipped", "已发货", "12", "1"},
            {"refund", "待退款", "126", "1"},
            {"done", "已完成", "12", "2"},
            {"cancel", "已取消", "1", "3"},
            {"refunded", "已退款", "1", "3"}};
    private static final String[] INTERNAL = {"owner", "distributor", "status", "prev_status", "log", "driver_id", "vehicle_id"};

    private final XmtourServer s;

    OrderRoutes(XmtourServer s) {
        this.s = s;
        s.on("phone_shop_order/orderList", false, this::orderList);
        s.on("phone_shop_order/acceptOrderList", false, this::acceptOrderList);
        s.on("phone_shop_order/acceptOrder", false, this::acceptOrder);
        s.on("phone_shop_order/refuseOrder", false, this::refuseOrder);
        s.on("phone_shop_order/offOrder", false, this::offOrder);
        s.on("phone_shop_order/auditRefund", false, this::auditRefund);
        s.on("phone_shop_order/sendShop", false, this::sendShop);
        s.on("phone_shop_order/orderInfo", false, r -> {
            JsonObject o = visible(r, r.p("order_code"));
            JsonObject d = new JsonObject();
            d.add("order_info", row(o, "1"));
            d.add("list", o.get("log").deepCopy());
            return d;
        });
        s.on("phone_car_order/carOrderManage", false, r -> carOrder(r, false));
        s.on("phone_car_order/busOrderManage", false, r -> carOrder(r, true));
        s.on("phone_car_order/acceptCarOrder", false, r -> acceptCar(r, false));
        s.on("phone_car_order/acceptBusOrder", false, r -> acceptCar(r, true));
    }

    private static String[] st(String status) {
        for (String[] x : STATES) if (x[0].equals(status)) return x;
        return STATES[0];
    }

    private static JsonObject row(JsonObject o, String op) {
        JsonObject c = XmtourServer.copy(o, INTERNAL);
        c.addProperty("state", st(s(o, "status"))[1]);
        c.addProperty("op", op);
        return c;
    }

    private JsonObject visible(XmtourServer.Req r, String code) {
        JsonObject o = s.order(code);
        if (o == null || !(r.acc().equals(s(o, "owner")) || r.acc().equals(s(o, "distributor")))) {
            throw no("订单不存在");
        }
        return o;
    }

    private JsonObject own(XmtourServer.Req r, String code) {
        JsonObject o = s.order(code);
        if (o == null || !r.acc().equals(s(o, "owner"))) throw no("订单不存在：" + code);
        return o;
    }

    private static void move(JsonObject o, String status, String event, String desc) {
        o.addProperty("status", status);
        JsonObject l = new JsonObject();
        l.addProperty("state_name", event);
        l.addProperty("state_time", XmtourServer.now());
        l.addProperty("desc", desc);
        o.getAsJsonArray("log").add(l);
    }

    private JsonObject listData(List<JsonObject> all, XmtourServer.Req r) {
        JsonObject d = new JsonObject();
        d.add("list", json(XmtourServer.page(all, r, 8)));
        d.add("reason_list", s.db().get("reasons").deepCopy());
        d.add("page", XmtourServer.pageInfo(all.size(), r, 8));
        return d;
    }

    private Object orderList(XmtourServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.ordersOf(r.acc)) {
            String[] x = st(s(o, "status"));
            if (r.p("type").isEmpty() || r.p("type").equals(x[3])) {
                rows.add(row(o, r.acc().equals(s(o, "owner")) ? x[2] : "12"));
            }
        }
        return listData(rows, r);
    }

    /** Orders waiting for acceptance; buttons of OrderButtonUtils' receive lists: 1 call buyer, 2 accept a car order, 3 reject. */
    private Object acceptOrderList(XmtourServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.ordersOf(r.acc)) {
            if ("wait_accept".equals(s(o, "status")) && r.acc().equals(s(o, "owner"))) {
                rows.add(row(o, s(o, "use_type").isEmpty() ? "13" : "123"));
            }
        }
        return listData(rows, r);
    }

    private List<JsonObject> waiting(XmtourServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (String code : r.p("order_codes").split(",")) {
            if (code.trim().isEmpty()) continue;
            JsonObject o = own(r, code.trim());
            if (!"wait_accept".equals(s(o, "status"))) throw no("订单" + code + "不是待接单状态");
            l.add(o);
        }
        if (l.isEmpty()) throw no("请选择订单");
        return l;
    }

    private Object acceptOrder(XmtourServer.Req r) {
        List<JsonObject> l = waiting(r);
        for (JsonObject o : l) {
            if (!s(o, "use_type").isEmpty()) throw no("用车订单请选择司机和车辆后接单");
        }
        for (JsonObject o : l) {
            o.addProperty("is_accept", "1");
            move(o, "3".equals(s(o, "take_type")) ? "wait_ship" : "wait_off", "商家已接单", "");
        }
        return null;
    }

    private Object refuseOrder(XmtourServer.Req r) {
        if (r.p("reason").isEmpty()) throw no("请选择拒单原因");
        for (JsonObject o : waiting(r)) {
            o.addProperty("refuse_reason", r.p("reason"));
            move(o, "cancel", "商家拒单", r.p("reason"));
        }
        return null;
    }

    private Object offOrder(XmtourServer.Req r) {
        JsonObject o = own(r, r.p("order_code"));
        if (!"wait_off".equals(s(o, "status"))) throw no("该订单不是待核销状态");
        if (r.p("cret_num").isEmpty()) throw no("请输入核销码");
        if (!r.p("cret_num").equals(s(o, "cret_num"))) throw no("核销码错误");
        move(o, "done", "已核销", "核销码 " + r.p("cret_num"));
        double pay = XmtourServer.num(s(o, "pay_money"), "金额错误"), comms = 0;
        if (!s(o, "distributor").isEmpty()) {
            comms = XmtourServer.num(s(o, "comms_money"), "金额错误");
            o.addProperty("comms_state", "1");
            income(s(o, "distributor"), o, comms);
        }
        income(s(o, "owner"), o, pay - comms);
        return null;
    }

    private void income(String acc, JsonObject o, double v) {
        JsonObject i = new JsonObject();
        i.addProperty("acc", acc);
        i.addProperty("title", s(o, "title"));
        i.addProperty("num", s(o, "num"));
        i.addProperty("income", XmtourServer.money(v));
        i.addProperty("time", XmtourServer.now());
        i.addProperty("order_code", s(o, "order_code"));
        s.arr("incomes").add(i);
    }

    private Object auditRefund(XmtourServer.Req r) {
        JsonObject o = own(r, r.p("order_code"));
        if (!"refund".equals(s(o, "status"))) throw no("该订单没有待处理的退款申请");
        if ("1".equals(r.p("state"))) {
            move(o, "refunded", "同意退款", "退款 ¥" + s(o, "pay_money"));
        } else if ("2".equals(r.p("state"))) {
            if (r.p("reason").isEmpty()) throw no("请填写拒绝退款的原因");
            String back = s(o, "prev_status");
            move(o, back.isEmpty() ? "wait_off" : back, "拒绝退款", r.p("reason"));
        } else {
            throw no("请选择是否同意退款");
        }
        return null;
    }

    private Object sendShop(XmtourServer.Req r) {
        JsonObject o = own(r, r.p("order_code"));
        if (!"wait_ship".equals(s(o, "status"))) throw no("该订单不是待发货状态");
        if (r.p("ship_name").isEmpty()) throw no("请输入快递公司");
        if (r.p("ship_code").isEmpty()) throw no("请输入快递单号");
        o.addProperty("ship_name", r.p("ship_name"));
        o.addProperty("ship_code", r.p("ship_code"));
        move(o, "shipped", "已发货", r.p("ship_name") + " " + r.p("ship_code"));
        return null;
    }

    /** A car order of the right kind: charter (use_type "5") for the bus paths, any other car order else. */
    private JsonObject car(XmtourServer.Req r, boolean charter) {
        JsonObject o = own(r, r.p("order_code"));
        String use = s(o, "use_type");
        if (use.isEmpty() || charter != "5".equals(use)) throw no(charter ? "该订单不是包车订单" : "该订单不是专线车订单");
        return o;
    }

    private Object carOrder(XmtourServer.Req r, boolean charter) {
        JsonObject o = car(r, charter);
        JsonObject j = new JsonObject();
        for (String k : new String[]{"order_code", "buyer_name", "buyer_phone", "use_time", "start_addr", "end_addr", "type_name", "day_num"}) {
            j.addProperty(k, s(o, k));
        }
        JsonObject d = new JsonObject();
        d.add("order_car_json", j);
        d.add("carDriverList", r.acc.get("drivers").deepCopy());
        d.add("carVehicleList", r.acc.get("vehicles").deepCopy());
        return d;
    }

    private static JsonObject pick(JsonObject acc, String list, String key, String id) {
        for (JsonElement e : acc.getAsJsonArray(list)) {
            if (id.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private Object acceptCar(XmtourServer.Req r, boolean charter) {
        JsonObject o = car(r, charter);
        if (!"wait_accept".equals(s(o, "status"))) throw no("该订单不是待接单状态");
        JsonObject d = pick(r.acc, "drivers", "driver_id", r.p("driver_id"));
        if (d == null) throw no("请选择司机");
        JsonObject v = pick(r.acc, "vehicles", "vehicle_id", r.p("vehicle_id"));
        if (v == null) throw no("请选择车辆");
        o.addProperty("is_accept", "1");
        o.addProperty("driver_id", s(d, "driver_id"));
        o.addProperty("driver_name", s(d, "driver_name"));
        o.addProperty("driver_phone", s(d, "driver_phone"));
        o.addProperty("vehicle_id", s(v, "vehicle_id"));
        o.addProperty("vehicle_info", s(v, "plate") + " " + s(v, "brand"));
        move(o, "wait_off", "商家已接单", "司机 " + s(d, "driver_name") + "，车辆 " + s(v, "plate"));
        return null;
    }
}
