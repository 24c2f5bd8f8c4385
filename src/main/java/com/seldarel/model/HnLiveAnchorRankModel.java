/*
 * Models a ranking response whose payload d holds a rule URL, an end timestamp, one standalone
 * user record and a list of ranked records. The standalone record uses int room_id and
 * total_score, while the list records hold the same fields as strings, so code moving values
 * between them must convert. getList never returns null because it creates and stores an empty
 * list on first read. The list records shorten long nicknames inside their getter.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HnLiveAnchorRankModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String rule_url;
        private UserBean user;
        private List<ListBean> list;
        /**
         * Stored as an int. If it is Unix time, an int fits seconds but not milliseconds, so units
         * must be matched before comparing it with System.currentTimeMillis().
         */
        private int end_timestamp;

        public String getRule_url() {
            return rule_url;
        }

        public UserBean getUser() {
            return user;
        }

        public List<ListBean> getList() {
            // Replaces a missing list with a new empty ArrayList and stores it, so callers can
            // iterate without a null check and anything added to the returned list is kept.
            if (null == list) list = new ArrayList<>();
            return list;
        }

        public int getEnd_timestamp() {
            return end_timestamp;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setEnd_timestamp(int end_timestamp) {
            this.end_timestamp = end_timestamp;
        }

        /**
         * The one record outside the list. rank_index stays a String, while room_id and
         * total_score are ints that read 0 when never set, which cannot be told apart from a real
         * 0.
         */
        public static class UserBean {
            private String rank_index;
            private int room_id;
            private int total_score;
            private String user_avatar;
            private String user_gender;
            private String user_id;
            private String user_nickname;
            private String user_number;

            public String getRank_index() {
                return rank_index;
            }

            public int getRoom_id() {
                return room_id;
            }

            public int getTotal_score() {
                return total_score;
            }

            public String getUser_avatar() {
                return user_avatar;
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

            public void setRank_index(String rank_index) {
                this.rank_index = rank_index;
            }

            public void setRoom_id(int room_id) {
                this.room_id = room_id;
            }

            public void setTotal_score(int total_score) {
                this.total_score = total_score;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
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
        }

        /**
         * Same fields as UserBean but all strings, so room_id and total_score need parsing before
         * numeric use.
         */
        public static class ListBean {
            private String rank_index;
            private String room_id;
            private String total_score;
            private String user_avatar;
            private String user_gender;
            private String user_id;
            private String user_nickname;
            private String user_number;

            public String getRank_index() {
                return rank_index;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getTotal_score() {
                return total_score;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                // Returns "" for a null or empty name instead of null, without storing it, so the
                // field itself stays as it was.
                if (TextUtils.isEmpty(user_nickname)) {
                    return "";
                }
                // A name over eight characters is cut to its first eight plus "..." and the result
                // is written back, e.g. "abcdefghij" becomes "abcdefgh...". A second call cuts
                // that 11-character text to the same value, so repeated reads are stable, but the
                // full name is lost until setUser_nickname runs.
                if (user_nickname.length() > 8) {
                    user_nickname = user_nickname.substring(0, 8) + "...";
                }
                return user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setRank_index(String rank_index) {
                this.rank_index = rank_index;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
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
        }
    }
}
