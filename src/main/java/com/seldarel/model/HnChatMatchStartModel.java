/*
 * Holds the matching wait window in d. Both bounds are ints and stay 0 when the reply leaves them
 * out.
 */
package com.seldarel.model;

/** Start of a quick chat match (route /user/user/quickMatch): how long to wait at least and at most, in seconds. */
public class HnChatMatchStartModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Nothing here checks that min is not above max, so a caller that picks a wait between
         * them relies on the server for that.
         */
        private int min_wait_seconds;
        private int max_wait_seconds;

        public int getMin_wait_seconds() {
            return min_wait_seconds;
        }

        public void setMin_wait_seconds(int min_wait_seconds) {
            this.min_wait_seconds = min_wait_seconds;
        }

        public int getMax_wait_seconds() {
            return max_wait_seconds;
        }

        public void setMax_wait_seconds(int max_wait_seconds) {
            this.max_wait_seconds = max_wait_seconds;
        }

    }
}
