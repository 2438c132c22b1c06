package com.fenrelia.app.android.entity;

import java.util.List;

/**
 * The areas to pick from (phone_shop_login/queryArea.do): return_data is a list of areas.
 */
public class CityBean {

    private List<ReturnDataBean> return_data;

    public List<ReturnDataBean> getReturn_data() {
        return return_data;
    }

    /**
     * One area: its code and its name.
     */
    public static class ReturnDataBean {

        private String area_code;
        private String area_name;

        public String getArea_code() {
            return area_code;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
