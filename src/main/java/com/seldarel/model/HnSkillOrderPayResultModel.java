/*
 * Holds the data part of a payment result for a skill order. d leads to one DBean with two int
 * durations and the id of the released order as a String.
 */
package com.seldarel.model;

public class HnSkillOrderPayResultModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Both durations are ints, and this code states no unit for them. An unset one reads as 0,
         * so 0 can mean either a zero wait or a missing value.
         */
        private int wait_confirm_duration;
        private int wait_accept_duration;
        private String user_release_order_id;

        public int getWait_confirm_duration() {
            return wait_confirm_duration;
        }

        public void setWait_confirm_duration(int wait_confirm_duration) {
            this.wait_confirm_duration = wait_confirm_duration;
        }

        public int getWait_accept_duration() {
            return wait_accept_duration;
        }

        public void setWait_accept_duration(int wait_accept_duration) {
            this.wait_accept_duration = wait_accept_duration;
        }

        public String getUser_release_order_id() {
            return user_release_order_id;
        }

        public void setUser_release_order_id(String user_release_order_id) {
            this.user_release_order_id = user_release_order_id;
        }
    }
}
