/*
 * Carries a set of results split by kind. DBean holds five independent lists: user, technician and
 * room reuse element types declared inside HnUserListModel, HnSkillUserListModel and
 * HnHomeCateRoomModel, while posts and tag use the nested PostsBean and TagBean. Each list is
 * stored and returned as is, without copying, and stays null until its setter runs. A caller must
 * therefore tell a missing kind from an empty one by a null check.
 */
package com.seldarel.model;

import java.util.List;

public class HnSearchModel extends BaseResponseModel {

    /**
     * Null until setD runs; every list below is reached through it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * This class neither sizes nor sorts the lists; each one keeps whatever order its setter
     * received, and the lists have no tie to each other.
     */
    public static class DBean {
        /**
         * Element types come from other model classes, so changing those nested ListBean classes
         * also changes what these lists hold.
         */
        private List<HnUserListModel.DBean.ListBean> user;
        private List<HnSkillUserListModel.DBean.ListBean> technician;
        private List<HnHomeCateRoomModel.DBean.ListBean> room;
        private List<PostsBean> posts;
        private List<TagBean> tag;

        public List<PostsBean> getPosts() {
            return posts;
        }

        public List<HnHomeCateRoomModel.DBean.ListBean> getRoom() {
            return room;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public List<HnSkillUserListModel.DBean.ListBean> getTechnician() {
            return technician;
        }

        public List<HnUserListModel.DBean.ListBean> getUser() {
            return user;
        }

        public void setPosts(List<PostsBean> posts) {
            this.posts = posts;
        }

        public void setRoom(List<HnHomeCateRoomModel.DBean.ListBean> room) {
            this.room = room;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        public void setTechnician(List<HnSkillUserListModel.DBean.ListBean> technician) {
            this.technician = technician;
        }

        public void setUser(List<HnUserListModel.DBean.ListBean> user) {
            this.user = user;
        }

        /**
         * One post entry. posts_count is text rather than a number, so arithmetic or sorting on it
         * needs parsing first; compared as strings, "12" sorts before "9".
         */
        public static class PostsBean {

            private String short_posts_word;
            private String posts_count;
            private String short_posts_tag_id;
            private String short_posts_tag_img;
            private String short_posts_tag_text;

            public String getPosts_count() {
                return posts_count;
            }

            public String getShort_posts_tag_id() {
                return short_posts_tag_id;
            }

            public String getShort_posts_tag_img() {
                return short_posts_tag_img;
            }

            public String getShort_posts_tag_text() {
                return short_posts_tag_text;
            }

            public String getShort_posts_word() {
                return short_posts_word;
            }

            public void setPosts_count(String posts_count) {
                this.posts_count = posts_count;
            }

            public void setShort_posts_tag_id(String short_posts_tag_id) {
                this.short_posts_tag_id = short_posts_tag_id;
            }

            public void setShort_posts_tag_img(String short_posts_tag_img) {
                this.short_posts_tag_img = short_posts_tag_img;
            }

            public void setShort_posts_tag_text(String short_posts_tag_text) {
                this.short_posts_tag_text = short_posts_tag_text;
            }

            public void setShort_posts_word(String short_posts_word) {
                this.short_posts_word = short_posts_word;
            }
        }

        /**
         * A recommendation entry with three text fields. hot_recommend_type is a plain String, so
         * any branching on it must compare exact text, and a null type matches no value.
         */
        public static class TagBean {

            private String hot_recommend_type;
            private String hot_recommend_content;
            private String hot_recommend_info;

            public String getHot_recommend_content() {
                return hot_recommend_content;
            }

            public String getHot_recommend_info() {
                return hot_recommend_info;
            }

            public String getHot_recommend_type() {
                return hot_recommend_type;
            }

            public void setHot_recommend_content(String hot_recommend_content) {
                this.hot_recommend_content = hot_recommend_content;
            }

            public void setHot_recommend_info(String hot_recommend_info) {
                this.hot_recommend_info = hot_recommend_info;
            }

            public void setHot_recommend_type(String hot_recommend_type) {
                this.hot_recommend_type = hot_recommend_type;
            }
        }
    }
}
