/*
 * Carries one rank page under d. list holds the listed users, user holds the signed-in user's own
 * entry, and rule_url points to the rule page. ListBean and UserBean have the same fields (id,
 * avatar, nickname, rank, score) but are separate types, so code that shows both must read each
 * through its own getters. Rank and score are strings, so any ordering or arithmetic has to parse
 * them first.
 */
package com.seldarel.model;

import java.util.List;

/**
 * A rank page: the listed users (rank, score) and the signed-in user's own place, with the rule page's address.
 */
public class HnWelvoLixRankModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;
        private UserBean user;
        private String rule_url;

        public List<ListBean> getList() {
            return list;
        }

        public UserBean getUser() {
            return user;
        }

        public String getRule_url() {
            return rule_url;
        }

        public static class ListBean {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * Rank as text; the list keeps the server's order and is not sorted by this field.
             */
            private String rank;
            private String score;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getRank() {
                return rank;
            }

            public String getScore() {
                return score;
            }
        }

        /**
         * Same fields as ListBean, kept as its own type for the caller's entry.
         */
        public static class UserBean {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String rank;
            private String score;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getRank() {
                return rank;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
