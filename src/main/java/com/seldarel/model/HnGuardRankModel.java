/*
 * Models a guard ranking response whose payload d holds a rank list and an int total. Each
 * RankBean carries a user's id, nickname and avatar, a show time, and three separate Y/N medal
 * flags. Nothing here derives total from the list or ensures that only one medal flag is "Y".
 */
package com.seldarel.model;

import java.util.List;

public class HnGuardRankModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<RankBean> rank;//守护榜列表
        /**
         * A primitive that reads 0 when never set. Nothing sets it from rank, so rank.size() and
         * total can differ.
         */
        private int total;

        public List<RankBean> getRank() {
            return rank;
        }

        public int getTotal() {
            return total;
        }

        public void setRank(List<RankBean> rank) {
            this.rank = rank;
        }

        public void setTotal(int total) {
            this.total = total;
        }


        public static class RankBean {

            /**
             * The bronze, gold and silver flags are three independent strings, each null until
             * set. Nothing here stops more than one being "Y".
             */
            private String bronze_flg; //是否是铜牌（Y是 N否）
            private String gold_flg; //是否是金牌（Y是 N否）
            /**
             * A plain string with no parsing or unit handling in this class.
             */
            private String show_time;//持续时间
            private String silver_flg; //是否是银牌（Y是 N否）
            private String user_avatar;//守护头像
            private String user_id;
            private String user_nickname;//守护名称

            public String getBronze_flg() {
                return bronze_flg;
            }

            public String getGold_flg() {
                return gold_flg;
            }

            public String getShow_time() {
                return show_time;
            }

            public String getSilver_flg() {
                return silver_flg;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setBronze_flg(String bronze_flg) {
                this.bronze_flg = bronze_flg;
            }

            public void setGold_flg(String gold_flg) {
                this.gold_flg = gold_flg;
            }

            public void setShow_time(String show_time) {
                this.show_time = show_time;
            }

            public void setSilver_flg(String silver_flg) {
                this.silver_flg = silver_flg;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
