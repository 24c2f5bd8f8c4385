/*
 * Holds the start reply as a plain bean with no logic. Callers read room_id and the review state
 * through getD, which returns null until d is set, so a reply without d must be checked before
 * use.
 */
package com.bellenor.live.live.bean;

import com.seldarel.model.BaseResponseModel;

/**
 * Response body of /room/live/start; the started room sits under d.
 */
public class HnLiveRoomStartModel extends BaseResponseModel {

    private HnLiveRoomStartModel.DBean d;

    public HnLiveRoomStartModel.DBean getD() {
        return d;
    }

    public void setD(HnLiveRoomStartModel.DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Kept as text. Nothing here parses or checks it, so an empty or missing id passes through
         * unchanged.
         */
        private String room_id;
        /**
         * Review state of the live room; "C" means the start waits for review.
         */
        private String room_live_check_status;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_live_check_status() {
            return room_live_check_status;
        }

        public void setRoom_live_check_status(String room_live_check_status) {
            this.room_live_check_status = room_live_check_status;
        }
    }
}
