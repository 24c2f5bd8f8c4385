/*
 * Models a list response for rooms. d holds a DBean with an end_time value and a list of ListBean
 * rows, each describing one room and its owner. Every member is a plain field with a getter and
 * setter and no logic, so any check on status, flags or prices falls to the caller.
 */
package com.seldarel.model;

import java.util.List;

public class HnRankPartyOrLiveModel extends BaseResponseModel {


    /**
     * Null until set; nothing here builds a default DBean.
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
         * Held as a long and 0 when never set; this class does not fix its unit.
         */
        private long end_time;
        /**
         * May be null or empty, and no copy is made, so the getter hands out the same list the
         * setter stored and a change through either shows in both.
         */
        private List<ListBean> list;

        public long getEnd_time() {
            return end_time;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Both prices are Strings, so a caller doing arithmetic must parse them and handle
             * null or non-numeric text.
             */
            private String live_price;
            private String live_status;
            private String party_price;
            private String room_cover;
            private String room_id;
            private String room_name;
            private String user_avatar;
            private String user_id;
            /**
             * The live flag and status are raw Strings with no default and no boolean helper;
             * compare their values directly.
             */
            private String user_live_flg;
            private String user_nickname;

            public String getLive_price() {
                return live_price;
            }

            public String getLive_status() {
                return live_status;
            }

            public String getParty_price() {
                return party_price;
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

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_live_flg() {
                return user_live_flg;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setLive_price(String live_price) {
                this.live_price = live_price;
            }

            public void setLive_status(String live_status) {
                this.live_status = live_status;
            }

            public void setParty_price(String party_price) {
                this.party_price = party_price;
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

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_live_flg(String user_live_flg) {
                this.user_live_flg = user_live_flg;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
