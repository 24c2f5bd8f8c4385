/*
 * Models a response whose payload d holds time, user_coin, user_score and a flat list of
 * HnGiftListModel ItemsBean entries. Unlike HnGiftListModel, it has no category grouping. Neither
 * this class nor its DBean implements Serializable.
 */
package com.seldarel.model;

import java.util.List;

public class HnGiftScrawlModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String time;
        private String user_coin;
        private String user_score;
        /**
         * Reuses ItemsBean, so each entry carries that class's initial values, such as gift_coin
         * "0" and the "N" flags.
         */
        private List<HnGiftListModel.DBean.GiftBean.ItemsBean> list;

        public List<HnGiftListModel.DBean.GiftBean.ItemsBean> getList() {
            return list;
        }

        public String getTime() {
            return time;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setList(List<HnGiftListModel.DBean.GiftBean.ItemsBean> list) {
            this.list = list;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

    }
}
