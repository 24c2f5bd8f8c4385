/*
 * Response model whose d payload carries a user's recharge count and a list of recharge tiers.
 * Each RewardItem pairs a deposit value with its list of RewardDetail entries, and each entry
 * holds a description and an image. Field names follow the response keys in snake_case.
 */
package com.bellenor.live.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class AlteRiaModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * An int field, so it reads as 0 until set.
         */
        private int user_recharge_times;
        private List<RewardItem> list;

        public int getUser_recharge_times() {
            return user_recharge_times;
        }

        public void setUser_recharge_times(int user_recharge_times) {
            this.user_recharge_times = user_recharge_times;
        }

        public List<RewardItem> getList() {
            return list;
        }

        public void setList(List<RewardItem> list) {
            this.list = list;
        }

    }

    /** 单档充值奖励 */
    public static class RewardItem {

        /**
         * The deposit amount stays a String as received; nothing here parses it into a number.
         */
        private String deposit;
        /**
         * Null until set, so a tier can have no reward list at all.
         */
        private List<RewardDetail> reward;

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public List<RewardDetail> getReward() {
            return reward;
        }

        public void setReward(List<RewardDetail> reward) {
            this.reward = reward;
        }
    }

    /** 单条奖励明细 */
    public static class RewardDetail {

        private String reward_desc;
        private String reward_img;

        public String getReward_desc() {
            return reward_desc;
        }

        public void setReward_desc(String reward_desc) {
            this.reward_desc = reward_desc;
        }

        public String getReward_img() {
            return reward_img;
        }

        public void setReward_img(String reward_img) {
            this.reward_img = reward_img;
        }
    }
}
