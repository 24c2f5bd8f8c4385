/*
 * Models a ranking response: a list of organizations, each with cover, level, name, an integer
 * score and an optional pair of subscript images, plus three URL strings carried alongside the
 * list. The payload sits in d; ListBean and SubscriptBean are plain holders with getters and
 * setters. The one getter with logic is ListBean.getOrganization_id, which turns null or empty
 * into "" and stores it back.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnGuildRankModel extends BaseResponseModel {


    /**
     * Null until setD is called; readers of getD() must check it.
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
         * The three URL strings are passed through untouched and read back as null when unset.
         */
        private String apply_for_create_url;
        /**
         * Ranked entries in the order they were set; no sorting by score happens here, and the
         * getter returns null when the list was never set.
         */
        private List<ListBean> list;
        private String organization_boot_url;
        private String organization_power_url;


        public String getApply_for_create_url() {
            return apply_for_create_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getOrganization_boot_url() {
            return organization_boot_url;
        }

        public String getOrganization_power_url() {
            return organization_power_url;
        }

        public void setApply_for_create_url(String apply_for_create_url) {
            this.apply_for_create_url = apply_for_create_url;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setOrganization_boot_url(String organization_boot_url) {
            this.organization_boot_url = organization_boot_url;
        }

        public void setOrganization_power_url(String organization_power_url) {
            this.organization_power_url = organization_power_url;
        }

        public static class ListBean {
            private String organization_cover;
            private String organization_id;
            private String organization_level;
            private String organization_level_icon;
            private String organization_name;
            /**
             * Kept as an int, unlike the String fields around it; when absent it stays 0.
             */
            private int score;
            /**
             * May be null when an entry has no subscript images; getSubscript returns it
             * unchanged.
             */
            private SubscriptBean subscript;

            public String getOrganization_cover() {
                return organization_cover;
            }

            public String getOrganization_id() {
                // A null or empty id becomes "" and is written back into the field, so later reads
                // and the field itself never hold null; the other getters of ListBean can still
                // return null.
                if (TextUtils.isEmpty(organization_id)) organization_id = "";
                return organization_id;
            }

            public String getOrganization_level() {
                return organization_level;
            }

            public String getOrganization_level_icon() {
                return organization_level_icon;
            }

            public String getOrganization_name() {
                return organization_name;
            }

            public int getScore() {
                return score;
            }

            public SubscriptBean getSubscript() {
                return subscript;
            }

            public void setOrganization_cover(String organization_cover) {
                this.organization_cover = organization_cover;
            }

            public void setOrganization_id(String organization_id) {
                this.organization_id = organization_id;
            }

            public void setOrganization_level(String organization_level) {
                this.organization_level = organization_level;
            }

            public void setOrganization_level_icon(String organization_level_icon) {
                this.organization_level_icon = organization_level_icon;
            }

            public void setOrganization_name(String organization_name) {
                this.organization_name = organization_name;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setSubscript(SubscriptBean subscript) {
                this.subscript = subscript;
            }
        }

        /**
         * Two image strings attached to a ranked entry; either may be null, since nothing here
         * supplies defaults.
         */
        public static class SubscriptBean {
            private String live_image;
            private String party_image;

            public String getLive_image() {
                return live_image;
            }

            public String getParty_image() {
                return party_image;
            }

            public void setLive_image(String live_image) {
                this.live_image = live_image;
            }

            public void setParty_image(String party_image) {
                this.party_image = party_image;
            }
        }
    }
}
