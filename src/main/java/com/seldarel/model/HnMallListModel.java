/*
 * Describes a mall listing: d holds a DBean with a list of ListBean items plus eight single slots,
 * each typed as HnMySyviNexModel.DBean.UserAvatarFrameBean. ListBean is the item record that
 * HnMallIntegralModel also uses; it keeps sale, buy-category, display-source and expiry fields as
 * strings and is Serializable, while DBean and the outer class are not. Three string constants
 * name buy types, but nothing here checks any field against them; every getter and setter simply
 * stores or returns a value.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleGifListBean;

import java.io.Serializable;
import java.util.List;

public class HnMallListModel extends BaseResponseModel {
    /**
     * Buy-type labels for callers; buy_category and ornament_buy_category below are free strings,
     * so a value outside these three is stored without complaint.
     */
    public static final String BuyTypeCoin = "coin";
    public static final String BuyTypeScore = "score";
    public static final String BuyTypeActivity = "activity";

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
         * All eight slots share one type, so which slot a value lands in depends only on which
         * setter is called; each is null until set.
         */
        private HnMySyviNexModel.DBean.UserAvatarFrameBean user_title_id;
        private HnMySyviNexModel.DBean.UserAvatarFrameBean user_entrance_effects;
        private HnMySyviNexModel.DBean.UserAvatarFrameBean user_mount;
        private HnMySyviNexModel.DBean.UserAvatarFrameBean user_sound_wave;
        private HnMySyviNexModel.DBean.UserAvatarFrameBean user_bubble;
        private HnMySyviNexModel.DBean.UserAvatarFrameBean user_profile_effects;
        private HnMySyviNexModel.DBean.UserAvatarFrameBean user_avatar_frame;
        private HnMySyviNexModel.DBean.UserAvatarFrameBean user_host_seat;
        /**
         * Null until setList runs, and getList hands back the stored list, not a copy.
         */
        private List<ListBean> list;

        public HnMySyviNexModel.DBean.UserAvatarFrameBean getUser_title_id() {
            return user_title_id;
        }

        public HnMySyviNexModel.DBean.UserAvatarFrameBean getUser_entrance_effects() {
            return user_entrance_effects;
        }

        public HnMySyviNexModel.DBean.UserAvatarFrameBean getUser_mount() {
            return user_mount;
        }

        public HnMySyviNexModel.DBean.UserAvatarFrameBean getUser_sound_wave() {
            return user_sound_wave;
        }

        public HnMySyviNexModel.DBean.UserAvatarFrameBean getUser_bubble() {
            return user_bubble;
        }

        public HnMySyviNexModel.DBean.UserAvatarFrameBean getUser_profile_effects() {
            return user_profile_effects;
        }

        public HnMySyviNexModel.DBean.UserAvatarFrameBean getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public HnMySyviNexModel.DBean.UserAvatarFrameBean getUser_host_seat() {
            return user_host_seat;
        }

        public void setUser_title_id(HnMySyviNexModel.DBean.UserAvatarFrameBean user_title_id) {
            this.user_title_id = user_title_id;
        }

        public void setUser_entrance_effects(HnMySyviNexModel.DBean.UserAvatarFrameBean user_entrance_effects) {
            this.user_entrance_effects = user_entrance_effects;
        }

        public void setUser_mount(HnMySyviNexModel.DBean.UserAvatarFrameBean user_mount) {
            this.user_mount = user_mount;
        }

        public void setUser_sound_wave(HnMySyviNexModel.DBean.UserAvatarFrameBean user_sound_wave) {
            this.user_sound_wave = user_sound_wave;
        }

        public void setUser_bubble(HnMySyviNexModel.DBean.UserAvatarFrameBean user_bubble) {
            this.user_bubble = user_bubble;
        }

        public void setUser_profile_effects(HnMySyviNexModel.DBean.UserAvatarFrameBean user_profile_effects) {
            this.user_profile_effects = user_profile_effects;
        }

        public void setUser_avatar_frame(HnMySyviNexModel.DBean.UserAvatarFrameBean user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public void setUser_host_seat(HnMySyviNexModel.DBean.UserAvatarFrameBean user_host_seat) {
            this.user_host_seat = user_host_seat;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Java serialization writes every field, including bobble_gif_list; if that field is
         * non-null and its type is not Serializable, writing throws NotSerializableException.
         * DBean does not implement Serializable, so only single items, not a whole listing, can be
         * serialized this way.
         */
        public static class ListBean implements Serializable {

            private String ornament_category;
            /**
             * A text flag like expire_flg; nothing here turns it into a boolean, so callers
             * compare the string themselves.
             */
            private String ornament_sale_flg;
            /**
             * buy_category and ornament_buy_category are independent fields; setting one leaves
             * the other unchanged.
             */
            private String buy_category;
            private String show_time;
            private String ornament_subtitle;
            /**
             * Held as text, so ids must be compared with equals rather than ==.
             */
            private String ornament_id;
            private String ornament_name;
            /**
             * Coin and score prices are separate strings with no default; either may be null when
             * only one is set, and neither is parsed here.
             */
            private String ornament_sale_coin;
            private String ornament_sale_score;
            /**
             * Effective days are kept as text; nothing here converts them to a count or a date.
             */
            private String ornament_effective_day;
            private String ornament_source;
            /**
             * A plain source, an svga source, a static image and a 9-patch entry are kept side by
             * side; the class does not choose between them.
             */
            private String ornament_svga_source;
            private String ornament_static_img;
            private String ornament_9patch;

            /**
             * The only ListBean field with a default: an item whose flag was never set reads as
             * "N" rather than null, so a check such as "Y".equals(getExpire_flg()) gives false for
             * it.
             */
            private String expire_flg = "N";
            /**
             * user_ornament_get_category and ornament_get_desc are separate strings; setting one
             * does not fill the other.
             */
            private String user_ornament_get_category;
            private String ornament_get_desc;
            private String ornament_buy_category;
            /**
             * The only ListBean field that holds an object rather than text; null until set.
             */
            private HnUserBubbleGifListBean bobble_gif_list;
            /**
             * Kept as raw text; no structure is parsed out of it here.
             */
            private String activity_target_info;

            public String getBuy_category() {
                return buy_category;
            }

            public void setBuy_category(String buy_category) {
                this.buy_category = buy_category;
            }

            public String getShow_time() {
                return show_time;
            }

            public void setShow_time(String show_time) {
                this.show_time = show_time;
            }

            public String getOrnament_subtitle() {
                return ornament_subtitle;
            }

            public void setOrnament_subtitle(String ornament_subtitle) {
                this.ornament_subtitle = ornament_subtitle;
            }

            public String getOrnament_sale_flg() {
                return ornament_sale_flg;
            }

            public void setOrnament_sale_flg(String ornament_sale_flg) {
                this.ornament_sale_flg = ornament_sale_flg;
            }

            public String getOrnament_buy_category() {
                return ornament_buy_category;
            }

            public void setOrnament_buy_category(String ornament_buy_category) {
                this.ornament_buy_category = ornament_buy_category;
            }

            public String getUser_ornament_get_category() {
                return user_ornament_get_category;
            }

            public void setUser_ornament_get_category(String user_ornament_get_category) {
                this.user_ornament_get_category = user_ornament_get_category;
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

            public String getOrnament_effective_day() {
                return ornament_effective_day;
            }

            public void setOrnament_effective_day(String ornament_effective_day) {
                this.ornament_effective_day = ornament_effective_day;
            }

            public String getOrnament_source() {
                return ornament_source;
            }

            public void setOrnament_source(String ornament_source) {
                this.ornament_source = ornament_source;
            }

            public String getOrnament_svga_source() {
                return ornament_svga_source;
            }

            public void setOrnament_svga_source(String ornament_svga_source) {
                this.ornament_svga_source = ornament_svga_source;
            }

            public String getOrnament_static_img() {
                return ornament_static_img;
            }

            public void setOrnament_static_img(String ornament_static_img) {
                this.ornament_static_img = ornament_static_img;
            }

            public String getOrnament_9patch() {
                return ornament_9patch;
            }

            public void setOrnament_9patch(String ornament_9patch) {
                this.ornament_9patch = ornament_9patch;
            }

            public HnUserBubbleGifListBean getBobble_gif_list() {
                return bobble_gif_list;
            }

            public void setBobble_gif_list(HnUserBubbleGifListBean bobble_gif_list) {
                this.bobble_gif_list = bobble_gif_list;
            }

            public String getActivity_target_info() {
                return activity_target_info;
            }

            public void setActivity_target_info(String activity_target_info) {
                this.activity_target_info = activity_target_info;
            }

            /**
             * Returns "N" until setExpire_flg is called; passing null to the setter replaces that
             * default with null.
             */
            public String getExpire_flg() {
                return expire_flg;
            }

            public void setExpire_flg(String expire_flg) {
                this.expire_flg = expire_flg;
            }

            public String getOrnament_category() {
                return ornament_category;
            }

            public void setOrnament_category(String ornament_category) {
                this.ornament_category = ornament_category;
            }

        }
    }
}
