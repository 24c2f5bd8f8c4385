/*
 * Holds the parsed response to sending a community comment or reply, extending BaseResponseModel
 * with a single payload object d. The payload carries two independent records: a CommentBean
 * describing a comment and a ReplyBean describing a reply. Each record is a plain bag of fields
 * with paired getters and setters and no logic. Every field in the two records has the same name
 * as a key in the sample block above it, so a field name and its key must change together. Values
 * are stored as received; nothing here checks or converts them.
 */
package com.seldarel.model;

//评论评论
public class HnCommunitySendCommentModel extends BaseResponseModel {

    /**
     * Payload object, null until set. Callers should check it before reading comment or reply.
     */
    private DBean d;

    /**
     * Returns the stored reference itself, so changes made to the returned DBean are visible
     * through this model.
     */
    public DBean getD() {
        return d;
    }

    /**
     * Replaces the payload; passing null clears it.
     */
    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Wrapper for the payload. comment and reply are separate references, and either one can be
     * null when the response does not include it.
     */
    public static class DBean {

        /**
         * Set when the response describes a comment; see CommentBean for the fields it carries.
         */
        private CommentBean comment;
        /**
         * Set when the response describes a reply. Unlike CommentBean, ReplyBean has no counters,
         * no show_reply_* group and no user_birth.
         */
        private ReplyBean reply;

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        /**
         * One comment record with its author's profile fields, two counters and a show_reply_*
         * group. The sample shows comment_id 1, text content and both counters at 0, with the
         * other keys empty.
         */
        public static class CommentBean {
            /**
             * comment_id : 1
             * comment_content : gdfgdf
             * comment_like_id :
             * user_id :
             * user_nickname :
             * user_avatar :
             * user_gender :
             * user_number :
             * reply_num : 0
             * comment_like_num : 0
             * create_time :
             * at_user_id :
             * at_user_nickname :
             * show_reply_user_id :
             * show_reply_user_nickname :
             * show_reply_content :
             * user_is_member :
             * user_nobility_source :
             * user_rich_level :
             * user_charm_level :
             * user_birth :
             */

            private String comment_id;
            /**
             * Identifiers, times and levels in this record are all strings. A caller wanting
             * arithmetic or numeric order must parse them first: compared as text, "10" sorts
             * before "9".
             */
            private String comment_content;
            private String comment_like_id;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String user_number;
            /**
             * reply_num and comment_like_num are the only int fields in this record. If never set
             * they read as 0, matching the sample, while every String field reads as null.
             */
            private int reply_num;
            private int comment_like_num;
            /**
             * Kept as a raw string with no parsing here; its format is whatever the response
             * supplies.
             */
            private String create_time;
            /**
             * at_user_id and at_user_nickname form a pair separate from the author's user_id and
             * user_nickname. Set them together so the id and the nickname stay consistent.
             */
            private String at_user_id;
            private String at_user_nickname;
            /**
             * The three show_reply_* fields form one group (a user id, a nickname and a content
             * string) that has no counterpart in ReplyBean. All three are empty in the sample.
             */
            private String show_reply_user_id;
            private String show_reply_user_nickname;
            private String show_reply_content;
            /**
             * A string, not a boolean, so callers compare its text rather than test it as a flag.
             * The same holds for the level fields below.
             */
            private String user_is_member;
            private String user_nobility_source;
            private String user_rich_level;
            private String user_charm_level;
            private String user_birth;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getComment_like_id() {
                return comment_like_id;
            }

            public void setComment_like_id(String comment_like_id) {
                this.comment_like_id = comment_like_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            /**
             * Returns 0 when the count was never set, not null, so a missing count and a real zero
             * look the same.
             */
            public int getReply_num() {
                return reply_num;
            }

            public void setReply_num(int reply_num) {
                this.reply_num = reply_num;
            }

            /**
             * Same zero default as getReply_num: a missing key and an actual 0 cannot be told
             * apart.
             */
            public int getComment_like_num() {
                return comment_like_num;
            }

            public void setComment_like_num(int comment_like_num) {
                this.comment_like_num = comment_like_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAt_user_id() {
                return at_user_id;
            }

            public void setAt_user_id(String at_user_id) {
                this.at_user_id = at_user_id;
            }

            public String getAt_user_nickname() {
                return at_user_nickname;
            }

            public void setAt_user_nickname(String at_user_nickname) {
                this.at_user_nickname = at_user_nickname;
            }

            public String getShow_reply_user_id() {
                return show_reply_user_id;
            }

            public void setShow_reply_user_id(String show_reply_user_id) {
                this.show_reply_user_id = show_reply_user_id;
            }

            public String getShow_reply_user_nickname() {
                return show_reply_user_nickname;
            }

            public void setShow_reply_user_nickname(String show_reply_user_nickname) {
                this.show_reply_user_nickname = show_reply_user_nickname;
            }

            public String getShow_reply_content() {
                return show_reply_content;
            }

            public void setShow_reply_content(String show_reply_content) {
                this.show_reply_content = show_reply_content;
            }

            public String getUser_is_member() {
                return user_is_member;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }
        }

        /**
         * One reply record. It has the same author fields as CommentBean, with reply_id and
         * reply_content in place of comment_id and comment_content. Every field is a String and
         * reads null until set.
         */
        public static class ReplyBean {
            /**
             * reply_id : 1
             * reply_content : gdfgdf
             * user_id :
             * user_nickname :
             * user_avatar :
             * user_gender :
             * user_number :
             * create_time :
             * at_user_id :
             * at_user_nickname :
             * user_is_member :
             * user_nobility_source :
             * user_rich_level :
             * user_charm_level :
             */

            private String reply_id;
            /**
             * Shares key names such as user_id and create_time with CommentBean. DBean keeps the
             * two records apart only by holding them in separate fields.
             */
            private String reply_content;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String user_number;
            private String create_time;
            private String at_user_id;
            private String at_user_nickname;
            private String user_is_member;
            private String user_nobility_source;
            private String user_rich_level;
            private String user_charm_level;

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAt_user_id() {
                return at_user_id;
            }

            public void setAt_user_id(String at_user_id) {
                this.at_user_id = at_user_id;
            }

            public String getAt_user_nickname() {
                return at_user_nickname;
            }

            public void setAt_user_nickname(String at_user_nickname) {
                this.at_user_nickname = at_user_nickname;
            }

            /**
             * Text flag, as in CommentBean; compare its string value.
             */
            public String getUser_is_member() {
                return user_is_member;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }
        }
    }
}
