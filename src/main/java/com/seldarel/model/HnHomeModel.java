/*
 * Holds a home-page response whose d payload mixes plain room and avatar strings, an int, one
 * nested object type from HnPublicChatTopModel and a list of wall posts. Most members just store
 * and return values. The exception is LoveWallListBean.getUserNameMaxLength, which derives a
 * shortened display name from user_nickname.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

/**
 * getD returns null until setD runs or the field is otherwise filled, so check it before drilling
 * into DBean.
 */
public class HnHomeModel extends BaseResponseModel {


    /**
     * d : {"room_id":"用户房间id，","music_game_show_avatar":"音乐达人头像，为空，不显示音乐达人","technician_show_avatar":"专属达人头像URL：\n，为空，不显示专属达人"}
     */

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Fields have no initializers, so absent strings, top_msg and the list read as null, while
     * top_msg_coin reads as 0.
     */
    public static class DBean {
        /**
         * room_id : 用户房间id，
         * music_game_show_avatar : 音乐达人头像，为空，不显示音乐达人
         * technician_show_avatar : 专属达人头像URL：
         * ，为空，不显示专属达人
         */

        private String room_id;
        private String music_game_show_avatar;
        private String technician_show_avatar;
        private String technician_room_id;//专属技师房间id
        /**
         * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit
         * zero.
         */
        private int top_msg_coin;
        /**
         * Reuses the nested type from HnPublicChatTopModel, so any change to that class changes
         * what this field holds. Null when absent.
         */
        private HnPublicChatTopModel.DBean.TopMsgBean top_msg;
        /**
         * Returned as stored, with no empty-list substitute, so callers must handle null as well
         * as empty.
         */
        private List<LoveWallListBean> love_wall_list;

        public int getTop_msg_coin() {
            return top_msg_coin;
        }

        public void setTop_msg_coin(int top_msg_coin) {
            this.top_msg_coin = top_msg_coin;
        }

        public HnPublicChatTopModel.DBean.TopMsgBean getTop_msg() {
            return top_msg;
        }

        public void setTop_msg(HnPublicChatTopModel.DBean.TopMsgBean top_msg) {
            this.top_msg = top_msg;
        }

        public List<LoveWallListBean> getLove_wall_list() {
            return love_wall_list;
        }

        public void setLove_wall_list(List<LoveWallListBean> love_wall_list) {
            this.love_wall_list = love_wall_list;
        }

        public String getTechnician_room_id() {
            return technician_room_id;
        }

        public void setTechnician_room_id(String technician_room_id) {
            this.technician_room_id = technician_room_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getMusic_game_show_avatar() {
            return music_game_show_avatar;
        }

        public void setMusic_game_show_avatar(String music_game_show_avatar) {
            this.music_game_show_avatar = music_game_show_avatar;
        }

        public String getTechnician_show_avatar() {
            return technician_show_avatar;
        }

        public void setTechnician_show_avatar(String technician_show_avatar) {
            this.technician_show_avatar = technician_show_avatar;
        }

        /**
         * One wall post. All fields are plain Strings; the only derived value is the shortened
         * nickname.
         */
        public static class LoveWallListBean {
            private String love_wall_id;
            private String user_id;
            private String user_nickname;
            /**
             * Kept as a String, separate from user_id; nothing here links the two.
             */
            private String user_number;
            private String user_avatar;
            private String love_wall_content;

            public String getLove_wall_id() {
                return love_wall_id;
            }

            public void setLove_wall_id(String love_wall_id) {
                this.love_wall_id = love_wall_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getLove_wall_content() {
                return love_wall_content;
            }

            public void setLove_wall_content(String love_wall_content) {
                this.love_wall_content = love_wall_content;
            }

            /**
             * Worked cases: null or "" gives ""; "Alice" (5 chars) gives "Alice"; "Alexander" (9
             * chars) gives "Alexa...". The result is therefore at most 8 chars long. Length is
             * counted in Java chars.
             */
            public String getUserNameMaxLength() {
                if (!TextUtils.isEmpty(user_nickname)) {
                    // The test is strictly greater than 5, so a 5-char name is returned whole and
                    // only names of 6 or more chars are cut.
                    if (user_nickname.length() > 5) {
                        return user_nickname.substring(0, 5) + "...";
                    } else {
                        return user_nickname;
                    }
                } else {
                    // Returns an empty string instead of null, so callers can use the result
                    // directly as display text.
                    return "";
                }
            }
        }
    }
}
