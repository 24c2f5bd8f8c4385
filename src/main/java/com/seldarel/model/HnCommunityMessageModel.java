/*
 * Holds one page of community message records as plain mutable data. The outer model wraps a
 * DBean, which carries paging counters and a list of ItemsBean entries, and each entry may carry
 * one MessageTargetExtraBean. No method computes or checks anything: each setter stores its
 * argument and each getter returns the same reference or value, so no call order is needed. Until
 * set, every object and String field reads null and every int reads 0, so readers must null-check
 * getD(), getItems() and getMessage_target_extra() before walking down the nesting.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Beyond what it inherits from BaseResponseModel, the class adds only the d field; all message
 * content sits one level down inside DBean.
 */
public class HnCommunityMessageModel extends BaseResponseModel {

    /**
     * Stays null until setD is called, because nothing here creates a default DBean, so getD() on
     * a fresh instance returns null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * Stores the reference as given without copying, so later changes to that DBean through
     * another reference also show up here.
     */
    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Because it is static nested, a DBean can be built without an outer HnCommunityMessageModel
     * instance and attached later with setD.
     */
    public static class DBean {

        /**
         * Held by reference, not copied, so adding to or removing from the list passed to setItems
         * also changes what getItems returns. The list may be null or empty, and readers must
         * handle both cases.
         */
        private List<ItemsBean> items;
        /**
         * next, page, pagesize, pagetotal, prev and total are stored independently and nothing
         * derives one from another. With total 45 and pagesize 20, for example, the class still
         * returns whatever pagetotal was set rather than computing 3.
         */
        private int next;
        private int page;
        private int pagesize;
        private int pagetotal;
        /**
         * Like next, prev is an int and reads 0 when never set, so a caller cannot tell an unset
         * value from an explicit 0.
         */
        private int prev;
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
         * Accepts null, and a later getItems() then returns null rather than an empty list.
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
         * One message entry, in which every field is a String, including ones whose names suggest
         * counts, levels, times or flags. Comparisons or arithmetic therefore need explicit
         * parsing, and Integer.parseInt throws NumberFormatException on null or on text that is
         * not a number.
         */
        public static class ItemsBean {

            private String create_time;
            private String id;
            private String message_content;
            /**
             * This is the only nested object in an entry and it stays null when not set, so
             * getMessage_target_extra() must be null-checked before its fields are read.
             */
            private MessageTargetExtraBean message_target_extra;
            private String message_type;
            private String send_charm_level;
            private String send_rich_level;
            private String send_user_avatar;
            private String send_user_birth;
            private String send_user_gender;
            /**
             * send_user_id and user_id are separate fields with no link enforced between them, so
             * setting one never changes the other.
             */
            private String send_user_id;
            private String send_user_is_member;
            private String send_user_nickname;
            private String send_user_number;
            private String short_posts_id;
            private String update_time;
            private String user_id;

            public String getCreate_time() {
                return create_time;
            }

            public String getId() {
                return id;
            }

            public String getMessage_content() {
                return message_content;
            }

            public MessageTargetExtraBean getMessage_target_extra() {
                return message_target_extra;
            }

            public String getMessage_type() {
                return message_type;
            }

            public String getSend_charm_level() {
                return send_charm_level;
            }

            public String getSend_rich_level() {
                return send_rich_level;
            }

            public String getSend_user_avatar() {
                return send_user_avatar;
            }

            public String getSend_user_birth() {
                return send_user_birth;
            }

            public String getSend_user_gender() {
                return send_user_gender;
            }

            public String getSend_user_id() {
                return send_user_id;
            }

            public String getSend_user_is_member() {
                return send_user_is_member;
            }

            public String getSend_user_nickname() {
                return send_user_nickname;
            }

            public String getSend_user_number() {
                return send_user_number;
            }

            public String getShort_posts_id() {
                return short_posts_id;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMessage_content(String message_content) {
                this.message_content = message_content;
            }

            /**
             * Stores the reference without copying, so one MessageTargetExtraBean may be shared by
             * several entries and an edit to it is seen through each of them.
             */
            public void setMessage_target_extra(MessageTargetExtraBean message_target_extra) {
                this.message_target_extra = message_target_extra;
            }

            public void setMessage_type(String message_type) {
                this.message_type = message_type;
            }

            public void setSend_charm_level(String send_charm_level) {
                this.send_charm_level = send_charm_level;
            }

            public void setSend_rich_level(String send_rich_level) {
                this.send_rich_level = send_rich_level;
            }

            public void setSend_user_avatar(String send_user_avatar) {
                this.send_user_avatar = send_user_avatar;
            }

            public void setSend_user_birth(String send_user_birth) {
                this.send_user_birth = send_user_birth;
            }

            public void setSend_user_gender(String send_user_gender) {
                this.send_user_gender = send_user_gender;
            }

            public void setSend_user_id(String send_user_id) {
                this.send_user_id = send_user_id;
            }

            public void setSend_user_is_member(String send_user_is_member) {
                this.send_user_is_member = send_user_is_member;
            }

            public void setSend_user_nickname(String send_user_nickname) {
                this.send_user_nickname = send_user_nickname;
            }

            public void setSend_user_number(String send_user_number) {
                this.send_user_number = send_user_number;
            }

            public void setShort_posts_id(String short_posts_id) {
                this.short_posts_id = short_posts_id;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * A flat holder of nine String fields with one getter and one setter each. As in its
             * outer types there is no validation, so any field may be null, empty or any text.
             */
            public static class MessageTargetExtraBean {
                private String comment_id;
                private String extra_content;
                private String extra_time;
                private String gift_id;
                private String gift_logo;
                private String gift_name;
                /**
                 * gift_num is a String, so a numeric total over several entries needs each value
                 * parsed first.
                 */
                private String gift_num;
                private String user_avatar;
                private String user_nickname;

                public String getComment_id() {
                    return comment_id;
                }

                public String getExtra_content() {
                    return extra_content;
                }

                public String getExtra_time() {
                    return extra_time;
                }

                public String getGift_id() {
                    return gift_id;
                }

                public String getGift_logo() {
                    return gift_logo;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public String getGift_num() {
                    return gift_num;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public void setComment_id(String comment_id) {
                    this.comment_id = comment_id;
                }

                public void setExtra_content(String extra_content) {
                    this.extra_content = extra_content;
                }

                public void setExtra_time(String extra_time) {
                    this.extra_time = extra_time;
                }

                public void setGift_id(String gift_id) {
                    this.gift_id = gift_id;
                }

                public void setGift_logo(String gift_logo) {
                    this.gift_logo = gift_logo;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public void setGift_num(String gift_num) {
                    this.gift_num = gift_num;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }

                public void setUser_nickname(String user_nickname) {
                    this.user_nickname = user_nickname;
                }
            }
        }
    }
}
