/*
 * Read-only follow result that holds the room id and its collect flag in d. d is null when absent
 * from the reply.
 */
package com.seldarel.model;

/**
 * Response of /user/user/setFollow: after a follow, the followed user's room and whether it is
 * already collected, so the screen can offer to collect it.
 */
public class HnFollowModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * room_id is a plain string that nothing here checks, so it may be null.
         */
        private String room_id;
        /** "N" while the room is not collected yet. */
        private String room_collect_flg;

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_collect_flg() {
            return room_collect_flg;
        }
    }
}
