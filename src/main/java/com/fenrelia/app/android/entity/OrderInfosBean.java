/*
 * Models an order-detail response: an int code, an info text and a data object holding one order
 * record plus a list of step entries, each with a state name, a time and a text. The order record
 * keeps fifty values, all strings except the int order_id, so any numeric or date value among them
 * arrives as text that callers must parse. The classes nest as non-static inner classes, so inner
 * instances are created through an enclosing instance and keep a reference to it, and none
 * implements Serializable. Setters store values as given, with no checks or copies.
 */
package com.fenrelia.app.android.entity;

import java.util.List;

public class OrderInfosBean {

    /**
     * Primitive int, 0 when never set, so an unset code cannot be told apart from a code of 0.
     */
    private int return_code;
    /**
     * Null until set; check it before reading order_info or list.
     */
    private ReturnDataBean return_data;
    private String return_info;

    public int getReturn_code() {
        return return_code;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public String getReturn_info() {
        return return_info;
    }

    public void setReturn_info(String return_info) {
        this.return_info = return_info;
    }

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public void setReturn_data(ReturnDataBean return_data) {
        this.return_data = return_data;
    }

    /**
     * Non-static inner class: outside OrderInfosBean an instance is made as outer.new
     * ReturnDataBean(), and it keeps that outer object reachable for as long as it lives.
     */
    public class ReturnDataBean {

        /**
         * The single order record; null until set.
         */
        private OrderInfoBean order_info;
        /**
         * Step entries, kept in whatever order the list holds them. Nothing here sorts them by
         * state_time, so any ordering comes from whoever fills the list.
         */
        private List<ListBean> list;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        /**
         * Returns the stored reference itself, null included, so a caller that iterates must check
         * for null first.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference, so adding to or clearing that list later changes what
         * getList() returns.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Fifty fields, each with one getter and one setter. Every accessor only reads or writes
         * its own field, so no value here is derived from another.
         */
        public class OrderInfoBean {

            /**
             * The only int in this record, so it reads 0 when never set, while every other field
             * reads null.
             */
            private int order_id;
            private String order_code;
            /**
             * State is text, so compare it with the constant on the left, as in
             * X.equals(getState()); a null state then yields false instead of
             * NullPointerException.
             */
            private String state;
            private String category_code;
            private String p_category_code;
            /**
             * order_type, category_code and p_category_code are independent strings; nothing here
             * keeps them consistent with one another.
             */
            private String order_type;
            private String title;
            private String sub_title;
            private String check_day;
            private String cover;
            /**
             * Prices and money values are strings, so arithmetic on them needs parsing first: new
             * BigDecimal("99.00").subtract(new BigDecimal("89.50")) gives 9.50, while new
             * BigDecimal(null) throws NullPointerException.
             */
            private String facade_price;
            private String sale_price;
            /**
             * Count kept as text: Integer.parseInt("3") gives 3, but a null or empty value throws
             * NumberFormatException, so guard against both before parsing.
             */
            private String num;
            private String buyer_code;
            private String nickname;
            private String buyer_phone;
            private String pay_money;
            /**
             * Times are plain strings with no format enforced here. Comparing two as text orders
             * them correctly only when both use the same fixed-width layout.
             */
            private String create_time;
            /**
             * checkin_times and checkout_times are independent strings; nothing checks that one
             * comes before the other.
             */
            private String checkin_times;
            private String checkout_times;
            /**
             * Each label field is one String, not a list, so any splitting into parts happens in
             * the caller.
             */
            private String room_type_labels;
            private String breakfast_labels;
            /**
             * comms_type, comms_set and comms_money are stored separately, and this class never
             * computes comms_money from the other two.
             */
            private String comms_type;
            private String comms_set;
            private String comms_money;
            private String take_type;
            private String pick_shop_name;
            private String pick_addr;
            private String send_addr;
            private String ship_code;
            private String ship_name;
            private String ship_person_name;
            private String ship_phone;
            /**
             * ship_addr_all is its own field, not built from the other ship_ fields, so setting
             * those leaves it unchanged.
             */
            private String ship_addr_all;
            private String resort_addr;
            private String resort_time;
            private String unit_name;
            private String line_num;
            /**
             * line_num and line_price are separate strings, and no total is computed from them
             * here. A product such as "2" times "15.00" = 30.00 must be worked out by the caller
             * after parsing both.
             */
            private String line_price;
            private String buyer_name;
            private String type_name;
            private String use_time;
            private String start_addr;
            private String end_addr;
            private String bus_day;
            private String cret_num;
            private String vehicle_info;
            private String driver_name;
            /**
             * Kept as text, so leading zeros survive: "0123" stays "0123", where parsing it to a
             * number would give 123.
             */
            private String driver_phone;
            /**
             * Text flag read through getIs_accept(); as with state, put the constant first in an
             * equals call so a null value gives false.
             */
            private String is_accept;

            public String getIs_accept() {
                return is_accept;
            }

            public void setIs_accept(String is_accept) {
                this.is_accept = is_accept;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
            }

            public String getDriver_phone() {
                return driver_phone;
            }

            public void setDriver_phone(String driver_phone) {
                this.driver_phone = driver_phone;
            }

            public String getVehicle_info() {
                return vehicle_info;
            }

            public void setVehicle_info(String vehicle_info) {
                this.vehicle_info = vehicle_info;
            }

            public String getCret_num() {
                return cret_num;
            }

            public void setCret_num(String cret_num) {
                this.cret_num = cret_num;
            }

            public String getBus_day() {
                return bus_day;
            }

            public void setBus_day(String bus_day) {
                this.bus_day = bus_day;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_code() {
                return order_code;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getCategory_code() {
                return category_code;
            }

            public void setCategory_code(String category_code) {
                this.category_code = category_code;
            }

            public String getP_category_code() {
                return p_category_code;
            }

            public void setP_category_code(String p_category_code) {
                this.p_category_code = p_category_code;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getCheck_day() {
                return check_day;
            }

            public void setCheck_day(String check_day) {
                this.check_day = check_day;
            }

            public String getFacade_price() {
                return facade_price;
            }

            public void setFacade_price(String facade_price) {
                this.facade_price = facade_price;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getBuyer_code() {
                return buyer_code;
            }

            public void setBuyer_code(String buyer_code) {
                this.buyer_code = buyer_code;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getBuyer_phone() {
                return buyer_phone;
            }

            public void setBuyer_phone(String buyer_phone) {
                this.buyer_phone = buyer_phone;
            }

            public String getPay_money() {
                return pay_money;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCheckin_times() {
                return checkin_times;
            }

            public void setCheckin_times(String checkin_times) {
                this.checkin_times = checkin_times;
            }

            public String getCheckout_times() {
                return checkout_times;
            }

            public void setCheckout_times(String checkout_times) {
                this.checkout_times = checkout_times;
            }

            public String getRoom_type_labels() {
                return room_type_labels;
            }

            public void setRoom_type_labels(String room_type_labels) {
                this.room_type_labels = room_type_labels;
            }

            public String getBreakfast_labels() {
                return breakfast_labels;
            }

            public void setBreakfast_labels(String breakfast_labels) {
                this.breakfast_labels = breakfast_labels;
            }

            public String getComms_type() {
                return comms_type;
            }

            public void setComms_type(String comms_type) {
                this.comms_type = comms_type;
            }

            public String getComms_set() {
                return comms_set;
            }

            public void setComms_set(String comms_set) {
                this.comms_set = comms_set;
            }

            public String getComms_money() {
                return comms_money;
            }

            public void setComms_money(String comms_money) {
                this.comms_money = comms_money;
            }

            public String getTake_type() {
                return take_type;
            }

            public void setTake_type(String take_type) {
                this.take_type = take_type;
            }

            public String getPick_shop_name() {
                return pick_shop_name;
            }

            public void setPick_shop_name(String pick_shop_name) {
                this.pick_shop_name = pick_shop_name;
            }

            public String getPick_addr() {
                return pick_addr;
            }

            public void setPick_addr(String pick_addr) {
                this.pick_addr = pick_addr;
            }

            public String getSend_addr() {
                return send_addr;
            }

            public void setSend_addr(String send_addr) {
                this.send_addr = send_addr;
            }

            public String getShip_code() {
                return ship_code;
            }

            public void setShip_code(String ship_code) {
                this.ship_code = ship_code;
            }

            public String getShip_name() {
                return ship_name;
            }

            public void setShip_name(String ship_name) {
                this.ship_name = ship_name;
            }

            public String getShip_person_name() {
                return ship_person_name;
            }

            public void setShip_person_name(String ship_person_name) {
                this.ship_person_name = ship_person_name;
            }

            public String getShip_phone() {
                return ship_phone;
            }

            public void setShip_phone(String ship_phone) {
                this.ship_phone = ship_phone;
            }

            public String getShip_addr_all() {
                return ship_addr_all;
            }

            public void setShip_addr_all(String ship_addr_all) {
                this.ship_addr_all = ship_addr_all;
            }

            public String getResort_addr() {
                return resort_addr;
            }

            public void setResort_addr(String resort_addr) {
                this.resort_addr = resort_addr;
            }

            public String getResort_time() {
                return resort_time;
            }

            public void setResort_time(String resort_time) {
                this.resort_time = resort_time;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public String getLine_num() {
                return line_num;
            }

            public void setLine_num(String line_num) {
                this.line_num = line_num;
            }

            public String getLine_price() {
                return line_price;
            }

            public void setLine_price(String line_price) {
                this.line_price = line_price;
            }

            public String getBuyer_name() {
                return buyer_name;
            }

            public void setBuyer_name(String buyer_name) {
                this.buyer_name = buyer_name;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getUse_time() {
                return use_time;
            }

            public void setUse_time(String use_time) {
                this.use_time = use_time;
            }

            public String getStart_addr() {
                return start_addr;
            }

            public void setStart_addr(String start_addr) {
                this.start_addr = start_addr;
            }

            public String getEnd_addr() {
                return end_addr;
            }

            public void setEnd_addr(String end_addr) {
                this.end_addr = end_addr;
            }
        }

        /**
         * One step entry holding three strings, each null until set. Apart from the enclosing
         * ReturnDataBean reference that every inner instance carries, it has no link to the order
         * record.
         */
        public class ListBean {

            /**
             * state_name and state_time pair up within one entry; nothing here keeps them in step
             * with the order record's own state field.
             */
            private String state_name;
            private String state_time;
            /**
             * Free text with no length or null checks, so check for null before using it.
             */
            private String desc;

            public String getState_name() {
                return state_name;
            }

            public void setState_name(String state_name) {
                this.state_name = state_name;
            }

            public String getState_time() {
                return state_time;
            }

            public void setState_time(String state_time) {
                this.state_time = state_time;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
