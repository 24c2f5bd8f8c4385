/*
 * Wraps one page of comments. DBean carries paging counters and the item list, and each ItemsBean
 * holds one comment with its author's profile, an optional mention, a like count and a preview of
 * one reply. ItemsBean implements Android's Parcelable so single comments can be put into Intents
 * or Bundles. For that to work, writeToParcel and the Parcel constructor must move the same 22
 * values in the same order. DBean itself is not Parcelable, so only items can travel that way, not
 * the paging data.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnCommunityCommentModle extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Paging counters are primitive ints, so an unset value reads as 0 rather than null. A 0 in
     * next or prev cannot be told apart from a field that was never set.
     */
    public static class DBean {

        /**
         * Nothing here checks that page lies within pagetotal or that total matches the size of
         * items; all counters are stored as received.
         */
        private int total;
        private int pagesize;
        private int page;
        private int pagetotal;
        private int prev;
        private int next;
        /**
         * May be null, because getItems returns the field directly.
         */
        private List<ItemsBean> items;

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
         * A whole comment can be written into a Parcel and rebuilt from it, with every field,
         * including the two ints, crossing in one fixed sequence.
         */
        public static class ItemsBean implements Parcelable {

            private String comment_id;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_rich_level;
            private String user_charm_level;
            private String user_nobility_source;
            private String user_number;
            private String user_gender;
            private String user_birth;
            private String user_member_expire_time;
            private String user_is_member;
            private String create_time;
            private String comment_content;
            private String at_user_id;
            private String at_user_nickname;
            /**
             * Primitive int, like reply_num, so it defaults to 0 and is parceled with
             * writeInt/readInt rather than as a String.
             */
            private int comment_like_num;
            /**
             * Declared in the order nickname, content, id, but parceled in the order id, content,
             * nickname. Only the Parcel order matters, and it matches in both directions.
             */
            private String show_reply_user_nickname;
            private String show_reply_content;
            private String show_reply_user_id;
            private int reply_num;
            private String comment_like_id;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
             * this empty one keeps new ItemsBean() available. All fields start as null or 0.
             */
            public ItemsBean() {

            }

            /**
             * Reads values in exactly the order writeToParcel writes them: 16 Strings, then
             * comment_like_num, three reply-preview Strings, reply_num and finally
             * comment_like_id. A Parcel carries no field names, so one missing, extra or swapped
             * read shifts every later value into the wrong field.
             */
            public ItemsBean(Parcel in) {
                comment_id = in.readString();
                user_id = in.readString();
                user_avatar = in.readString();
                user_nickname = in.readString();
                user_rich_level = in.readString();
                user_charm_level = in.readString();
                user_nobility_source = in.readString();
                user_number = in.readString();
                user_gender = in.readString();
                user_birth = in.readString();
                user_member_expire_time = in.readString();
                user_is_member = in.readString();
                create_time = in.readString();
                comment_content = in.readString();
                at_user_id = in.readString();
                at_user_nickname = in.readString();
                comment_like_num = in.readInt();
                // Reply-preview fields are read here as id, content, nickname, not in declaration
                // order, to mirror writeToParcel.
                show_reply_user_id = in.readString();
                show_reply_content = in.readString();
                show_reply_user_nickname = in.readString();
                reply_num = in.readInt();
                comment_like_id = in.readString();
            }

            /**
             * Android looks up a public static field named CREATOR to rebuild ItemsBean from a
             * Parcel, so this field's name and modifiers must stay as they are.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    // Returns an array of the requested size whose entries are all null until the
                    // caller fills them.
                    return new ItemsBean[size];
                }
            };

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

            public int getComment_like_num() {
                return comment_like_num;
            }

            public String getCreate_time() {
                return create_time;
            }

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

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public void setComment_like_id(String comment_like_id) {
                this.comment_like_id = comment_like_id;
            }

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

            /**
             * 0 means no special contents such as file descriptors are parceled, which holds here
             * because every field is a String or an int.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(comment_id);
                dest.writeString(user_id);
                dest.writeString(user_avatar);
                dest.writeString(user_nickname);
                dest.writeString(user_rich_level);
                dest.writeString(user_charm_level);
                dest.writeString(user_nobility_source);
                dest.writeString(user_number);
                dest.writeString(user_gender);
                dest.writeString(user_birth);
                dest.writeString(user_member_expire_time);
                dest.writeString(user_is_member);
                dest.writeString(create_time);
                dest.writeString(comment_content);
                dest.writeString(at_user_id);
                dest.writeString(at_user_nickname);
                // Ints use writeInt and must be read with readInt at the matching step; reading an
                // int position with readString, or the reverse, would misalign every value after
                // it.
                dest.writeInt(comment_like_num);
                dest.writeString(show_reply_user_id);
                dest.writeString(show_reply_content);
                dest.writeString(show_reply_user_nickname);
                dest.writeInt(reply_num);
                // Last value written; the constructor also reads it last.
                dest.writeString(comment_like_id);
            }
        }
    }
}
