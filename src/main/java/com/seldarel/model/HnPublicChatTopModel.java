/*
 * Carries a payload with a coin amount, a room id and a nested TopMsgBean. TopMsgBean groups a
 * message text and a duration with user id, nickname, avatar, level and frame fields. Only
 * top_msg_coin (an int) and duration (a long) are primitives, so they read as 0 when unset. Every
 * other field, the level fields included, is a String that reads as null. top_msg is a separate
 * object and may be null even when the rest of DBean is filled.
 */
package com.seldarel.model;

public class HnPublicChatTopModel extends BaseResponseModel {

    /**
     * Null until setD is called.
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
         * A primitive int, so an absent value reads as 0, not null, and a real 0 cannot be told
         * apart from a missing value.
         */
        private int top_msg_coin;
        /**
         * May be null even when room_id and top_msg_coin are set, so check it before reading its
         * fields.
         */
        private TopMsgBean top_msg;
        private String room_id;

        public int getTop_msg_coin() {
            return top_msg_coin;
        }

        public void setTop_msg_coin(int top_msg_coin) {
            this.top_msg_coin = top_msg_coin;
        }

        public TopMsgBean getTop_msg() {
            return top_msg;
        }

        public void setTop_msg(TopMsgBean top_msg) {
            this.top_msg = top_msg;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        /**
         * Every field here except duration is a String, so an unset one reads as null.
         */
        public static class TopMsgBean {

            private String msg_content;
            /**
             * A long, so it can hold values beyond the int range. This class does not fix its
             * unit, and an unset value reads as 0.
             */
            private long duration;
            private String user_id;
            /**
             * A String, so comparing levels needs parsing: as text, "10" sorts before "9".
             */
            private String user_charm_level;
            private String user_avatar_frame;
            private String user_nickname;
            private String user_frame_source;
            /**
             * Handled the same way as user_charm_level: parse it before comparing.
             */
            private String user_rich_level;
            private String user_avatar;

            public String getMsg_content() {
                return msg_content;
            }

            public void setMsg_content(String msg_content) {
                this.msg_content = msg_content;
            }

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }
        }
    }
}
