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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String gift_id;

            public String getGift_id() {
                return gift_id;
            }
        }
    }
}
