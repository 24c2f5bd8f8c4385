/*
 * Carries the treasure-box gift list and the caller's coin balance under d. Because each gift uses
 * HnGiftListModel's item type, code written for gift panel items can read these gifts as well.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Response of the treasure-box gift list: the treasure gifts (shaped like the gift panel's items)
 * and the caller's coin balance.
 */
public class HnTreasureModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Coin balance as text; parse it before any arithmetic.
         */
        private String user_coin;
        private List<HnGiftListModel.DBean.GiftBean.ItemsBean> gift;

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public List<HnGiftListModel.DBean.GiftBean.ItemsBean> getGift() {
            return gift;
        }

        public void setGift(List<HnGiftListModel.DBean.GiftBean.ItemsBean> gift) {
            this.gift = gift;
        }
    }
}
