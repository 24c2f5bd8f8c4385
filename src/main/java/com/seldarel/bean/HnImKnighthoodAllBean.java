/*
 * Wraps a typed message around a nested DataBean that carries a user's id, nickname and avatar,
 * plus a nobility name, image and notification source. The outer class is a plain envelope with
 * getters and setters. The only logic is getUser_nicknameLength, which shortens the stored
 * nickname for display and keeps the shortened value.
 */
package com.seldarel.bean;

import android.text.TextUtils;

public class HnImKnighthoodAllBean {

    private String type;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Payload of the envelope; every field is a string and stays null until its setter runs.
     */
    public static class DataBean {

        private String user_id;
        private String nobility_show_img;
        private String nobility_level_up_notify_source;
        private String nobility_name;
        private String user_nickname;
        private String user_avatar;

        public String getNobility_level_up_notify_source() {
            return nobility_level_up_notify_source;
        }

        public String getNobility_name() {
            return nobility_name;
        }

        public String getNobility_show_img() {
            return nobility_show_img;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }
        /**
         * Unlike getUser_nickname, this overwrites the field, so after one call getUser_nickname
         * also returns the shortened form. A name longer than six characters keeps its first five
         * and gains "...", so "abcdefgh" becomes "abcde...". A name of six characters or fewer, or
         * a null or empty one, comes back unchanged.
         */
        public String getUser_nicknameLength() {
            if (!TextUtils.isEmpty(user_nickname)&&user_nickname.length()>6){
                // Calling again on an already shortened name (eight characters) cuts it to the
                // same five characters plus "...", so repeated calls leave it stable.
                user_nickname=user_nickname.substring(0,5)+"...";
            }
            return user_nickname;
        }

        public void setNobility_level_up_notify_source(String nobility_level_up_notify_source) {
            this.nobility_level_up_notify_source = nobility_level_up_notify_source;
        }

        public void setNobility_name(String nobility_name) {
            this.nobility_name = nobility_name;
        }

        public void setNobility_show_img(String nobility_show_img) {
            this.nobility_show_img = nobility_show_img;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
