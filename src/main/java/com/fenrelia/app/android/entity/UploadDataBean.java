package com.fenrelia.app.android.entity;

/**
 * Image upload answer (phone_shop_login/uploadImg.do). pic_url is a path relative to HOST + "img/".
 */
public class UploadDataBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
