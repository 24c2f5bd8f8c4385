/*
 * Holds a ranking response whose payload `d` has two independent parts: a single `MyInfoBean` in
 * `my_info` and a list of `ListBean` rows. Both nested classes are plain getter/setter holders
 * with no `Parcelable` or `Serializable` support. Every count and rank in them is kept as a
 * `String`, so any arithmetic or sorting belongs to callers.
 */
package com.seldarel.model;

import java.util.List;

public class HnMusicRankModel extends BaseResponseModel {

    /**
     * Null until `setD` assigns it.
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
         * `my_info` and `list` are set separately, so either one may be null while the other is
         * filled.
         */
        private MyInfoBean my_info;
        private List<ListBean> list;

        /**
         * Returns the stored reference itself, so edits to it alter this `DBean`.
         */
        public List<ListBean> getList() {
            return list;
        }

        public MyInfoBean getMy_info() {
            return my_info;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMy_info(MyInfoBean my_info) {
            this.my_info = my_info;
        }

        /**
         * Shares avatar, nickname and both count fields with `ListBean`, but names its id
         * `user_id` and its rank `user_rank_show`. Code that renders both kinds must call the
         * matching getters.
         */
        public static class MyInfoBean {

            private String user_avatar;
            private String user_nickname;
            private String user_id;
            private String user_rank_show;
            /**
             * Counts are strings. Converting them with `Integer.parseInt` throws on null or
             * non-numeric text, so callers need to guard the conversion.
             */
            private String total_get_number;
            private String total_success_number;

            public String getTotal_get_number() {
                return total_get_number;
            }

            public String getTotal_success_number() {
                return total_success_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_rank_show() {
                return user_rank_show;
            }

            public void setTotal_get_number(String total_get_number) {
                this.total_get_number = total_get_number;
            }

            public void setTotal_success_number(String total_success_number) {
                this.total_success_number = total_success_number;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_rank_show(String user_rank_show) {
                this.user_rank_show = user_rank_show;
            }
        }

        /**
         * A row of the ranking, distinct from `MyInfoBean`. Its id field is
         * `music_game_user_user_id` and its rank field is `user_rank_show_flg`.
         */
        public static class ListBean {

            private String user_avatar;
            private String user_nickname;
            private String music_game_user_user_id;
            /**
             * Held as a raw string; nothing here checks or interprets its value.
             */
            private String user_rank_show_flg;
            private String total_get_number;
            private String total_success_number;

            /**
             * Returns a different field from `MyInfoBean.getUser_id`, so the two are not
             * interchangeable.
             */
            public String getMusic_game_user_user_id() {
                return music_game_user_user_id;
            }

            public String getTotal_get_number() {
                return total_get_number;
            }

            public String getTotal_success_number() {
                return total_success_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_rank_show_flg() {
                return user_rank_show_flg;
            }

            public void setMusic_game_user_user_id(String music_game_user_user_id) {
                this.music_game_user_user_id = music_game_user_user_id;
            }

            public void setTotal_get_number(String total_get_number) {
                this.total_get_number = total_get_number;
            }

            public void setTotal_success_number(String total_success_number) {
                this.total_success_number = total_success_number;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_rank_show_flg(String user_rank_show_flg) {
                this.user_rank_show_flg = user_rank_show_flg;
            }
        }
    }
}
