/*
 * Holds one page of the weekly ranking under d as a list of rooms. Each row mixes room data (id,
 * name, cover, score, PK flag) with the owner's user data (avatar, nickname, id). Every field has
 * a getter and setter, and getList returns the stored list, so a caller can add the next page to
 * it or replace it with setList.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The weekly party-room PK ranking (/room/pk/getPkWeekRanking), a page of rooms by PK score.
 */
public class HnRankPkWeekModel extends BaseResponseModel {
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

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String room_id;
            private String room_name;
            private String room_cover;
            /**
             * The score is text, so ordering rows by it needs a numeric parse; nothing in this
             * class sorts the list.
             */
            private String score;
            /**
             * The flag is kept as raw text, and this class gives its values no meaning.
             */
            private String in_pk_flg;
            /**
             * These three user fields sit on the same row as the room, so one row can show both
             * the room and the user beside it.
             */
            private String user_avatar;
            private String user_nickname;
            private String user_id;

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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
