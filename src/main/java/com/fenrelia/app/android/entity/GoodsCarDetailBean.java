/*
 * Models a response with an int code, an info text and a data object that carries one nested price
 * record of ten string fields. The three classes nest as non-static inner classes, so each inner
 * instance is created through an instance of the class around it and keeps a reference to it. None
 * of them implements Serializable.
 */
package com.fenrelia.app.android.entity;

public class GoodsCarDetailBean {

    /**
     * Defaults to 0 when never set.
     */
    private int return_code;
    private String return_info;
    private ReturnDataBean return_data;

    public int getReturn_code() {
        return return_code;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public String getReturn_info() {
        return return_info;
    }

    public void setReturn_info(String return_info) {
        this.return_info = return_info;
    }

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public void setReturn_data(ReturnDataBean return_data) {
        this.return_data = return_data;
    }

    public class ReturnDataBean {

        /**
         * Null until set; this record is the only thing the data object holds, so every price
         * value is reached through getPrice_info() after a null check.
         */
        private PriceInfoBean price_info;

        public PriceInfoBean getPrice_info() {
            return price_info;
        }

        public void setPrice_info(PriceInfoBean price_info) {
            this.price_info = price_info;
        }

        public class PriceInfoBean {

            private String price_id;
            /**
             * Both dates are plain strings with no parsing here. Comparing them as text orders
             * them correctly only when both use one fixed-width layout such as yyyy-MM-dd.
             */
            private String start_date;
            private String end_date;
            private String date_type;
            private String type_name;
            /**
             * Amount kept as text: new BigDecimal(getSale_price()) keeps exact decimals, so "0.10"
             * stays 0.10, while a null value makes it throw NullPointerException.
             */
            private String sale_price;
            private String comms_type;
            private String comms_num;
            private String stock;
            /**
             * The only camelCase field name in this file; field names are written exactly as
             * declared, so a binder matching by field name looks for feeBase, not fee_base.
             */
            private String feeBase;

            public String getPrice_id() {
                return price_id;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getDate_type() {
                return date_type;
            }

            public void setDate_type(String date_type) {
                this.date_type = date_type;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getComms_type() {
                return comms_type;
            }

            public void setComms_type(String comms_type) {
                this.comms_type = comms_type;
            }

            public String getComms_num() {
                return comms_num;
            }

            public void setComms_num(String comms_num) {
                this.comms_num = comms_num;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getFeeBase() {
                return feeBase;
            }

            public void setFeeBase(String feeBase) {
                this.feeBase = feeBase;
            }
        }
    }
}
