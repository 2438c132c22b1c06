/*
 * Holds one page of the daily income answer. return_data wraps a list of rows, and each row pairs
 * a date with a count and an income, all kept as strings. A key the answer leaves out reads as
 * null.
 */
package com.fenrelia.app.android.entity;

import java.util.List;

/**
 * Daily income, one page (phone_user_asset/assetInComeCountDay.do).
 */
public class MoneyBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String date;
            private String num;
            private String income;

            public String getDate() {
                return date;
            }

            public String getNum() {
                return num;
            }

            public String getIncome() {
                return income;
            }
        }
    }
}
