/*
 * Holds a room ranking response: DBean carries a rank time, one RoomInfoBean, a rule_href string
 * and the ranked ListBean rows. Besides plain accessors, it adds three derived getters. One maps
 * an empty or missing rank index to "-1", and two shorten long room and user names for display.
 * These getters read the raw fields on each call and cache nothing, so a later setter call is
 * reflected at once.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnRoomFreeGiftRankModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String rank_time;
        /**
         * May be null until set; callers must check it before reading rank or room details.
         */
        private RoomInfoBean room_info;
        private String rule_href;
        private List<ListBean> list;

        public String getRank_time() {
            return rank_time;
        }

        public void setRank_time(String rank_time) {
            this.rank_time = rank_time;
        }

        public RoomInfoBean getRoom_info() {
            return room_info;
        }

        public void setRoom_info(RoomInfoBean room_info) {
            this.room_info = room_info;
        }

        public String getRule_href() {
            return rule_href;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class RoomInfoBean {
            private String room_cover;
            private String room_name;
            private String top_user_id;
            private String top_user_nickname;
            private String top_user_avatar;
            private String room_online_count;
            private String hot_value;
            /**
             * Raw rank text; getRankIndex returns the normalised view of it.
             */
            private String rank_index;
            /**
             * An int, so it reads 0 until set, which is the same as a real zero.
             */
            private int change_number;

            public String getRank_index() {
                return rank_index;
            }

            public void setRank_index(String rank_index) {
                this.rank_index = rank_index;
            }

            /**
             * Collapses three inputs into one sentinel so callers can test a single value: null,
             * "" and "-1" all return "-1", while "5" returns "5". A blank string such as " " is
             * not empty to TextUtils.isEmpty, so it is returned unchanged.
             */
            public String getRankIndex(){
                if(TextUtils.isEmpty(rank_index) || "-1".equals(rank_index)){
                    return "-1";
                }else{
                    return rank_index;
                }
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getTop_user_id() {
                return top_user_id;
            }

            public void setTop_user_id(String top_user_id) {
                this.top_user_id = top_user_id;
            }

            public String getTop_user_nickname() {
                return top_user_nickname;
            }

            public void setTop_user_nickname(String top_user_nickname) {
                this.top_user_nickname = top_user_nickname;
            }

            public String getTop_user_avatar() {
                return top_user_avatar;
            }

            public void setTop_user_avatar(String top_user_avatar) {
                this.top_user_avatar = top_user_avatar;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public String getHot_value() {
                return hot_value;
            }

            public void setHot_value(String hot_value) {
                this.hot_value = hot_value;
            }

            public int getChange_number() {
                return change_number;
            }

            public void setChange_number(int change_number) {
                this.change_number = change_number;
            }
        }

        /**
         * One ranked room row; the two MaxLength getters give display text, while the plain
         * getters return the untouched values.
         */
        public static class ListBean {
            private String room_id;
            private String room_name;
            private String room_cover;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String room_hot_rank_index;
            /**
             * The total value is an int, while the index and online value beside it are strings,
             * so only this one can be compared numerically without parsing.
             */
            private int room_hot_rank_total_value;
            private int change_number;
            private String room_hot_rank_online_value;
            private String room_online_count;

            /**
             * Shortens names longer than 10 chars to their first 9 plus "...". For example, the
             * 11-char "ABCDEFGHIJK" becomes "ABCDEFGHI..." (12 chars), while a name of exactly 10
             * chars is returned as is. Null or empty gives "", so callers never receive null.
             */
            public String getRoomNameMaxLength(){
                if(!TextUtils.isEmpty(room_name)){
                    // Lengths count UTF-16 char units, not visible characters.
                    if(room_name.length()>10){
                        return room_name.substring(0, 9)+"...";
                    }else{
                        return room_name;
                    }
                }else{
                    return "";
                }
            }

            /**
             * Same rule with a limit of 7: names of 8 or more chars keep their first 6 plus "...",
             * so "abcdefgh" becomes "abcdef...". Names of 7 chars or fewer pass through, and null
             * or empty gives "".
             */
            public String getUserNameMaxLength(){
                if(!TextUtils.isEmpty(user_nickname)){
                    if(user_nickname.length()>7){
                        return user_nickname.substring(0, 6)+"...";
                    }else{
                        return user_nickname;
                    }
                }else{
                    return "";
                }
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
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

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getRoom_hot_rank_index() {
                return room_hot_rank_index;
            }

            public void setRoom_hot_rank_index(String room_hot_rank_index) {
                this.room_hot_rank_index = room_hot_rank_index;
            }

            public int getRoom_hot_rank_total_value() {
                return room_hot_rank_total_value;
            }

            public void setRoom_hot_rank_total_value(int room_hot_rank_total_value) {
                this.room_hot_rank_total_value = room_hot_rank_total_value;
            }

            public int getChange_number() {
                return change_number;
            }

            public void setChange_number(int change_number) {
                this.change_number = change_number;
            }

            public String getRoom_hot_rank_online_value() {
                return room_hot_rank_online_value;
            }

            public void setRoom_hot_rank_online_value(String room_hot_rank_online_value) {
                this.room_hot_rank_online_value = room_hot_rank_online_value;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }
        }
    }
}
