/*
 * Holds one notification: a message, an int time, a type string and a DataBean payload describing
 * a user and the resources used to show them. Unlike the other models here, it does not extend
 * BaseResponseModel. Within DataBean only getText substitutes a value. Every other getter returns
 * exactly what was stored, null included.
 */
package com.seldarel.model;

import android.text.TextUtils;

/**
 * 直播间全站礼物及进直播间礼物
 */

public class HnFullNotifyModel {

    /**
     * Null until setData runs, so getData can return null.
     */
    private DataBean data;
    private String msg;
    /**
     * A primitive int, so it reads 0 when never set, while the other top-level fields read null.
     */
    private int time;
    /**
     * Stored as free text. Nothing in this class limits which values are allowed.
     */
    private String type;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTime() {
        return time;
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

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Every field is a String, including the levels, birth time and flags. Numeric or boolean use
     * therefore needs parsing by the caller.
     */
    public static class DataBean {

        /**
         * The only field whose getter replaces a missing value.
         */
        private String text;//效果
        private String user_agent_category;//经纪人ID
        private String user_avatar;//头像
        private String user_avatar_frame;
        private String user_birth;//生日时间
        /**
         * Bubble and bubble source are two independent fields. Setting one leaves the other
         * untouched.
         */
        private String user_bubble;
        private String user_bubble_source;
        private String user_charm_level;//魅力等级
        private String user_entrance_effects_source;//入场
        private String user_frame_source;
        private String user_gender;//性别
        private String user_id;//用户ID
        /**
         * This field, user_mount_name and user_mount_source are three separate values. Nothing
         * here keeps them consistent with each other.
         */
        private String user_mount;
        private String user_mount_name;
        private String user_mount_source;//座驾
        private String user_nickname;//用户昵称
        /**
         * The nobility level and the rich and charm levels are strings, so comparing them as
         * numbers requires parsing first.
         */
        private String user_nobility_level;//贵族等级
        private String user_nobility_source;//贵族头像
        private String user_number;//用户靓号
        private String user_rich_level;//财富等级
        /**
         * Kept as raw flag text. Nothing here interprets its value.
         */
        private String user_show_new;//是否展示新人
        private String user_sound_wave_source;//音波
        private String user_title_source;

        public String getText() {
            // Both null and "" pass isEmpty, and the field is then set to "". A null text
            // therefore becomes "" in the field and is returned as "", so this getter never
            // returns null.
            if(TextUtils.isEmpty(text)){
                text = "";
            }
            return text;
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public String getUser_bubble() {
            return user_bubble;
        }

        public String getUser_bubble_source() {
            return user_bubble_source;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public String getUser_entrance_effects_source() {
            return user_entrance_effects_source;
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

        public String getUser_mount() {
            return user_mount;
        }

        public String getUser_mount_name() {
            return user_mount_name;
        }

        public String getUser_mount_source() {
            return user_mount_source;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_nobility_level() {
            return user_nobility_level;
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

        public String getUser_show_new() {
            return user_show_new;
        }

        public String getUser_sound_wave_source() {
            return user_sound_wave_source;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        /**
         * Calling setText(null) stores null again, and the next getText call turns it back into
         * "".
         */
        public void setText(String text) {
            this.text = text;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public void setUser_bubble(String user_bubble) {
            this.user_bubble = user_bubble;
        }

        public void setUser_bubble_source(String user_bubble_source) {
            this.user_bubble_source = user_bubble_source;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public void setUser_entrance_effects_source(String user_entrance_effects_source) {
            this.user_entrance_effects_source = user_entrance_effects_source;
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

        public void setUser_mount(String user_mount) {
            this.user_mount = user_mount;
        }

        public void setUser_mount_name(String user_mount_name) {
            this.user_mount_name = user_mount_name;
        }

        public void setUser_mount_source(String user_mount_source) {
            this.user_mount_source = user_mount_source;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_nobility_level(String user_nobility_level) {
            this.user_nobility_level = user_nobility_level;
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

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public void setUser_sound_wave_source(String user_sound_wave_source) {
            this.user_sound_wave_source = user_sound_wave_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }
    }
}
