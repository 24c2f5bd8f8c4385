/*
 * Holds the online followed users in d.list. Every level has a setter, so the list or a single row
 * can be replaced or edited in place. Every row field is a string that stays null when absent.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Followed users who are online now (/user/follow/... feed of the attention tab).
 */
public class HnHomeFollowOnlineModel extends BaseResponseModel {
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

        /**
         * Stores the given reference as it is, so later changes to that list show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * user_category is kept as raw text; this class gives it no meaning.
             */
            private String user_category;
            /**
             * room_id and user_enter_room_id are separate fields and either may be null, so a
             * caller must check the one it uses before opening a room.
             */
            private String room_id;
            private String user_enter_room_id;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_category() {
                return user_category;
            }

            public void setUser_category(String user_category) {
                this.user_category = user_category;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }

            public void setUser_enter_room_id(String user_enter_room_id) {
                this.user_enter_room_id = user_enter_room_id;
            }
        }
    }
}
