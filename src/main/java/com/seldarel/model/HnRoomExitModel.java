/*
 * Holds under d the id of the room left and a notify flag, both read-only text; the flag must be
 * compared as text with equals, not ==.
 */
package com.seldarel.model;

/**
 * Answer to leaving a room: the room left and whether its fans are to be told (is_notify "Y").
 */
public class HnRoomExitModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String room_id;
        private String is_notify;

        public String getRoom_id() {
            return room_id;
        }

        public String getIs_notify() {
            return is_notify;
        }
    }
}
