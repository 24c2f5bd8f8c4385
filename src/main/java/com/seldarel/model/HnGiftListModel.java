/*
 * Models the gift list response. Payload d holds a countdown time, the user's coin and score, and
 * a list of GiftBean categories, each with its own ItemsBean list. Several ItemsBean flags start
 * as "N", and some values start as "0" or a text. Each default holds only until its setter runs,
 * since no getter falls back. Every type in the tree implements Serializable, so the whole object
 * graph can be serialized. Any new field type added here must also be serializable, or Java
 * serialization throws NotSerializableException.
 */
package com.seldarel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间礼物
 */

public class HnGiftListModel extends BaseResponseModel implements Serializable{

    /**
     * Null until setD runs.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Must stay Serializable because the outer class holds it as a field and is itself
     * Serializable.
     */
    public static class DBean implements Serializable{

        /**
         * Stored as text, so a countdown computation needs the caller to parse it.
         */
        private String time;//倒计时
        /**
         * Both balances, user_coin and user_score, are strings with no default, so they read null
         * until set.
         */
        private String user_coin;
        private String user_score;
        /**
         * Gifts are grouped by category here. The list is null until setGift is called.
         */
        private List<GiftBean> gift;

        public List<GiftBean> getGift() {
            return gift;
        }

        public String getTime() {
            return time;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setGift(List<GiftBean> gift) {
            this.gift = gift;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        /**
         * One category: an id, a name and the items in that category.
         */
        public static class GiftBean implements Serializable{

            private String category_id;//商品分类ID
            private String category_name;//分类名称
            /**
             * Null until setItems runs, so iterating the category's items needs a null check.
             */
            private List<ItemsBean> items;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * HnGiftScrawlModel also uses this type for its flat list, so any field or default
             * changed here affects both models.
             */
            public static class ItemsBean implements Serializable{

                /**
                 * Each new instance starts with "N". Passing null to the setter stores null, and
                 * the getter returns it unchanged.
                 */
                private String gift_activity_flg = "N";//是否是活动礼物N否Y是
                private String gift_all_room_scroll_flg = "N";//是否全站显示N否Y是
                private String gift_buy_category;//购买分类A单价B包时长C钻石
                /**
                 * Starts at "0", while the backpack model's gift_coin has no default. A fresh item
                 * here reads "0" rather than null.
                 */
                private String gift_coin = "0";
                /**
                 * Unlike most flags in this class it has no initial value, so it stays null until
                 * set.
                 */
                private String gift_continuous_flg;//是否连击y 连击 n 普通
                private String gift_detail;//礼物详情
                private String gift_draw_flg = "N";//是否抽中Y是N否
                /**
                 * No default is set, and its comment describes 0/1 values rather than Y/N.
                 */
                private String gift_fans_group_level;//是否是粉丝团等级礼物（0:否 1:是）
                private String gift_id;
                private String gift_logo;//礼物封面
                private String gift_love_wall_flg = "N";//是否爱心墙礼物
                /**
                 * Starts at "0" and is independent of love_wall_show_time. Setting one never
                 * updates the other.
                 */
                private String gift_love_wall_show_hour = "0";//爱心墙显示时长/h
                private String gift_magical_decr_heart_value_flg;//-N否Y是
                private String gift_magical_source;//魔法礼物的图片链接
                private String gift_mp4_source;//大图地址为mp4时的地址
                private String gift_name;//礼物名称
                private String gift_return_site_flg;//礼物是否返身"Y"可以 "N"不可以
                private String gift_score;//收到该礼物可获取的积分
                private String gift_source;//礼物资源，支持gif和mp4
                private String goods_category;//商品类型
                /**
                 * An initial display text, separate from gift_love_wall_show_hour. A fresh item
                 * reads "1天" here but "0" there until either is set.
                 */
                private String love_wall_show_time = "1天";//爱心墙显示时间
                /**
                 * This field and nobility_show_flg are two separate flags, both starting at "N".
                 * Nothing keeps them in step.
                 */
                private String nobility_flg = "N";//贵族专属礼物
                /**
                 * No default is set, so it reads null until set, unlike the two nobility flags
                 * around it.
                 */
                private String nobility_name;
                private String nobility_show_flg = "N";//是否贵族礼物
                private String title_gift_logo;//称号变化标志显示图
                private String title_rule_url;//称号介绍
                private String title_show;//称号头像
                private String user_title_flg = "N";//N默认否，Y是
                private String week_gift_flg = "N";//是否周星礼物
                /**
                 * Starts false and changes only through setCheck.
                 */
                private boolean check = false;

                public String getGift_activity_flg() {
                    return gift_activity_flg;
                }

                public String getGift_all_room_scroll_flg() {
                    return gift_all_room_scroll_flg;
                }

                public String getGift_buy_category() {
                    return gift_buy_category;
                }

                /**
                 * Returns the stored value as is. Unlike HnExchangeListModel's getCoin, there is
                 * no empty fallback, so an explicitly set "" or null comes back unchanged.
                 */
                public String getGift_coin() {
                    return gift_coin;
                }

                public String getGift_continuous_flg() {
                    return gift_continuous_flg;
                }

                public String getGift_detail() {
                    return gift_detail;
                }

                public String getGift_draw_flg() {
                    return gift_draw_flg;
                }

                public String getGift_fans_group_level() {
                    return gift_fans_group_level;
                }

                public String getGift_id() {
                    return gift_id;
                }

                public String getGift_logo() {
                    return gift_logo;
                }

                public String getGift_love_wall_flg() {
                    return gift_love_wall_flg;
                }

                /**
                 * Hours are returned as text, so any time math needs parsing.
                 */
                public String getGift_love_wall_show_hour() {
                    return gift_love_wall_show_hour;
                }

                public String getGift_magical_decr_heart_value_flg() {
                    return gift_magical_decr_heart_value_flg;
                }

                public String getGift_magical_source() {
                    return gift_magical_source;
                }

                public String getGift_mp4_source() {
                    return gift_mp4_source;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public String getGift_return_site_flg() {
                    return gift_return_site_flg;
                }

                public String getGift_score() {
                    return gift_score;
                }

                public String getGift_source() {
                    return gift_source;
                }

                public String getGoods_category() {
                    return goods_category;
                }

                public String getLove_wall_show_time() {
                    return love_wall_show_time;
                }

                public String getNobility_flg() {
                    return nobility_flg;
                }

                public String getNobility_name() {
                    return nobility_name;
                }

                public String getNobility_show_flg() {
                    return nobility_show_flg;
                }

                public String getTitle_gift_logo() {
                    return title_gift_logo;
                }

                public String getTitle_rule_url() {
                    return title_rule_url;
                }

                public String getTitle_show() {
                    return title_show;
                }

                public String getUser_title_flg() {
                    return user_title_flg;
                }

                public String getWeek_gift_flg() {
                    return week_gift_flg;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public void setGift_activity_flg(String gift_activity_flg) {
                    this.gift_activity_flg = gift_activity_flg;
                }

                public void setGift_all_room_scroll_flg(String gift_all_room_scroll_flg) {
                    this.gift_all_room_scroll_flg = gift_all_room_scroll_flg;
                }

                public void setGift_buy_category(String gift_buy_category) {
                    this.gift_buy_category = gift_buy_category;
                }

                public void setGift_coin(String gift_coin) {
                    this.gift_coin = gift_coin;
                }

                public void setGift_continuous_flg(String gift_continuous_flg) {
                    this.gift_continuous_flg = gift_continuous_flg;
                }

                public void setGift_detail(String gift_detail) {
                    this.gift_detail = gift_detail;
                }

                public void setGift_draw_flg(String gift_draw_flg) {
                    this.gift_draw_flg = gift_draw_flg;
                }

                public void setGift_fans_group_level(String gift_fans_group_level) {
                    this.gift_fans_group_level = gift_fans_group_level;
                }

                public void setGift_id(String gift_id) {
                    this.gift_id = gift_id;
                }

                public void setGift_logo(String gift_logo) {
                    this.gift_logo = gift_logo;
                }

                public void setGift_love_wall_flg(String gift_love_wall_flg) {
                    this.gift_love_wall_flg = gift_love_wall_flg;
                }

                public void setGift_love_wall_show_hour(String gift_love_wall_show_hour) {
                    this.gift_love_wall_show_hour = gift_love_wall_show_hour;
                }

                public void setGift_magical_decr_heart_value_flg(String gift_magical_decr_heart_value_flg) {
                    this.gift_magical_decr_heart_value_flg = gift_magical_decr_heart_value_flg;
                }

                public void setGift_magical_source(String gift_magical_source) {
                    this.gift_magical_source = gift_magical_source;
                }

                public void setGift_mp4_source(String gift_mp4_source) {
                    this.gift_mp4_source = gift_mp4_source;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public void setGift_return_site_flg(String gift_return_site_flg) {
                    this.gift_return_site_flg = gift_return_site_flg;
                }

                public void setGift_score(String gift_score) {
                    this.gift_score = gift_score;
                }

                public void setGift_source(String gift_source) {
                    this.gift_source = gift_source;
                }

                public void setGoods_category(String goods_category) {
                    this.goods_category = goods_category;
                }

                public void setLove_wall_show_time(String love_wall_show_time) {
                    this.love_wall_show_time = love_wall_show_time;
                }

                public void setNobility_flg(String nobility_flg) {
                    this.nobility_flg = nobility_flg;
                }

                public void setNobility_name(String nobility_name) {
                    this.nobility_name = nobility_name;
                }

                public void setNobility_show_flg(String nobility_show_flg) {
                    this.nobility_show_flg = nobility_show_flg;
                }

                public void setTitle_gift_logo(String title_gift_logo) {
                    this.title_gift_logo = title_gift_logo;
                }

                public void setTitle_rule_url(String title_rule_url) {
                    this.title_rule_url = title_rule_url;
                }

                public void setTitle_show(String title_show) {
                    this.title_show = title_show;
                }

                public void setUser_title_flg(String user_title_flg) {
                    this.user_title_flg = user_title_flg;
                }

                public void setWeek_gift_flg(String week_gift_flg) {
                    this.week_gift_flg = week_gift_flg;
                }
            }
        }
    }
}
