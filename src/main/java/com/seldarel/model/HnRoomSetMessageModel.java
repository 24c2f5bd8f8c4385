/*
 * Holds the room settings payload as a tree of plain values. The outer class wraps one DBean under
 * d. DBean carries the room's flags, identity, cover and cover review fields, plus a list of
 * RoomBackgroundListBean entries for the backgrounds. No method validates, converts or copies
 * anything: each getter returns exactly what its setter last stored, so unset String and List
 * fields read as null and the int field reads as 0. Every flag and number except room_background
 * is kept as text, so callers compare or parse those values themselves.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 房间设置数据 model
 */
public class HnRoomSetMessageModel extends BaseResponseModel {

    /**
     * The single payload object; it stays null until setD is called, so callers must check it
     * before reading any room field.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Groups every room setting in one flat object whose fields are independent. Nothing here
     * keeps them consistent, for example between room_cover and the cover's review status and
     * review image.
     */
    public static class DBean {

        private String room_open_flg; // 是否开启房间直播
        private String room_telegram_url; // 电报链接
        private String room_offline_mode_flg; // 是否房间离线模式
        private String room_live_model; // 直播模式
        private String owner_role_flg; // 业主身份
        private String room_number; // 房间号
        private String room_name; // 房间名字
        private String room_category; // 房间分类
        private String room_cover; // 房间头像
        private String room_cover_check_status; // 房间头像审核状态
        private String room_cover_check_image; // 房间头像审核图片
        private String room_heart_stat_open_flg; // 是否开启心音统计
        private String room_auth_flg; // 房间身份认证
        private String room_id; // 房间id

        public String getOwner_role_flg() {
            return owner_role_flg;
        }

        public String getRoom_auth_flg() {
            return room_auth_flg;
        }

        public String getRoom_category() {
            return room_category;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public String getRoom_cover_check_image() {
            return room_cover_check_image;
        }

        public String getRoom_cover_check_status() {
            return room_cover_check_status;
        }

        public String getRoom_heart_stat_open_flg() {
            return room_heart_stat_open_flg;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_live_model() {
            return room_live_model;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_number() {
            return room_number;
        }

        public String getRoom_offline_mode_flg() {
            return room_offline_mode_flg;
        }

        public String getRoom_open_flg() {
            return room_open_flg;
        }

        public String getRoom_telegram_url() {
            return room_telegram_url;
        }

        public void setOwner_role_flg(String owner_role_flg) {
            this.owner_role_flg = owner_role_flg;
        }

        public void setRoom_auth_flg(String room_auth_flg) {
            this.room_auth_flg = room_auth_flg;
        }

        public void setRoom_category(String room_category) {
            this.room_category = room_category;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public void setRoom_cover_check_image(String room_cover_check_image) {
            this.room_cover_check_image = room_cover_check_image;
        }

        public void setRoom_cover_check_status(String room_cover_check_status) {
            this.room_cover_check_status = room_cover_check_status;
        }

        public void setRoom_heart_stat_open_flg(String room_heart_stat_open_flg) {
            this.room_heart_stat_open_flg = room_heart_stat_open_flg;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRoom_live_model(String room_live_model) {
            this.room_live_model = room_live_model;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public void setRoom_offline_mode_flg(String room_offline_mode_flg) {
            this.room_offline_mode_flg = room_offline_mode_flg;
        }

        public void setRoom_open_flg(String room_open_flg) {
            this.room_open_flg = room_open_flg;
        }

        public void setRoom_telegram_url(String room_telegram_url) {
            this.room_telegram_url = room_telegram_url;
        }

        /**
         * Unlike each list entry's room_background_id, which is a String, this selected id is an
         * int that defaults to 0 when never set. Finding the chosen entry therefore means
         * converting one side, for example comparing String.valueOf(room_background) with each id:
         * 3 matches an entry whose id is "3" but not one whose id is " 3".
         */
        private int room_background; // 房间背景图选中id
        private List<RoomBackgroundListBean> room_background_list; // 房间背景图片列表

        public int getRoom_background() {
            return room_background;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this object; it is null until a list is set.
         */
        public List<RoomBackgroundListBean> getRoom_background_list() {
            return room_background_list;
        }

        public void setRoom_background(int room_background) {
            this.room_background = room_background;
        }

        public void setRoom_background_list(List<RoomBackgroundListBean> room_background_list) {
            this.room_background_list = room_background_list;
        }

        /**
         * One background entry with all fields held as text. Its own selected value is stored
         * separately from the parent's room_background, so the two can disagree unless callers
         * keep them in step.
         */
        public static class RoomBackgroundListBean {

            /**
             * Leaves every field null; the setters fill them in afterwards.
             */
            public RoomBackgroundListBean() {
            }

            /**
             * Builds an entry from an id alone, leaving categorys, name, url, source and selected
             * null, so it suits only code that reads the id.
             */
            public RoomBackgroundListBean(String room_background_id) {
                this.room_background_id = room_background_id;
            }

            private String room_categorys;
            private String room_background_id;
            private String room_background_name;
            private String room_background_url;
            private String room_background_source;
            private String selected;

            public String getRoom_background_id() {
                return room_background_id;
            }

            public String getRoom_background_name() {
                return room_background_name;
            }

            public String getRoom_background_source() {
                return room_background_source;
            }

            public String getRoom_background_url() {
                return room_background_url;
            }

            public String getRoom_categorys() {
                return room_categorys;
            }

            public String getSelected() {
                return selected;
            }

            public void setRoom_background_id(String room_background_id) {
                this.room_background_id = room_background_id;
            }

            public void setRoom_background_name(String room_background_name) {
                this.room_background_name = room_background_name;
            }

            public void setRoom_background_source(String room_background_source) {
                this.room_background_source = room_background_source;
            }

            public void setRoom_background_url(String room_background_url) {
                this.room_background_url = room_background_url;
            }

            public void setRoom_categorys(String room_categorys) {
                this.room_categorys = room_categorys;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
    }
}
