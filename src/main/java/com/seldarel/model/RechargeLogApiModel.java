/*
 * Models a recharge history payload: a total, the shown start and end times and a list of recharge
 * orders. The outer class inherits from BaseResponseModel and holds one DBean in d. DBean's list
 * holds ItemBean records, each a set of String fields for an order's times, fee, id, number,
 * status and type. ItemBean sits directly in the outer class, and DBean refers to it by simple
 * name.
 */
package com.seldarel.model;

import java.util.List;

public class RechargeLogApiModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Unlike the total in the withdraw log model, this total is a plain String field, so the
         * setter accepts only text and the getter performs no conversion.
         */
        private String rechargeTotal;
        private String showStartTime;
        private String showEndTime;
        /**
         * Stored and returned by reference, with no copy. It is null until setList runs.
         */
        private List<ItemBean> list;

        public String getRechargeTotal() {
            return rechargeTotal;
        }

        public String getShowStartTime() {
            return showStartTime;
        }

        public String getShowEndTime() {
            return showEndTime;
        }

        public List<ItemBean> getList() {
            return list;
        }

        public void setRechargeTotal(String rechargeTotal) {
            this.rechargeTotal = rechargeTotal;
        }

        public void setShowStartTime(String showStartTime) {
            this.showStartTime = showStartTime;
        }

        public void setShowEndTime(String showEndTime) {
            this.showEndTime = showEndTime;
        }

        public void setList(List<ItemBean> list) {
            this.list = list;
        }
    }

    /**
     * Holds three creation-time fields side by side: order_create_time, user_create_time and
     * user_recharge_order_create_time. None is derived from another here, and all stay unparsed
     * Strings.
     */
    public static class ItemBean {
        private String order_create_time;
        private String user_create_time;
        private String user_recharge_order_create_time;
        private String user_recharge_order_fee;
        private String user_recharge_order_id;
        private String user_recharge_order_number;
        private String user_recharge_order_status;
        private String user_recharge_order_type;

        public String getOrder_create_time() {
            return order_create_time;
        }

        public String getUser_create_time() {
            return user_create_time;
        }

        public String getUser_recharge_order_create_time() {
            return user_recharge_order_create_time;
        }

        public String getUser_recharge_order_fee() {
            return user_recharge_order_fee;
        }

        public String getUser_recharge_order_id() {
            return user_recharge_order_id;
        }

        /**
         * This accessor pair is spelled getUser_recharge_order_numbe and
         * setUser_recharge_order_numbe, while the field is user_recharge_order_number. Renaming
         * either side changes what callers and any name-based binding see.
         */
        public String getUser_recharge_order_numbe() {
            return user_recharge_order_number;
        }

        public String getUser_recharge_order_status() {
            return user_recharge_order_status;
        }

        public String getUser_recharge_order_type() {
            return user_recharge_order_type;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public void setUser_create_time(String user_create_time) {
            this.user_create_time = user_create_time;
        }

        public void setUser_recharge_order_create_time(String user_recharge_order_create_time) {
            this.user_recharge_order_create_time = user_recharge_order_create_time;
        }

        public void setUser_recharge_order_fee(String user_recharge_order_fee) {
            this.user_recharge_order_fee = user_recharge_order_fee;
        }

        public void setUser_recharge_order_id(String user_recharge_order_id) {
            this.user_recharge_order_id = user_recharge_order_id;
        }

        public void setUser_recharge_order_numbe(String user_recharge_order_number) {
            this.user_recharge_order_number = user_recharge_order_number;
        }

        public void setUser_recharge_order_status(String user_recharge_order_status) {
            this.user_recharge_order_status = user_recharge_order_status;
        }

        public void setUser_recharge_order_type(String user_recharge_order_type) {
            this.user_recharge_order_type = user_recharge_order_type;
        }
    }
}
