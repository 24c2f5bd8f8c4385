/*
 * Models a withdrawal history payload: a list of entries plus the shown start and end times and a
 * total. The outer class inherits from BaseResponseModel and wraps one DBean in d. DBean holds a
 * List of ListBean records, each a flat set of String fields such as amount, service charge,
 * status and account details. Only the total is stored as an Object and turned into text on read,
 * so it accepts whatever value type is set, while every other field stays a String.
 */
package com.seldarel.model;

import java.util.List;

public class HnWithDrawLogModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Returned by reference, not copied. It is null until setList runs, so an absent list and
         * an empty list are different states for callers.
         */
        private List<ListBean> list;
        private String showEndTime;
        private String showStartTime;
        /**
         * Declared as Object rather than String so the setter can take a number or text alike.
         * Only the getter converts it.
         */
        private Object withdrawTotal;

        public List<ListBean> getList() {
            return list;
        }

        public String getShowEndTime() {
            return showEndTime;
        }

        public String getShowStartTime() {
            return showStartTime;
        }

        /**
         * Converts on every call via String.valueOf and returns null only when nothing, or null,
         * was set. For example, an Integer 250 yields "250", a Double 100.0 yields "100.0", and a
         * String "12.50" comes back unchanged. The text format therefore depends on the type
         * passed to setWithdrawTotal.
         */
        public String getWithdrawTotal() {
            return withdrawTotal == null ? null : String.valueOf(withdrawTotal);
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setShowEndTime(String showEndTime) {
            this.showEndTime = showEndTime;
        }

        public void setShowStartTime(String showStartTime) {
            this.showStartTime = showStartTime;
        }

        /**
         * Accepts any Object, so this parameter type differs from the getter's String return type.
         * The value is stored as given, without conversion.
         */
        public void setWithdrawTotal(Object withdrawTotal) {
            this.withdrawTotal = withdrawTotal;
        }

        /**
         * One withdrawal log row. Amounts (money, service_charge, consume) and times are kept as
         * unparsed Strings, so any arithmetic or sorting on them must parse first and handle null.
         */
        public static class ListBean {
            private String account_category;
            private String account_category_name;
            private String action_org_id;
            private String category;
            private String check_time;
            private String consume;
            private String create_date;
            /**
             * create_date1 is a separate field from create_date and create_time. Nothing here
             * derives one from another.
             */
            private String create_date1;
            private String create_time;
            private String detail;
            private String draw_number;
            private String money;
            private String remark;
            private String service_charge;
            private String status;
            private String user_realname;
            private String user_withdraw_account;
            /**
             * status and user_withdraw_log_status are two independent fields, and this class does
             * not keep them in step.
             */
            private String user_withdraw_log_status;

            public String getAccount_category() {
                return account_category;
            }

            public String getAccount_category_name() {
                return account_category_name;
            }

            public String getAction_org_id() {
                return action_org_id;
            }

            public String getCategory() {
                return category;
            }

            public String getCheck_time() {
                return check_time;
            }

            public String getConsume() {
                return consume;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getCreate_date1() {
                return create_date1;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDetail() {
                return detail;
            }

            public String getDraw_number() {
                return draw_number;
            }

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }

            public String getService_charge() {
                return service_charge;
            }

            public String getStatus() {
                return status;
            }

            public String getUser_realname() {
                return user_realname;
            }

            public String getUser_withdraw_account() {
                return user_withdraw_account;
            }

            public String getUser_withdraw_log_status() {
                return user_withdraw_log_status;
            }

            public void setAccount_category(String account_category) {
                this.account_category = account_category;
            }

            public void setAccount_category_name(String account_category_name) {
                this.account_category_name = account_category_name;
            }

            public void setAction_org_id(String action_org_id) {
                this.action_org_id = action_org_id;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCheck_time(String check_time) {
                this.check_time = check_time;
            }

            public void setConsume(String consume) {
                this.consume = consume;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setCreate_date1(String create_date1) {
                this.create_date1 = create_date1;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setDraw_number(String draw_number) {
                this.draw_number = draw_number;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setService_charge(String service_charge) {
                this.service_charge = service_charge;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUser_realname(String user_realname) {
                this.user_realname = user_realname;
            }

            public void setUser_withdraw_account(String user_withdraw_account) {
                this.user_withdraw_account = user_withdraw_account;
            }

            public void setUser_withdraw_log_status(String user_withdraw_log_status) {
                this.user_withdraw_log_status = user_withdraw_log_status;
            }
        }
    }
}
