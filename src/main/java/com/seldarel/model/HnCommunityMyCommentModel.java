/*
 * Holds one page of comment records as plain mutable data. The outer model wraps a DBean, which
 * carries paging counters and a list of ItemsBean entries, and each entry is a flat set of String
 * fields. Nothing is computed or validated: setters store their argument and getters return it,
 * with no call order required. Each entry keeps fields prefixed comment_, fields prefixed
 * short_posts_ and fields prefixed user_ or with no prefix side by side in one object. Unset
 * object and String fields read null and unset ints read 0, so readers must null-check getD() and
 * getItems() before iterating.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Beyond BaseResponseModel, this class adds only the d field. Its DBean is a separate class from
 * the DBean in the message model even though the paging fields match, so an instance of one cannot
 * be passed where the other is expected.
 */
public class HnCommunityMyCommentModel extends BaseResponseModel {

    /**
     * Null on a fresh instance, because nothing creates a default.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * Keeps the reference passed in without copying it.
     */
    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Because it is static nested, it can be built on its own and attached through setD.
     */
    public static class DBean {

        /**
         * Held by reference: the list given to setItems is the same list getItems returns, so
         * changes made through either side are shared. The list may be null or empty.
         */
        private List<ItemsBean> items;
        /**
         * The paging ints are independent. With page 2 and pagesize 10, for example, nothing
         * checks that next is 3 or prev is 1; each holds whatever was last set, or 0 if it was
         * never set.
         */
        private int next;
        private int page;
        private int pagesize;
        private int pagetotal;
        private int prev;
        /**
         * total is not tied to items.size(), so a page holding 10 items can still report a total
         * of 250.
         */
        private int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getNext() {
            return next;
        }

        public int getPage() {
            return page;
        }

        public int getPagesize() {
            return pagesize;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public int getPrev() {
            return prev;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Accepts null, which leaves getItems() returning null.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public void setPrev(int prev) {
            this.prev = prev;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Thirty-six String fields, each with a plain getter and setter. Values whose names
         * suggest counts, levels, times, flags or status are text too, so sorting or summing them
         * needs explicit parsing, and Integer.parseInt throws NumberFormatException on null or
         * non-numeric input. No equals or hashCode is defined, so two entries with identical
         * fields still compare unequal.
         */
        public static class ItemsBean {

            /**
             * The fields from comment_content through comment_user_sex describe the comment. Its
             * own user fields are kept apart from the user_ fields further down, and this class
             * never keeps the two sets in step.
             */
            private String comment_content;
            private String comment_create_time;
            private String comment_id;
            private String comment_like_num;
            private String comment_reply_num;
            private String comment_status;
            private String comment_user_avatar;
            private String comment_user_birth;
            private String comment_user_id;
            private String comment_user_is_member;
            private String comment_user_level;
            private String comment_user_nickname;
            private String comment_user_sex;
            /**
             * create_time is a separate field from comment_create_time, so setting one leaves the
             * other untouched.
             */
            private String create_time;
            /**
             * Because is_comment is a String, not a boolean, any check on it has to compare text,
             * and an unset value reads null rather than false.
             */
            private String is_comment;
            private String short_posts_comment_num;
            private String short_posts_gift_num;
            private String short_posts_id;
            /**
             * short_posts_images is a single String, not a list, so any splitting into several
             * entries has to happen in the reader.
             */
            private String short_posts_images;
            private String short_posts_like_num;
            private String short_posts_position;
            private String short_posts_status;
            /**
             * short_posts_type, short_posts_status and comment_status are free text, and no
             * constant or check restricts their values.
             */
            private String short_posts_type;
            private String short_posts_video;
            private String short_posts_watch_num;
            private String short_posts_word;
            private String user_avatar;
            private String user_birth;
            private String user_charm_level;
            private String user_gender;
            private String user_id;
            private String user_is_member;
            /**
             * This is plain text, so comparing it with a current time needs parsing in whatever
             * format the data uses.
             */
            private String user_member_expire_time;
            private String user_nickname;
            private String user_number;
            /**
             * user_rich_level and user_charm_level are separate String fields, and no ordering or
             * range is enforced on either.
             */
            private String user_rich_level;

            public String getComment_content() {
                return comment_content;
            }

            public String getComment_create_time() {
                return comment_create_time;
            }

            public String getComment_id() {
                return comment_id;
            }

            public String getComment_like_num() {
                return comment_like_num;
            }

            public String getComment_reply_num() {
                return comment_reply_num;
            }

            public String getComment_status() {
                return comment_status;
            }

            public String getComment_user_avatar() {
                return comment_user_avatar;
            }

            public String getComment_user_birth() {
                return comment_user_birth;
            }

            public String getComment_user_id() {
                return comment_user_id;
            }

            public String getComment_user_is_member() {
                return comment_user_is_member;
            }

            public String getComment_user_level() {
                return comment_user_level;
            }

            public String getComment_user_nickname() {
                return comment_user_nickname;
            }

            public String getComment_user_sex() {
                return comment_user_sex;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public String getShort_posts_comment_num() {
                return short_posts_comment_num;
            }

            public String getShort_posts_gift_num() {
                return short_posts_gift_num;
            }

            public String getShort_posts_id() {
                return short_posts_id;
            }

            public String getShort_posts_images() {
                return short_posts_images;
            }

            public String getShort_posts_like_num() {
                return short_posts_like_num;
            }

            public String getShort_posts_position() {
                return short_posts_position;
            }

            public String getShort_posts_status() {
                return short_posts_status;
            }

            public String getShort_posts_type() {
                return short_posts_type;
            }

            public String getShort_posts_video() {
                return short_posts_video;
            }

            public String getShort_posts_watch_num() {
                return short_posts_watch_num;
            }

            public String getShort_posts_word() {
                return short_posts_word;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_is_member() {
                return user_is_member;
            }

            public String getUser_member_expire_time() {
                return user_member_expire_time;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            /**
             * Like every setter in this class, it assigns without trimming or checking, so empty
             * and null values pass straight through to the matching getter.
             */
            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public void setComment_create_time(String comment_create_time) {
                this.comment_create_time = comment_create_time;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public void setComment_like_num(String comment_like_num) {
                this.comment_like_num = comment_like_num;
            }

            public void setComment_reply_num(String comment_reply_num) {
                this.comment_reply_num = comment_reply_num;
            }

            public void setComment_status(String comment_status) {
                this.comment_status = comment_status;
            }

            public void setComment_user_avatar(String comment_user_avatar) {
                this.comment_user_avatar = comment_user_avatar;
            }

            public void setComment_user_birth(String comment_user_birth) {
                this.comment_user_birth = comment_user_birth;
            }

            public void setComment_user_id(String comment_user_id) {
                this.comment_user_id = comment_user_id;
            }

            public void setComment_user_is_member(String comment_user_is_member) {
                this.comment_user_is_member = comment_user_is_member;
            }

            public void setComment_user_level(String comment_user_level) {
                this.comment_user_level = comment_user_level;
            }

            public void setComment_user_nickname(String comment_user_nickname) {
                this.comment_user_nickname = comment_user_nickname;
            }

            public void setComment_user_sex(String comment_user_sex) {
                this.comment_user_sex = comment_user_sex;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * Stores whatever text is given, and nothing restricts it to a fixed pair of values.
             */
            public void setIs_comment(String is_comment) {
                this.is_comment = is_comment;
            }

            public void setShort_posts_comment_num(String short_posts_comment_num) {
                this.short_posts_comment_num = short_posts_comment_num;
            }

            public void setShort_posts_gift_num(String short_posts_gift_num) {
                this.short_posts_gift_num = short_posts_gift_num;
            }

            public void setShort_posts_id(String short_posts_id) {
                this.short_posts_id = short_posts_id;
            }

            /**
             * Stores the whole images text as one value, and the getter returns it unchanged.
             */
            public void setShort_posts_images(String short_posts_images) {
                this.short_posts_images = short_posts_images;
            }

            public void setShort_posts_like_num(String short_posts_like_num) {
                this.short_posts_like_num = short_posts_like_num;
            }

            public void setShort_posts_position(String short_posts_position) {
                this.short_posts_position = short_posts_position;
            }

            public void setShort_posts_status(String short_posts_status) {
                this.short_posts_status = short_posts_status;
            }

            public void setShort_posts_type(String short_posts_type) {
                this.short_posts_type = short_posts_type;
            }

            public void setShort_posts_video(String short_posts_video) {
                this.short_posts_video = short_posts_video;
            }

            public void setShort_posts_watch_num(String short_posts_watch_num) {
                this.short_posts_watch_num = short_posts_watch_num;
            }

            public void setShort_posts_word(String short_posts_word) {
                this.short_posts_word = short_posts_word;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public void setUser_member_expire_time(String user_member_expire_time) {
                this.user_member_expire_time = user_member_expire_time;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public void setUser_rich_level(String user_rich_level) {
                // This is the last of the setters; like the others it returns void, so calls
                // cannot be chained.
                this.user_rich_level = user_rich_level;
            }
        }
    }
}
