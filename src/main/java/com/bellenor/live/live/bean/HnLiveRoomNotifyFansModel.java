/*
 * Plain bean with no logic: the notify reply's payload sits in the nested DBean, reached through
 * getD, which is null until setD is called.
 */
package com.bellenor.live.live.bean;

import com.seldarel.model.BaseResponseModel;

/**
 * Response body of /room/live/notifyFans; d carries the server's message and how many seconds
 * remain before the host may notify the fans again.
 */
public class HnLiveRoomNotifyFansModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String msg;
        /**
         * A primitive int, so a DBean whose seconds was never set reads 0 rather than null.
         */
        private int seconds;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }
    }
}
