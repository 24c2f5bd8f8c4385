/*
 * Holds one comment together with a page of its replies, as plain data with no logic beyond
 * getters and setters. The top-level model carries a single DBean in d. DBean pairs the parent
 * CommentBean with a ReplyBean, and ReplyBean wraps a paged List of ItemsBean, one per reply.
 * Nothing here links the comment's own counters or show_reply fields to the reply page, so callers
 * read each part on its own. Each getter returns its field unchanged, so an unset object field
 * reads as null and an unset int reads as 0.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Its only own state is d; anything the superclass adds is inherited unchanged, and d stays null
 * until setD is called.
 */
public class HnCommunityCommentReplyModel extends BaseResponseModel {
    /**
     * 信息
     */
    private DBean d;

    /**
     * Returns d as stored, so callers must handle null before reaching getComment or getReply.
     */
    public DBean getD() {
        return d;
    }

    /**
     * Replaces the whole payload at once; nothing from a previous d is merged or kept.
     */
    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Groups the parent comment and its reply page; the two parts are set separately and either
     * may be null.
     */
    public static class DBean {
        /**
         * 评论
         */
        private CommentBean comment;
        /**
         * 回复
         */
        private ReplyBean reply;

        public CommentBean getComment() {
            return comment;
        }

        /**
         * Returns the page wrapper, not the reply list itself; the replies are reached through
         * getReply().getItems(), which can still be null.
         */
        public ReplyBean getReply() {
            return reply;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        /**
         * Describes the parent comment and its author. Only the two counters are int; ids, times,
         * levels and flags are all String, so any numeric check on a level or flag must parse the
         * value at the call site.
         */
        public static class CommentBean {
            /**
             * Kept apart from comment_id; nothing in this class derives one from the other or
             * checks that they agree.
             */
            private String comment_like_id;
            /**
             * Id
             */
            private String comment_id;
            /**
             * 用户头像
             */
            private String user_avatar;
            /**
             * 用户昵称
             */
            private String user_nickname;
            /**
             * 用户性别
             */
            private String user_gender;
            /**
             * 评论时间
             */
            private String create_time;
            /**
             * 评论内容
             */
            private String comment_content;
            /**
             * 点赞数量
             */
            private int comment_like_num;
            /**
             * 回复数量
             */
            private int reply_num;
            /**
             * 用户靓号
             */
            private String user_number;
            /**
             * The three show_reply fields are plain values on the comment itself; nothing here
             * fills them from ReplyBean.items or checks them against it, so changing one side does
             * not change the other.
             */
            private String show_reply_content;
            private String show_reply_user_id;
            private String show_reply_user_nickname;
            /**
             * 用户id
             */
            private String user_id;
            /**
             * 被@用户id
             */
            private String at_user_id;
            /**
             * 被@用户昵称
             */
            private String at_user_nickname;
            /**
             * 用户魅力等级
             */
            private String user_charm_level;
            /**
             * 用户财富等级
             */
            private String user_rich_level;
            /**
             * 用户爵位来源
             */
            private String user_nobility_source;
            /**
             * user_birth and user_is_member are held as raw Strings with no format or value check.
             */
            private String user_birth;
            private String user_is_member;

            public String getAt_user_id() {
                return at_user_id;
            }

            public String getAt_user_nickname() {
                return at_user_nickname;
            }

            public String getComment_content() {
                return comment_content;
            }

            public String getComment_id() {
                return comment_id;
            }

            public String getComment_like_id() {
                return comment_like_id;
            }

            /**
             * Returns 0 when the count was never set, because the field is a primitive int with no
             * null state.
             */
            public int getComment_like_num() {
                return comment_like_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            /**
             * Independent of ReplyBean.total and of the size of ReplyBean.items; no code here
             * keeps them equal, so code that changes one of these after a reply is added or
             * removed must update the others itself.
             */
            public int getReply_num() {
                return reply_num;
            }

            public String getShow_reply_content() {
                return show_reply_content;
            }

            public String getShow_reply_user_id() {
                return show_reply_user_id;
            }

            public String getShow_reply_user_nickname() {
                return show_reply_user_nickname;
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

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public String getUser_number() {
                return user_number;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setAt_user_id(String at_user_id) {
                this.at_user_id = at_user_id;
            }

            public void setAt_user_nickname(String at_user_nickname) {
                this.at_user_nickname = at_user_nickname;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public void setComment_like_id(String comment_like_id) {
                this.comment_like_id = comment_like_id;
            }

            /**
             * Accepts any int, including negative values; no bound is enforced.
             */
            public void setComment_like_num(int comment_like_num) {
                this.comment_like_num = comment_like_num;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setReply_num(int reply_num) {
                this.reply_num = reply_num;
            }

            public void setShow_reply_content(String show_reply_content) {
                this.show_reply_content = show_reply_content;
            }

            public void setShow_reply_user_id(String show_reply_user_id) {
                this.show_reply_user_id = show_reply_user_id;
            }

            public void setShow_reply_user_nickname(String show_reply_user_nickname) {
                this.show_reply_user_nickname = show_reply_user_nickname;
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

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }
        }

        /**
         * Wraps one page of replies. The six int paging values are stored as given and nothing is
         * computed or checked from them, so any paging decision has to be made by the caller from
         * these raw values.
         */
        public static class ReplyBean {

            /**
             * The int paging fields default to 0 when unset, which cannot be told apart from an
             * explicit 0.
             */
            private int page;
            private int total;
            private int prev;
            private int next;
            private int pagetotal;
            private int pagesize;
            /**
             * 回复
             */
            private List<ItemsBean> items;

            /**
             * Returns the stored list itself, not a copy, so changes made through it are seen by
             * every holder of this ReplyBean; it is null if never set.
             */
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
             * Stores the caller's list reference directly; later changes to that list show through
             * getItems.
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
             * One reply entry. It is a separate class from HnCommunityListModel.DBean.ItemsBean
             * despite the same simple name, so imports must name the nested class intended.
             * Compared with CommentBean it adds user_member_expire_time and has no like counter,
             * reply counter or show_reply fields.
             */
            public static class ItemsBean {
                /**
                 * Id
                 */
                private String reply_id;
                /**
                 * 用户头像
                 */
                private String user_avatar;
                /**
                 * 用户昵称
                 */
                private String user_nickname;
                /**
                 * 回复时间
                 */
                private String create_time;
                /**
                 * 回复内容
                 */
                private String reply_content;
                /**
                 * 用户靓号
                 */
                private String user_number;
                /**
                 * 用户id
                 */
                private String user_id;
                /**
                 * 被@用户id
                 */
                private String at_user_id;
                /**
                 * 被@用户昵称
                 */
                private String at_user_nickname;
                /**
                 * 用户魅力等级
                 */
                private String user_charm_level;
                /**
                 * 用户财富等级
                 */
                private String user_rich_level;
                /**
                 * 用户爵位来源
                 */
                private String user_nobility_source;
                /**
                 * user_birth and user_is_member mirror the same raw String fields on CommentBean.
                 */
                private String user_birth;
                private String user_is_member;
                /**
                 * 用户性别
                 */
                private String user_gender;
                /**
                 * 用户vip到期时间
                 */
                private String user_member_expire_time;

                /**
                 * at_user_id and at_user_nickname are stored separately; nothing checks that both
                 * are set together.
                 */
                public String getAt_user_id() {
                    return at_user_id;
                }

                public String getAt_user_nickname() {
                    return at_user_nickname;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getReply_content() {
                    return reply_content;
                }

                public String getReply_id() {
                    return reply_id;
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

                /**
                 * Returned as the raw String; this class neither parses it nor compares it with
                 * the current time.
                 */
                public String getUser_member_expire_time() {
                    return user_member_expire_time;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public String getUser_nobility_source() {
                    return user_nobility_source;
                }

                public String getUser_number() {
                    return user_number;
                }

                public String getUser_rich_level() {
                    return user_rich_level;
                }

                public void setAt_user_id(String at_user_id) {
                    this.at_user_id = at_user_id;
                }

                public void setAt_user_nickname(String at_user_nickname) {
                    this.at_user_nickname = at_user_nickname;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setReply_content(String reply_content) {
                    this.reply_content = reply_content;
                }

                public void setReply_id(String reply_id) {
                    this.reply_id = reply_id;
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

                public void setUser_nobility_source(String user_nobility_source) {
                    this.user_nobility_source = user_nobility_source;
                }

                public void setUser_number(String user_number) {
                    this.user_number = user_number;
                }

                public void setUser_rich_level(String user_rich_level) {
                    this.user_rich_level = user_rich_level;
                }
            }
        }
    }

}
