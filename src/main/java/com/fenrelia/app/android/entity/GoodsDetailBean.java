/*
 * Holds the goods price answer as return_data.price_info. This is one flat bean of strings: the
 * date range and type, the title, two stock values, three prices, two pictures, the goods type,
 * and the goods and price ids. None of these classes implements Serializable.
 */
package com.fenrelia.app.android.entity;

/**
 * One price entry of a goods (phone_shop_goods/goodsPrice.do).
 */
public class GoodsDetailBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private PriceInfoBean price_info;

        public PriceInfoBean getPrice_info() {
            return price_info;
        }

        /**
         * day_stock and stock_count read "-1" for no limit.
         */
        public static class PriceInfoBean {

            /**
             * The start and end of the entry's dates are kept as text, in whatever form the answer
             * sends.
             */
            private String start_date;
            private String end_date;
            private String date_type;
            private String title;
            /**
             * Both stock values are text, so "-1" must be caught before parsing, or a check reads
             * it as a negative stock.
             */
            private String day_stock;
            /**
             * settle_price, facade_price and sale_price are three separate prices kept as text;
             * this bean does no arithmetic between them.
             */
            private String settle_price;
            private String facade_price;
            private String sale_price;
            private String stock_count;
            private String cover;
            private String thumb;
            private String goods_type;
            private String goods_id;
            /**
             * The goods_id and price_id strings together identify this price entry of the goods.
             */
            private String price_id;

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getDate_type() {
                return date_type;
            }

            public String getTitle() {
                return title;
            }

            public String getDay_stock() {
                return day_stock;
            }

            public String getSettle_price() {
                return settle_price;
            }

            public String getFacade_price() {
                return facade_price;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getStock_count() {
                return stock_count;
            }

            public String getCover() {
                return cover;
            }

            public String getThumb() {
                return thumb;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getPrice_id() {
                return price_id;
            }
        }
    }
}
