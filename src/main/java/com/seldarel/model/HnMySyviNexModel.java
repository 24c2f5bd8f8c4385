/*
 * Holds a response whose payload lists a user's eight decoration slots, from bubble and title to
 * mount, effects, sound wave, avatar frame and host seat. Every slot has the same type,
 * `UserAvatarFrameBean`, holding name, 9-patch, expiry, source, id, static image and show-time
 * strings plus one bubble GIF object. Because the slots share one shape, one routine can handle
 * any of them. All members are plain getters and setters with no conversion.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleGifListBean;

public class HnMySyviNexModel extends BaseResponseModel {

    /**
     * Null until `setD` assigns it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * All eight slots are independent fields, each null until set, so an empty slot is simply
         * null.
         */
        private UserAvatarFrameBean user_bubble;
        /**
         * Despite its name, this holds a full `UserAvatarFrameBean`, not a plain id string.
         */
        private UserAvatarFrameBean user_title_id;
        private UserAvatarFrameBean user_mount;
        private UserAvatarFrameBean user_entrance_effects;
        private UserAvatarFrameBean user_profile_effects;
        private UserAvatarFrameBean user_sound_wave;
        private UserAvatarFrameBean user_avatar_frame;
        private UserAvatarFrameBean user_host_seat;

        public UserAvatarFrameBean getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public UserAvatarFrameBean getUser_bubble() {
            return user_bubble;
        }

        public UserAvatarFrameBean getUser_entrance_effects() {
            return user_entrance_effects;
        }

        public UserAvatarFrameBean getUser_host_seat() {
            return user_host_seat;
        }

        public UserAvatarFrameBean getUser_mount() {
            return user_mount;
        }

        public UserAvatarFrameBean getUser_profile_effects() {
            return user_profile_effects;
        }

        public UserAvatarFrameBean getUser_sound_wave() {
            return user_sound_wave;
        }

        public UserAvatarFrameBean getUser_title_id() {
            return user_title_id;
        }

        public void setUser_avatar_frame(UserAvatarFrameBean user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public void setUser_bubble(UserAvatarFrameBean user_bubble) {
            this.user_bubble = user_bubble;
        }

        public void setUser_entrance_effects(UserAvatarFrameBean user_entrance_effects) {
            this.user_entrance_effects = user_entrance_effects;
        }

        public void setUser_host_seat(UserAvatarFrameBean user_host_seat) {
            this.user_host_seat = user_host_seat;
        }

        public void setUser_mount(UserAvatarFrameBean user_mount) {
            this.user_mount = user_mount;
        }

        public void setUser_profile_effects(UserAvatarFrameBean user_profile_effects) {
            this.user_profile_effects = user_profile_effects;
        }

        public void setUser_sound_wave(UserAvatarFrameBean user_sound_wave) {
            this.user_sound_wave = user_sound_wave;
        }

        public void setUser_title_id(UserAvatarFrameBean user_title_id) {
            this.user_title_id = user_title_id;
        }

        /**
         * Reused for every slot type, not only avatar frames; its fields are generic ornament
         * data.
         */
        public static class UserAvatarFrameBean {

            private String ornament_name;
            /**
             * Kept as a string; this class does not load or decode it.
             */
            private String ornament_9patch;
            /**
             * Expiry and `show_time` are raw strings; no date parsing or comparison happens here.
             */
            private String ornament_expire_time;
            private String ornament_source;
            private String ornament_id;
            private String ornament_static_img;
            private String show_time;
            /**
             * Holds a single `HnUserBubbleGifListBean` instance rather than a `List`; this class
             * never looks inside it.
             */
            private HnUserBubbleGifListBean bobble_gif_list;


            /**
             * Returns the stored reference, which is null unless `setBobble_gif_list` assigned
             * one.
             */
            public HnUserBubbleGifListBean getBobble_gif_list() {
                return bobble_gif_list;
            }

            public String getOrnament_9patch() {
                return ornament_9patch;
            }

            public String getOrnament_expire_time() {
                return ornament_expire_time;
            }

            public String getOrnament_id() {
                return ornament_id;
            }

            public String getOrnament_name() {
                return ornament_name;
            }

            public String getOrnament_source() {
                return ornament_source;
            }

            public String getOrnament_static_img() {
                return ornament_static_img;
            }

            public String getShow_time() {
                return show_time;
            }

            public void setBobble_gif_list(HnUserBubbleGifListBean bobble_gif_list) {
                this.bobble_gif_list = bobble_gif_list;
            }

            public void setOrnament_9patch(String ornament_9patch) {
                this.ornament_9patch = ornament_9patch;
            }

            public void setOrnament_expire_time(String ornament_expire_time) {
                this.ornament_expire_time = ornament_expire_time;
            }

            public void setOrnament_id(String ornament_id) {
                this.ornament_id = ornament_id;
            }

            public void setOrnament_name(String ornament_name) {
                this.ornament_name = ornament_name;
            }

            public void setOrnament_source(String ornament_source) {
                this.ornament_source = ornament_source;
            }

            public void setOrnament_static_img(String ornament_static_img) {
                this.ornament_static_img = ornament_static_img;
            }

            public void setShow_time(String show_time) {
                this.show_time = show_time;
            }
        }
    }
}
