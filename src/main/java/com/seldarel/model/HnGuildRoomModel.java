/*
 * Models a response with one room's name, number, coin totals for this week and the last, and a
 * list of per-day coin entries. Every value is a String held as received; nothing here sums the
 * daily entries or checks them against the weekly totals.
 */
package com.seldarel.model;

import java.util.List;

public class HnGuildRoomModel extends BaseResponseModel {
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

    public static class DBean {
        /**
         * Per-day entries, each a stat_date and stat_coin pair; returned as stored, so null when
         * unset and in whatever order was set.
         */
        private List<RoomDaysCoinListBean> room_days_coin_list;
        private String room_last_week_coin;
        private String room_name;
        private String room_number;
        /**
         * Weekly totals are Strings, so a caller adding or comparing them must parse first; a null
         * total reads back as null, not zero.
         */
        private String room_week_coin;

        public List<RoomDaysCoinListBean> getRoom_days_coin_list() {
            return room_days_coin_list;
        }

        public String getRoom_last_week_coin() {
            return room_last_week_coin;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_number() {
            return room_number;
        }

        public String getRoom_week_coin() {
            return room_week_coin;
        }

        public void setRoom_days_coin_list(List<RoomDaysCoinListBean> room_days_coin_list) {
            this.room_days_coin_list = room_days_coin_list;
        }

        public void setRoom_last_week_coin(String room_last_week_coin) {
            this.room_last_week_coin = room_last_week_coin;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public void setRoom_week_coin(String room_week_coin) {
            this.room_week_coin = room_week_coin;
        }

        public static class RoomDaysCoinListBean {
            private String stat_coin;
            private String stat_date;

            public String getStat_coin() {
                return stat_coin;
            }

            public String getStat_date() {
                return stat_date;
            }

            public void setStat_coin(String stat_coin) {
                this.stat_coin = stat_coin;
            }

            public void setStat_date(String stat_date) {
                this.stat_date = stat_date;
            }
        }
    }
}
