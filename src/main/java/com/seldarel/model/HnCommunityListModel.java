/*
 * Models a paged list of posts and maps each post to a display type. The top-level model holds d,
 * whose DBean keeps raw paging counters and a List of ItemsBean. Each ItemsBean is one post with
 * its author's profile, counters, tags and media fields. ItemsBean implements MultiItemEntity, and
 * getItemType turns the short_posts_type string into one of the four int type constants declared
 * here, falling back to the word type. Two helpers split the comma-separated short_posts_images
 * string into lists, one of which pads a four-image set with a placeholder, and getContent_state
 * reports a stored 0 as -1.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The int constants and the string constants are paired in getItemType: "word" to 0, "image" to 1,
 * "video" to 2 and "voice" to 3.
 */
public class HnCommunityListModel extends BaseResponseModel {

    /**
     * 图片
     */
    public final static int CommunityImageType = 1;
    /**
     * 视频
     */
    public final static int CommunityVideoType = 2;
    /**
     * 语音
     */
    public final static int CommunityVoiceType = 3;
    /**
     * 文字
     */
    public final static int CommunityWordType = 0;
    /**
     * getItemType calls equals on these constants, so matching is case-sensitive and a null
     * short_posts_type never throws.
     */
    public final static String CommunityImage = "image";
    public final static String CommunityVideo = "video";
    public final static String CommunityVoice = "voice";
    public final static String CommunityWord = "word";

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
     * The paging values are stored as given; no method computes or checks them.
     */
    public static class DBean {

        private int page;
        private int total;
        private int prev;
        private int next;
        private int pagetotal;
        private int pagesize;
        /**
         * Holds the posts in the order given; it is null until setItems is called, not an empty
         * list, and both accessors pass the reference through without copying.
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
         * Implements Serializable so a post can go where Java serialization is required; for that
         * to succeed every value it holds must also be serializable, including the
         * HnUserBubbleBean and the TagBean entries.
         */
        public static class ItemsBean implements Serializable, MultiItemEntity {
            /**
             * Starts at -1, so an item whose state is never set reads the same through
             * getContent_state as one set to -1 or 0.
             */
            private int content_state = -1;
            /**
             * 短贴图片,多张用逗号隔开
             */
            private String short_posts_images;

            /**
             * Kept as a raw String flag; no method in this class interprets it.
             */
            private String short_posts_is_selection;

            /**
             * Two stored values come out as one: setContent_state(0) and the initial -1 both read
             * as -1, while any other value, for example 2, comes back unchanged, so this getter
             * never returns 0.
             */
            public int getContent_state() {
                // 0 与默认值 -1 同样处理
                if (content_state == 0) {
                    return -1;
                }
                return content_state;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public String getIs_like_user() {
                return is_like_user;
            }

            /**
             * Example: short_posts_type "video" returns CommunityVideoType, 2. A null, empty or
             * unrecognised type such as "Video" falls through every branch to CommunityWordType,
             * 0, the same value as "word". The type is recomputed on each call, and the multi-item
             * adapter from the com.chad.library package reads it to pick a layout, so a new post
             * type needs a new constant pair and a branch here.
             */
            @Override
            public int getItemType() {
                //在这里返回数据的 type
                if (CommunityWord.equals(getShort_posts_type())) {
                    return CommunityWordType;
                } else if (CommunityImage.equals(getShort_posts_type())) {
                    return CommunityImageType;
                } else if (CommunityVideo.equals(getShort_posts_type())) {
                    return CommunityVideoType;
                } else if (CommunityVoice.equals(getShort_posts_type())) {
                    return CommunityVoiceType;
                }
                return CommunityWordType;
            }

            public String getPosts_like_id() {
                return posts_like_id;
            }

            /**
             * Counters are primitive ints, so an unset count reads as 0.
             */
            public int getShort_posts_collect_num() {
                return short_posts_collect_num;
            }

            public int getShort_posts_comment_num() {
                return short_posts_comment_num;
            }

            public int getShort_posts_gift_num() {
                return short_posts_gift_num;
            }

            public String getShort_posts_id() {
                return short_posts_id;
            }

            public String getShort_posts_images() {
                return short_posts_images;
            }

            /**
             * Splits on every comma: "a,b,c" gives [a, b, c], an empty string gives one empty
             * entry, and trailing empty parts are dropped, so "a,b," gives [a, b]. The result is a
             * fixed-size view over the split array, so add and remove on it throw
             * UnsupportedOperationException. short_posts_images must be non-null, because split is
             * called on it directly.
             */
            public List<String> getShort_posts_images_list() {
                return Arrays.asList(getShort_posts_images().split(","));
            }

            /**
             * Copies the split result into a growable ArrayList, because add(2, ...) below would
             * throw on the fixed-size list from Arrays.asList. It returns null only when the split
             * yields no parts, as for ",," where every part is empty and trailing; a plain empty
             * string still gives [""].
             */
            public List<String> getShort_posts_images_list_show() {
                String[] imgs = getShort_posts_images().split(",");
                if (imgs == null || imgs.length < 1) {
                    return null;
                }
                List<String> showImgs = new ArrayList<>();
                showImgs.addAll(Arrays.asList(imgs));
                // Only exactly four images get the placeholder: "a,b,c,d" becomes [a, b, empty, c,
                // d], five entries with the literal "empty" at index 2, while three or five images
                // pass through unchanged.
                if (showImgs.size() == 4) {
                    // 加一个空的占位图
                    showImgs.add(2, "empty");
                }
                return showImgs;
            }

            public String getShort_posts_is_selection() {
                return short_posts_is_selection;
            }

            public String getShort_posts_is_top() {
                return short_posts_is_top;
            }

            public int getShort_posts_like_num() {
                return short_posts_like_num;
            }

            public String getShort_posts_media_duration() {
                return short_posts_media_duration;
            }

            public String getShort_posts_mood_icon() {
                return short_posts_mood_icon;
            }

            public String getShort_posts_mood_word() {
                return short_posts_mood_word;
            }

            public String getShort_posts_position() {
                return short_posts_position;
            }

            public String getShort_posts_selection_time() {
                return short_posts_selection_time;
            }

            public String getShort_posts_type() {
                return short_posts_type;
            }

            public String getShort_posts_update_time() {
                return short_posts_update_time;
            }

            public String getShort_posts_video() {
                return short_posts_video;
            }

            public String getShort_posts_voice_url() {
                return short_posts_voice_url;
            }

            public int getShort_posts_watch_num() {
                return short_posts_watch_num;
            }

            public String getShort_posts_word() {
                return short_posts_word;
            }

            /**
             * Returns the stored list reference, or null if no tags were set; there is no
             * empty-list default.
             */
            public List<TagBean> getTag() {
                return tag;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_avatar_frame_svga() {
                return user_avatar_frame_svga;
            }

            public String getUser_birth() {
                return user_birth;
            }

            /**
             * Returns the stored HnUserBubbleBean as it is, or null when it was never set.
             */
            public HnUserBubbleBean getUser_bubble_info() {
                return user_bubble_info;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }

            public String getUser_frame_source() {
                return user_frame_source;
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

            public String getUser_is_superadmin() {
                return user_is_superadmin;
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

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            /**
             * Stores the value without filtering; the change from 0 to -1 happens only on read in
             * getContent_state, so the field itself can hold 0.
             */
            public void setContent_state(int content_state) {
                this.content_state = content_state;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public void setIs_like_user(String is_like_user) {
                this.is_like_user = is_like_user;
            }

            public void setPosts_like_id(String posts_like_id) {
                this.posts_like_id = posts_like_id;
            }

            public void setShort_posts_collect_num(int short_posts_collect_num) {
                this.short_posts_collect_num = short_posts_collect_num;
            }

            public void setShort_posts_comment_num(int short_posts_comment_num) {
                this.short_posts_comment_num = short_posts_comment_num;
            }

            public void setShort_posts_gift_num(int short_posts_gift_num) {
                this.short_posts_gift_num = short_posts_gift_num;
            }

            public void setShort_posts_id(String short_posts_id) {
                this.short_posts_id = short_posts_id;
            }

            /**
             * Both image-list helpers split this value again on every call, so setting it changes
             * their results at once; no split copy is cached.
             */
            public void setShort_posts_images(String short_posts_images) {
                this.short_posts_images = short_posts_images;
            }

            public void setShort_posts_is_selection(String short_posts_is_selection) {
                this.short_posts_is_selection = short_posts_is_selection;
            }

            public void setShort_posts_is_top(String short_posts_is_top) {
                this.short_posts_is_top = short_posts_is_top;
            }

            public void setShort_posts_like_num(int short_posts_like_num) {
                this.short_posts_like_num = short_posts_like_num;
            }

            /**
             * 短贴媒体时长
             */
            public void setShort_posts_media_duration(String short_posts_media_duration) {
                this.short_posts_media_duration = short_posts_media_duration;
            }

            /**
             * 心情
             */
            public void setShort_posts_mood_icon(String short_posts_mood_icon) {
                this.short_posts_mood_icon = short_posts_mood_icon;
            }

            public void setShort_posts_mood_word(String short_posts_mood_word) {
                this.short_posts_mood_word = short_posts_mood_word;
            }

            /**
             * 定位
             */
            public void setShort_posts_position(String short_posts_position) {
                this.short_posts_position = short_posts_position;
            }

            /**
             * 精选时间
             */
            public void setShort_posts_selection_time(String short_posts_selection_time) {
                this.short_posts_selection_time = short_posts_selection_time;
            }

            /**
             * getItemType reads this field on each call, so a new value changes the reported type
             * right away.
             */
            public void setShort_posts_type(String short_posts_type) {
                this.short_posts_type = short_posts_type;
            }

            public void setShort_posts_update_time(String short_posts_update_time) {
                this.short_posts_update_time = short_posts_update_time;
            }

            public void setShort_posts_video(String short_posts_video) {
                this.short_posts_video = short_posts_video;
            }

            /**
             * 地址
             */
            public void setShort_posts_voice_url(String short_posts_voice_url) {
                this.short_posts_voice_url = short_posts_voice_url;
            }

            public void setShort_posts_watch_num(int short_posts_watch_num) {
                this.short_posts_watch_num = short_posts_watch_num;
            }

            /**
             * 内容
             */
            public void setShort_posts_word(String short_posts_word) {
                this.short_posts_word = short_posts_word;
            }

            public void setTag(List<TagBean> tag) {
                this.tag = tag;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
                this.user_avatar_frame_svga = user_avatar_frame_svga;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
                this.user_bubble_info = user_bubble_info;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public void setUser_enter_room_id(String user_enter_room_id) {
                this.user_enter_room_id = user_enter_room_id;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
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

            public void setUser_is_superadmin(String user_is_superadmin) {
                this.user_is_superadmin = user_is_superadmin;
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

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            /**
             * Implements Serializable so tags do not block serialization of the ItemsBean that
             * holds them; the id and text are independent Strings.
             */
            public static class TagBean implements Serializable {
                private String short_posts_tag_id;
                private String short_posts_tag_text;

                public String getShort_posts_tag_id() {
                    return short_posts_tag_id;
                }

                public String getShort_posts_tag_text() {
                    return short_posts_tag_text;
                }

                public void setShort_posts_tag_id(String short_posts_tag_id) {
                    this.short_posts_tag_id = short_posts_tag_id;
                }

                public void setShort_posts_tag_text(String short_posts_tag_text) {
                    this.short_posts_tag_text = short_posts_tag_text;
                }
            }

            /**
             * The field declarations start here, after the accessors; where they sit in the class
             * has no effect on how they are set or read.
             */
            private int short_posts_watch_num;
            /**
             * 动态赞数量
             */
            private int short_posts_like_num;
            /**
             * 动态视频
             */
            private String short_posts_video;
            /**
             * 标签
             */
            private List<TagBean> tag;

            /**
             * 短贴媒体时长
             */
            private String short_posts_media_duration;
            /**
             * 短贴心情文本
             */
            private String short_posts_mood_word;
            /**
             * 短贴心情图标
             */
            private String short_posts_mood_icon;
            /**
             * 短贴ID
             */
            private String short_posts_id;
            /**
             * 短贴精选时间
             */
            private String short_posts_selection_time;
            /**
             * short_posts_is_top and posts_like_id are raw Strings; nothing in this class reads
             * them except their own accessors.
             */
            private String short_posts_is_top;
            private String posts_like_id;
            /**
             * 靓号
             */
            private String user_number;
            /**
             * 在线状态
             */
            private String user_online_flg;
            /**
             * 短贴类型：word、image、video、voice
             */
            private String short_posts_type;
            /**
             * is_last_month_super_user and is_like_user are raw String flags with no parsing here;
             * is_like_user also appears on HnCommunityDetailModel.DBean as a separate field that
             * is not kept in step with this one.
             */
            private String is_last_month_super_user;
            private String is_like_user;
            /**
             * 是否超级管理员
             */
            private String user_is_superadmin;
            /**
             * 短贴语音地址
             */
            private String short_posts_voice_url;
            /**
             * 用户性别
             */
            private String user_gender;
            /**
             * 短贴内容
             */
            private String short_posts_word;
            /**
             * 是否VIP
             */
            private String user_is_member;
            /**
             * 短贴礼物数量
             */
            private int short_posts_gift_num;
            /**
             * 短贴评论数量
             */
            private int short_posts_comment_num;
            /**
             * 头像框svga
             */
            private String user_avatar_frame_svga;
            /**
             * 短贴定位
             */
            private String short_posts_position;

            /**
             * 短贴更新时间
             */
            private String short_posts_update_time;
            /**
             * 会员到期时间
             */
            private String user_member_expire_time;
            /**
             * 短贴收藏数量
             */
            private int short_posts_collect_num;

            /**
             * Stored separately from user_avatar_frame_svga; no code here relates the two.
             */
            private String user_frame_source;
            /**
             * 用户气泡信息
             */
            private HnUserBubbleBean user_bubble_info;
            /**
             * 短贴发布时间
             */
            private String create_time;
            /**
             * 用户魅力等级
             */
            private String user_charm_level;
            private String user_rich_level;
            /**
             * 用户所在房间id
             */
            private String user_enter_room_id;
            private String user_nobility_source;
            /**
             * 用户昵称
             */
            private String user_nickname;
            /**
             * 用户ID
             */
            private String user_id;
            /**
             * 用户头像
             */
            private String user_avatar;
            /**
             * Like user_rich_level and user_nobility_source, this is kept as an unparsed String,
             * and every field of the class has exactly one getter and one setter above.
             */
            private String user_birth;
        }

    }

}
