/*
 * Reports seat operation results inside payload d: three String fields and a wait count object.
 */
package com.bellenor.live.room.model;

import com.seldarel.bean.TtRoomWaitNumBean;
import com.seldarel.model.BaseResponseModel;

public class HnSeatOperationModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String live_model;
        private String save_seat_number;
        private String seat_voice_flg;
        private TtRoomWaitNumBean new_wait_count;

        public String getLive_model() {
            return live_model;
        }

        /**
         * Creates an empty TtRoomWaitNumBean when none was set, so this getter does not return
         * null; the new object is stored, so later calls return the same instance and changes made
         * to it persist.
         */
        public TtRoomWaitNumBean getNew_wait_count() {
            if (new_wait_count == null) {
                new_wait_count = new TtRoomWaitNumBean();
            }

            return new_wait_count;
        }

        public String getSave_seat_number() {
            return save_seat_number;
        }

        public String getSeat_voice_flg() {
            return seat_voice_flg;
        }

        public void setLive_model(String live_model) {
            this.live_model = live_model;
        }

        /**
         * Null is accepted here; the next getNew_wait_count call replaces it with a fresh empty
         * bean.
         */
        public void setNew_wait_count(TtRoomWaitNumBean new_wait_count) {
            this.new_wait_count = new_wait_count;
        }

        public void setSave_seat_number(String save_seat_number) {
            this.save_seat_number = save_seat_number;
        }

        public void setSeat_voice_flg(String seat_voice_flg) {
            this.seat_voice_flg = seat_voice_flg;
        }
    }
}
