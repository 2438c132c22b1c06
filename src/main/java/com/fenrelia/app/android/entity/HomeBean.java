/*
 * Holds the home page answer. stat carries four text counters: today_income, sum_income,
 * wait_off_num and wait_accept_num. menu_list carries the menu entries, each with a name, an icon,
 * a badge number and a menu number. Every value is a String, counters and menu numbers included.
 */
package com.fenrelia.app.android.entity;

import java.util.List;

/**
 * Home page answer (phone_shop_index/index.do): the counters and the menu.
 */
public class HomeBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private StatBean stat;
        private List<MenuListBean> menu_list;

        public StatBean getStat() {
            return stat;
        }

        public List<MenuListBean> getMenu_list() {
            return menu_list;
        }

        public static class StatBean {

            /**
             * The counters are text. For example, "3" must be parsed before comparing it with zero
             * to decide whether to show it.
             */
            private String wait_off_num;
            private String wait_accept_num;
            private String today_income;
            private String sum_income;

            public String getWait_off_num() {
                return wait_off_num;
            }

            public String getWait_accept_num() {
                return wait_accept_num;
            }

            public String getToday_income() {
                return today_income;
            }

            public String getSum_income() {
                return sum_income;
            }
        }

        /**
         * One menu entry. no is the menu number (11-16 shop, 21-25 distributor), num the badge.
         */
        public static class MenuListBean {

            private String name;
            private String icon;
            private String num;
            /**
             * no is a string, so a check for menu 25 compares it with "25", not with the int 25.
             */
            private String no;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getNum() {
                return num;
            }

            public String getNo() {
                return no;
            }
        }
    }
}
