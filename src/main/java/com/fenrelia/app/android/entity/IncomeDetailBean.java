/*
 * Holds the income summary answer: sum_income, today_income and the chart page address as strings,
 * plus list with one row per income kind giving a title, a count and an amount. All values are
 * text, so any sum over the rows needs parsing first, and the bean does not check that the rows
 * add up to sum_income.
 */
package com.fenrelia.app.android.entity;

import java.util.List;

/**
 * Income summary (phone_user_asset/assetInComeCount.do): totals, the chart page and one row per
 * income kind.
 */
public class IncomeDetailBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private String sum_income;
        private String today_income;
        /**
         * This is an address of a page to load, not the chart's data.
         */
        private String income_chart_url;
        private List<ListBean> list;

        public String getSum_income() {
            return sum_income;
        }

        public String getToday_income() {
            return today_income;
        }

        public String getIncome_chart_url() {
            return income_chart_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String num;
            private String income;

            public String getTitle() {
                return title;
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
