/*
 * Describes a room inside payload d: an OwnerBean for its owner, a RoomBean with room settings and
 * totals, and two user lists. The admin and black lists both use AdminListBean, so code that
 * renders or edits one can handle the other, and only the list an entry sits in tells which role
 * it has. All beans are plain holders filled through setters or a mapper; nothing here keeps the
 * lists, the owner and the room consistent.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TtRoomMessageInfoModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private OwnerBean owner;
        private RoomBean room;
        private List<AdminListBean> admin_list;
        /**
         * black_list also holds AdminListBean; the bean has no role field, so moving a user
         * between the lists means moving the object itself.
         */
        private List<AdminListBean> black_list;

        /**
         * Getters return the stored list reference, so adding to or removing from the returned
         * list changes this bean's contents.
         */
        public List<AdminListBean> getAdmin_list() {
            return admin_list;
        }

        public List<AdminListBean> getBlack_list() {
            return black_list;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public RoomBean getRoom() {
            return room;
        }

        public void setAdmin_list(List<AdminListBean> admin_list) {
            this.admin_list = admin_list;
        }

        public void setBlack_list(List<AdminListBean> black_list) {
            this.black_list = black_list;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public void setRoom(RoomBean room) {
            this.room = room;
        }

        /**
         * OwnerBean has the same four fields as AdminListBean but is a separate type, so an owner
         * cannot be put into either list without copying its fields.
         */
        public static class OwnerBean {

            private String user_avatar;
            private String user_avatar_frame;
            private String user_id;
            private String user_nickname;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }

        public static class RoomBean {

            /**
             * host_flg and owner_role_flg are kept as text flags; neither is checked against owner
             * here.
             */
            private String host_flg;
            private String owner_role_flg;
            /**
             * room_background is an int while the other room fields are Strings, so a missing key
             * leaves it at 0.
             */
            private int room_background;
            private String room_category;
            private String room_cover;
            /**
             * room_id and room_number are distinct text fields, and nothing here links one to the
             * other.
             */
            private String room_id;
            private String room_name;
            private String room_number;
            /**
             * This count and the totals below are Strings, so sums or comparisons need parsing;
             * empty text or a value such as "1,200" makes Integer.parseInt throw.
             */
            private String room_online_count;
            private String room_sign_flg;
            private String room_total_coin;
            /**
             * Setters store values unchanged, so a field set to "" stays distinct from one never
             * set, which stays null.
             */
            private String room_total_collect;

            public String getHost_flg() {
                return host_flg;
            }

            public String getOwner_role_flg() {
                return owner_role_flg;
            }

            public int getRoom_background() {
                return room_background;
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

            public String getRoom_online_count() {
                return room_online_count;
            }

            public String getRoom_sign_flg() {
                return room_sign_flg;
            }

            public String getRoom_total_coin() {
                return room_total_coin;
            }

            public String getRoom_total_collect() {
                return room_total_collect;
            }

            public void setHost_flg(String host_flg) {
                this.host_flg = host_flg;
            }

            public void setOwner_role_flg(String owner_role_flg) {
                this.owner_role_flg = owner_role_flg;
            }

            public void setRoom_background(int room_background) {
                this.room_background = room_background;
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

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public void setRoom_sign_flg(String room_sign_flg) {
                this.room_sign_flg = room_sign_flg;
            }

            public void setRoom_total_coin(String room_total_coin) {
                this.room_total_coin = room_total_coin;
            }

            public void setRoom_total_collect(String room_total_collect) {
                this.room_total_collect = room_total_collect;
            }
        }

        public static class AdminListBean {

            private String user_avatar;
            private String user_avatar_frame;
            private String user_nickname;
            private String user_id;


            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            /**
             * Leaves all four fields null for filling through setters or a mapper.
             */
            public AdminListBean() {
            }
            /**
             * Builds an entry holding only user_id, with the rest null. AdminListBean does not
             * override equals, so List.contains or remove called with such an entry compares by
             * identity and will not match a different object with the same id; compare
             * getUser_id() instead.
             */
            public AdminListBean(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
