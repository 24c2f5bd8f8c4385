/*
 * Two relation flags kept as strings, read-only. This class does not interpret them, and either
 * may be null when absent.
 */
package com.seldarel.model;

/**
 * The signed-in user's relation to a post: following its author, collected.
 */
public class HnCommunityFunModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String is_follow;
        private String is_collect;

        public String getIs_follow() {
            return is_follow;
        }

        public String getIs_collect() {
            return is_collect;
        }
    }
}
