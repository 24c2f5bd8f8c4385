/*
 * Holds a room-list response whose payload `d` pairs a `rule_href` string with a list of room
 * rows. Each `ListBean` row stores game, team, question and room identifiers along with status
 * strings, a user count and a `user_list` of strings. Plain getters and setters pass every value
 * through unchanged, with no checks or conversions.
 */
package com.seldarel.model;

import java.util.List;

public class HnMusicRoomListBean extends BaseResponseModel {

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
         * Independent of `list`, so it can be present when the list is null or empty.
         */
        private String rule_href;
        /**
         * The getter returns this same reference; a null list means no rows were set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getRule_href() {
            return rule_href;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        /**
         * One room row; it is not `Parcelable` or `Serializable`, so passing it between components
         * needs another mechanism.
         */
        public static class ListBean {

            private String music_game_id;
            private String music_team_host_user_id;
            private String music_game_question_id;
            /**
             * The room number, like every id and status here, is a `String`. Leading zeros or
             * non-digit characters survive as given.
             */
            private String music_game_room_number;
            private String music_team_id;
            private String music_game_music_question_id;
            private String music_team_status;
            /**
             * Kept apart from `user_list`; nothing in this class ties the count to
             * `user_list.size()`, so the two can disagree.
             */
            private String music_team_user_number;
            private String music_game_status;
            /**
             * May be null, and the getter hands back the same list, so callers must null-check
             * before iterating.
             */
            private List<String> user_list;

            public String getMusic_game_id() {
                return music_game_id;
            }

            public String getMusic_game_music_question_id() {
                return music_game_music_question_id;
            }

            public String getMusic_game_question_id() {
                return music_game_question_id;
            }

            public String getMusic_game_room_number() {
                return music_game_room_number;
            }

            public String getMusic_game_status() {
                return music_game_status;
            }

            public String getMusic_team_host_user_id() {
                return music_team_host_user_id;
            }

            public String getMusic_team_id() {
                return music_team_id;
            }

            public String getMusic_team_status() {
                return music_team_status;
            }

            public String getMusic_team_user_number() {
                return music_team_user_number;
            }

            public List<String> getUser_list() {
                return user_list;
            }

            public void setMusic_game_id(String music_game_id) {
                this.music_game_id = music_game_id;
            }

            public void setMusic_game_music_question_id(String music_game_music_question_id) {
                this.music_game_music_question_id = music_game_music_question_id;
            }

            public void setMusic_game_question_id(String music_game_question_id) {
                this.music_game_question_id = music_game_question_id;
            }

            public void setMusic_game_room_number(String music_game_room_number) {
                this.music_game_room_number = music_game_room_number;
            }

            public void setMusic_game_status(String music_game_status) {
                this.music_game_status = music_game_status;
            }

            public void setMusic_team_host_user_id(String music_team_host_user_id) {
                this.music_team_host_user_id = music_team_host_user_id;
            }

            public void setMusic_team_id(String music_team_id) {
                this.music_team_id = music_team_id;
            }

            public void setMusic_team_status(String music_team_status) {
                this.music_team_status = music_team_status;
            }

            public void setMusic_team_user_number(String music_team_user_number) {
                this.music_team_user_number = music_team_user_number;
            }

            public void setUser_list(List<String> user_list) {
                this.user_list = user_list;
            }
        }
    }
}
