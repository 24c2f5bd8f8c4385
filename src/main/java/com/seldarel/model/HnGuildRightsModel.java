/*
 * Models a response listing organization level tiers. The payload d holds a list of ListBean
 * entries, each with name, value, flow, icon and image strings and its own list of RuleBean
 * entries tied to that level. All classes are plain holders: getters return exactly what was set,
 * null included, and nothing is parsed or sorted.
 */
package com.seldarel.model;

import java.util.List;

public class HnGuildRightsModel extends BaseResponseModel {

    /**
     * Payload; null until setD is called, so getD() must be checked before use.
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
         * One entry per level tier in the order received; null if never set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A single level tier; its numeric-looking values are all Strings, so any comparison or
         * arithmetic needs parsing by the caller.
         */
        public static class ListBean {

            private String organization_level_flow;
            private String organization_level_icon;
            private String organization_level_img;
            private String organization_level_name;
            /**
             * Kept as text; an absent value reads back as null, not "0".
             */
            private String organization_level_value;
            /**
             * Rules nested under this tier; each tier owns its own list, and the getter returns
             * null when it was not set.
             */
            private List<RuleBean> rule;

            public String getOrganization_level_flow() {
                return organization_level_flow;
            }

            public String getOrganization_level_icon() {
                return organization_level_icon;
            }

            public String getOrganization_level_img() {
                return organization_level_img;
            }

            public String getOrganization_level_name() {
                return organization_level_name;
            }

            public String getOrganization_level_value() {
                return organization_level_value;
            }

            public List<RuleBean> getRule() {
                return rule;
            }

            public void setOrganization_level_flow(String organization_level_flow) {
                this.organization_level_flow = organization_level_flow;
            }

            public void setOrganization_level_icon(String organization_level_icon) {
                this.organization_level_icon = organization_level_icon;
            }

            public void setOrganization_level_img(String organization_level_img) {
                this.organization_level_img = organization_level_img;
            }

            public void setOrganization_level_name(String organization_level_name) {
                this.organization_level_name = organization_level_name;
            }

            public void setOrganization_level_value(String organization_level_value) {
                this.organization_level_value = organization_level_value;
            }

            public void setRule(List<RuleBean> rule) {
                this.rule = rule;
            }

            /**
             * One rule of a tier: description, icon, name and a level value, all Strings copied as
             * received.
             */
            public static class RuleBean {
                private String organization_level_rule_desc;
                private String organization_level_rule_icon;
                /**
                 * Held as a String like organization_level_value in ListBean; comparing the two as
                 * text orders "10" before "9", so parse both before comparing.
                 */
                private String organization_level_rule_level_value;
                private String organization_level_rule_name;

                public String getOrganization_level_rule_desc() {
                    return organization_level_rule_desc;
                }

                public String getOrganization_level_rule_icon() {
                    return organization_level_rule_icon;
                }

                public String getOrganization_level_rule_level_value() {
                    return organization_level_rule_level_value;
                }

                public String getOrganization_level_rule_name() {
                    return organization_level_rule_name;
                }

                public void setOrganization_level_rule_desc(String organization_level_rule_desc) {
                    this.organization_level_rule_desc = organization_level_rule_desc;
                }

                public void setOrganization_level_rule_icon(String organization_level_rule_icon) {
                    this.organization_level_rule_icon = organization_level_rule_icon;
                }

                public void setOrganization_level_rule_level_value(String organization_level_rule_level_value) {
                    this.organization_level_rule_level_value = organization_level_rule_level_value;
                }

                public void setOrganization_level_rule_name(String organization_level_rule_name) {
                    this.organization_level_rule_name = organization_level_rule_name;
                }
            }
        }
    }
}
