/*
 * Holds one snapshot of room state in a DBean: ids, counts and flags as strings, plus pk_step and
 * heart_gift_duration as ints. The class has only plain accessors, so each value is returned
 * exactly as stored, and nothing validates or interprets it.
 */
package com.seldarel.model;

public class HnRoomHeartBeatModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String room_id;
        /**
         * A count kept as text; parse it before comparing it with a number.
         */
        private String can_use_seat_count;
        private String on_live_flg;
        private String live_hot_rank;
        /**
         * pk_step and heart_gift_duration are ints and read 0 until set, so an unset value looks
         * the same as a real zero; the string fields instead stay null.
         */
        private int pk_step;
        private String heart_gift_flg;
        private int heart_gift_duration;
        private String fans_group_gift_flg;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getCan_use_seat_count() {
            return can_use_seat_count;
        }

        public void setCan_use_seat_count(String can_use_seat_count) {
            this.can_use_seat_count = can_use_seat_count;
        }

        public String getOn_live_flg() {
            return on_live_flg;
        }

        public void setOn_live_flg(String on_live_flg) {
            this.on_live_flg = on_live_flg;
        }

        public String getLive_hot_rank() {
            return live_hot_rank;
        }

        public void setLive_hot_rank(String live_hot_rank) {
            this.live_hot_rank = live_hot_rank;
        }

        public int getPk_step() {
            return pk_step;
        }

        public void setPk_step(int pk_step) {
            this.pk_step = pk_step;
        }

        public String getHeart_gift_flg() {
            return heart_gift_flg;
        }

        public void setHeart_gift_flg(String heart_gift_flg) {
            this.heart_gift_flg = heart_gift_flg;
        }

        public int getHeart_gift_duration() {
            return heart_gift_duration;
        }

        public void setHeart_gift_duration(int heart_gift_duration) {
            this.heart_gift_duration = heart_gift_duration;
        }

        public String getFans_group_gift_flg() {
            return fans_group_gift_flg;
        }

        public void setFans_group_gift_flg(String fans_group_gift_flg) {
            this.fans_group_gift_flg = fans_group_gift_flg;
        }
    }
}
