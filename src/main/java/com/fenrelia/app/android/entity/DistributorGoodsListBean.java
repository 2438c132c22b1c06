/*
 * Holds the distributor goods answer in three levels. return_data.list has one entry per shop,
 * each shop's goods_array holds its goods, and each goods' price_array holds its sale days. Every
 * scalar is a String. Of these classes only PriceArrayBean implements Serializable, so a shop or
 * goods bean cannot be put into an Intent extra as a whole.
 */
package com.fenrelia.app.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Goods of the distributors (phone_shop_goods/distributor_goodsList.do), grouped by shop.
 */
public class DistributorGoodsListBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One shop with its goods; avg_score is a float string.
         */
        public static class ListBean {

            private String shop_name;
            /**
             * For example, "4.5" must be parsed before shops can be compared or sorted by score.
             */
            private String avg_score;
            private List<GoodsArrayBean> goods_array;

            public String getShop_name() {
                return shop_name;
            }

            public String getAvg_score() {
                return avg_score;
            }

            public List<GoodsArrayBean> getGoods_array() {
                return goods_array;
            }

            /**
             * One goods of the shop. Gson fills price_array with an ArrayList, which the list
             * screen passes on as a Serializable.
             */
            public static class GoodsArrayBean {

                private String title;
                /**
                 * low_money is kept as text beside the per-day prices in price_array; this class
                 * does not derive it from them.
                 */
                private String low_money;
                private List<PriceArrayBean> price_array;

                public String getTitle() {
                    return title;
                }

                public String getLow_money() {
                    return low_money;
                }

                public List<PriceArrayBean> getPrice_array() {
                    return price_array;
                }

                /**
                 * One sale day; init_day_stock "-1" means no limit.
                 */
                public static class PriceArrayBean implements Serializable {

                    /**
                     * date and date_type are plain strings, and no format is enforced here.
                     */
                    private String date;
                    private String date_type;
                    /**
                     * "-1" must be checked for before any numeric stock test, or it reads as a
                     * stock below zero.
                     */
                    private String init_day_stock;
                    /**
                     * sale_price and money are two separate text values for the same day; nothing
                     * here relates them.
                     */
                    private String sale_price;
                    private String money;

                    public String getDate() {
                        return date;
                    }

                    public String getDate_type() {
                        return date_type;
                    }

                    public String getInit_day_stock() {
                        return init_day_stock;
                    }

                    public String getSale_price() {
                        return sale_price;
                    }

                    public String getMoney() {
                        return money;
                    }
                }
            }
        }
    }
}
