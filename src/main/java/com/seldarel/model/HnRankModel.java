/*
 * Models a ranking response. The inherited base response carries the common result, and the d
 * field holds a DBean with the caller's own position string and a list of RankBean rows. Each row
 * is a plain holder of one user's score and display fields, filled through setters and read
 * through getters. The only logic is isCp, which turns the cp_flg string into a boolean, plus the
 * "Y" default of the show flag.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnRankModel extends BaseResponseModel {


    /**
     * Null until set; callers reading getD().getRank() must check both d and the list for null,
     * since nothing here creates them.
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
         * Kept as a String rather than a number, so any value, including an empty one, passes
         * through unchanged.
         */
        private String my_index;
        private List<RankBean> rank;

        public String getMy_index() {
            return my_index;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        public void setMy_index(String my_index) {
            this.my_index = my_index;
        }

        public void setRank(List<RankBean> rank) {
            this.rank = rank;
        }

        public static class RankBean {
            private String cp_flg;
            /**
             * A long, so scores beyond the int range (above 2147483647) still fit; it is 0 when
             * never set.
             */
            private long rank_score;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_charm_level;
            private String user_id;
            private String user_nickname;
            private String user_number;
            private String user_rich_level;
            /**
             * Starts as "Y" for any instance built by the default constructor, so a row whose
             * setter is never called still reports "Y".
             */
            private String user_rank_show_flg ="Y";
            private String user_nobility_source;

            public String getCp_flg() {
                return cp_flg;
            }

            public long getRank_score() {
                return rank_score;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public String getUser_charm_level() {
                return user_charm_level;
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

            public String getUser_rich_level() {
                return user_rich_level;
            }


            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_rank_show_flg() {
                return user_rank_show_flg;
            }

            /**
             * True for any non-empty value other than exactly "N": null, "" and "N" give false,
             * while "Y", "n" or " " give true, because the check is case-sensitive and does not
             * trim.
             */
            public boolean isCp(){
                if(TextUtils.isEmpty(cp_flg) || "N".equals(cp_flg)){
                    return false;
                }
                return true;
            }

            public void setCp_flg(String cp_flg) {
                this.cp_flg = cp_flg;
            }

            public void setRank_score(long rank_score) {
                this.rank_score = rank_score;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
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

            public void setUser_rank_show_flg(String user_rank_show_flg) {
                this.user_rank_show_flg = user_rank_show_flg;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }
        }
    }
}
