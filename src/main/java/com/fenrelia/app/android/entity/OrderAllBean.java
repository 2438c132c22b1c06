/*
 * Mirrors the order list answer: return_data carries the page's order rows and the refuse reasons
 * sent with them. Both row types are plain holders with getters only, so a row's values are
 * whatever the answer put in them, and a missing key reads as null. OrderReceiveBean's row and
 * reason types extend these two, so a field added here also appears there.
 */
package com.fenrelia.app.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Order list answer (phone_shop_order/orderList.do).
 */
public class OrderAllBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private List<ListBean> list;
        /**
         * The reasons sit at page level, next to list, not inside each row, so one set serves
         * every order of the page.
         */
        private List<ReasonListBean> reason_list;

        public List<ListBean> getList() {
            return list;
        }

        public List<ReasonListBean> getReason_list() {
            return reason_list;
        }

        /**
         * One order row. Serializable, because the order screens pass it under "orderList".
         * op is a string of button digits; comms_state "0" waiting, "1" settled.
         */
        public static class ListBean implements Serializable {

            /**
             * Every field is a String, and String is Serializable, so the whole row can be put in
             * a Bundle. A field of a non-serializable type would make that serialization throw.
             */
            private String order_code;
            private String state;
            private String cover;
            private String title;
            private String sub_title;
            /**
             * Prices and money amounts are strings, so any sum or comparison must parse them first
             * and handle empty or null values.
             */
            private String sale_price;
            private String facade_price;
            private String num;
            private String nickname;
            private String pay_money;
            private String comms_state;
            private String comms_money;
            private String op;
            private String ship_money;
            private String buyer_phone;
            private String ship_name;

            public String getOrder_code() {
                return order_code;
            }

            public String getState() {
                return state;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getFacade_price() {
                return facade_price;
            }

            public String getNum() {
                return num;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getComms_state() {
                return comms_state;
            }

            public String getComms_money() {
                return comms_money;
            }

            public String getOp() {
                return op;
            }

            public String getShip_money() {
                return ship_money;
            }

            public String getBuyer_phone() {
                return buyer_phone;
            }

            public String getShip_name() {
                return ship_name;
            }
        }

        /**
         * One refuse reason. reason_code "99" means another reason typed by hand.
         */
        public static class ReasonListBean {

            private String reason_name;
            /**
             * reason_code is a string, so the "99" case must be matched by string comparison, not
             * as a number.
             */
            private String reason_code;

            public String getReason_name() {
                return reason_name;
            }

            public String getReason_code() {
                return reason_code;
            }
        }
    }
}
