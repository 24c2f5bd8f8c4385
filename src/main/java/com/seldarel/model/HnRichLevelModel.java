/*
 * Models a level page response. d holds a DBean with the user's identity, current level,
 * experience figures, conversion strings and a list of IconRuleBean entries. The three experience
 * values are longs kept side by side, and nothing here derives a progress value from them.
 * IconRuleBean can also be built directly from a title and detail, with no response involved.
 */
package com.seldarel.model;

import java.util.List;

public class HnRichLevelModel extends BaseResponseModel {

    /**
     * Null until set.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String high_level_user_online;
        /**
         * next_level_exp, this_level_exp and user_exp are longs that default to 0. For example,
         * with user_exp 1500 and next_level_exp 3000, the gap left to the next level is 3000 -
         * 1500 = 1500. A caller dividing by next_level_exp - this_level_exp must guard against the
         * two being equal.
         */
        private long next_level_exp;
        private String rule_href;
        /**
         * The four *_to_exp values are Strings, not numbers, so a caller must parse them and
         * handle null or non-numeric text.
         */
        private String score_to_exp;
        private String coin_to_exp;
        private String dot_to_exp;
        private long this_level_exp;
        private String user_avatar;
        private long user_exp;
        private String user_id;
        /**
         * user_level is a String even though the experience values are longs.
         */
        private String user_level;
        private String user_nickname;
        private String technician_coin_to_exp;
        private List<IconRuleBean> icon_rule;

        public String getCoin_to_exp() {
            return coin_to_exp;
        }

        public String getDot_to_exp() {
            return dot_to_exp;
        }

        public String getHigh_level_user_online() {
            return high_level_user_online;
        }

        public List<IconRuleBean> getIcon_rule() {
            return icon_rule;
        }

        public long getNext_level_exp() {
            return next_level_exp;
        }

        public String getRule_href() {
            return rule_href;
        }

        public String getScore_to_exp() {
            return score_to_exp;
        }

        public String getTechnician_coin_to_exp() {
            return technician_coin_to_exp;
        }

        public long getThis_level_exp() {
            return this_level_exp;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public long getUser_exp() {
            return user_exp;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setCoin_to_exp(String coin_to_exp) {
            this.coin_to_exp = coin_to_exp;
        }

        public void setDot_to_exp(String dot_to_exp) {
            this.dot_to_exp = dot_to_exp;
        }

        public void setHigh_level_user_online(String high_level_user_online) {
            this.high_level_user_online = high_level_user_online;
        }

        public void setIcon_rule(List<IconRuleBean> icon_rule) {
            this.icon_rule = icon_rule;
        }

        public void setNext_level_exp(long next_level_exp) {
            this.next_level_exp = next_level_exp;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        public void setScore_to_exp(String score_to_exp) {
            this.score_to_exp = score_to_exp;
        }

        public void setTechnician_coin_to_exp(String technician_coin_to_exp) {
            this.technician_coin_to_exp = technician_coin_to_exp;
        }

        public void setThis_level_exp(long this_level_exp) {
            this.this_level_exp = this_level_exp;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_exp(long user_exp) {
            this.user_exp = user_exp;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public static class IconRuleBean {
            private String detail;
            private String title;
            private String icon;

            /**
             * Sets only title and detail; icon stays null until setIcon is called.
             */
            public IconRuleBean(String title,String detail){
                this.title = title;
                this.detail = detail;
            }

            /**
             * Leaves all three fields null, so the type can still be built with no arguments.
             */
            public IconRuleBean() {
            }

            public String getDetail() {
                return detail;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
