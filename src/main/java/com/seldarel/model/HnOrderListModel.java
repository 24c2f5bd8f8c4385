/*
 * Holds a list of order summaries. The outer model wraps a DBean whose list holds ListBean items,
 * each carrying seventeen strings about one order, its user and its skill. Nothing here is
 * Parcelable or Serializable, and every accessor passes values through unchanged, so unset fields
 * read as null.
 */
package com.seldarel.model;

import java.util.List;

public class HnOrderListModel extends BaseResponseModel {

    /**
     * Null until setD runs; getD returns it unchecked, so callers check it before calling getList.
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
         * Returned as held, with no copy, so changes made through the returned list alter this
         * model's list, and an unset list reads as null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A smaller record of an order than HnOrderDetailModel.DBean: it has no refund, finish,
         * phone or remark fields and no int count-down value.
         */
        public static class ListBean {

            private String order_id;
            /**
             * The detail model uses technician_id and skill_id where this class uses
             * order_technician_id and order_skill_id, so code that copies fields between the two
             * types must map these names explicitly.
             */
            private String order_technician_id;
            /**
             * order_single_coin, order_count and order_coin are all strings, so any arithmetic
             * across them needs parsing and handling of null or non-numeric text.
             */
            private String order_single_coin;
            private String order_count;
            private String order_status;
            private String user_id;
            private String order_appointment_time;
            private String order_coin;
            private String user_nickname;
            private String order_create_time;
            private String skill_name;
            private String skill_icon;
            private String user_avatar;
            private String skill_single_unit;
            private String order_skill_unit;
            private String order_skill_id;
            /**
             * The detail model has a field with the same name and type, so this value can be
             * copied across without renaming.
             */
            private String order_accompany_type;

            public String getOrder_accompany_type() {
                return order_accompany_type;
            }

            public String getOrder_appointment_time() {
                return order_appointment_time;
            }

            public String getOrder_coin() {
                return order_coin;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getOrder_create_time() {
                return order_create_time;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_single_coin() {
                return order_single_coin;
            }

            public String getOrder_skill_id() {
                return order_skill_id;
            }

            public String getOrder_skill_unit() {
                return order_skill_unit;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getOrder_technician_id() {
                return order_technician_id;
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

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setOrder_accompany_type(String order_accompany_type) {
                this.order_accompany_type = order_accompany_type;
            }

            public void setOrder_appointment_time(String order_appointment_time) {
                this.order_appointment_time = order_appointment_time;
            }

            public void setOrder_coin(String order_coin) {
                this.order_coin = order_coin;
            }

            public void setOrder_count(String order_count) {
                this.order_count = order_count;
            }

            public void setOrder_create_time(String order_create_time) {
                this.order_create_time = order_create_time;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_single_coin(String order_single_coin) {
                this.order_single_coin = order_single_coin;
            }

            public void setOrder_skill_id(String order_skill_id) {
                this.order_skill_id = order_skill_id;
            }

            public void setOrder_skill_unit(String order_skill_unit) {
                this.order_skill_unit = order_skill_unit;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setOrder_technician_id(String order_technician_id) {
                this.order_technician_id = order_technician_id;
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

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
