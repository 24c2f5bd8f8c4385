/*
 * Lists the users of a room inside payload d, with two room-wide counts kept as Strings and one
 * ListBean per user. ListBean is a flat record of user attributes, most of them flag or level
 * text, plus two int fields; the only derived value is isCp, which reads cp_flg on each call.
 * Callers fill beans through setters or a mapper and read them back; the list is not filtered,
 * sorted or checked against the counts here.
 */
package com.bellenor.live.room.model;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class HnRoomOnlineUserModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Both counts are Strings; per their comments one is the online total and the other the
         * robot count, and nothing here subtracts one from the other, so a caller wanting the
         * remaining users must parse both.
         */
        private String room_online_count;  //房间当前在线人数
        private String room_robot_count;//房间当前在线人数(机器人数量)
        /**
         * One entry per listed user; null when absent, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getRoom_online_count() {
            return room_online_count;
        }

        public String getRoom_robot_count() {
            return room_robot_count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRoom_online_count(String room_online_count) {
            this.room_online_count = room_online_count;
        }

        public void setRoom_robot_count(String room_robot_count) {
            this.room_robot_count = room_robot_count;
        }

        public static class ListBean {

            /**
             * Read it through isCp rather than comparing it directly: any non-empty value other
             * than "N" counts, so "Y" and even "0" both give true.
             */
            private String cp_flg; //直播间cp关系标识


            /**
             * The two int fields default to 0 when not set, so 0 cannot be told apart from a
             * missing value.
             */
            private int enter_room_duration; //观看直播时长
            /**
             * follow_flg is an int while the other flags are Y/N Strings, so it cannot be tested
             * the same way.
             */
            private int follow_flg;//是否关注

            /**
             * Y/N flags are compared as text and nothing here normalises case, so "y" would not
             * equal "Y" for a caller using equals.
             */
            private String is_last_month_super_user; //是否上月超贡用户   Y-是；N否
            private String room_black_flg;            //直播间黑名单标识   Y 在黑名单中  N-不在

            private String room_seat_flg;              //当前是否在麦位标识   Y-在，N-不在
            /**
             * Like the other flag Strings this may be null when the key is missing, and calling
             * equals on null throws, so compare with "Y".equals(flag) or TextUtils as isCp does.
             */
            private String room_user_chat_forbidden_flg; //直播间禁言标识



            private String user_avatar;            //用户头像
            private String user_avatar_frame;      //用户头像框id
            private String user_birth;          //用户生日
            private String user_charm_level;         //魅力等级

            private String user_gender;             //用户性别
            private String user_group_flg;           //用户信息公会关系状态标识  Y/N

            private String user_id;
            private String user_nickname;

            private String user_nobility_flg;          //贵族用户标识
            private String user_nobility_level;        //贵族等级
            private String user_nobility_source;       //来源

            /**
             * user_number and user_id are separate fields and the comment marks user_number as the
             * ID shown to others, so display code and lookups should not swap them.
             */
            private String user_number;  //对外看到的用户ID

            /**
             * Levels are Strings, so ranking users by them needs parsing: compared as text, "10"
             * sorts before "9".
             */
            private String user_rich_level;           //土豪等级

            /**
             * Kept as raw text with no parsing; each caller maps its values to a role, so a value
             * the caller does not expect matches none of its cases.
             */
            private String user_role_flg;  //直播间对应身份标识

            /**
             * user_room_id is a per-user field separate from the room this list belongs to, and
             * the two are not compared anywhere here.
             */
            private String user_room_id;  //用户所在房间号

            private String user_title_id;  //称号id
            public String getCp_flg() {
                return cp_flg;
            }

            public int getEnter_room_duration() {
                return enter_room_duration;
            }

            public int getFollow_flg() {
                return follow_flg;
            }

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public String getRoom_black_flg() {
                return room_black_flg;
            }

            public String getRoom_seat_flg() {
                return room_seat_flg;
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

            public String getUser_group_flg() {
                return user_group_flg;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_nobility_flg() {
                return user_nobility_flg;
            }

            public String getUser_nobility_level() {
                return user_nobility_level;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public String getUser_number() {
                return user_number;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public String getUser_role_flg() {
                return user_role_flg;
            }

            public String getUser_room_id() {
                return user_room_id;
            }

            public String getUser_title_id() {
                return user_title_id;
            }

            public String getUser_title_source() {
                return user_title_source;
            }

            /**
             * Returns false for null, "" and "N" and true for anything else; unlike a Y/N test it
             * does not require "Y", so any other text also gives true.
             */
            public boolean isCp() {
                return !TextUtils.isEmpty(cp_flg) && !"N".equals(cp_flg);
            }


            private String user_title_source;

            private boolean isCp = false;

            /**
             * Setting cp_flg changes what isCp returns at once, since isCp reads the field on
             * every call.
             */
            public void setCp_flg(String cp_flg) {
                this.cp_flg = cp_flg;
            }

            public void setEnter_room_duration(int enter_room_duration) {
                this.enter_room_duration = enter_room_duration;
            }

            public void setFollow_flg(int follow_flg) {
                this.follow_flg = follow_flg;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public void setRoom_black_flg(String room_black_flg) {
                this.room_black_flg = room_black_flg;
            }

            public void setRoom_seat_flg(String room_seat_flg) {
                this.room_seat_flg = room_seat_flg;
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

            public void setUser_group_flg(String user_group_flg) {
                this.user_group_flg = user_group_flg;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_nobility_flg(String user_nobility_flg) {
                this.user_nobility_flg = user_nobility_flg;
            }

            public void setUser_nobility_level(String user_nobility_level) {
                this.user_nobility_level = user_nobility_level;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }

            public void setUser_room_id(String user_room_id) {
                this.user_room_id = user_room_id;
            }

            public void setUser_title_id(String user_title_id) {
                this.user_title_id = user_title_id;
            }

            public void setUser_title_source(String user_title_source) {
                this.user_title_source = user_title_source;
            }
        }


    }
}
