/*
 * Models a response whose payload d carries two invite totals as strings plus a list of invited
 * users. Each invited user has an affect flag, a registration time, an avatar, an id, a nickname
 * and a number. No getter converts or defaults anything, so absent values, including the list,
 * read as null.
 */
package com.seldarel.model;

import java.util.List;

public class HnInvitePeopleModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        /**
         * Both totals are stored as delivered and are never recomputed from list, so this class
         * does not tie them to the list's size or to its affect_flg values.
         */
        private String user_invite_affect_total;
        private String user_invite_total;

        public List<ListBean> getList() {
            return list;
        }

        public String getUser_invite_affect_total() {
            return user_invite_affect_total;
        }

        public String getUser_invite_total() {
            return user_invite_total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setUser_invite_affect_total(String user_invite_affect_total) {
            this.user_invite_affect_total = user_invite_affect_total;
        }

        public void setUser_invite_total(String user_invite_total) {
            this.user_invite_total = user_invite_total;
        }

        public static class ListBean {
            /**
             * The flag is text whose accepted values are not defined or checked here.
             */
            private String affect_flg;
            /**
             * A raw string whose format is not parsed here, so sorting by time or reformatting it
             * for display needs parsing first.
             */
            private String register_time;
            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String user_number;

            public String getAffect_flg() {
                return affect_flg;
            }

            public String getRegister_time() {
                return register_time;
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

            public String getUser_number() {
                return user_number;
            }

            public void setAffect_flg(String affect_flg) {
                this.affect_flg = affect_flg;
            }

            public void setRegister_time(String register_time) {
                this.register_time = register_time;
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

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }
        }
    }
}
