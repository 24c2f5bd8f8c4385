/*
 * Holds under d a room id and a room type, both text with setters, which a caller reads to find
 * the room to return to.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The room a user is still in from an earlier session.
 */
public class HnMusicStringModel extends BaseResponseModel {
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
         * The type is raw text; its values are not mapped here.
         */
        private String room_type;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }
    }
}
