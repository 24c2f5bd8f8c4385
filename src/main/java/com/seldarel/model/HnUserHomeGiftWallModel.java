/*
 * Lists a user's gift wall under d, where each ListBean names a gift by id, name and logo, with
 * how many were received. Counts come as strings and must be parsed before any sum or sort.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The gifts a user has received.
 */
public class HnUserHomeGiftWallModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * One entry per gift, in the order the server sent them.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String gift_id;
            private String gift_name;
            private String gift_logo;
            private String gift_number;

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            /** How many of this gift the user got; "0" for one not got yet (the "all" tab). */
            public String getGift_number() {
                return gift_number;
            }

            public String getGift_id() {
                return gift_id;
            }
        }
    }
}
