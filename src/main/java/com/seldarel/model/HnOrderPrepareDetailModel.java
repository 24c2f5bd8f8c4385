/*
 * Holds one DBean payload with a skill name, three lists of pricing options, and a set of user
 * profile fields. Each AccompanyTypeBean inside accompany_type has its own SkillUnitBean list,
 * separate from DBean's top-level skill_unit list. SkillPriceBean rows point to a type and a unit
 * by String values instead of object links. Every field has a plain getter and setter with no
 * checks, so null lists and strings reach callers unchanged.
 */
package com.seldarel.model;

import java.util.List;

public class HnOrderPrepareDetailModel extends BaseResponseModel {

    /**
     * Null until setD is called, so callers must check getD() before they read nested fields.
     */
    private DBean d;

    /**
     * Every scalar value here is a String. A caller that does arithmetic on one, such as
     * technician_coin, must parse it and handle null or non-numeric text.
     */
    public static class DBean {
        private String accept_minute;//接单时间

        private String duration_desc;

        private String skill_name;
        /**
         * Each entry carries its own nested skill_unit list, separate from the skill_unit list
         * declared on the next line.
         */
        private List<AccompanyTypeBean> accompany_type;
        /**
         * This top-level unit list is separate from the per-type lists inside accompany_type;
         * changing one does not change the other.
         */
        private List<SkillUnitBean> skill_unit;
        /**
         * Price rows refer to types and units by String values, not by object, so a caller links
         * them by comparing strings.
         */
        private List<SkillPriceBean> skill_price;
        private String  skill_single_unit;
        private String  technician_coin;
        private String  user_avatar;
        private String  user_gender;
        private String  user_id;
        private String  user_nickname;
        private String  user_number;
        private String  user_phone;

        public String getAccept_minute() {
            return accept_minute;
        }

        /**
         * Returns the stored list itself, so a select flag changed on one of its elements is seen
         * by every holder of this DBean.
         */
        public List<AccompanyTypeBean> getAccompany_type() {
            return accompany_type;
        }

        public String getDuration_desc() {
            return duration_desc;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public List<SkillPriceBean> getSkill_price() {
            return skill_price;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public List<SkillUnitBean> getSkill_unit() {
            return skill_unit;
        }

        public String getTechnician_coin() {
            return technician_coin;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_gender() {
            return user_gender;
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

        public String getUser_phone() {
            return user_phone;
        }

        public void setAccept_minute(String accept_minute) {
            this.accept_minute = accept_minute;
        }

        /**
         * Replaces the list reference; passing null makes getAccompany_type return null rather
         * than an empty list.
         */
        public void setAccompany_type(List<AccompanyTypeBean> accompany_type) {
            this.accompany_type = accompany_type;
        }

        public void setDuration_desc(String duration_desc) {
            this.duration_desc = duration_desc;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public void setSkill_price(List<SkillPriceBean> skill_price) {
            this.skill_price = skill_price;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }

        public void setSkill_unit(List<SkillUnitBean> skill_unit) {
            this.skill_unit = skill_unit;
        }

        public void setTechnician_coin(String technician_coin) {
            this.technician_coin = technician_coin;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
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

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        /**
         * One selectable type. Its select flag starts false until set and does not depend on the
         * select flag of any SkillUnitBean.
         */
        public static class AccompanyTypeBean {

            private String id;
            private String name;
            /**
             * A primitive, so an absent value reads as false rather than null.
             */
            private boolean select;
            /**
             * Units nested under this type. They may differ from DBean's own skill_unit list, and
             * the field may be null.
             */
            private List<SkillUnitBean> skill_unit;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }


            public List<SkillUnitBean> getSkill_unit() {
                return skill_unit;
            }

            public boolean isSelect() {
                return select;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setSkill_unit(List<SkillUnitBean> skill_unit) {
                this.skill_unit = skill_unit;
            }
        }

        /**
         * One selectable unit keyed by skill_unit_id. Its select flag works like
         * AccompanyTypeBean's and also starts false.
         */
        public static class SkillUnitBean {

            private String skill_unit_id;
            private String skill_unit_name;
            private boolean select;

            public String getSkill_unit_id() {
                return skill_unit_id;
            }

            public String getSkill_unit_name() {
                return skill_unit_name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setSkill_unit_id(String skill_unit_id) {
                this.skill_unit_id = skill_unit_id;
            }

            public void setSkill_unit_name(String skill_unit_name) {
                this.skill_unit_name = skill_unit_name;
            }
        }

        /**
         * A price row of four Strings. Its skill_unit_id has the same name and type as
         * SkillUnitBean's id, and accompany_type is a plain String here, unlike DBean's list of
         * the same name.
         */
        public static class SkillPriceBean {

            private String accompany_type;
            /**
             * Text, not a number: parse it before comparing or summing prices, and expect null
             * when it is unset.
             */
            private String skill_price;
            private String skill_price_id;
            private String skill_unit_id;

            public String getAccompany_type() {
                return accompany_type;
            }

            public String getSkill_price() {
                return skill_price;
            }

            public String getSkill_price_id() {
                return skill_price_id;
            }

            public String getSkill_unit_id() {
                return skill_unit_id;
            }

            public void setAccompany_type(String accompany_type) {
                this.accompany_type = accompany_type;
            }

            public void setSkill_price(String skill_price) {
                this.skill_price = skill_price;
            }

            public void setSkill_price_id(String skill_price_id) {
                this.skill_price_id = skill_price_id;
            }

            public void setSkill_unit_id(String skill_unit_id) {
                this.skill_unit_id = skill_unit_id;
            }
        }
    }

    /**
     * May return null, because no default DBean is ever created.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }
}
