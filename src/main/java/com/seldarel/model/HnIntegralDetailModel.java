/*
 * Carries a list of score entries under d. Each row holds the score change, a remark and its
 * creation time, all as text and read-only.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The user's score changes.
 */
public class HnIntegralDetailModel extends BaseResponseModel {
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
            /**
             * Kept as a String, so a caller needing a number must parse it first.
             */
            private String score;
            private String remark;
            private String create_time;

            public String getScore() {
                return score;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
