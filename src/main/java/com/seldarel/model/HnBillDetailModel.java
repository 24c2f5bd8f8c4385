/*
 * Read-only response holder for a bill's detail rows. d, or the list inside it, may be null when
 * absent from the reply.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Detail rows of one bill entry; a row may point at a room or a user (target_type, target_param).
 */
public class HnBillDetailModel extends BaseResponseModel {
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
            private String title;
            /**
             * target_type and target_param are plain strings that nothing here checks, so a reader
             * must handle either being null.
             */
            private String target_type;
            private String target_param;

            public String getTitle() {
                return title;
            }

            public String getTarget_type() {
                return target_type;
            }

            public String getTarget_param() {
                return target_param;
            }
        }
    }
}
