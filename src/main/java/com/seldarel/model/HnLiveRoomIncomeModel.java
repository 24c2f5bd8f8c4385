/*
 * Holds an income summary response: d carries day counts, today, yesterday, month and total
 * amounts and durations, the year-month it covers, and a per-day list of MonthListBean entries.
 * Every summary value is a string, while each daily entry pairs a long timestamp with an amount
 * string. Only getMonth_list substitutes a default; the other getters return whatever was stored,
 * null included.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

public class HnLiveRoomIncomeModel extends BaseResponseModel {

    /**
     * Payload of the response; null until setD assigns it.
     */
    private DBean d;
    public DBean getD() {
        return d;
    }
    public void setD(DBean d) {
        this.d = d;
    }
    public static class DBean {

        /**
         * All summary figures are strings, so sums or comparisons need parsing and must cope with
         * null when a value was never set.
         */
        private String accomplish_day_number;
        private String month_total_dot;
        private String online_day_number;
        private String today_live_dot;
        private String today_live_duration;
        private String total_live_dot;
        private String year_month;
        private String yesterday_live_dot;
        private String yesterday_live_duration;
        private List<MonthListBean> month_list;

        public String getAccomplish_day_number() {
            return accomplish_day_number;
        }

        public void setAccomplish_day_number(String accomplish_day_number) {
            this.accomplish_day_number = accomplish_day_number;
        }

        public String getMonth_total_dot() {
            return month_total_dot;
        }

        public void setMonth_total_dot(String month_total_dot) {
            this.month_total_dot = month_total_dot;
        }

        public String getOnline_day_number() {
            return online_day_number;
        }

        public void setOnline_day_number(String online_day_number) {
            this.online_day_number = online_day_number;
        }

        public String getToday_live_dot() {
            return today_live_dot;
        }

        public void setToday_live_dot(String today_live_dot) {
            this.today_live_dot = today_live_dot;
        }

        public String getToday_live_duration() {
            return today_live_duration;
        }

        public void setToday_live_duration(String today_live_duration) {
            this.today_live_duration = today_live_duration;
        }

        public String getTotal_live_dot() {
            return total_live_dot;
        }

        public void setTotal_live_dot(String total_live_dot) {
            this.total_live_dot = total_live_dot;
        }

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }

        public String getYesterday_live_dot() {
            return yesterday_live_dot;
        }

        public void setYesterday_live_dot(String yesterday_live_dot) {
            this.yesterday_live_dot = yesterday_live_dot;
        }

        public String getYesterday_live_duration() {
            return yesterday_live_duration;
        }

        public void setYesterday_live_duration(String yesterday_live_duration) {
            this.yesterday_live_duration = yesterday_live_duration;
        }

        /**
         * Creates and stores an empty list on first access when none exists, so callers can
         * iterate or add without a null check. Items added to the returned list stay in this bean.
         * After setMonth_list(null), the next call creates a fresh empty list.
         */
        public List<MonthListBean> getMonth_list() {
            if (month_list == null) {
                month_list = new ArrayList<>();
            }
            return month_list;
        }

        public void setMonth_list(List<MonthListBean> month_list) {
            this.month_list = month_list;
        }

        /**
         * One day's entry: the day as a long timestamp and its amount as text.
         */
        public static class MonthListBean {

            private long date_timestamp;
            private String dot;

            /**
             * Leaves date_timestamp at 0 and dot null; needed alongside the two-argument
             * constructor so the class still has a no-argument form.
             */
            public MonthListBean() {

            }

            public long getDate_timestamp() {
                return date_timestamp;
            }

            public void setDate_timestamp(long date_timestamp) {
                this.date_timestamp = date_timestamp;
            }

            public String getDot() {
                return dot;
            }

            public void setDot(String dot) {
                this.dot = dot;
            }

            /**
             * Builds an entry directly in code, for example a day filled in locally rather than
             * read from a response.
             */
            public MonthListBean(long date_timestamp, String dot) {
                this.date_timestamp = date_timestamp;
                this.dot = dot;
            }
        }
    }
}
