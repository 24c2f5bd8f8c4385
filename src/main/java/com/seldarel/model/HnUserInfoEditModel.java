/*
 * Carries a user-profile payload: the inherited BaseResponseModel part plus a nested DBean reached
 * through getD. DBean holds the profile values, every one kept as a String (the flags and the
 * voice duration included), and an images list whose ImagesBean entries each hold one image URL.
 * Nothing is computed or checked here. Getters return exactly what was last set, and a field never
 * set stays null, so callers must null-check d, each string and images before use.
 */
package com.seldarel.model;

import java.util.List;

public class HnUserInfoEditModel extends BaseResponseModel {

    /**
     * Stays null until setD is called, and getD never creates a DBean, so a chained call such as
     * getD().getUser_city() on an unfilled model throws NullPointerException.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String user_gender;
        private String user_nickname;
        private String user_city;
        private String user_birth;
        private String user_profession;
        private String user_constellation;
        private String user_intro;
        private String user_voice_intro;
        /**
         * The duration is held as text, not a number, so any arithmetic needs parsing first;
         * Integer.parseInt on an empty or non-numeric value throws NumberFormatException.
         */
        private String user_voice_intro_duration;
        private String user_avatar_frame;
        /**
         * The three flag fields are plain strings with no initializer, unlike the "N"-defaulted
         * flags in the other models here, so an absent flag reads as null rather than a fixed
         * value.
         */
        private String user_rank_show_flg;
        private String user_enter_room_show_flg;
        private String user_get_stranger_msg_flg;
        private String user_avatar;
        /**
         * Stored by reference: setImages keeps the caller's list and getImages returns that same
         * list, so edits through either side show on the other. It is null when never set.
         */
        private List<ImagesBean> images;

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

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public String getUser_constellation() {
            return user_constellation;
        }

        public void setUser_constellation(String user_constellation) {
            this.user_constellation = user_constellation;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
        }

        public String getUser_voice_intro() {
            return user_voice_intro;
        }

        public void setUser_voice_intro(String user_voice_intro) {
            this.user_voice_intro = user_voice_intro;
        }

        public String getUser_voice_intro_duration() {
            return user_voice_intro_duration;
        }

        public void setUser_voice_intro_duration(String user_voice_intro_duration) {
            this.user_voice_intro_duration = user_voice_intro_duration;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getUser_rank_show_flg() {
            return user_rank_show_flg;
        }

        public void setUser_rank_show_flg(String user_rank_show_flg) {
            this.user_rank_show_flg = user_rank_show_flg;
        }

        public String getUser_enter_room_show_flg() {
            return user_enter_room_show_flg;
        }

        public void setUser_enter_room_show_flg(String user_enter_room_show_flg) {
            this.user_enter_room_show_flg = user_enter_room_show_flg;
        }

        public String getUser_get_stranger_msg_flg() {
            return user_get_stranger_msg_flg;
        }

        public void setUser_get_stranger_msg_flg(String user_get_stranger_msg_flg) {
            this.user_get_stranger_msg_flg = user_get_stranger_msg_flg;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * One entry per profile image, holding only its URL; the images appear in whatever order
         * the list holds them.
         */
        public static class ImagesBean {

            private String user_image_url;

            public String getUser_image_url() {
                return user_image_url;
            }

            public void setUser_image_url(String user_image_url) {
                this.user_image_url = user_image_url;
            }
        }
    }
}
