/*
 * Holds one post's detail. The post itself is reused from the list model, and the viewer's collect
 * and like flags are kept beside it as raw Strings.
 */
package com.seldarel.model;

public class HnCommunityDetailModel extends BaseResponseModel {

    /**
     * 信息
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * posts_detail reuses HnCommunityListModel.DBean.ItemsBean, so a detail post exposes the same
     * fields, getItemType mapping and image-list helpers as a list entry.
     */
    public static class DBean {
        /**
         * 本动态详情
         */
        private HnCommunityListModel.DBean.ItemsBean posts_detail;
        /**
         * 是否收藏
         */
        private String is_collect;
        /**
         * 是否点赞动态
         */
        private String is_like;

        /**
         * Separate from the is_like_user field inside posts_detail; nothing here copies one into
         * the other.
         */
        private String is_like_user;

        public String getIs_collect() {
            return is_collect;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getIs_like_user() {
            return is_like_user;
        }

        public HnCommunityListModel.DBean.ItemsBean getPosts_detail() {
            return posts_detail;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public void setIs_like_user(String is_like_user) {
            this.is_like_user = is_like_user;
        }

        public void setPosts_detail(HnCommunityListModel.DBean.ItemsBean posts_detail) {
            this.posts_detail = posts_detail;
        }
    }

}
