/*
 * Holds one response whose payload, reached through getD, groups a target user's profile, a list
 * of skills, a single order record and a list of dated visit entries. The types only hold values:
 * they go in through setters and come back out through getters, and no field is checked against
 * another. Only getVisit_stat guards against null. Every other getter can return null when its
 * value was never set. All scalar values are Strings, so callers must do any numeric or status
 * conversion themselves.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the payload field d on top of what BaseResponseModel carries.
 */
public class HnChatSkillModel extends BaseResponseModel {
        

    /**
     * Stays null until setD is called, so callers must check getD() for null before reaching into
     * nested data.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static, so instances exist without an outer HnChatSkillModel and can be built directly with
     * new HnChatSkillModel.DBean().
     */
    public static class DBean {

        private ToUserInfoBean to_user_info;
        /**
         * May be null as well as empty, because getSkill_list returns the field directly; check
         * both before iterating.
         */
        private List<SkillListBean> skill_list;

        /**
         * Despite its name, this holds one ListBean, not a collection.
         */
        private ListBean list;

        private List<VisitStatBean> visit_stat;

        public ListBean getList() {
            return list;
        }

        public List<SkillListBean> getSkill_list() {
            return skill_list;
        }

        public ToUserInfoBean getTo_user_info() {
            return to_user_info;
        }

        /**
         * Lazily replaces null with a new empty ArrayList and stores it. Repeated calls therefore
         * return the same list, and items added to the returned list stay in the bean. Example:
         * after setVisit_stat(null), the first call creates and keeps an empty list, and the
         * second call returns that same instance.
         */
        public List<VisitStatBean> getVisit_stat() {
            if (visit_stat == null) {
                visit_stat = new ArrayList<>();
            }
            return visit_stat;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public void setSkill_list(List<SkillListBean> skill_list) {
            this.skill_list = skill_list;
        }

        public void setTo_user_info(ToUserInfoBean to_user_info) {
            this.to_user_info = to_user_info;
        }

        /**
         * Stores the reference as given. Passing null is allowed, and the next getVisit_stat call
         * replaces it with an empty list.
         */
        public void setVisit_stat(List<VisitStatBean> visit_stat) {
            this.visit_stat = visit_stat;
        }

        /**
         * Both desc and time are free-text Strings. Nothing here parses time, so ordering and
         * formatting are left to callers.
         */
        public static class VisitStatBean {
            private String desc;
            private String time;

            public String getDesc() {
                return desc;
            }

            public String getTime() {
                return time;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Entry that carries both skill fields and order_id/order_status, so one entry can
         * describe a skill together with an order. Every value, including technician_coin and
         * technician_price_level, is a String, so callers converting to numbers must handle null
         * and non-numeric text.
         */
        public static class SkillListBean {
            private String skill_id;
            private String skill_icon;
            private String skill_detail_img;
            private String technician_coin;
            private String technician_id;
            private String skill_name;
            private String technician_price_level;
            private String order_id;
            private String order_status;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getSkill_detail_img() {
                return skill_detail_img;
            }

            public String getSkill_icon() {
                return skill_icon;
            }

            public String getSkill_id() {
                return skill_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public String getTechnician_coin() {
                return technician_coin;
            }

            public String getTechnician_id() {
                return technician_id;
            }

            public String getTechnician_price_level() {
                return technician_price_level;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setSkill_detail_img(String skill_detail_img) {
                this.skill_detail_img = skill_detail_img;
            }

            public void setSkill_icon(String skill_icon) {
                this.skill_icon = skill_icon;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public void setTechnician_coin(String technician_coin) {
                this.technician_coin = technician_coin;
            }

            public void setTechnician_id(String technician_id) {
                this.technician_id = technician_id;
            }

            public void setTechnician_price_level(String technician_price_level) {
                this.technician_price_level = technician_price_level;
            }
        }

        /**
         * Profile fields stored independently. user_birth and user_constellation are separate
         * Strings with nothing here deriving one from the other, so setting one does not update
         * the other.
         */
        public static class ToUserInfoBean {
            private String user_avatar;
            private String user_birth;
            private String user_city;
            private String user_constellation;
            private String user_gender;
            private String user_profession;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public String getUser_city() {
                return user_city;
            }

            public String getUser_constellation() {
                return user_constellation;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_profession() {
                return user_profession;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public void setUser_city(String user_city) {
                this.user_city = user_city;
            }

            public void setUser_constellation(String user_constellation) {
                this.user_constellation = user_constellation;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_profession(String user_profession) {
                this.user_profession = user_profession;
            }
        }

        /**
         * Shares six field names with SkillListBean: order_id, order_status, skill_icon,
         * skill_name, technician_coin and technician_id. The two classes are unrelated types, so
         * values must be copied field by field to move between them. Only ListBean has
         * order_user_id, order_technician_user_id, skill_single_unit and order_single_coin.
         */
        public static class ListBean {
            private String order_id;
            private String order_status;
            private String order_user_id;
            private String order_technician_user_id;
            private String skill_icon;
            private String skill_name;
            private String skill_single_unit;
            private String technician_coin;
            /**
             * Kept as a String beside technician_coin. Nothing here relates the two values, so the
             * caller must compute any product or total.
             */
            private String order_single_coin;
            private String technician_id;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_single_coin() {
                return order_single_coin;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getOrder_technician_user_id() {
                return order_technician_user_id;
            }

            public String getOrder_user_id() {
                return order_user_id;
            }

            public String getSkill_icon() {
                return skill_icon;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public String getSkill_single_unit() {
                return skill_single_unit;
            }

            public String getTechnician_coin() {
                return technician_coin;
            }

            public String getTechnician_id() {
                return technician_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_single_coin(String order_single_coin) {
                this.order_single_coin = order_single_coin;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setOrder_technician_user_id(String order_technician_user_id) {
                this.order_technician_user_id = order_technician_user_id;
            }

            public void setOrder_user_id(String order_user_id) {
                this.order_user_id = order_user_id;
            }

            public void setSkill_icon(String skill_icon) {
                this.skill_icon = skill_icon;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public void setSkill_single_unit(String skill_single_unit) {
                this.skill_single_unit = skill_single_unit;
            }

            public void setTechnician_coin(String technician_coin) {
                this.technician_coin = technician_coin;
            }

            public void setTechnician_id(String technician_id) {
                this.technician_id = technician_id;
            }
        }

    }
}
