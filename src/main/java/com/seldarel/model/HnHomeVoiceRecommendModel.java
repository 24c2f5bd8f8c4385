/*
 * Models a response whose payload d is a list of entries, each pairing one short post with a
 * user's profile. The post part is an id, word text, voice URL and media duration. The profile
 * covers avatar, city, constellation, profession, frame, bubble info and more. Every value except
 * the bubble info is a string with a plain getter and setter, and nothing is converted, defaulted
 * or validated. Getters therefore return null for fields never set, and the list is null when
 * absent. Unlike the home user models, entries do not implement MultiItemEntity and carry no item
 * type of their own.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import java.util.List;

public class HnHomeVoiceRecommendModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Has no empty-list fallback, so callers must check for null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String short_posts_id;
            /**
             * The duration is text and its unit is not fixed by this class, so it must be parsed
             * before any arithmetic.
             */
            private String short_posts_media_duration;
            /**
             * Stored exactly as given; this class does not check its form.
             */
            private String short_posts_voice_url;
            private String short_posts_word;
            private String user_avatar;
            private String user_birth;
            /**
             * The only field that is not a String. The setter keeps the reference it is given and
             * the getter returns that same object, so changes made through either are visible on
             * this entry.
             */
            private HnUserBubbleBean user_bubble_info;
            private String user_city;
            private String user_constellation;
            /**
             * Raw room id text. There is no haveRoomId helper here, so callers decide for
             * themselves what counts as no room.
             */
            private String user_enter_room_id;
            private String user_frame_source;
            private String user_gender;
            private String user_id;
            private String user_nickname;
            /**
             * The online flag is text whose values are not interpreted in this class.
             */
            private String user_online_flg;
            private String user_profession;

            public String getShort_posts_id() {
                return short_posts_id;
            }

            public String getShort_posts_media_duration() {
                return short_posts_media_duration;
            }

            public String getShort_posts_voice_url() {
                return short_posts_voice_url;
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

            public HnUserBubbleBean getUser_bubble_info() {
                return user_bubble_info;
            }

            public String getUser_city() {
                return user_city;
            }

            public String getUser_constellation() {
                return user_constellation;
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

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public String getUser_profession() {
                return user_profession;
            }

            public void setShort_posts_id(String short_posts_id) {
                this.short_posts_id = short_posts_id;
            }

            public void setShort_posts_media_duration(String short_posts_media_duration) {
                this.short_posts_media_duration = short_posts_media_duration;
            }

            public void setShort_posts_voice_url(String short_posts_voice_url) {
                this.short_posts_voice_url = short_posts_voice_url;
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

            public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
                this.user_bubble_info = user_bubble_info;
            }

            public void setUser_city(String user_city) {
                this.user_city = user_city;
            }

            public void setUser_constellation(String user_constellation) {
                this.user_constellation = user_constellation;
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

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public void setUser_profession(String user_profession) {
                this.user_profession = user_profession;
            }
        }
    }
}
