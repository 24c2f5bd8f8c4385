/*
 * Holds a hot-room ranking payload: a rank time, a rule link and a list of room entries. It does
 * not extend BaseResponseModel, so it has only the fields declared here. Each ListBean mixes
 * types: change_number and room_hot_rank_total_value are ints that read as 0 when unset, while
 * room_hot_rank_online_value and the other fields are strings that read as null. Entries keep the
 * order of the list they were set with, because nothing here sorts them.
 */
package com.seldarel.model;

import java.util.List;

public class HnRankHotModel  {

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

        /**
         * Kept as text; its format is not parsed or checked here.
         */
        private String rank_time;
        private String rule_href;
        /**
         * Null when unset. getList returns the stored list itself, so callers should check for
         * null and change the list only if they mean to change this model.
         */
        private List<ListBean> list;

        public String getRank_time() {
            return rank_time;
        }

        public void setRank_time(String rank_time) {
            this.rank_time = rank_time;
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

        public static class ListBean {

            private String room_cover;
            private String room_id;
            private String live_status;
            /**
             * An int, so it can hold negative values, and it reads as 0 when absent; a real 0
             * looks the same as a missing value.
             */
            private int change_number;
            private String room_online_count;
            private String room_name;
            private String room_category;
            /**
             * A String, unlike room_hot_rank_total_value below, which is an int. As text, "1500"
             * sorts before "900", so parse the values before ranking.
             */
            private String room_hot_rank_online_value;
            /**
             * An int, so its range ends at 2147483647 and a larger incoming number cannot fit
             * here.
             */
            private int room_hot_rank_total_value;

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getLive_status() {
                return live_status;
            }

            public void setLive_status(String live_status) {
                this.live_status = live_status;
            }

            public int getChange_number() {
                return change_number;
            }

            public void setChange_number(int change_number) {
                this.change_number = change_number;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getRoom_hot_rank_online_value() {
                return room_hot_rank_online_value;
            }

            public void setRoom_hot_rank_online_value(String room_hot_rank_online_value) {
                this.room_hot_rank_online_value = room_hot_rank_online_value;
            }

            public int getRoom_hot_rank_total_value() {
                return room_hot_rank_total_value;
            }

            public void setRoom_hot_rank_total_value(int room_hot_rank_total_value) {
                this.room_hot_rank_total_value = room_hot_rank_total_value;
            }
        }
    }
}
