/*
 * Holds the data part of a response about skill prices per technician level. Unlike the sibling
 * models, d is a List of DBean, with one element per level entry. Each entry carries its own list
 * of PriceListBean rows. Flags such as can_use and is_selected are Strings, not booleans, so
 * callers test their text rather than a true or false value.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillLevelPriceModel extends BaseResponseModel {

    /**
     * A list, not a single object. It is null until set, and getD does not replace null with an
     * empty list.
     */
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Text flag. The setter stores whatever it gets, so a null or an unexpected string reaches
         * the caller unchanged.
         */
        private String can_use;
        private String is_selected;
        private String technician_level_level;
        private String technician_level_name;
        /**
         * Price rows for this level. The getter returns the stored list itself, so changes made
         * through it show up in this entry.
         */
        private List<PriceListBean> price_list;

        public String getCan_use() {
            return can_use;
        }

        public void setCan_use(String can_use) {
            this.can_use = can_use;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getTechnician_level_level() {
            return technician_level_level;
        }

        public void setTechnician_level_level(String technician_level_level) {
            this.technician_level_level = technician_level_level;
        }

        public String getTechnician_level_name() {
            return technician_level_name;
        }

        public void setTechnician_level_name(String technician_level_name) {
            this.technician_level_name = technician_level_name;
        }

        public List<PriceListBean> getPrice_list() {
            return price_list;
        }

        public void setPrice_list(List<PriceListBean> price_list) {
            this.price_list = price_list;
        }

        public static class PriceListBean {

            private String skill_unit_name;
            /**
             * Price kept as a String, so parse it before any arithmetic; "9.9" and "10" in text
             * order put "9.9" last.
             */
            private String skill_price;
            private String accompany_type;

            public String getSkill_unit_name() {
                return skill_unit_name;
            }

            public void setSkill_unit_name(String skill_unit_name) {
                this.skill_unit_name = skill_unit_name;
            }

            public String getSkill_price() {
                return skill_price;
            }

            public void setSkill_price(String skill_price) {
                this.skill_price = skill_price;
            }

            public String getAccompany_type() {
                return accompany_type;
            }

            public void setAccompany_type(String accompany_type) {
                this.accompany_type = accompany_type;
            }
        }
    }
}
