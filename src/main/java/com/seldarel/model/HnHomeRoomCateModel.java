/*
 * Holds the parsed category list. The response's d wraps a list of id and name pairs, reached
 * through getters only, so nothing in this class's own API changes them.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The room categories of the home party tab.
 */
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

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
