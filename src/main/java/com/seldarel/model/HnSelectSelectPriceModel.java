/*
 * Describes a two-level price table. DBean holds a list of ListBean levels, and each level holds
 * its own price_list of PriceListBean rows, each with a type, a price and a unit name. Levels are
 * tied to their rows only by nesting. Nothing here picks a selected level or checks can_use; the
 * classes only store and return what they are given.
 */
package com.seldarel.model;

import java.util.List;

public class HnSelectSelectPriceModel extends BaseResponseModel {

    /**
     * Null until setD runs.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * is_selected and can_use are Strings, not booleans, so callers decide which text counts
         * as true. technician_level_level is also text, so sorting levels by it as strings puts
         * "10" before "2".
         */
        public static class ListBean {

            private String technician_level_level;
            private String technician_level_name;
            private String is_selected;
            private String can_use;
            /**
             * Returned as stored, so each level's rows can be null or empty independently of the
             * other levels.
             */
            private List<PriceListBean> price_list;

            public String getCan_use() {
                return can_use;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public List<PriceListBean> getPrice_list() {
                return price_list;
            }

            public String getTechnician_level_level() {
                return technician_level_level;
            }

            public String getTechnician_level_name() {
                return technician_level_name;
            }

            public void setCan_use(String can_use) {
                this.can_use = can_use;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }

            public void setPrice_list(List<PriceListBean> price_list) {
                this.price_list = price_list;
            }

            public void setTechnician_level_level(String technician_level_level) {
                this.technician_level_level = technician_level_level;
            }

            public void setTechnician_level_name(String technician_level_name) {
                this.technician_level_name = technician_level_name;
            }

            /**
             * skill_price stays a String, so any sum or comparison needs parsing first, for
             * example turning "30" into 30 before multiplying it by a count.
             */
            public static class PriceListBean {

                private String accompany_type;
                private String skill_price;
                private String skill_unit_name;

                public String getAccompany_type() {
                    return accompany_type;
                }

                public String getSkill_price() {
                    return skill_price;
                }

                public String getSkill_unit_name() {
                    return skill_unit_name;
                }

                public void setAccompany_type(String accompany_type) {
                    this.accompany_type = accompany_type;
                }

                public void setSkill_price(String skill_price) {
                    this.skill_price = skill_price;
                }

                public void setSkill_unit_name(String skill_unit_name) {
                    this.skill_unit_name = skill_unit_name;
                }
            }
        }
    }

}
