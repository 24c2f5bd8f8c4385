/*
 * Holds the data part of a response about a technician's skill level. The payload is one DBean,
 * holding the user's current level record and a list of level entries. The outer class reaches it
 * through d, which stays null until setD is called. Every value below DBean is a String, so levels
 * and experience arrive as text. Any comparison or progress arithmetic needs the caller to parse
 * them and handle null or non-numeric text.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillLevelModel extends BaseResponseModel {

    /**
     * Null until set; getD returns it unchanged, so callers check it before reading the level or
     * the list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * The current user's standing. It has the same four field names as TechnicianUserLevelBean
         * in HnSkillMyInfoModel, but the two are separate types and a value of one can't be
         * assigned to the other.
         */
        private UserLevelBean user_level;

        /**
         * Level entries. Unlike HnSkillMyTaskModel, getList does not create an empty list, so it
         * returns null when the list was never set.
         */
        private List<ListBean> list;

        public UserLevelBean getUser_level() {
            return user_level;
        }

        public void setUser_level(UserLevelBean user_level) {
            this.user_level = user_level;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class UserLevelBean {
            /**
             * Kept as a String, like the exp fields. Parse both sides before comparing, because
             * text order puts "120" after "1000" while the numbers go the other way.
             */
            private String technician_user_level;
            private String technician_level_exp;
            private String technician_user_exp;
            private String technician_level_name;

            public String getTechnician_user_level() {
                return technician_user_level;
            }

            public void setTechnician_user_level(String technician_user_level) {
                this.technician_user_level = technician_user_level;
            }

            public String getTechnician_level_exp() {
                return technician_level_exp;
            }

            public void setTechnician_level_exp(String technician_level_exp) {
                this.technician_level_exp = technician_level_exp;
            }

            public String getTechnician_user_exp() {
                return technician_user_exp;
            }

            public void setTechnician_user_exp(String technician_user_exp) {
                this.technician_user_exp = technician_user_exp;
            }

            public String getTechnician_level_name() {
                return technician_level_name;
            }

            public void setTechnician_level_name(String technician_level_name) {
                this.technician_level_name = technician_level_name;
            }
        }

        /**
         * One level entry. Its technician_level_exp has the same name as the field in
         * UserLevelBean, but nothing in this code links the two values.
         */
        public static class ListBean {
            private String technician_level_radio;
            private String technician_level_continue_radio;
            private String technician_level_name;
            private String technician_level_level;
            private String technician_level_exp;

            public String getTechnician_level_radio() {
                return technician_level_radio;
            }

            public void setTechnician_level_radio(String technician_level_radio) {
                this.technician_level_radio = technician_level_radio;
            }

            public String getTechnician_level_continue_radio() {
                return technician_level_continue_radio;
            }

            public void setTechnician_level_continue_radio(String technician_level_continue_radio) {
                this.technician_level_continue_radio = technician_level_continue_radio;
            }

            public String getTechnician_level_name() {
                return technician_level_name;
            }

            public void setTechnician_level_name(String technician_level_name) {
                this.technician_level_name = technician_level_name;
            }

            public String getTechnician_level_level() {
                return technician_level_level;
            }

            public void setTechnician_level_level(String technician_level_level) {
                this.technician_level_level = technician_level_level;
            }

            public String getTechnician_level_exp() {
                return technician_level_exp;
            }

            public void setTechnician_level_exp(String technician_level_exp) {
                this.technician_level_exp = technician_level_exp;
            }
        }
    }
}
