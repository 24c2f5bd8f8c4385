/*
 * Holds four coin totals in a DBean wrapped by a response model, with plain accessors and no
 * arithmetic between them.
 */
package com.seldarel.model;

public class HnRoomEarningsModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Counters are long, so values beyond the int range fit. Each reads 0 until set, so an
         * unset value cannot be told apart from a real zero.
         */
        private long yesterday_coin;
        private long today_coin;
        private long total_coin;
        private long last_week_coin;

        public long getYesterday_coin() {
            return yesterday_coin;
        }

        public void setYesterday_coin(long yesterday_coin) {
            this.yesterday_coin = yesterday_coin;
        }

        public long getToday_coin() {
            return today_coin;
        }

        public void setToday_coin(long today_coin) {
            this.today_coin = today_coin;
        }

        public long getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(long total_coin) {
            this.total_coin = total_coin;
        }

        public long getLast_week_coin() {
            return last_week_coin;
        }

        public void setLast_week_coin(long last_week_coin) {
            this.last_week_coin = last_week_coin;
        }
    }
}
