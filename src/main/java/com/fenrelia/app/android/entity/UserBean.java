/*
 * Holds the login answer and the single logged-in user, which sits in a static field shared by the
 * whole process. getBean returns null until setBean is first called, so callers must check for
 * null before reading return_data. Passing null to setBean clears the user.
 */
package com.fenrelia.app.android.entity;

/**
 * Login answer (phone_shop_login/doLogin.do). The logged-in user is kept in memory only, through
 * the static getBean()/setBean().
 */
public class UserBean {

    private static UserBean bean;

    private ReturnDataBean return_data;

    public static UserBean getBean() {
        return bean;
    }

    public static void setBean(UserBean bean) {
        UserBean.bean = bean;
    }

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private String phone;
        private String shop_name;
        private String shop_addr;
        private String shop_type;
        private String cret_code;
        private String distributor_type;
        private String distributor_url;
        private String flag;

        public String getPhone() {
            return phone;
        }

        /**
         * setPhone is the only setter, so phone is the one user field that can change after the
         * answer is read.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_addr() {
            return shop_addr;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getCret_code() {
            return cret_code;
        }

        public String getDistributor_type() {
            return distributor_type;
        }

        public String getDistributor_url() {
            return distributor_url;
        }

        public String getFlag() {
            return flag;
        }
    }
}
