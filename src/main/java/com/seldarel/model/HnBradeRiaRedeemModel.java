/*
 * Reply holder for a code redemption. d can be set; everything else is read-only.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Reply of /app/basic/redeemCode: the user's coin balance after the redemption, a message and the
 * rewards the code gave.
 */
public class HnBradeRiaRedeemModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The balance is a string while a reward's num is an int, so each must be parsed or shown
         * according to its own type.
         */
        private String user_coin;
        private String message;
        private List<RewardItemBean> list;

        public String getUser_coin() {
            return user_coin;
        }

        public String getMessage() {
            return message;
        }

        public List<RewardItemBean> getList() {
            return list;
        }
    }

    /**
     * Reward items are declared beside DBean rather than inside it, even though DBean's list holds
     * them.
     */
    public static class RewardItemBean {
        private String name;
        private int num;
        private String url;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getUrl() {
            return url;
        }
    }
}
