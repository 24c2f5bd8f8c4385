/*
 * Holds under d the list of party rooms. Each row has an id, name, a still and an animated cover,
 * an auth flag, a tag background and a list of seat entries, all read-only.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Party rooms offered in the room drawer.
 */
public class HnRoomPartyRandomModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String room_id;
            private String room_name;
            private String room_cover;
            /**
             * The animated cover sits beside the still one, so the caller picks which to load, and
             * either may be null.
             */
            private String room_cover_gif;
            private String room_auth_flg;
            private String party_tag_bg;
            /**
             * Seat entries are plain strings; the list is returned as held and may be null or
             * empty.
             */
            private List<String> room_seat_list;

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public String getParty_tag_bg() {
                return party_tag_bg;
            }

            public List<String> getRoom_seat_list() {
                return room_seat_list;
            }
        }
    }
}
