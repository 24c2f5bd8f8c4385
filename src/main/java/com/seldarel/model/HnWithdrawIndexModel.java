/*
 * Models the withdraw index payload: limits and a count for noble withdrawals, normal and VIP
 * limits, the remaining limit, the user's bank details and a list of withdraw combos. The outer
 * class inherits from BaseResponseModel and exposes one DBean through d. UserBankInfoBean and
 * WithdrawComboBean are nested in the outer class, not in DBean. DBean refers to them by simple
 * name because all three share that enclosing class. Limits, counts and amounts are all Strings
 * left unparsed.
 */
package com.seldarel.model;

import java.util.List;

public class HnWithdrawIndexModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String noble_daily_withdraw_limit;
        private String noble_daily_withdraw_times;
        private String normal_withdraw_limit;
        private String remaining_withdraw_limit;
        /**
         * Null until setUser_bank_info runs. Callers must check it before reading the ifsc, name
         * or number.
         */
        private UserBankInfoBean user_bank_info;
        private String vip_withdraw_limit;
        /**
         * The combo list is stored and returned by reference, with no copy on either side, and is
         * null until setList runs.
         */
        private List<WithdrawComboBean> list;

        public String getNoble_daily_withdraw_limit() {
            return noble_daily_withdraw_limit;
        }

        public String getNoble_daily_withdraw_times() {
            return noble_daily_withdraw_times;
        }

        public String getNormal_withdraw_limit() {
            return normal_withdraw_limit;
        }

        public String getRemaining_withdraw_limit() {
            return remaining_withdraw_limit;
        }

        public UserBankInfoBean getUser_bank_info() {
            return user_bank_info;
        }

        public String getVip_withdraw_limit() {
            return vip_withdraw_limit;
        }

        public List<WithdrawComboBean> getList() {
            return list;
        }

        public void setNoble_daily_withdraw_limit(String noble_daily_withdraw_limit) {
            this.noble_daily_withdraw_limit = noble_daily_withdraw_limit;
        }

        public void setNoble_daily_withdraw_times(String noble_daily_withdraw_times) {
            this.noble_daily_withdraw_times = noble_daily_withdraw_times;
        }

        public void setNormal_withdraw_limit(String normal_withdraw_limit) {
            this.normal_withdraw_limit = normal_withdraw_limit;
        }

        public void setRemaining_withdraw_limit(String remaining_withdraw_limit) {
            this.remaining_withdraw_limit = remaining_withdraw_limit;
        }

        public void setUser_bank_info(UserBankInfoBean user_bank_info) {
            this.user_bank_info = user_bank_info;
        }

        public void setVip_withdraw_limit(String vip_withdraw_limit) {
            this.vip_withdraw_limit = vip_withdraw_limit;
        }


        public void setList(List<WithdrawComboBean> list) {
            this.list = list;
        }

    }

    /**
     * Referenced from outside as HnWithdrawIndexModel.UserBankInfoBean, since it sits directly in
     * the outer class rather than in DBean.
     */
    public static class UserBankInfoBean {
        private String user_bank_ifsc;
        private String user_bank_name;
        private String user_bank_number;

        public String getUser_bank_ifsc() {
            return user_bank_ifsc;
        }

        public String getUser_bank_name() {
            return user_bank_name;
        }

        public String getUser_bank_number() {
            return user_bank_number;
        }

        public void setUser_bank_ifsc(String user_bank_ifsc) {
            this.user_bank_ifsc = user_bank_ifsc;
        }

        public void setUser_bank_name(String user_bank_name) {
            this.user_bank_name = user_bank_name;
        }

        public void setUser_bank_number(String user_bank_number) {
            this.user_bank_number = user_bank_number;
        }
    }

    /**
     * Each combo pairs a category, a coin amount, an id and a consume value, all as Strings.
     * Nothing here checks that combo_id values are unique within the list.
     */
    public static class WithdrawComboBean {
        private String category;
        private String coin;
        private String combo_id;
        private String consume;

        public String getCategory() {
            return category;
        }

        public String getCoin() {
            return coin;
        }

        public String getCombo_id() {
            return combo_id;
        }

        public String getConsume() {
            return consume;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCombo_id(String combo_id) {
            this.combo_id = combo_id;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }
    }
}
