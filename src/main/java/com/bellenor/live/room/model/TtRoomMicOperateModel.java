/*
 * Names one room seat inside payload d by room id and seat number, with an open flag, as the
 * sample below shows.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;

public class TtRoomMicOperateModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * room_id : 28
         * open_flg : Y
         * seat_number : 6
         */

        private int room_id;
        private String open_flg;
        /**
         * room_id and seat_number are ints, so a missing key leaves 0, which a caller cannot tell
         * from a real 0; open_flg stays text, such as "Y" in the sample.
         */
        private int seat_number;

        public String getOpen_flg() {
            return open_flg;
        }

        public int getRoom_id() {
            return room_id;
        }

        public int getSeat_number() {
            return seat_number;
        }

        public void setOpen_flg(String open_flg) {
            this.open_flg = open_flg;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public void setSeat_number(int seat_number) {
            this.seat_number = seat_number;
        }
    }
}
