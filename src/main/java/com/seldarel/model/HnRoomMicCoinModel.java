/*
 * Carries a mic-coin response: a BaseResponseModel subclass whose d payload holds a reset flag, a
 * reset notice text and a list of per-seat entries. Each ListBean pairs a seat's number and heart
 * values with the seated user's id, avatar, frame, gender and nickname. All classes are plain
 * holders: getters return fields as stored and setters overwrite them, with no checks or
 * conversion.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomMicCoinModel extends BaseResponseModel {

    /**
     * Null until setD runs, so readers must test getD() before reaching into the payload.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested class, so it can be built without an outer HnRoomMicCoinModel instance.
     */
    public static class DBean {

        private String reset_flg;
        private String reset_notice_content;
        /**
         * Null when never set, so an empty list and a missing one are different states here.
         * getList hands back the held reference itself.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Returned raw; the class defines no accepted values for this flag, so callers decide how
         * to read it.
         */
        public String getReset_flg() {
            return reset_flg;
        }

        public String getReset_notice_content() {
            return reset_notice_content;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setReset_flg(String reset_flg) {
            this.reset_flg = reset_flg;
        }

        public void setReset_notice_content(String reset_notice_content) {
            this.reset_notice_content = reset_notice_content;
        }

        /**
         * One entry per list element. Nothing here ties room_seat_number to the element's
         * position, so list order and seat numbering are independent.
         */
        public static class ListBean {

            /**
             * Every value, including the heart values and seat number, is a String. Any arithmetic
             * or numeric comparison needs the caller to parse it and handle null or non-numeric
             * text.
             */
            private String room_seat_heart_stat_start;
            private String room_seat_heart_value;
            private String room_seat_number;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_gender;
            private String user_heart_value;
            private String user_id;
            private String user_nickname;

            public String getRoom_seat_heart_stat_start() {
                return room_seat_heart_stat_start;
            }

            public String getRoom_seat_heart_value() {
                return room_seat_heart_value;
            }

            public String getRoom_seat_number() {
                return room_seat_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_heart_value() {
                return user_heart_value;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setRoom_seat_heart_stat_start(String room_seat_heart_stat_start) {
                this.room_seat_heart_stat_start = room_seat_heart_stat_start;
            }

            public void setRoom_seat_heart_value(String room_seat_heart_value) {
                this.room_seat_heart_value = room_seat_heart_value;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_heart_value(String user_heart_value) {
                this.user_heart_value = user_heart_value;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
