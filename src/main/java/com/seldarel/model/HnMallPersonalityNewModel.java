/*
 * Carries a personality-item listing: d holds a DBean whose list holds ListBean entries. ListBean
 * keeps a narrower set of ornament fields than HnMallListModel.DBean.ListBean, with no category,
 * sale flag, subtitle, svga source or expiry flag, and does not implement Serializable, so the two
 * item types cannot stand in for each other. All accessors only store and return values.
 */
package com.seldarel.model;

import java.util.List;

public class HnMallPersonalityNewModel extends BaseResponseModel {


    /**
     * Null until setD runs; the list inside DBean is likewise null until setList.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * No field has an initializer, so every value on a fresh item reads as null.
         */
        public static class ListBean {

            /**
             * Typed as the nested BobbleGifListBean, not the HnUserBubbleGifListBean used by the
             * mall list item, so a value from one model cannot be assigned to the other.
             */
            private BobbleGifListBean bobble_gif_list;
            private String ornament_9patch;
            private String ornament_buy_category;
            /**
             * Effective days are kept as text; nothing here converts them to a count or a date.
             */
            private String ornament_effective_day;
            private String ornament_get_desc;
            private String ornament_id;
            private String ornament_name;
            /**
             * Prices stay as strings with no default, so an unset price reads as null and any
             * arithmetic needs a parse by the caller.
             */
            private String ornament_sale_coin;
            private String ornament_sale_score;
            private String ornament_source;
            private String ornament_static_img;

            public BobbleGifListBean getBobble_gif_list() {
                return bobble_gif_list;
            }

            public void setBobble_gif_list(BobbleGifListBean bobble_gif_list) {
                this.bobble_gif_list = bobble_gif_list;
            }

            public String getOrnament_9patch() {
                return ornament_9patch;
            }

            public void setOrnament_9patch(String ornament_9patch) {
                this.ornament_9patch = ornament_9patch;
            }

            public String getOrnament_buy_category() {
                return ornament_buy_category;
            }

            public void setOrnament_buy_category(String ornament_buy_category) {
                this.ornament_buy_category = ornament_buy_category;
            }

            public String getOrnament_effective_day() {
                return ornament_effective_day;
            }

            public void setOrnament_effective_day(String ornament_effective_day) {
                this.ornament_effective_day = ornament_effective_day;
            }

            public String getOrnament_get_desc() {
                return ornament_get_desc;
            }

            public void setOrnament_get_desc(String ornament_get_desc) {
                this.ornament_get_desc = ornament_get_desc;
            }

            public String getOrnament_id() {
                return ornament_id;
            }

            public void setOrnament_id(String ornament_id) {
                this.ornament_id = ornament_id;
            }

            public String getOrnament_name() {
                return ornament_name;
            }

            public void setOrnament_name(String ornament_name) {
                this.ornament_name = ornament_name;
            }

            public String getOrnament_sale_coin() {
                return ornament_sale_coin;
            }

            public void setOrnament_sale_coin(String ornament_sale_coin) {
                this.ornament_sale_coin = ornament_sale_coin;
            }

            public String getOrnament_sale_score() {
                return ornament_sale_score;
            }

            public void setOrnament_sale_score(String ornament_sale_score) {
                this.ornament_sale_score = ornament_sale_score;
            }

            public String getOrnament_source() {
                return ornament_source;
            }

            public void setOrnament_source(String ornament_source) {
                this.ornament_source = ornament_source;
            }

            public String getOrnament_static_img() {
                return ornament_static_img;
            }

            public void setOrnament_static_img(String ornament_static_img) {
                this.ornament_static_img = ornament_static_img;
            }

            public static class BobbleGifListBean {
            }
        }
    }
}
