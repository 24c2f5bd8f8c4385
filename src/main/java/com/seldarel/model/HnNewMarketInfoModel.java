/*
 * Holds the market user data: a response wrapper carrying a DBean with the user's market status,
 * voice URL, duration, description and rule URL, plus a list of ListBean skill entries. None of
 * these types implements Parcelable; the beans are plain holders reached only through getters and
 * setters. DBean's accessors for the four market_user fields carry a New_ prefix that the backing
 * fields lack, so accessor names and field names differ.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Wrapper whose own state is the single DBean d, which is null until something assigns it.
 */
public class HnNewMarketInfoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Every scalar here is a string, including the status and duration, so numeric use needs
     * parsing first.
     */
    public static class DBean {

        private String market_user_status;
        private String market_user_voice_url;
        private String market_user_duration;
        private String market_user_desc;
        private String rule_url;
        private List<ListBean> list;

        /**
         * Reads market_user_status although the accessor is named for New_market_user_status. The
         * same pairing holds for the voice URL, duration and description accessors below, so
         * renaming either a field or an accessor has to keep this mapping.
         */
        public String getNew_market_user_status() {
            return market_user_status;
        }

        /**
         * The parameter is named new_market_user_status but the value is stored in
         * market_user_status.
         */
        public void setNew_market_user_status(String new_market_user_status) {
            this.market_user_status = new_market_user_status;
        }

        public String getNew_market_user_voice_url() {
            return market_user_voice_url;
        }

        public void setNew_market_user_voice_url(String new_market_user_voice_url) {
            this.market_user_voice_url = new_market_user_voice_url;
        }

        public String getNew_market_user_duration() {
            return market_user_duration;
        }

        public void setNew_market_user_duration(String new_market_user_duration) {
            this.market_user_duration = new_market_user_duration;
        }

        public String getNew_market_user_desc() {
            return market_user_desc;
        }

        public void setNew_market_user_desc(String new_market_user_desc) {
            this.market_user_desc = new_market_user_desc;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        /**
         * Returns the stored list itself, possibly null, so edits through it change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One skill option with three icon strings, skill_icon, skill_icon_v2 and skill_icon_v3,
         * kept side by side. Nothing here picks between them, so callers choose which one to show.
         */
        public static class ListBean {

            private String skill_id;
            private String skill_name;
            private String skill_icon;
            private String skill_icon_v2;
            private String skill_icon_v3;
            /**
             * Unit and coin amount are strings, so price calculations must parse skill_market_coin
             * first.
             */
            private String skill_market_unit;
            private String skill_market_coin;
            private String skill_market_accompany;
            /**
             * Selection state stored as a string rather than a boolean, so deciding whether an
             * entry is selected means comparing its text.
             */
            private String selected;

            public String getSkill_id() {
                return skill_id;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getSkill_icon() {
                return skill_icon;
            }

            public void setSkill_icon(String skill_icon) {
                this.skill_icon = skill_icon;
            }


            public String getSkill_icon_v2() {
                return skill_icon_v2;
            }

            public void setSkill_icon_v2(String skill_icon_v2) {
                this.skill_icon_v2 = skill_icon_v2;
            }

            public String getSkill_icon_v3() {
                return skill_icon_v3;
            }

            public void setSkill_icon_v3(String skill_icon_v3) {
                this.skill_icon_v3 = skill_icon_v3;
            }

            public String getSkill_market_unit() {
                return skill_market_unit;
            }

            public void setSkill_market_unit(String skill_market_unit) {
                this.skill_market_unit = skill_market_unit;
            }

            public String getSkill_market_coin() {
                return skill_market_coin;
            }

            public void setSkill_market_coin(String skill_market_coin) {
                this.skill_market_coin = skill_market_coin;
            }

            public String getSkill_market_accompany() {
                return skill_market_accompany;
            }

            public void setSkill_market_accompany(String skill_market_accompany) {
                this.skill_market_accompany = skill_market_accompany;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
    }
}
