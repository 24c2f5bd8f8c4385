/*
 * Holds the response that lists community tags. The payload d carries a title and an intro text
 * plus a list of ListBean entries, each describing one tag. All classes here are plain holders
 * with getters and setters. Every tag field, including the post count, is a String, unlike
 * HnCommunityTagDetailModel, which stores the count as an int and can be parcelled.
 */
package com.seldarel.model;

import java.util.List;

public class HnCommunityTagsModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * healstar_content : Here you can publish your thoughts、express your emotions and share your life
         * healstar_title : Healstar
         */

        private String healstar_content;
        private String healstar_title;
        /**
         * Null until set. An empty list and a missing list are different states for callers to
         * handle.
         */
        private List<ListBean> list;

        public String getHealstar_content() {
            return healstar_content;
        }

        public void setHealstar_content(String healstar_content) {
            this.healstar_content = healstar_content;
        }

        public String getHealstar_title() {
            return healstar_title;
        }

        public void setHealstar_title(String healstar_title) {
            this.healstar_title = healstar_title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry per tag; the sample shows id 48 with text PSYCHOLOGY and 18 posts. Its image
         * keys (short_posts_tag_bg_image, short_posts_tag_image) differ from the detail model's
         * short_posts_tag_bg and short_posts_tag_img, so values do not line up between the two by
         * name.
         */
        public static class ListBean {
            /**
             * short_posts_num : 18
             * short_posts_tag_bg_image :
             * short_posts_tag_id : 48
             * short_posts_tag_image :
             * short_posts_tag_text : PSYCHOLOGY
             */

            private String short_posts_num;
            private String short_posts_tag_bg_image;
            private String short_posts_tag_id;
            private String short_posts_tag_image;
            private String short_posts_tag_text;

            /**
             * Returns the count as text, for example "18"; callers parse it before doing
             * arithmetic.
             */
            public String getShort_posts_num() {
                return short_posts_num;
            }

            public void setShort_posts_num(String short_posts_num) {
                this.short_posts_num = short_posts_num;
            }

            public String getShort_posts_tag_bg_image() {
                return short_posts_tag_bg_image;
            }

            public void setShort_posts_tag_bg_image(String short_posts_tag_bg_image) {
                this.short_posts_tag_bg_image = short_posts_tag_bg_image;
            }

            public String getShort_posts_tag_id() {
                return short_posts_tag_id;
            }

            public void setShort_posts_tag_id(String short_posts_tag_id) {
                this.short_posts_tag_id = short_posts_tag_id;
            }

            public String getShort_posts_tag_image() {
                return short_posts_tag_image;
            }

            public void setShort_posts_tag_image(String short_posts_tag_image) {
                this.short_posts_tag_image = short_posts_tag_image;
            }

            public String getShort_posts_tag_text() {
                return short_posts_tag_text;
            }

            public void setShort_posts_tag_text(String short_posts_tag_text) {
                this.short_posts_tag_text = short_posts_tag_text;
            }
        }
    }
}
