/*
 * Holds the data part of a price lookup for a skill order. d leads to one flat DBean of seven
 * String values with plain getters and setters. The ids and the price are all Strings, so a caller
 * parses skill_price before arithmetic and compares ids as text, where "07" and "7" differ.
 */
package com.seldarel.model;

public class HnSkillOrderGetPriceModel extends BaseResponseModel {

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

        private String skill_unit_id;
        private String skill_name;
        /**
         * Price as text: a value like "12.5" must be parsed before it can be multiplied by a unit
         * count.
         */
        private String skill_price;
        private String accompany_type;
        private String skill_id;
        private String skill_price_id;
        private String technician_level;

        public String getSkill_unit_id() {
            return skill_unit_id;
        }

        public void setSkill_unit_id(String skill_unit_id) {
            this.skill_unit_id = skill_unit_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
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

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        public String getSkill_price_id() {
            return skill_price_id;
        }

        public void setSkill_price_id(String skill_price_id) {
            this.skill_price_id = skill_price_id;
        }

        public String getTechnician_level() {
            return technician_level;
        }

        public void setTechnician_level(String technician_level) {
            this.technician_level = technician_level;
        }
    }
}
