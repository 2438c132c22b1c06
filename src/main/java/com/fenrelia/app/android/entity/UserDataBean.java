/*
 * Mirrors the shop profile answer. return_data carries the shop's name, contact details, address
 * parts, description, a single picture and a list of further pictures. Every value is read only
 * through getters, and a key the answer leaves out stays null.
 */
package com.fenrelia.app.android.entity;

import java.util.List;

/**
 * The shop's profile (phone_shop_info/myInfo.do).
 */
public class UserDataBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private String name;
        private String biz_time;
        private String person_name;
        private String phone;
        private String prov_name;
        private String city_name;
        private String addr;
        private String contact_tel;
        private String pic_facia;
        private String desc;
        /**
         * pics holds objects, not strings: each path sits in a PicsBean, so callers call getPath
         * on each element. The list itself is null when absent.
         */
        private List<PicsBean> pics;

        public String getName() {
            return name;
        }

        public String getBiz_time() {
            return biz_time;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProv_name() {
            return prov_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getAddr() {
            return addr;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public String getPic_facia() {
            return pic_facia;
        }

        public String getDesc() {
            return desc;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        /**
         * One picture path.
         */
        public static class PicsBean {

            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
