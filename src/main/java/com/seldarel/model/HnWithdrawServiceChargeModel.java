/*
 * Carries a withdraw service-charge payload with these fields: a check flag, two notice texts, the
 * service charge, the user's cash, coin, dot and technician coin values, and the withdraw cash
 * amount. The outer class inherits from BaseResponseModel and holds one DBean in d, read through
 * getD(). Every value is a String kept exactly as set, so no total or charge is computed here.
 */
package com.seldarel.model;

public class HnWithdrawServiceChargeModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * check_flg is a String, not a boolean, so any test of it must compare text. Null means it
         * was never set.
         */
        private String check_flg;
        private String month_limit_notice;
        private String notice;
        /**
         * service_charge and withdraw_cash are independent fields. This class does not derive one
         * from the other or from user_cash.
         */
        private String service_charge;
        private String user_cash;
        private String user_coin;
        private String user_dot;
        private String user_technician_coin;
        private String withdraw_cash;

        public String getCheck_flg() {
            return check_flg;
        }

        public String getMonth_limit_notice() {
            return month_limit_notice;
        }

        public String getNotice() {
            return notice;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getUser_cash() {
            return user_cash;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public String getUser_dot() {
            return user_dot;
        }

        public String getUser_technician_coin() {
            return user_technician_coin;
        }

        public String getWithdraw_cash() {
            return withdraw_cash;
        }

        public void setCheck_flg(String check_flg) {
            this.check_flg = check_flg;
        }

        public void setMonth_limit_notice(String month_limit_notice) {
            this.month_limit_notice = month_limit_notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setUser_cash(String user_cash) {
            this.user_cash = user_cash;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public void setUser_dot(String user_dot) {
            this.user_dot = user_dot;
        }

        public void setUser_technician_coin(String user_technician_coin) {
            this.user_technician_coin = user_technician_coin;
        }

        public void setWithdraw_cash(String withdraw_cash) {
            this.withdraw_cash = withdraw_cash;
        }
    }
}
