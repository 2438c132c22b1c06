package com.fenrelia.app.android.entity;

import java.util.List;

/**
 * Orders waiting to be accepted (phone_shop_order/acceptOrderList.do).
 */
public class OrderReceiveBean {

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
         * One waiting order: the fields of an order list row, plus the car order's use. Serializable
         * (through the row), because the reject screen gets it under "orderList". isCheck is the
         * row's tick in the accept list, not sent by the server.
         */
        public static class ListBean extends OrderAllBean.ReturnDataBean.ListBean {

            public boolean isCheck;
            private String use_type;
            private String use_time;
            private String type_name;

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
         * One refuse reason, as in the order list.
         */
        public static class ReasonListBean extends OrderAllBean.ReturnDataBean.ReasonListBean {
        }
    }
}
