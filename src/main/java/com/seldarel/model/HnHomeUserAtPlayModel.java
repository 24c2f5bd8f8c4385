/*
 * Models a response whose payload d holds an int count beside a list of user entries, and these
 * entries also carry room cover, name, category and notice text. Each entry implements the adapter
 * library's MultiItemEntity and takes its row type from user_id alone. The id "-1" gives type 2,
 * and any other id, including null, gives type 1. The ListBean(String) constructor builds an entry
 * carrying only an id, so passing "-1" produces a type-2 row. haveRoomId decides from
 * user_enter_room_id whether a room id is present.
 */
package com.seldarel.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HnHomeUserAtPlayModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Set separately from list; nothing here keeps count equal to list.size(), so treat the
         * two as independent values.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements MultiItemEntity {
            private String light_show_name;
            private String room_category;
            private String room_cover;
            private String room_name;
            private String room_notice_word;
            private String show_flg;
            private String show_title;
            private String user_avatar;
            private String user_birth;
            private String user_enter_room_id;
            private String user_gender;
            private String user_id;
            private String user_nickname;
            private String user_number;
            private String user_show_new;
            //认证播音员
            private String verified_anchor;

            public ListBean() {
            }

            /**
             * Builds an entry with only a user id and every other field null. Passing "-1" makes
             * getItemType report type 2.
             */
            public ListBean(String user_id) {
                this.user_id = user_id;
            }

            @Override
            public int getItemType() {
                // The "-1".equals(...) order means a null id gives 1 instead of throwing, e.g.
                // "-1" gives 2, while "123" or null gives 1. The type is worked out on every call,
                // so setUser_id changes it.
                return "-1".equals(getUser_id()) ? 2 : 1;
            }

            public String getLight_show_name() {
                return light_show_name;
            }

            public String getRoom_category() {
                return room_category;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_notice_word() {
                return room_notice_word;
            }

            public String getShow_flg() {
                return show_flg;
            }

            public String getShow_title() {
                return show_title;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public String getUser_show_new() {
                return user_show_new;
            }

            public String getVerified_anchor() {
                return verified_anchor;
            }

            /**
             * True only when the room id is non-empty and not exactly "0". Null, "" and "0" give
             * false, while "00" gives true because the check is a plain string compare with no
             * numeric parsing.
             */
            public boolean haveRoomId() {
                return !TextUtils.isEmpty(user_enter_room_id) && !"0".equals(user_enter_room_id);
            }

            public void setLight_show_name(String light_show_name) {
                this.light_show_name = light_show_name;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setRoom_notice_word(String room_notice_word) {
                this.room_notice_word = room_notice_word;
            }

            public void setShow_flg(String show_flg) {
                this.show_flg = show_flg;
            }

            public void setShow_title(String show_title) {
                this.show_title = show_title;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            /**
             * haveRoomId reads this field directly, so setting it to null, empty or "0" makes that
             * method return false.
             */
            public void setUser_enter_room_id(String user_enter_room_id) {
                this.user_enter_room_id = user_enter_room_id;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }

            public void setVerified_anchor(String verified_anchor) {
                this.verified_anchor = verified_anchor;
            }
        }
    }
}
