/*
 * Holds the review-list answer. return_data carries the star-level summary, total_score, cnt and
 * the review rows in list. Every value, counts included, is a String, so any sum or comparison
 * needs parsing first. Only getters exist, so the values come from the JSON keys, which must match
 * the field names exactly.
 */
package com.fenrelia.app.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Customer reviews, one page (phone_shop_order_comment/commnetList.do), with the score summary:
 * level1..level5 count the reviews per star level, cnt counts them all.
 */
public class AppraiseBean {

    /**
     * Null when the answer has no return_data key, and every other value is reached through it.
     */
    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        /**
         * The level counts are text. For example, level1 "3" and level2 "5" must be parsed to 3
         * and 5 before adding them or comparing them with cnt.
         */
        private String level1;
        private String level2;
        private String level3;
        private String level4;
        private String level5;
        /**
         * total_score is kept as text beside the level counts; this class derives nothing from
         * them.
         */
        private String total_score;
        private String cnt;
        private List<ListBean> list;

        public String getLevel1() {
            return level1;
        }

        public String getLevel2() {
            return level2;
        }

        public String getLevel3() {
            return level3;
        }

        public String getLevel4() {
            return level4;
        }

        public String getLevel5() {
            return level5;
        }

        public String getTotal_score() {
            return total_score;
        }

        public String getCnt() {
            return cnt;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One review. Serializable, because the reply screen gets it under "AppraiseBean".
         * score is a float string, pic comma-joined picture paths, is_replay "0" while unanswered.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String order_code;
            private String title;
            private String num;
            private String nickname;
            private String create_time;
            /**
             * For example, "4.5" must be parsed as a float before it can drive a star count.
             */
            private String score;
            private String content;
            private String replay_content;
            private String is_replay;
            /**
             * For example, "a.jpg,b.jpg" splits on commas into two picture paths.
             */
            private String pic;

            public String getId() {
                return id;
            }

            public String getOrder_code() {
                return order_code;
            }

            public String getTitle() {
                return title;
            }

            public String getNum() {
                return num;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getScore() {
                return score;
            }

            public String getContent() {
                return content;
            }

            public String getReplay_content() {
                return replay_content;
            }

            public String getIs_replay() {
                return is_replay;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
