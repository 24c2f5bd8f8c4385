/*
 * Holds the app-wide settings returned by the server: a payload d with currency names, feature
 * flags, contact and group links, level tables, the latest app version and red-packet rates. DBean
 * is a flat record of getters and setters with three nested types, for level rows, version details
 * and top navigation links. Only withdraw_min_money has a default value. Most flags and numbers
 * are kept as strings, while the two red-packet rates and the version code are ints that read 0
 * when unset. Both toString methods only concatenate field values into a readable dump.
 */
package com.seldarel.model;

import java.util.List;

public class HnConfigModel extends BaseResponseModel {
    /**
     * Null until set; getD returns this same reference.
     */
    private DBean d;

    /**
     * Settings payload. Every field has a getter and a setter, declared in no fixed order relative
     * to the fields; top_category alone uses camel-case accessor names.
     */
    public static class DBean {
        private String coin_name;
        private String dot_name;
        private String customer_service_url;
        private String technician_coin_name;
        /**
         * A flag kept as text; callers compare its string value.
         */
        private String invite_view_show_flg;
        /**
         * Two fields declared on one line. redEnvelopeFlg is camel-case while its neighbours are
         * snake_case, so its key follows a different style from the rest.
         */
        private String alipay_model,redEnvelopeFlg;
        private String wechat_model;
        /**
         * Gets "100" when a DBean is constructed. A value filled from the response, or passed to
         * the setter, replaces it, including null.
         */
        private String withdraw_min_money = "100";
        private String service_wechat;
        /**
         * A day count kept as text; callers must parse it before doing any arithmetic with it.
         */
        private String user_change_nickname_interval_day;
        private String search_key_words;
        /**
         * rich_level_config and charm_level_config both hold LevelConfigBean rows; each list is
         * null until set.
         */
        private List<LevelConfigBean> rich_level_config;
        private List<LevelConfigBean> charm_level_config;
        private VersionBean version;
        /**
         * Entries are raw strings with no parsing here.
         */
        private List<String> forbid_duration;
        private String fans_group_privilege_level;
        /**
         * Text flag, like show_activity_tab and can_show_public_super; callers compare its string
         * value.
         */
        private String examine_flg;
        private String show_activity_tab;
        /**
         * Both rates are ints, so an unset rate reads 0 and cannot be told apart from a configured
         * 0.
         */
        private int redpacket_rate;
        private int private_redpacket_rate;
        private String mall_treasure_open;             // 商城宝箱功能
        private TopCategoryConfigBean top_category;     // 顶部导航 配置
        /**
         * The telegram and whatsapp link fields are stored as given; nothing here checks their
         * form.
         */
        private String telegram_group_url;
        private String telegram_channel_url;
        private String whatsapp_group_url;
        private String can_show_public_super;

        public String getExamine_flg() {
            return examine_flg;
        }

        public void setExamine_flg(String examine_flg) {
            this.examine_flg = examine_flg;
        }

        public String getCustomer_service_url() {
            return customer_service_url;
        }

        public void setCustomer_service_url(String customer_service_url) {
            this.customer_service_url = customer_service_url;
        }

        public String getCoin_name() {
            return coin_name;
        }

        public void setCoin_name(String coin_name) {
            this.coin_name = coin_name;
        }

        public String getDot_name() {
            return dot_name;
        }

        public void setDot_name(String dot_name) {
            this.dot_name = dot_name;
        }

        public List<LevelConfigBean> getRich_level_config() {
            return rich_level_config;
        }

        public void setRich_level_config(List<LevelConfigBean> rich_level_config) {
            this.rich_level_config = rich_level_config;
        }

        public List<LevelConfigBean> getCharm_level_config() {
            return charm_level_config;
        }

        public void setCharm_level_config(List<LevelConfigBean> charm_level_config) {
            this.charm_level_config = charm_level_config;
        }

        public String getTechnician_coin_name() {
            return technician_coin_name;
        }

        public void setTechnician_coin_name(String technician_coin_name) {
            this.technician_coin_name = technician_coin_name;
        }

        public String getInvite_view_show_flg() {
            return invite_view_show_flg;
        }

        public void setInvite_view_show_flg(String invite_view_show_flg) {
            this.invite_view_show_flg = invite_view_show_flg;
        }

        public String getAlipay_model() {
            return alipay_model;
        }

        public void setAlipay_model(String alipay_model) {
            this.alipay_model = alipay_model;
        }

        public String getWechat_model() {
            return wechat_model;
        }

        public void setWechat_model(String wechat_model) {
            this.wechat_model = wechat_model;
        }

        public String getWithdraw_min_money() {
            return withdraw_min_money;
        }

        public void setWithdraw_min_money(String withdraw_min_money) {
            this.withdraw_min_money = withdraw_min_money;
        }

        public String getService_wechat() {
            return service_wechat;
        }

        public void setService_wechat(String service_wechat) {
            this.service_wechat = service_wechat;
        }

        public String getUser_change_nickname_interval_day() {
            return user_change_nickname_interval_day;
        }

        public void setUser_change_nickname_interval_day(String user_change_nickname_interval_day) {
            this.user_change_nickname_interval_day = user_change_nickname_interval_day;
        }

        public String getSearch_key_words() {
            return search_key_words;
        }

        public void setSearch_key_words(String search_key_words) {
            this.search_key_words = search_key_words;
        }

        public VersionBean getVersion() {
            return version;
        }

        public List<String> getForbid_duration() {
            return forbid_duration;
        }

        public String getFans_group_privilege_level() {
            return fans_group_privilege_level;
        }

        public void setFans_group_privilege_level(String fans_group_privilege_level) {
            this.fans_group_privilege_level = fans_group_privilege_level;
        }

        public void setForbid_duration(List<String> forbid_duration) {
            this.forbid_duration = forbid_duration;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        /**
         * One row of a level table: level and exp as strings, plus imageRes, an int that reads 0
         * until setImageRes is called. The class has no toString, so its rows print as default
         * object identities inside DBean.toString.
         */
        public static class LevelConfigBean {
            private String level;
            private String exp;
            private int imageRes;

            public int getImageRes() {
                return imageRes;
            }

            public void setImageRes(int imageRes) {
                this.imageRes = imageRes;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getExp() {
                return exp;
            }

            public void setExp(String exp) {
                this.exp = exp;
            }


        }

        /**
         * Latest version details. app_version_code is an int while app_version_name is text, so
         * the code can be compared numerically without parsing; the sample pairs code 2 with name
         * "1.1".
         */
        public static class VersionBean {

            /**
             * app_version_is_force : 1
             * app_version_name : 1.1
             * app_version_code : 2
             * app_version_content : 修复好些bug
             * app_version_download_url :
             * app_version_create_time :
             */

            private String app_version_is_force;
            private String app_version_name;
            /**
             * Int that reads 0 if unset.
             */
            private int app_version_code;
            private String app_version_content;
            private String app_version_download_url;
            private String app_version_create_time;

            /**
             * Returns the force flag as text, "1" in the sample; callers compare the string.
             */
            public String getApp_version_is_force() {
                return app_version_is_force;
            }

            public void setApp_version_is_force(String app_version_is_force) {
                this.app_version_is_force = app_version_is_force;
            }

            public String getApp_version_name() {
                return app_version_name;
            }

            public void setApp_version_name(String app_version_name) {
                this.app_version_name = app_version_name;
            }

            public int getApp_version_code() {
                return app_version_code;
            }

            public void setApp_version_code(int app_version_code) {
                this.app_version_code = app_version_code;
            }

            public String getApp_version_content() {
                return app_version_content;
            }

            public void setApp_version_content(String app_version_content) {
                this.app_version_content = app_version_content;
            }

            public String getApp_version_download_url() {
                return app_version_download_url;
            }

            public void setApp_version_download_url(String app_version_download_url) {
                this.app_version_download_url = app_version_download_url;
            }

            public String getApp_version_create_time() {
                return app_version_create_time;
            }

            public void setApp_version_create_time(String app_version_create_time) {
                this.app_version_create_time = app_version_create_time;
            }
        }

        /**
         * Kept as text, as are the other on/off flags in this payload.
         */
        public String getMall_treasure_open() {
            return mall_treasure_open;
        }

        public void setMall_treasure_open(String mall_treasure_open) {
            this.mall_treasure_open = mall_treasure_open;
        }

        /**
         * The accessor names are camel-case while the field is top_category.
         */
        public TopCategoryConfigBean getTopCategory() {
            return top_category;
        }

        public void setTopCategory(TopCategoryConfigBean top_category) {
            this.top_category = top_category;
        }

        public int getRedpacket_rate() {
            return redpacket_rate;
        }

        public void setRedpacket_rate(int redpacket_rate) {
            this.redpacket_rate = redpacket_rate;
        }

        /**
         * Inner (non-static) class: Java code can only create one through an existing DBean, as in
         * dBean.new TopCategoryConfigBean(), and each instance keeps a hidden reference to that
         * DBean. It holds three link strings.
         */
        public class TopCategoryConfigBean {
            private String wheat_url;
            private String friends_game;
            private String earn_url;

            public String getWheat_url() {
                return wheat_url;
            }

            public void setWheat_url(String wheat_url) {
                this.wheat_url = wheat_url;
            }

            public String getFriends_game() {
                return friends_game;
            }

            public void setFriends_game(String friends_game) {
                this.friends_game = friends_game;
            }

            public String getEarn_url() {
                return earn_url;
            }

            public void setEarn_url(String earn_url) {
                this.earn_url = earn_url;
            }
        }

        public String getShow_activity_tab() {
            return show_activity_tab;
        }

        public void setShow_activity_tab(String show_activity_tab) {
            this.show_activity_tab = show_activity_tab;
        }

        public String getRedEnvelopeFlg() {
            return redEnvelopeFlg;
        }

        public void setRedEnvelopeFlg(String redEnvelopeFlg) {
            this.redEnvelopeFlg = redEnvelopeFlg;
        }

        public int getPrivate_redpacket_rate() {
            return private_redpacket_rate;
        }

        public void setPrivate_redpacket_rate(int private_redpacket_rate) {
            this.private_redpacket_rate = private_redpacket_rate;
        }

        /**
         * Concatenates most fields into one string, and null fields print as "null". The level
         * lists and version print through their own toString, which LevelConfigBean and
         * VersionBean do not override, so they appear as a class name plus a hash. The dump covers
         * neither top_category nor the telegram and whatsapp URL fields.
         */
        @Override
        public String toString() {
            return "DBean{" +
                    "redEnvelopeFlg ='" + redEnvelopeFlg + '\'' +
                    ",coin_name='" + coin_name + '\'' +
                    ", dot_name='" + dot_name + '\'' +
                    ", customer_service_url='" + customer_service_url + '\'' +
                    ", technician_coin_name='" + technician_coin_name + '\'' +
                    ", invite_view_show_flg='" + invite_view_show_flg + '\'' +
                    ", alipay_model='" + alipay_model + '\'' +
                    ", wechat_model='" + wechat_model + '\'' +
                    ", withdraw_min_money='" + withdraw_min_money + '\'' +
                    ", service_wechat='" + service_wechat + '\'' +
                    ", user_change_nickname_interval_day='" + user_change_nickname_interval_day + '\'' +
                    ", search_key_words='" + search_key_words + '\'' +
                    ", rich_level_config=" + rich_level_config +
                    ", charm_level_config=" + charm_level_config +
                    ", version=" + version +
                    ", forbid_duration=" + forbid_duration +
                    ", fans_group_privilege_level='" + fans_group_privilege_level + '\'' +
                    ", examine_flg='" + examine_flg + '\'' +
                    ", show_activity_tab='" + show_activity_tab + '\'' +
                    ", redpacket_rate=" + redpacket_rate +
                    ", private_redpacket_rate=" + private_redpacket_rate +
                    ", mall_treasure_open='" + mall_treasure_open + '\'' +
                    ", can_show_public_super='" + can_show_public_super + '\'' +
                    '}';
        }

        public String getTelegram_group_url() {
            return telegram_group_url;
        }

        public void setTelegram_group_url(String telegram_group_url) {
            this.telegram_group_url = telegram_group_url;
        }

        public String getTelegram_channel_url() {
            return telegram_channel_url;
        }

        public void setTelegram_channel_url(String telegram_channel_url) {
            this.telegram_channel_url = telegram_channel_url;
        }

        public String getWhatsapp_group_url() {
            return whatsapp_group_url;
        }

        public void setWhatsapp_group_url(String whatsapp_group_url) {
            this.whatsapp_group_url = whatsapp_group_url;
        }

        public String getCan_show_public_super() {
            return can_show_public_super;
        }

        public void setCan_show_public_super(String can_show_public_super) {
            this.can_show_public_super = can_show_public_super;
        }
    }

    /**
     * Wraps DBean.toString. Because string concatenation turns null into "null", a null d prints
     * as d=null rather than throwing.
     */
    @Override
    public String toString() {
        return "HnConfigModel{" +
                "d=" + d +
                '}';
    }

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }
}
