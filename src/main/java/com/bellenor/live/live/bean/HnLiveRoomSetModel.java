/*
 * The bean holds the reply to a room-settings request: the base response wrapper carries one
 * payload object `d` with the room's own fields plus three nested lists (backgrounds,
 * customer-service accounts, live categories). HnLiveBiz.getRoomSetMessage fills it from JSON
 * through JsonCallback, then serializes the whole object with Gson into a preference cache. As a
 * result, the field names and types here set both what is read from the server and what is written
 * to that cache. Two list getters create an empty list on first read so callers can iterate them
 * without a null check.
 */
package com.bellenor.live.live.bean;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson maps JSON keys to fields by name by default, so the snake_case field names here and in
 * DBean must stay as they are or the values silently stay null.
 */
public class HnLiveRoomSetModel extends BaseResponseModel {


    /**
     * The payload is null until a setter or deserialization fills it, so getD() can return null on
     * a reply that carries no `d` object.
     */
    private HnLiveRoomSetModel.DBean d;

    public HnLiveRoomSetModel.DBean getD() {
        return d;
    }

    public void setD(HnLiveRoomSetModel.DBean d) {
        this.d = d;
    }


    /**
     * The settings of one room, plus the option lists a settings screen can choose from. The
     * scalar fields are plain values with no checks, and a field missing from the reply stays null
     * (0 for room_background).
     */
    public static class DBean {

        private List<LiveCategoryBean> live_category;
        private String owner_role_flg;
        private String room_auth_flg;
        /**
         * The only numeric scalar. When absent from the reply it reads as 0, not null, so 0 cannot
         * be told apart from a missing value.
         */
        private int room_background;
        /**
         * Each entry carries its own id, name, source, url and selected marker. See
         * getRoom_background_list for the null handling.
         */
        private List<RoomBackgroundListBean> room_background_list;
        private String room_category;
        private String room_cover;
        private String room_cover_check_image;
        private String room_cover_check_status;
        /**
         * The name is kept as it stands because Gson matches it against the reply key. Its getter
         * never returns null.
         */
        private List<RoomCustomServiceAccountBean> room_custom_sevice_accout;
        private String room_heart_stat_open_flg;
        private String room_id;
        private String room_live_check_status;
        private String room_live_model;
        private String room_name;
        private String room_notice_word;
        private String room_number;
        private String room_open_flg;
        private String room_telegram_url;

        public List<LiveCategoryBean> getLive_category() {
            return live_category;
        }

        public String getOwner_role_flg() {
            return owner_role_flg;
        }

        public String getRoom_auth_flg() {
            return room_auth_flg;
        }

        public int getRoom_background() {
            return room_background;
        }

        public List<RoomBackgroundListBean> getRoom_background_list() {
            // Lazy creation: the first read of a missing list stores a new empty ArrayList in the
            // field, so later reads return that same list. Items a caller adds to it stay in the
            // bean and are included if the bean is serialized again.
            if (this.room_background_list ==null){
                room_background_list=new ArrayList<>();
            }
            return room_background_list;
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

        public List<RoomCustomServiceAccountBean> getRoom_custom_sevice_accout() {
            // Same lazy pattern as the background list: a null field becomes a stored empty
            // ArrayList, so callers can loop without a null check.
            if (this.room_custom_sevice_accout ==null){
                this.room_custom_sevice_accout =new ArrayList<>();
            }
            return room_custom_sevice_accout;
        }

        public String getRoom_heart_stat_open_flg() {
            return room_heart_stat_open_flg;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_live_check_status() {
            return room_live_check_status;
        }

        public String getRoom_live_model() {
            return room_live_model;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_notice_word() {
            return room_notice_word;
        }

        public String getRoom_number() {
            return room_number;
        }

        public String getRoom_open_flg() {
            return room_open_flg;
        }

        public String getRoom_telegram_url() {
            return room_telegram_url;
        }

        public void setLive_category(List<LiveCategoryBean> live_category) {
            this.live_category = live_category;
        }

        public void setOwner_role_flg(String owner_role_flg) {
            this.owner_role_flg = owner_role_flg;
        }

        public void setRoom_auth_flg(String room_auth_flg) {
            this.room_auth_flg = room_auth_flg;
        }

        public void setRoom_background(int room_background) {
            this.room_background = room_background;
        }

        /**
         * Passing null here puts the field back to null. The getter then recreates an empty list
         * on its next call.
         */
        public void setRoom_background_list(List<RoomBackgroundListBean> room_background_list) {
            this.room_background_list = room_background_list;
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

        public void setRoom_custom_sevice_accout(List<RoomCustomServiceAccountBean> room_custom_sevice_accout) {
            this.room_custom_sevice_accout = room_custom_sevice_accout;
        }

        public void setRoom_heart_stat_open_flg(String room_heart_stat_open_flg) {
            this.room_heart_stat_open_flg = room_heart_stat_open_flg;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRoom_live_check_status(String room_live_check_status) {
            this.room_live_check_status = room_live_check_status;
        }

        public void setRoom_live_model(String room_live_model) {
            this.room_live_model = room_live_model;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setRoom_notice_word(String room_notice_word) {
            this.room_notice_word = room_notice_word;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public void setRoom_open_flg(String room_open_flg) {
            this.room_open_flg = room_open_flg;
        }

        public void setRoom_telegram_url(String room_telegram_url) {
            this.room_telegram_url = room_telegram_url;
        }


        /**
         * One contact entry with an account and a display name. Both are plain strings with no
         * format checks.
         */
        public static class RoomCustomServiceAccountBean {
            private String account;
            private String name;

            public String getAccount() {
                return account;
            }

            public String getName() {
                return name;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
        /**
         * One selectable background. Every field, including the id, is a String, while
         * DBean.room_background is an int.
         */
        public static class RoomBackgroundListBean {

            private String room_background_id;
            private String room_background_name;
            private String room_background_source;
            private String room_background_url;
            /**
             * The selection marker is a String, not a boolean, so callers must compare its text
             * value. Null means the reply had no value.
             */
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

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
        /**
         * One live category. Besides the server fields it carries a local selection flag for the
         * UI.
         */
        public static class LiveCategoryBean {

            private String category_id;
            private String category_name;
            private List<String> category_title_list;
            /**
             * Starts false on every new instance. Gson serializes it as well, so it is written to
             * the cached JSON under the key "isCheck".
             */
            private boolean isCheck=false;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            /**
             * Unlike the two lazily created lists in DBean, this getter returns null when the
             * reply had no title list.
             */
            public List<String> getCategory_title_list() {
                return category_title_list;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCategory_title_list(List<String> category_title_list) {
                this.category_title_list = category_title_list;
            }

            /**
             * Only changes this in-memory object. No request is sent, and the flag reaches the
             * preference cache only if the bean is serialized again afterwards.
             */
            public void setCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }



}
