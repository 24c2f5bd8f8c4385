/*
 * Holds a reward ranking as plain mutable data. The outer model wraps a DBean that carries a list
 * of ListBean ranking entries, a total coin amount, a total user count and a MyBean for the
 * current user's own entry. Setters store references and values as given and getters return them,
 * with no computation, validation or required order. Unset object and String fields read null and
 * total_user_num reads 0, so getD(), getList() and getMy() need null checks.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Beyond BaseResponseModel, this class adds only the d field.
 */
public class HnCommunityRewardPeopleModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Held by reference, and nothing checks that its size equals total_user_num or that its
         * entries are ordered by rank.
         */
        private List<ListBean> list;
        /**
         * total_coin is a String while total_user_num is an int, so an unset total_coin reads null
         * but an unset user count reads 0.
         */
        private String total_coin;
        private int total_user_num;
        /**
         * May be null. MyBean is a separate type from ListBean, so it cannot go into list unless
         * its fields are first copied into a new ListBean.
         */
        private MyBean my;

        public List<ListBean> getList() {
            return list;
        }

        public String getTotal_coin() {
            return total_coin;
        }

        public int getTotal_user_num() {
            return total_user_num;
        }

        public MyBean getMy() {
            return my;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal_coin(String total_coin) {
            this.total_coin = total_coin;
        }

        public void setTotal_user_num(int total_user_num) {
            this.total_user_num = total_user_num;
        }

        public void setMy(MyBean my) {
            this.my = my;
        }

        public static class ListBean {

            private String coin;
            private String rank;
            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String gift_logo;

            /**
             * This constructor must be written out: declaring the one-argument constructor below
             * removes the compiler's default one, and without this line new ListBean() would not
             * compile.
             */
            public ListBean() {
            }

            /**
             * Sets only user_id, and every other field stays null.
             */
            public ListBean(String user_id) {
                this.user_id = user_id;
            }

            public String getCoin() {
                return coin;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public String getRank() {
                return rank;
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


            public void setCoin(String coin) {
                this.coin = coin;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public void setRank(String rank) {
                this.rank = rank;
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

        /**
         * Has the same fields as ListBean except gift_logo, and no constructor beyond the default
         * one.
         */
        public static class MyBean {

            private String coin;
            private String rank;
            private String user_avatar;
            private String user_id;
            private String user_nickname;

            public String getCoin() {
                return coin;
            }

            public String getRank() {
                return rank;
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

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public void setRank(String rank) {
                this.rank = rank;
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
