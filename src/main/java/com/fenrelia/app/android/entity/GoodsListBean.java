/*
 * Holds the goods list answer. top_list gives the type tabs, list holds the goods rows, and page
 * gives the page count. Each goods row carries its own price entries as Serializable PriceListBean
 * items. Its public isCheck flag stays false after parsing unless the answer carries an isCheck
 * key. page_cnt is the only numeric field; every other value is a String.
 */
package com.fenrelia.app.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Goods list answer (phone_shop_goods/goodsList.do): the type tabs, one page of goods and the page count.
 */
public class GoodsListBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private List<TopListBean> top_list;
        private List<ListBean> list;
        private PageBean page;

        public List<TopListBean> getTop_list() {
            return top_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public PageBean getPage() {
            return page;
        }

        /**
         * One goods type tab.
         */
        public static class TopListBean {

            private String goods_type;
            private String type_name;

            public String getGoods_type() {
                return goods_type;
            }

            public String getType_name() {
                return type_name;
            }
        }

        public static class PageBean {

            /**
             * page_cnt is an int, unlike the rest, so a missing page_cnt key leaves it at 0 rather
             * than null.
             */
            private int page_cnt;

            public int getPage_cnt() {
                return page_cnt;
            }
        }

        /**
         * One goods row. Serializable, because the price picker gets it under "price_list".
         * state "1" on sale, "0" off; type is the goods type code; isCheck is the row's tick.
         */
        public static class ListBean implements Serializable {

            /**
             * isCheck is public and mutable. A fresh parse builds new rows, so ticks set on old
             * rows are not carried over.
             */
            public boolean isCheck;
            private String goods_id;
            private String thumb;
            private String title;
            private String star;
            private String sale_count;
            private String price;
            /**
             * state is compared as the text "1" or "0", not as a number.
             */
            private String state;
            private String type;
            /**
             * Because the row is Serializable, price_list and its PriceListBean items must be
             * Serializable too, or passing the row as an extra fails.
             */
            private List<PriceListBean> price_list;

            public String getGoods_id() {
                return goods_id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getStar() {
                return star;
            }

            public String getSale_count() {
                return sale_count;
            }

            public String getPrice() {
                return price;
            }

            public String getState() {
                return state;
            }

            public String getType() {
                return type;
            }

            public List<PriceListBean> getPrice_list() {
                return price_list;
            }

            /**
             * One price entry; price_info reads "name(detail)".
             */
            public static class PriceListBean implements Serializable {

                private String price_id;
                /**
                 * price_info is one string, so the name and the bracketed detail have to be split
                 * out of it by whoever reads it.
                 */
                private String price_info;

                public String getPrice_id() {
                    return price_id;
                }

                public String getPrice_info() {
                    return price_info;
                }
            }
        }
    }
}
