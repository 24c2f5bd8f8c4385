/*
 * Holds the parsed reply to a room's online-user query. The outer model extends BaseResponseModel
 * and keeps its whole payload in a single DBean reached through getD. DBean groups room-level
 * counters, an optional cp pairing, the room owner's entry and two lists of OnlineUserBean
 * entries: the main list and the super admin list. Apart from room_seat_flg, nothing is
 * initialised, so fields hold Java defaults (null, 0, false) until their setters run, and callers
 * must guard before use. The only value computed rather than stored is OnlineUserBean.isCp, which
 * is worked out from cp_flg on each call.
 */
package com.bellenor.live.room.model;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Response wrapper whose getD returns whatever setD last stored, or null if no payload was ever
 * assigned, so read it with a null check.
 */
public class TtRoomOnlineUserModel extends BaseResponseModel {


    /**
     * Payload; null until setD is called.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Payload body: the two int counters default to 0 and the object and list fields to null, so
     * an absent list and an empty list are distinct cases for callers.
     */
    public static class DBean {
        /**
         * Primitive count: reads 0 both when the real value is zero and when it was never set, so
         * those two cases cannot be told apart here.
         */
        private int room_online_count;
        private int can_follow_user_count;
        /**
         * Null when no cp pairing has been set; LikeCpBean keeps every value, its levels included,
         * as a String.
         */
        private LikeCpBean like_cp;
        /**
         * Uses the same OnlineUserBean shape as the list entries, so the owner can be read with
         * the same accessors.
         */
        private OnlineUserBean room_owner_info;

        /**
         * Main list of online users; getList hands back the stored reference itself, so changes
         * made through it show up in this model.
         */
        private List<OnlineUserBean> list;
        /**
         * Second list with the same entry type, kept apart from list; this model neither merges
         * the two nor removes duplicates between them.
         */
        private List<OnlineUserBean> super_admin_list;

        public int getCan_follow_user_count() {
            return can_follow_user_count;
        }

        public LikeCpBean getLike_cp() {
            return like_cp;
        }

        public List<OnlineUserBean> getList() {
            return list;
        }

        public int getRoom_online_count() {
            return room_online_count;
        }

        public OnlineUserBean getRoom_owner_info() {
            return room_owner_info;
        }

        public List<OnlineUserBean> getSuper_admin_list() {
            return super_admin_list;
        }

        public void setCan_follow_user_count(int can_follow_user_count) {
            this.can_follow_user_count = can_follow_user_count;
        }

        public void setLike_cp(LikeCpBean like_cp) {
            this.like_cp = like_cp;
        }

        public void setList(List<OnlineUserBean> list) {
            this.list = list;
        }

        public void setRoom_online_count(int room_online_count) {
            this.room_online_count = room_online_count;
        }

        public void setRoom_owner_info(OnlineUserBean room_owner_info) {
            this.room_owner_info = room_owner_info;
        }

        public void setSuper_admin_list(List<OnlineUserBean> super_admin_list) {
            this.super_admin_list = super_admin_list;
        }

        /**
         * Cp partner details as five plain strings with no parsing, so callers must convert the
         * level strings themselves if they need numbers.
         */
        public static class LikeCpBean {
            private String cp_user_avatar;
            private String cp_user_charm_level;
            private String cp_user_id;
            private String cp_user_name;
            private String cp_user_rich_level;

            public String getCp_user_avatar() {
                return cp_user_avatar;
            }

            public String getCp_user_charm_level() {
                return cp_user_charm_level;
            }

            public String getCp_user_id() {
                return cp_user_id;
            }

            public String getCp_user_name() {
                return cp_user_name;
            }

            public String getCp_user_rich_level() {
                return cp_user_rich_level;
            }

            public void setCp_user_avatar(String cp_user_avatar) {
                this.cp_user_avatar = cp_user_avatar;
            }

            public void setCp_user_charm_level(String cp_user_charm_level) {
                this.cp_user_charm_level = cp_user_charm_level;
            }

            public void setCp_user_id(String cp_user_id) {
                this.cp_user_id = cp_user_id;
            }

            public void setCp_user_name(String cp_user_name) {
                this.cp_user_name = cp_user_name;
            }

            public void setCp_user_rich_level(String cp_user_rich_level) {
                this.cp_user_rich_level = cp_user_rich_level;
            }
        }

        /**
         * One user's entry: most flags are Strings that callers compare, while follow_flg is an
         * int and enter_room_duration a long.
         */
        public static class OnlineUserBean {
            private String cp_flg;
            private long enter_room_duration;
            /**
             * Unlike the other flags this one is an int, so it defaults to 0 rather than null.
             */
            private int follow_flg;
            private String room_black_flg;
            /**
             * The only field with a default: it reads "N" until setRoom_seat_flg stores another
             * value, null included.
             */
            private String room_seat_flg = "N";
            private String room_seat_number;
            private String room_user_chat_forbidden_flg;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_birth;
            private String user_charm_level;
            private String user_gender;
            private String user_id;
            private String user_nickname;
            private String user_nobility_source;
            private String user_number;
            private String user_on_room_flg;
            private String user_rich_level;
            private String user_role_flg;
            private String user_title_source;
            private boolean isCp = false;

            public String getCp_flg() {
                return cp_flg;
            }

            public long getEnter_room_duration() {
                return enter_room_duration;
            }

            public int getFollow_flg() {
                return follow_flg;
            }

            public String getRoom_black_flg() {
                return room_black_flg;
            }

            public String getRoom_seat_flg() {
                return room_seat_flg;
            }

            public String getRoom_seat_number() {
                return room_seat_number;
            }

            public String getRoom_user_chat_forbidden_flg() {
                return room_user_chat_forbidden_flg;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public String getUser_charm_level() {
                return user_charm_level;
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

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public String getUser_number() {
                return user_number;
            }

            public String getUser_on_room_flg() {
                return user_on_room_flg;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public String getUser_role_flg() {
                return user_role_flg;
            }

            public String getUser_title_source() {
                return user_title_source;
            }

            /**
             * True only when cp_flg is non-null, non-empty and not "N": "Y" or "1" give true,
             * while null, "" and "N" give false; the comparison is case-sensitive, so "n" counts
             * as true. It is recomputed on every call, so a setCp_flg change takes effect
             * immediately.
             */
            public boolean isCp() {
                return !TextUtils.isEmpty(cp_flg) && !"N".equals(cp_flg);
            }

            public void setCp_flg(String cp_flg) {
                this.cp_flg = cp_flg;
            }

            public void setEnter_room_duration(long enter_room_duration) {
                this.enter_room_duration = enter_room_duration;
            }

            public void setFollow_flg(int follow_flg) {
                this.follow_flg = follow_flg;
            }

            public void setRoom_black_flg(String room_black_flg) {
                this.room_black_flg = room_black_flg;
            }

            /**
             * Passing null here replaces the "N" default, after which getRoom_seat_flg returns
             * null.
             */
            public void setRoom_seat_flg(String room_seat_flg) {
                this.room_seat_flg = room_seat_flg;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public void setRoom_user_chat_forbidden_flg(String room_user_chat_forbidden_flg) {
                this.room_user_chat_forbidden_flg = room_user_chat_forbidden_flg;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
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

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public void setUser_on_room_flg(String user_on_room_flg) {
                this.user_on_room_flg = user_on_room_flg;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }

            public void setUser_title_source(String user_title_source) {
                this.user_title_source = user_title_source;
            }
        }
    }
}
