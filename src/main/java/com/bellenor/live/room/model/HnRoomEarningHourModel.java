/*
 * Holds a response whose payload d carries two summary records of room statistics, hour and stat,
 * plus a list of rows with the same counters and a time field. The summaries and rows share their
 * counters: StatBean has six of them and ListBean adds room_stat_time. Every counter is kept as a
 * String, so a caller that adds, compares or charts them must parse each one and decide what to do
 * with null, empty or non-numeric text. Nothing here computes or checks values; beans are filled
 * through setters or a mapper and read back through getters.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class HnRoomEarningHourModel extends BaseResponseModel {


    /**
     * Payload of the response; it stays null until set, so a caller reading getD().getList() must
     * check it first.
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
         * hour and stat share the StatBean type, so one rendering routine can show either; which
         * period each covers is decided by whoever fills them.
         */
        private StatBean hour;
        /**
         * Row breakdown; null when never set, which a caller that iterates it must tell apart from
         * an empty list.
         */
        private List<ListBean> list;
        private StatBean stat;

        public StatBean getHour() {
            return hour;
        }

        public List<ListBean> getList() {
            return list;
        }

        public StatBean getStat() {
            return stat;
        }

        public void setHour(StatBean hour) {
            this.hour = hour;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setStat(StatBean stat) {
            this.stat = stat;
        }

        public static class ListBean {

            /**
             * Row counters are Strings like the summary ones, so text such as "8" must be parsed
             * before rows are summed; no code here checks a total of rows against stat.
             */
            private String room_stat_consume_coin;    //流水
            private String room_stat_enter_user_count;//进场人数
            private String room_stat_new_consume_coin; //新用户消费金币
            private String room_stat_new_user_count;
            private String room_stat_old_consume_coin; //旧用户消费金币
            private String room_stat_old_user_count;
            /**
             * Only ListBean carries this time field, and it is kept as unparsed text, so sorting
             * rows by it depends on its text format rather than on a numeric comparison.
             */
            private String room_stat_time;


            public String getRoom_stat_consume_coin() {
                return room_stat_consume_coin;
            }

            public String getRoom_stat_enter_user_count() {
                return room_stat_enter_user_count;
            }

            public String getRoom_stat_new_consume_coin() {
                return room_stat_new_consume_coin;
            }

            public String getRoom_stat_new_user_count() {
                return room_stat_new_user_count;
            }

            public String getRoom_stat_old_consume_coin() {
                return room_stat_old_consume_coin;
            }

            public String getRoom_stat_old_user_count() {
                return room_stat_old_user_count;
            }

            public String getRoom_stat_time() {
                return room_stat_time;
            }

            public void setRoom_stat_consume_coin(String room_stat_consume_coin) {
                this.room_stat_consume_coin = room_stat_consume_coin;
            }

            public void setRoom_stat_enter_user_count(String room_stat_enter_user_count) {
                this.room_stat_enter_user_count = room_stat_enter_user_count;
            }

            public void setRoom_stat_new_consume_coin(String room_stat_new_consume_coin) {
                this.room_stat_new_consume_coin = room_stat_new_consume_coin;
            }

            public void setRoom_stat_new_user_count(String room_stat_new_user_count) {
                this.room_stat_new_user_count = room_stat_new_user_count;
            }

            public void setRoom_stat_old_consume_coin(String room_stat_old_consume_coin) {
                this.room_stat_old_consume_coin = room_stat_old_consume_coin;
            }

            public void setRoom_stat_old_user_count(String room_stat_old_user_count) {
                this.room_stat_old_user_count = room_stat_old_user_count;
            }

            public void setRoom_stat_time(String room_stat_time) {
                this.room_stat_time = room_stat_time;
            }
        }


        /**
         * Summary counters without a time field; in the sample below consume_coin 8 equals new 8
         * plus old 0, and enter_user_count 2 equals new 2 plus old 0, but no code here keeps that
         * split consistent.
         */
        public static class StatBean {
            /**
             * room_stat_consume_coin : 8
             * room_stat_enter_user_count : 2
             * room_stat_new_consume_coin : 8
             * room_stat_new_user_count : 2
             * room_stat_old_consume_coin : 0
             * room_stat_old_user_count : 0
             */

            private String room_stat_consume_coin;
            private String room_stat_enter_user_count;
            private String room_stat_new_consume_coin;
            private String room_stat_new_user_count;
            private String room_stat_old_consume_coin;
            private String room_stat_old_user_count;

            public String getRoom_stat_consume_coin() {
                return room_stat_consume_coin;
            }

            public String getRoom_stat_enter_user_count() {
                return room_stat_enter_user_count;
            }

            public String getRoom_stat_new_consume_coin() {
                return room_stat_new_consume_coin;
            }

            public String getRoom_stat_new_user_count() {
                return room_stat_new_user_count;
            }

            public String getRoom_stat_old_consume_coin() {
                return room_stat_old_consume_coin;
            }

            public String getRoom_stat_old_user_count() {
                return room_stat_old_user_count;
            }

            /**
             * Setters store the text as given, with no trimming or validation, so an empty string
             * stays distinct from null.
             */
            public void setRoom_stat_consume_coin(String room_stat_consume_coin) {
                this.room_stat_consume_coin = room_stat_consume_coin;
            }

            public void setRoom_stat_enter_user_count(String room_stat_enter_user_count) {
                this.room_stat_enter_user_count = room_stat_enter_user_count;
            }

            public void setRoom_stat_new_consume_coin(String room_stat_new_consume_coin) {
                this.room_stat_new_consume_coin = room_stat_new_consume_coin;
            }

            public void setRoom_stat_new_user_count(String room_stat_new_user_count) {
                this.room_stat_new_user_count = room_stat_new_user_count;
            }

            public void setRoom_stat_old_consume_coin(String room_stat_old_consume_coin) {
                this.room_stat_old_consume_coin = room_stat_old_consume_coin;
            }

            public void setRoom_stat_old_user_count(String room_stat_old_user_count) {
                this.room_stat_old_user_count = room_stat_old_user_count;
            }
        }


    }
}
