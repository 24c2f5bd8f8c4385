/*
 * Read-only bean with getters only, so its fields are filled from outside. data holds who went
 * live, in which room, and the send time.
 */
package com.bellenor.live.model;

/**
 * The "notify_fans" message: a followed anchor went live and invites the fans to the room.
 */
public class HnLiveRoomNotifyUserModel {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String room_id;
        private String user_id;
        private String user_nickname;
        /**
         * A primitive long, so an unset send time reads 0.
         */
        private long send_time;

        public String getRoom_id() {
            return room_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public long getSend_time() {
            return send_time;
        }
    }
}
