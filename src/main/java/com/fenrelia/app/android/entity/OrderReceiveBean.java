package com.fenrelia.app.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Orders waiting to be accepted (phone_shop_order/acceptOrderList.do).
 */
public class OrderReceiveBean {

    private int return_code;
    private String return_info;
    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private List<ListBean> list;
        private List<ReasonListBean> reason_list;

        public List<ListBean> getList() {
            return list;
        }

        public List<ReasonListBean> getReason_list() {
            return reason_list;
        }

        /**
         * One waiting order. Serializable, because the reject screen gets it under "orderList".
         * isCheck is the row's tick in the accept list, not sent by the server.
         */
        public static class ListBean implements Serializable {

            public boolean isCheck;
            private String order_code;
            private String state;
            private String cover;
            private String title;
            private String sub_title;
            private String sale_price;
            private String facade_price;
            private String num;
            private String nickname;
            private String pay_money;
            private String op;
            private String buyer_phone;
            private String use_type;
            private String use_time;
            private String type_name;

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

            public String getOp() {
                return op;
            }

            public String getBuyer_phone() {
                return buyer_phone;
            }

            public String getUse_type() {
                return use_type;
            }

            public String getUse_time() {
                return use_time;
            }

            public String getType_name() {
                return type_name;
            }
        }

        /**
         * One refuse reason. reason_code "99" means another reason typed by hand.
         */
        public static class ReasonListBean {

            private String reason_name;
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
