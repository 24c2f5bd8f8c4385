/*
 * Models configuration entries for display in a multi-type list. DBean holds today's state, a
 * running total and the signin_config list. Each SigninConfigBean reports its item type from its
 * special flag, choosing between the two constants on the outer class. DBean and SigninConfigBean
 * are Serializable; the outer wrapper is not.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HnSignDetailModel extends BaseResponseModel {

    /**
     * Item type values returned by getItemType: 1 for ordinary entries and 2 for entries whose
     * special flag is exactly "Y". A multi-type adapter uses these values to pick a layout, so
     * they must stay distinct.
     */
    public static final int SIGN_DAYNOMAL = 1;
    public static final int SIGN_DAYEND = 2;

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {

        /**
         * A text flag that defaults to null when absent, unlike the two int fields beside it,
         * which default to 0.
         */
        private String today_is_signin;
        private int today_score;
        private int user_signin_serial_total;
        private List<SigninConfigBean> signin_config;

        public List<SigninConfigBean> getSignin_config() {
            return signin_config;
        }

        public String getToday_is_signin() {
            return today_is_signin;
        }

        public int getToday_score() {
            return today_score;
        }

        public int getUser_signin_serial_total() {
            return user_signin_serial_total;
        }

        public void setSignin_config(List<SigninConfigBean> signin_config) {
            this.signin_config = signin_config;
        }

        public void setToday_is_signin(String today_is_signin) {
            this.today_is_signin = today_is_signin;
        }

        public void setToday_score(int today_score) {
            this.today_score = today_score;
        }

        public void setUser_signin_serial_total(int user_signin_serial_total) {
            this.user_signin_serial_total = user_signin_serial_total;
        }

        public static class SigninConfigBean implements MultiItemEntity, Serializable {

            private int user_signin_score;
            private int user_signin_serial_total;
            private String user_signin_special_flg;

            /**
             * Computed on every call rather than stored. Only the exact string "Y" yields
             * SIGN_DAYEND, so "y", " Y" or null all give SIGN_DAYNOMAL. Changing the flag through
             * its setter changes the type reported on the next call.
             */
            @Override
            public int getItemType() {
                if ("Y".equals(getUser_signin_special_flg())) {
                    return SIGN_DAYEND;
                } else {
                    return SIGN_DAYNOMAL;
                }
            }

            public int getUser_signin_score() {
                return user_signin_score;
            }

            public int getUser_signin_serial_total() {
                return user_signin_serial_total;
            }

            public String getUser_signin_special_flg() {
                return user_signin_special_flg;
            }

            public void setUser_signin_score(int user_signin_score) {
                this.user_signin_score = user_signin_score;
            }

            public void setUser_signin_serial_total(int user_signin_serial_total) {
                this.user_signin_serial_total = user_signin_serial_total;
            }

            public void setUser_signin_special_flg(String user_signin_special_flg) {
                this.user_signin_special_flg = user_signin_special_flg;
            }
        }
    }
}
