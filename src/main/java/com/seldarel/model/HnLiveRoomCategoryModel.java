/*
 * Holds the list of live categories under d as id and name pairs, with setters at each level so
 * the list can be built or changed in code. getList returns the stored reference, so edits made
 * through it alter this model.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Live room categories shown as tabs of the live list.
 */
public class HnLiveRoomCategoryModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The id is text, not a number, so two categories match only when their strings are
             * equal.
             */
            private String category_id;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
