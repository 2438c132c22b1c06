/*
 * Holds the guide profile answer. return_data carries the current profile values as strings,
 * profile pictures and travel notes with their own pictures, and the choice lists for parks, guide
 * levels, languages and shops. The current parks and languages are comma-joined names. The
 * matching choice rows pair a name with an id or code, so a current value points to a row only
 * through its title or enum name. Park and language rows carry a public isCheck tick; level and
 * shop rows have none.
 */
package com.fenrelia.app.android.entity;

import java.util.List;

/**
 * The guide's profile (phone_shop_info/myInfo.do) with the choice lists of the edit screen.
 * park_name and guide_language_name hold comma-joined values.
 */
public class GuideBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private String person_name;
        private String contact_tel;
        /**
         * sex is plain text, and this bean does not restrict its values.
         */
        private String sex;
        private String park_name;
        private String guide_level_name;
        private String guide_language_name;
        private String shop_name;
        /**
         * is_default_accept is text, and this bean does not fix which values it takes.
         */
        private String is_default_accept;
        private String experience;
        private String about_me;
        private String cover;
        private String facade_url;
        /**
         * These are the profile's own pictures; each TravelsBean has a separate pics list of the
         * same PicsBean type.
         */
        private List<PicsBean> pics;
        private List<TravelsBean> travels;
        private List<ParkListBean> park_list;
        private List<GuideLevelListBean> guide_level_list;
        private List<GuideLanguageListBean> guide_language_list;
        private List<ShopListBean> shop_list;

        public String getPerson_name() {
            return person_name;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public String getSex() {
            return sex;
        }

        public String getPark_name() {
            return park_name;
        }

        public String getGuide_level_name() {
            return guide_level_name;
        }

        public String getGuide_language_name() {
            return guide_language_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getIs_default_accept() {
            return is_default_accept;
        }

        public String getExperience() {
            return experience;
        }

        public String getAbout_me() {
            return about_me;
        }

        public String getCover() {
            return cover;
        }

        public String getFacade_url() {
            return facade_url;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public List<TravelsBean> getTravels() {
            return travels;
        }

        public List<ParkListBean> getPark_list() {
            return park_list;
        }

        public List<GuideLevelListBean> getGuide_level_list() {
            return guide_level_list;
        }

        public List<GuideLanguageListBean> getGuide_language_list() {
            return guide_language_list;
        }

        public List<ShopListBean> getShop_list() {
            return shop_list;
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

        /**
         * One travel note.
         */
        public static class TravelsBean {

            private String content;
            /**
             * This reuses PicsBean, so a travel picture has the same single path field as a
             * profile picture.
             */
            private List<PicsBean> pics;

            public String getContent() {
                return content;
            }

            public List<PicsBean> getPics() {
                return pics;
            }
        }

        /**
         * isCheck is the row's tick in the park list.
         */
        public static class ParkListBean {

            /**
             * isCheck starts false after parsing unless the answer sends an isCheck key; a screen
             * has to set it from park_name.
             */
            public boolean isCheck;
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Level rows have no tick field; they pair an enum code with the name shown in
         * guide_level_name.
         */
        public static class GuideLevelListBean {

            private String enum_code;
            private String enum_name;

            public String getEnum_code() {
                return enum_code;
            }

            public String getEnum_name() {
                return enum_name;
            }
        }

        /**
         * isCheck is the row's tick in the language list.
         */
        public static class GuideLanguageListBean {

            /**
             * Like the park tick, this starts false and has to be derived from the comma-joined
             * guide_language_name.
             */
            public boolean isCheck;
            private String enum_code;
            private String enum_name;

            public String getEnum_code() {
                return enum_code;
            }

            public String getEnum_name() {
                return enum_name;
            }
        }

        /**
         * Shop rows pair an id with a name; the profile's own shop_name holds only the name, not
         * the id.
         */
        public static class ShopListBean {

            private String shop_id;
            private String shop_name;

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }
        }
    }
}
