/*
 * Wraps a list of room entries. The outer class holds one DBean, whose list holds ListBean items;
 * each item carries a room's id, name, cover, number, category, owner id and two flags as text.
 * Every accessor reads or writes one field directly, so values leave exactly as they were set, and
 * unset fields read as null.
 */
package com.seldarel.model;

import java.util.List;

public class HnSearchResultRoomModel extends BaseResponseModel {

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
         * Stored and returned without copying; callers iterating it must handle null when no list
         * was set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field here is a String, including room_number and the two flags. A check on
         * room_open_flg or room_auth_flg must compare exact text, and a null flag equals no value.
         */
        public static class ListBean {

            private String room_id;
            private String room_name;
            private String room_cover;
            private String category_bg;
            private String room_number;
            private String room_open_flg;
            private String room_category;
            private String room_auth_flg;
            private String room_user_id;

            public String getCategory_bg() {
                return category_bg;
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

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_number() {
                return room_number;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public String getRoom_user_id() {
                return room_user_id;
            }

            public void setCategory_bg(String category_bg) {
                this.category_bg = category_bg;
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

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setRoom_number(String room_number) {
                this.room_number = room_number;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public void setRoom_user_id(String room_user_id) {
                this.room_user_id = room_user_id;
            }
        }
    }

}
