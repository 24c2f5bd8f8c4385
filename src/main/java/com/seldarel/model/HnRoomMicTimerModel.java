/*
 * Carries a mic-timer response whose d payload names a room and seat number, an open flag and a
 * countdown length in seconds, all behind plain getters and setters.
 */
package com.seldarel.model;

public class HnRoomMicTimerModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * The only int field: it reads 0 until set, whereas the string fields read null, so an
         * explicit 0 and an unset value look the same to callers.
         */
        private int count_down_second;
        /**
         * Kept as raw text; no getter turns it into a boolean.
         */
        private String open_flg;
        private String room_id;
        private String seat_number;

        public int getCount_down_second() {
            return count_down_second;
        }

        public String getOpen_flg() {
            return open_flg;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSeat_number() {
            return seat_number;
        }

        public void setCount_down_second(int count_down_second) {
            this.count_down_second = count_down_second;
        }

        public void setOpen_flg(String open_flg) {
            this.open_flg = open_flg;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSeat_number(String seat_number) {
            this.seat_number = seat_number;
        }
    }
}
