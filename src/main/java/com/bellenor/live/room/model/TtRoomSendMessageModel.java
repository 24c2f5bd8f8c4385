/*
 * Carries the reply to sending a room message. The outer model extends BaseResponseModel and keeps
 * its payload in DBean, which holds seat-related strings, the message entity to push and an
 * updated wait count. Only getNew_wait_count does more than return its field.
 */
package com.bellenor.live.room.model;

import com.seldarel.bean.TtRoomWaitNumBean;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;

public class TtRoomSendMessageModel  extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * The String fields stay null until set.
     */
    public static class DBean {
        private String auth_can_enter_seat;
        private String live_model;
        private String save_seat_number;

        private String seat_voice_flg;

        /**
         * Null unless set; unlike new_wait_count, its getter gives no fallback.
         */
        private HnRoomImMsgEntity msg_push_data;

        private TtRoomWaitNumBean new_wait_count;

        public String getAuth_can_enter_seat() {
            return auth_can_enter_seat;
        }

        public String getLive_model() {
            return live_model;
        }

        public HnRoomImMsgEntity getMsg_push_data() {
            return msg_push_data;
        }

        public TtRoomWaitNumBean getNew_wait_count() {
            // Lazily creates and stores an empty TtRoomWaitNumBean when none was set, so callers
            // never get null and later calls return the same instance. Setting null makes the next
            // get create a fresh one.
            if (null == new_wait_count) {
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

        public void setAuth_can_enter_seat(String auth_can_enter_seat) {
            this.auth_can_enter_seat = auth_can_enter_seat;
        }

        public void setLive_model(String live_model) {
            this.live_model = live_model;
        }

        public void setMsg_push_data(HnRoomImMsgEntity msg_push_data) {
            this.msg_push_data = msg_push_data;
        }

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
