/*
 * Holds a response whose payload d carries a room message entity and a send flag, both bound from
 * JSON keys through Gson's SerializedName.
 */
package com.bellenor.live.room.model;

import com.google.gson.annotations.SerializedName;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;

public class HnRoomEnterInfoModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * SerializedName ties the JSON key msg_push_data to this field, so the Java name can end
         * in X while the key stays unchanged; editing the key string here breaks the binding.
         */
        @SerializedName("msg_push_data")
        private HnRoomImMsgEntity msg_push_dataX;
        @SerializedName("send_flg")
        private String send_flgX;

        public HnRoomImMsgEntity getMsg_push_dataX() {
            return msg_push_dataX;
        }

        public String getSend_flgX() {
            return send_flgX;
        }

        public void setMsg_push_dataX(HnRoomImMsgEntity msg_push_dataX) {
            this.msg_push_dataX = msg_push_dataX;
        }

        public void setSend_flgX(String send_flgX) {
            this.send_flgX = send_flgX;
        }
    }
}
