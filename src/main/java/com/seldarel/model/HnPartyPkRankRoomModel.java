/*
 * Holds a ranking payload: a rule URL and a list of entries, where each entry pairs two rooms.
 * Every ListBean has one set of fields for a room and a parallel accept_-prefixed set for the
 * other, each with its own cover, name, id and total value. All values, the totals included, are
 * strings, so the caller must parse them to order or compare entries. Entries keep the order the
 * list was set with, because nothing here sorts them.
 */
package com.seldarel.model;

import java.util.List;

public class HnPartyPkRankRoomModel extends BaseResponseModel{

    /**
     * Null until setD is called.
     */
    private DBean d;


    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String rule_url;
        /**
         * Null when unset: getList then returns null rather than an empty list. Otherwise it
         * returns the stored list itself.
         */
        private List<ListBean> list;

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One pairing. Fields without the accept_ prefix describe one room and fields with it
         * describe the other; the two sets are never checked against each other.
         */
        public static class ListBean {

            private String room_cover;
            private String room_name;
            private String room_id;
            private String accept_room_cover;
            private String accept_room_name;
            private String accept_room_id;
            /**
             * A String, not a number. For example, "120" and "95" compare as text with "120"
             * first, so parse the values before ranking.
             */
            private String accept_total_room_pk_value;
            /**
             * Paired with accept_total_room_pk_value above; comparing the two needs the same
             * parsing.
             */
            private String total_room_pk_value;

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

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getAccept_room_cover() {
                return accept_room_cover;
            }

            public void setAccept_room_cover(String accept_room_cover) {
                this.accept_room_cover = accept_room_cover;
            }

            public String getAccept_room_name() {
                return accept_room_name;
            }

            public void setAccept_room_name(String accept_room_name) {
                this.accept_room_name = accept_room_name;
            }

            public String getAccept_room_id() {
                return accept_room_id;
            }

            public void setAccept_room_id(String accept_room_id) {
                this.accept_room_id = accept_room_id;
            }

            public String getAccept_total_room_pk_value() {
                return accept_total_room_pk_value;
            }

            public void setAccept_total_room_pk_value(String accept_total_room_pk_value) {
                this.accept_total_room_pk_value = accept_total_room_pk_value;
            }

            public String getTotal_room_pk_value() {
                return total_room_pk_value;
            }

            public void setTotal_room_pk_value(String total_room_pk_value) {
                this.total_room_pk_value = total_room_pk_value;
            }
        }
    }
}
