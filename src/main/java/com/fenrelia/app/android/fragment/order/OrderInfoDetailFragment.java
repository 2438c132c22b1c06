/*
 * Fills an order detail screen from one OrderInfoBean, choosing which sections to show from that
 * order's fields. initView binds every view field once, so showData must come after it. showData
 * first sets the code, creation time, price and quantity, then branches on order_type. "6" reveals
 * the ll_xianlu block. "5" and "51" reveal car_detail and pass the driver rows to showDirver. Any
 * other type uses p_category_code and take_type to choose the stay, pickup or shipping sections.
 * Sections are only switched to visible, never back to hidden, except num1 and driver_ll.
 */
package com.fenrelia.app.android.fragment.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.OrderInfosBean;
import com.fenrelia.basic.utils.PercentLinearLayout;

/**
 * desc ： 订单详情
 */
public class OrderInfoDetailFragment extends BaseFragment {

    /**
     * Each field is named after the view id it is bound to in initView, which assigns every field
     * declared here.
     */
    private TextView tv_1, time, breakfast_labels, room_type_labels, nickname, buyer_phone, order_code, create_time, num, pay_money, pick_shop_name, pick_addr, ship_code, ship_name, ship_person_name, ship_phone, ship_addr_all;
    private TextView end_addr, start_addr, type_name, use_time, line_price, line_num, resort_time, resort_addr, unit_name;
    private PercentLinearLayout num1;
    private LinearLayout ll_info, ll_pick, ll_ship, ll_xianlu;
    private View car_detail;

    /**
     * buyer_phone1 is the buyer phone row inside car_detail. It is separate from buyer_phone,
     * which belongs to the ll_info section.
     */
    private TextView buyer_name, buyer_phone1, driver_name, driver_phone, vehicle_info, cret_num;
    private LinearLayout driver_ll;
    @Override
    public int getContentLayout() {
        return R.layout.order_info_detail;
    }

    /**
     * Each cast must match the widget type in order_info_detail. A view of another type under one
     * of these ids throws ClassCastException here.
     */
    @Override
    protected void initView() {
        time = (TextView) findViewById(R.id.time);
        breakfast_labels = (TextView) findViewById(R.id.breakfast_labels);
        room_type_labels = (TextView) findViewById(R.id.room_type_labels);
        nickname = (TextView) findViewById(R.id.nickname);
        buyer_phone = (TextView) findViewById(R.id.buyer_phone);
        order_code = (TextView) findViewById(R.id.order_code);
        create_time = (TextView) findViewById(R.id.create_time);
        num = (TextView) findViewById(R.id.num);
        pay_money = (TextView) findViewById(R.id.pay_money);
        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        ll_pick = (LinearLayout) findViewById(R.id.ll_pick);
        pick_shop_name = (TextView) findViewById(R.id.pick_shop_name);
        pick_addr = (TextView) findViewById(R.id.pick_addr);
        ll_ship = (LinearLayout) findViewById(R.id.ll_ship);
        ship_code = (TextView) findViewById(R.id.ship_code);
        ship_name = (TextView) findViewById(R.id.ship_name);
        ship_person_name = (TextView) findViewById(R.id.ship_person_name);
        ship_phone = (TextView) findViewById(R.id.ship_phone);
        ship_addr_all = (TextView) findViewById(R.id.ship_addr_all);
        ll_xianlu = (LinearLayout) findViewById(R.id.ll_xianlu);
        resort_addr = (TextView) findViewById(R.id.resort_addr);
        resort_time = (TextView) findViewById(R.id.resort_time);
        unit_name = (TextView) findViewById(R.id.unit_name);
        line_num = (TextView) findViewById(R.id.line_num);
        line_price = (TextView) findViewById(R.id.line_price);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        // car_detail is held as a plain View because only its visibility is ever changed.
        car_detail = findViewById(R.id.car_detail);
        num1 = (PercentLinearLayout) findViewById(R.id.num1);
        use_time = (TextView) findViewById(R.id.use_time);
        type_name = (TextView) findViewById(R.id.type_name);
        start_addr = (TextView) findViewById(R.id.start_addr);
        end_addr = (TextView) findViewById(R.id.end_addr);
        buyer_name = (TextView) findViewById(R.id.buyer_name);
        buyer_phone1 = (TextView) findViewById(R.id.buyer_phone1);
        driver_name = (TextView) findViewById(R.id.driver_name);
        driver_phone = (TextView) findViewById(R.id.driver_phone);
        vehicle_info = (TextView) findViewById(R.id.vehicle_info);
        cret_num = (TextView) findViewById(R.id.cret_num);
        driver_ll = (LinearLayout) findViewById(R.id.driver_ll);
    }

    @Override
    protected void initAction() {

    }

    public void showData(OrderInfosBean.ReturnDataBean.OrderInfoBean result) {
        order_code.setText(result.getOrder_code());
        create_time.setText(result.getCreate_time());
        // The amount is joined as returned, with no formatting, so a pay_money of "99" shows as "¥
        // 99".
        pay_money.setText("¥ " + result.getPay_money());
        // This is set for every order, but the category "2" branch below overwrites it with room
        // and night counts.
        num.setText(result.getNum());
        // equals is called on getOrder_type(), so showData needs a non-null order_type.
        if (result.getOrder_type().equals("6")) { //景点门票
            ll_xianlu.setVisibility(View.VISIBLE);
            resort_addr.setText(result.getResort_addr());
            resort_time.setText(result.getResort_time());
            unit_name.setText(result.getUnit_name());
            line_num.setText(result.getLine_num());
            line_price.setText(result.getLine_price());
        }else if (result.getOrder_type().equals("5")) { //用车
            car_detail.setVisibility(View.VISIBLE);
            // num1 is hidden for both "5" and "51". It and driver_ll are the only views this class
            // hides.
            num1.setVisibility(View.GONE);
            // showDirver runs before the trip rows are set, but it touches only the driver views,
            // so the order of these calls does not matter.
            showDirver(result);
            use_time.setText(result.getUse_time());
            type_name.setText(result.getType_name());
            start_addr.setText(result.getStart_addr());
            end_addr.setText(result.getEnd_addr());
            buyer_name.setText(result.getBuyer_name());
            buyer_phone1.setText(result.getBuyer_phone());
        } else if (result.getOrder_type().equals("51")) {//包车
            car_detail.setVisibility(View.VISIBLE);
            num1.setVisibility(View.GONE);
            showDirver(result);
            tv_1.setText("用车天数");
            use_time.setText(result.getUse_time());
            type_name.setText(result.getType_name());
            start_addr.setText(result.getStart_addr());
            end_addr.setText(result.getBus_day());
            buyer_name.setText(result.getBuyer_name());
            buyer_phone1.setText(result.getBuyer_phone());
        } else {
            // The category test and the take_type test below are independent. An order with
            // category "2" and take_type "1" shows both ll_info and ll_pick.
            if ("2".equals(result.getP_category_code())) {
                ll_info.setVisibility(View.VISIBLE);
                // For example, num "2" and check_day "3" give "2间 x 3晚", and time then ends with "
                // 共 3晚" after the check-in and check-out times.
                num.setText(result.getNum() + "间 x " + result.getCheck_day() + "晚");
                time.setText(result.getCheckin_times() + "--" + result.getCheckout_times() + " 共 " + result.getCheck_day() + "晚");
                room_type_labels.setText(result.getRoom_type_labels());
                breakfast_labels.setText(result.getBreakfast_labels());
                nickname.setText(result.getNickname());
                buyer_phone.setText(result.getBuyer_phone());
            }
            // The comparisons start from the literal, so a null take_type just shows neither
            // section. Only "1" and "3" have a section.
            if ("1".equals(result.getTake_type())) {
                ll_pick.setVisibility(View.VISIBLE);
                pick_shop_name.setText(result.getPick_shop_name());
                pick_addr.setText(result.getPick_addr());
            } else if ("3".equals(result.getTake_type())) {
                ll_ship.setVisibility(View.VISIBLE);
                ship_code.setText(result.getShip_code());
                ship_name.setText(result.getShip_name());
                ship_person_name.setText(result.getShip_person_name());
                ship_phone.setText(result.getShip_phone());
                ship_addr_all.setText(result.getShip_addr_all());
            }
        }
    }

    /**
     * An is_accept of "1" fills the four driver rows. Any other value hides driver_ll instead.
     * equals is called on is_accept, so it must be non-null.
     */
    public void showDirver(OrderInfosBean.ReturnDataBean.OrderInfoBean result) {
        if (result.getIs_accept().equals("1")) {
            //司机
            driver_name.setText(result.getDriver_name());
            driver_phone.setText(result.getDriver_phone());
            vehicle_info.setText(result.getVehicle_info());
            cret_num.setText(result.getCret_num());
        } else {
            driver_ll.setVisibility(View.GONE);
        }

    }
}
