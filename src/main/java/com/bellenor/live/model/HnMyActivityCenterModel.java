/*
 * Response model for the user's activity list: d wraps a list of ListBean entries, each describing
 * one activity with its name, images, time window, share settings and target. Every entry field is
 * a String kept exactly as received. There are only getters and setters, so nothing here parses
 * times, flags or ids, and callers must interpret them.
 */
package com.bellenor.live.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 *我的活动
 */
public class HnMyActivityCenterModel extends BaseResponseModel {

    /**
     * Null until set; getD hands it back as is, so callers need to check it before calling
     * getList.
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
         * Null until set; an empty list and a missing list are different cases for a caller.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One activity entry; each getter and setter maps to exactly one field, and every field is
         * null until set.
         */
        public static class ListBean {
            /**
             * The category is an opaque string here; this class defines no allowed values for it.
             */
            private String activity_category;
            /**
             * The end flag is held as text; its accepted values are not defined in this class.
             */
            private String activity_end_flg;
            /**
             * Start and end times are plain strings, so comparing or ordering them needs parsing
             * by the caller.
             */
            private String activity_end_time;
            private String activity_icon;
            /**
             * The id is a String, so leading zeros or non-numeric ids survive unchanged.
             */
            private String activity_id;
            private String activity_in_list_img;
            private String activity_name;
            private String activity_share_url;
            private String activity_start_time;
            /**
             * Target category id and target info are both opaque strings; nothing in this class
             * ties them together.
             */
            private String activity_target_category_id;
            private String activity_target_info;
            /**
             * The share flag is kept as text rather than a boolean, so its values come straight
             * from the response.
             */
            private String share_flg;

            public String getActivity_category() {
                return activity_category;
            }

            public void setActivity_category(String activity_category) {
                this.activity_category = activity_category;
            }

            public String getActivity_end_flg() {
                return activity_end_flg;
            }

            public void setActivity_end_flg(String activity_end_flg) {
                this.activity_end_flg = activity_end_flg;
            }

            public String getActivity_end_time() {
                return activity_end_time;
            }

            public void setActivity_end_time(String activity_end_time) {
                this.activity_end_time = activity_end_time;
            }

            public String getActivity_icon() {
                return activity_icon;
            }

            public void setActivity_icon(String activity_icon) {
                this.activity_icon = activity_icon;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getActivity_in_list_img() {
                return activity_in_list_img;
            }

            public void setActivity_in_list_img(String activity_in_list_img) {
                this.activity_in_list_img = activity_in_list_img;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public String getActivity_share_url() {
                return activity_share_url;
            }

            public void setActivity_share_url(String activity_share_url) {
                this.activity_share_url = activity_share_url;
            }

            public String getActivity_start_time() {
                return activity_start_time;
            }

            public void setActivity_start_time(String activity_start_time) {
                this.activity_start_time = activity_start_time;
            }

            public String getActivity_target_category_id() {
                return activity_target_category_id;
            }

            public void setActivity_target_category_id(String activity_target_category_id) {
                this.activity_target_category_id = activity_target_category_id;
            }

            public String getActivity_target_info() {
                return activity_target_info;
            }

            public void setActivity_target_info(String activity_target_info) {
                this.activity_target_info = activity_target_info;
            }

            public String getShare_flg() {
                return share_flg;
            }

            public void setShare_flg(String share_flg) {
                this.share_flg = share_flg;
            }
        }
    }
}
