/*
 * Models a response whose payload d holds a list of backpack items. Each item carries gift
 * attributes such as ids, coin, score, logos and media sources, plus knapsack identifiers and
 * counts, title-related fields, a Y/N title flag defaulting to "N" and a check boolean. No getter
 * applies a fallback: every value is returned as stored.
 */
package com.seldarel.model;

import java.util.List;

public class HnGiftBackpackModel extends BaseResponseModel {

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

    public static class DBean {

        /**
         * Null until setList is called. No empty-list default is applied.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Many fields overlap with HnGiftListModel.DBean.GiftBean.ItemsBean, but this is a
         * separate type. No conversion between the two appears here, so changing one does not
         * change the other.
         */
        public static class ListBean {

            private String gift_buy_category;
            private String gift_category_id;
            /**
             * Has no default here, so it reads null until set. In HnGiftListModel's ItemsBean the
             * same field starts at "0".
             */
            private String gift_coin;
            private String gift_detail;
            private String gift_id;
            private String gift_logo;
            private String gift_mp4_source;
            private String gift_name;
            /**
             * The count is stored as text, so any arithmetic on it needs parsing.
             */
            private String gift_number;
            private String gift_score;
            private String gift_source;
            private String goods_category;
            private String knapsack_category;
            /**
             * A knapsack-level id kept alongside gift_id. The two are independent fields and are
             * set separately.
             */
            private String knapsack_item_id;
            private String single_duration;
            private String title_gift_logo;
            private String title_rule_url;
            private String title_show;
            /**
             * Each new item starts with "N". Passing null to setUser_title_flg replaces that, and
             * getUser_title_flg then returns null because there is no fallback.
             */
            private String user_title_flg = "N";//N默认否，Y是
            /**
             * Starts false and changes only through setCheck.
             */
            private boolean check;

            public String getGift_buy_category() {
                return gift_buy_category;
            }

            public String getGift_category_id() {
                return gift_category_id;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public String getGift_detail() {
                return gift_detail;
            }

            public String getGift_id() {
                return gift_id;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public String getGift_mp4_source() {
                return gift_mp4_source;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_number() {
                return gift_number;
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

            public String getKnapsack_category() {
                return knapsack_category;
            }

            public String getKnapsack_item_id() {
                return knapsack_item_id;
            }

            public String getSingle_duration() {
                return single_duration;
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

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setGift_buy_category(String gift_buy_category) {
                this.gift_buy_category = gift_buy_category;
            }

            public void setGift_category_id(String gift_category_id) {
                this.gift_category_id = gift_category_id;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public void setGift_detail(String gift_detail) {
                this.gift_detail = gift_detail;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public void setGift_mp4_source(String gift_mp4_source) {
                this.gift_mp4_source = gift_mp4_source;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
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

            public void setKnapsack_category(String knapsack_category) {
                this.knapsack_category = knapsack_category;
            }

            public void setKnapsack_item_id(String knapsack_item_id) {
                this.knapsack_item_id = knapsack_item_id;
            }

            public void setSingle_duration(String single_duration) {
                this.single_duration = single_duration;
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
        }
    }
}
