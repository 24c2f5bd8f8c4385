/*
 * Holds a follow-page response whose d payload bundles a follow flag string with three lists of
 * room entries: rooms the user follows, suggested rooms, and live rooms of followed users. DBean
 * is the only place with logic. It turns the flag into a boolean and hands out its lists exactly
 * as stored. The three entry classes are independent holders that share many room and owner field
 * names but no supertype. Two of them guard their seat lists against null on read. Every value,
 * including counts, flags and scores, stays a String, and nothing is checked, converted or
 * deduplicated.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * getD returns null until setD runs or the field is otherwise filled, so callers must check it
 * before reading any list or the follow flag.
 */
public class HnHomeFollowModel extends BaseResponseModel {

    /**
     * The only state this class adds on top of its base response type.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Each list getter returns the stored reference unchanged. An absent list therefore reads as
     * null, while a present but empty one reads as an empty list, and callers must handle both.
     * Only the seat lists inside the entry classes are null-guarded.
     */
    public static class DBean {
        /**
         * Raw flag text. Read it through isUserHaveFollow so that null, empty and "N" are handled
         * in one place rather than by ad hoc comparisons.
         */
        private String has_follow_user;
        /**
         * No ordering or uniqueness is enforced, so two entries with the same room_id are both
         * kept.
         */
        private List<FollowRoomBean> follow_room;
        /**
         * Entries here carry their own type string, which is the main field separating them from
         * the other two entry lists.
         */
        private List<GuessYouLikeBean> guess_you_like;
        /**
         * Holds LiveFollowUserRoomBean entries, a smaller shape than the other two lists with no
         * seat list or online count.
         */
        private List<LiveFollowUserRoomBean> live_follow_user_room;

        public String getHas_follow_user() {
            return has_follow_user;
        }

        public void setHas_follow_user(String has_follow_user) {
            this.has_follow_user = has_follow_user;
        }

        /**
         * Returns the live list, not a copy, so adding or removing items through it changes this
         * DBean.
         */
        public List<FollowRoomBean> getFollow_room() {
            return follow_room;
        }

        public List<GuessYouLikeBean> getGuess_you_like() {
            return guess_you_like;
        }

        public List<LiveFollowUserRoomBean> getLive_follow_user_room() {
            return live_follow_user_room;
        }

        /**
         * Worked cases: null gives false, "" gives false, "N" gives false, "Y" gives true. The
         * match is exact and case-sensitive, so "n", " N" or "No" all give true.
         */
        public boolean isUserHaveFollow() {
            // TextUtils.isEmpty is true for both null and zero length, so both fail before the "N"
            // comparison is reached.
            return !TextUtils.isEmpty(has_follow_user) && !"N".equals(has_follow_user);
        }

        /**
         * Stores the given reference as is; later changes the caller makes to that list show
         * through getFollow_room.
         */
        public void setFollow_room(List<FollowRoomBean> follow_room) {
            this.follow_room = follow_room;
        }

        public void setGuess_you_like(List<GuessYouLikeBean> guess_you_like) {
            this.guess_you_like = guess_you_like;
        }

        public void setLive_follow_user_room(List<LiveFollowUserRoomBean> live_follow_user_room) {
            this.live_follow_user_room = live_follow_user_room;
        }

        /**
         * One followed room. Field names overlap with GuessYouLikeBean, but the two classes are
         * unrelated types, so a field added here does not appear there and each must be mapped
         * separately.
         */
        public static class FollowRoomBean {
            /**
             * room_id : 绑定房间id
             * room_name : 绑定房间名称
             * user_avatar : 房主头像
             * room_category : 房间主类型：
             * pk，补充说明：可为空
             * score : 用户分数,补充说明：//有分数显示分数，
             */

            private String room_id;
            private String room_name;
            private String user_avatar;
            /**
             * Plain text with no enum or validation behind it; unknown values pass through
             * untouched.
             */
            private String room_category;
            /**
             * Kept as a String, so any numeric use needs parsing plus a fallback for null or
             * non-numeric text.
             */
            private String score;
            /**
             * Flag text this class never interprets. Whoever reads it decides which values mean on
             * or off.
             */
            private String in_pk_flg;
            private String room_cover;
            private String pk_title;
            private String room_cover_gif;
            /**
             * Another raw flag string with no boolean helper, unlike has_follow_user in DBean.
             */
            private String room_open_flg;
            /**
             * Held as a String. Parse it before comparing or summing, and expect null when the
             * value is absent.
             */
            private String room_online_count;
            /**
             * May be null after construction. Read it through getRoom_seat_list, which substitutes
             * an empty list.
             */
            private List<String> room_seat_list;
            private String user_gender;
            private String user_nickname;
            private String room_cover_layer;
            /**
             * Separate from room_cover and room_cover_layer; no getter here falls back from one
             * image field to another.
             */
            private String category_bg_image;
            private String category_name;
            private String room_hot_value;//热度值
            private String room_party_category_id;//1为热聊 2为才艺 3为音乐派对
            private String room_hot_reward_number;//房间累计金币数字
            private String room_show_tag;
            /**
             * Raw flag text returned as stored; nothing in this class maps it to a state.
             */
            private String room_auth_flg;
            private String room_welcome_word; //欢迎语

            public String getCategory_bg_image() {
                return category_bg_image;
            }

            public void setCategory_bg_image(String category_bg_image) {
                this.category_bg_image = category_bg_image;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getRoom_welcome_word() {
                return room_welcome_word;
            }

            public void setRoom_welcome_word(String room_welcome_word) {
                this.room_welcome_word = room_welcome_word;
            }

            public String getRoom_cover_layer() {
                return room_cover_layer;
            }

            public void setRoom_cover_layer(String room_cover_layer) {
                this.room_cover_layer = room_cover_layer;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getPk_title() {
                return pk_title;
            }

            public void setPk_title(String pk_title) {
                this.pk_title = pk_title;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            /**
             * Lazily creates the list. The first call on a null field stores a new empty ArrayList
             * and returns it, so later calls return that same instance and items a caller adds are
             * kept. The method never returns null, and a read can therefore modify the bean.
             */
            public List<String> getRoom_seat_list() {
                // After setRoom_seat_list(null) this branch runs again on the next read and
                // replaces the null with a fresh empty list.
                if (room_seat_list == null) {
                    room_seat_list = new ArrayList<>();
                }
                return room_seat_list;
            }

            /**
             * No copy is made, so the bean and the caller share one list from here on.
             */
            public void setRoom_seat_list(List<String> room_seat_list) {
                this.room_seat_list = room_seat_list;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public String getRoom_hot_value() {
                return room_hot_value;
            }

            public void setRoom_hot_value(String room_hot_value) {
                this.room_hot_value = room_hot_value;
            }

            public String getRoom_party_category_id() {
                return room_party_category_id;
            }

            public void setRoom_party_category_id(String room_party_category_id) {
                this.room_party_category_id = room_party_category_id;
            }

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
            }

            public String getRoom_show_tag() {
                return room_show_tag;
            }

            public void setRoom_show_tag(String room_show_tag) {
                this.room_show_tag = room_show_tag;
            }
        }

        /**
         * A suggested room. It repeats FollowRoomBean's room fields and adds a type string and a
         * second category image field. Because the classes share no supertype, code that displays
         * both must read each one separately.
         */
        public static class GuessYouLikeBean {
            /**
             * room_id : 绑定房间id
             * room_name : 绑定房间名称
             * user_avatar : 房主头像
             * room_category : 房间主类型：
             * pk，补充说明：可为空
             * score : 用户分数,补充说明：//有分数显示分数，
             */
            private String type;//"类型，recommend,new,competition"
            private String room_id;
            private String room_name;
            private String user_avatar;
            private String room_category;
            private String score;
            /**
             * Independent of room_cover_gif and room_cover_layer; returned as stored with no
             * fallback between them.
             */
            private String room_cover;
            private String pk_title;
            private String room_cover_gif;
            private String room_open_flg;
            private String in_pk_flg;
            /**
             * A String like its counterpart in FollowRoomBean; parse it and guard against null or
             * non-numeric text before any arithmetic.
             */
            private String room_online_count;
            /**
             * Can be null until getRoom_seat_list fills it with an empty list.
             */
            private List<String> room_seat_list;
            private String user_gender;
            private String user_nickname;
            private String room_cover_layer;
            private String category_name;//房间分类
            private String room_welcome_word; //欢迎语
            /**
             * Kept alongside category_bg_image as a separate value; neither getter substitutes the
             * other when one is null.
             */
            private String live_room_category_bg_image;
            private String category_bg_image;
            private String room_hot_value;//热度值
            private String room_party_category_id;//1为热聊 2为才艺 3为音乐派对
            private String room_hot_reward_number;//房间累计金币数字
            private String room_show_tag;
            private String room_auth_flg;

            public String getCategory_bg_image() {
                return category_bg_image;
            }

            public void setCategory_bg_image(String category_bg_image) {
                this.category_bg_image = category_bg_image;
            }

            public String getLive_room_category_bg_image() {
                return live_room_category_bg_image;
            }

            public void setLive_room_category_bg_image(String live_room_category_bg_image) {
                this.live_room_category_bg_image = live_room_category_bg_image;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }

            public String getRoom_welcome_word() {
                return room_welcome_word;
            }

            public void setRoom_welcome_word(String room_welcome_word) {
                this.room_welcome_word = room_welcome_word;
            }

            public String getRoom_cover_layer() {
                return room_cover_layer;
            }

            public void setRoom_cover_layer(String room_cover_layer) {
                this.room_cover_layer = room_cover_layer;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getPk_title() {
                return pk_title;
            }

            public void setPk_title(String pk_title) {
                this.pk_title = pk_title;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            /**
             * Same lazy rule as FollowRoomBean: a null field is replaced by a stored empty
             * ArrayList on first read, so the result is never null and repeated calls share one
             * instance.
             */
            public List<String> getRoom_seat_list() {
                if (room_seat_list == null) {
                    room_seat_list = new ArrayList<>();
                }
                return room_seat_list;
            }

            /**
             * Accepts null, which only lasts until the next getRoom_seat_list call recreates an
             * empty list.
             */
            public void setRoom_seat_list(List<String> room_seat_list) {
                this.room_seat_list = room_seat_list;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public String getRoom_hot_value() {
                return room_hot_value;
            }

            public void setRoom_hot_value(String room_hot_value) {
                this.room_hot_value = room_hot_value;
            }

            public String getRoom_party_category_id() {
                return room_party_category_id;
            }

            public void setRoom_party_category_id(String room_party_category_id) {
                this.room_party_category_id = room_party_category_id;
            }

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
            }

            public String getRoom_show_tag() {
                return room_show_tag;
            }

            public void setRoom_show_tag(String room_show_tag) {
                this.room_show_tag = room_show_tag;
            }
        }

        /**
         * A live room of a followed user. It is a narrower shape than the other two entries: no
         * seat list, no online count, no open flag and no hot values, with live_room_title in
         * place of a welcome word. Every getter returns its field as stored.
         */
        public static class LiveFollowUserRoomBean {
            /**
             * room_id : 绑定房间id
             * room_name : 绑定房间名称
             * user_avatar : 房主头像
             * room_category : 房间主类型：
             * pk，补充说明：可为空
             * score : 用户分数,补充说明：//有分数显示分数，
             */

            private String room_id;
            private String room_name;
            private String user_avatar;
            private String room_category;
            /**
             * Kept as a String; parse it before any numeric use.
             */
            private String score;
            private String room_cover;
            private String room_cover_gif;
            private String user_gender;
            private String user_nickname;
            /**
             * Uses the same field name as the other two entry types, so code reading it can treat
             * all three lists alike.
             */
            private String in_pk_flg;
            private String category_name;//直播分类
            private String live_room_title; //直播间问候
            private String live_room_category_bg_image;//封面

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }

            public String getLive_room_title() {
                return live_room_title;
            }

            public void setLive_room_title(String live_room_title) {
                this.live_room_title = live_room_title;
            }

            public String getLive_room_category_bg_image() {
                return live_room_category_bg_image;
            }

            public void setLive_room_category_bg_image(String live_room_category_bg_image) {
                this.live_room_category_bg_image = live_room_category_bg_image;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
