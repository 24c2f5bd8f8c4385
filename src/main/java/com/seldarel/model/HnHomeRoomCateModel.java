package com.seldarel.model;

import java.util.List;

/** Response of /live/room/partyCategoryList: the party home's room categories. */
public class HnHomeRoomCateModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One category; the party home counts them to lay out its tabs. */
        public static class ListBean {
        }
    }
}
